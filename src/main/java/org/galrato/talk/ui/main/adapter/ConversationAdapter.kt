package org.galrato.talk.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.galrato.talk.R
import org.galrato.talk.common.utill.Icons
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.Mail
import org.galrato.talk.di.GlideRequests
import org.galrato.talk.ui.articles.adapter.DateUtils
import org.galrato.vectorsigma.mvvm.widget.RCImageView

/**
 * One row per mail, showing the other party of the mail (the receiver of the user's own mails,
 * otherwise the sender) with the mail's text and time.
 */
class ConversationAdapter(
    private val glide: GlideRequests,
    private val mails: List<Mail>,
    private val itemClick: (Mail) -> Unit
) : RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder>() {

    override fun getItemCount(): Int = mails.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder =
        ConversationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_conversation, parent, false)
        )

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        holder.bind(mails[position])
    }

    inner class ConversationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val avarta: RCImageView = view.findViewById(R.id.conversationAvarta)
        private val name: TextView = view.findViewById(R.id.conversationName)
        private val text: TextView = view.findViewById(R.id.conversationText)
        private val time: TextView = view.findViewById(R.id.conversationTime)

        fun bind(mail: Mail) {
            val mine = Account.userID == mail.sender.id
            glide.load(if (mine) mail.reciever.icon else mail.sender.icon)
                .centerCrop().placeholder(Icons.avartaPlaceholder).into(avarta)
            name.text = if (mine) mail.reciever.name else mail.sender.name
            text.text = mail.message
            time.text = DateUtils.fromMillisToTimeString(mail.post_time)
            itemView.setOnClickListener { itemClick(mail) }
        }
    }
}

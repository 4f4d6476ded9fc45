/*
 * Shows a list of Mail items as chat bubbles in a RecyclerView. getItemViewType compares each
 * sender's id with Account.userID. onCreateViewHolder turns that type into one of two layouts and
 * holder classes. onBindViewHolder then fills the holder and wires the click and long-click
 * callbacks passed to the constructor, while addMessage swaps in the whole list.
 */
package org.galrato.talk.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.galrato.talk.R
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.Mail
import org.galrato.talk.di.GlideRequests
import org.galrato.talk.ui.articles.adapter.DateUtils
import org.galrato.vectorsigma.mvvm.widget.RCImageView

private const val VIEW_TYPE_MY_MESSAGE = 1
private const val VIEW_TYPE_OTHER_MESSAGE = 2

class MessageAdapter(
    private val glide: GlideRequests,
    private val itemClick: (Mail) -> Unit,
    private val itemLongClick: (Mail) -> Unit)
    : RecyclerView.Adapter<MessageViewHolder>() {
    /**
     * Read by every adapter callback; assigning it directly does not refresh the view, so
     * addMessage sets it and notifies together.
     */
    var messages: List<Mail> = emptyList()

    /**
     * Replaces the whole list rather than appending; notifyDataSetChanged then rebinds every
     * visible row.
     */
    fun addMessage(data: List<Mail>) {
        messages = data
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        val msg = messages[position]
        // Only a sender id equal to the signed-in user's id gives the own-message type; every
        // other id falls to the other type.
        return if(Account.userID == msg.sender.id) {
            VIEW_TYPE_MY_MESSAGE
        }else {
            VIEW_TYPE_OTHER_MESSAGE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return if (viewType == VIEW_TYPE_MY_MESSAGE) {
            MyMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_my_message, parent, false)
            )
        } else {
            OtherMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_other_message, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        holder.bind(message)
        // Listeners are reset on every bind so a recycled view reports the message now at its
        // position, not the one it showed before.
        holder.itemView.setOnClickListener { itemClick(message) }
        // Returning true consumes the long press, so the plain click callback does not also fire.
        holder.itemView.setOnLongClickListener { itemLongClick(message); true }
    }

    inner class MyMessageViewHolder(view: View) : MessageViewHolder(view) {
        private val userAvarta: ImageView = view.findViewById<RCImageView>(R.id.msgUserAvarta)
        private val userName: TextView = view.findViewById(R.id.msgUserName)
        private val messageText: TextView = view.findViewById(R.id.msgText)
        private val timeText: TextView = view.findViewById(R.id.msgTime)


        override fun bind(message: Mail) {
            // Own messages show neither avatar nor name, only text and time.
            userAvarta.visibility = View.GONE
            userName.visibility = View.GONE
            messageText.text = message.message
            timeText.text = DateUtils.fromMillisToTimeString(message.post_time)
        }
    }

    inner class OtherMessageViewHolder(view: View) : MessageViewHolder(view) {
        private val userAvarta: ImageView = view.findViewById<RCImageView>(R.id.msgOtherAvarta)
        private val userName: TextView = view.findViewById(R.id.msgOhterName)
        private val timeText: TextView = view.findViewById(R.id.msgOtherTime)
        private val messageText: TextView = view.findViewById(R.id.msgOtherText)


        /**
         * Other messages show the sender's name but keep the avatar hidden.
         */
        override fun bind(message: Mail) {
            userAvarta.visibility = View.GONE
            userName.text = message.sender.name
            timeText.text = DateUtils.fromMillisToTimeString(message.post_time)
            messageText.text = message.message
        }
    }
}

package org.galrato.talk.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import org.galrato.talk.R
import org.galrato.talk.common.utill.Icons
import org.galrato.talk.data.room.User
import org.galrato.talk.di.GlideRequests

/**
 * Shows a fixed list of users, one followed_item row each. A tap goes to itemClick and a long
 * press to itemLongClick, each with the row's user.
 */
class FollowedAdapter(
    private val glide: GlideRequests,
    private val users: List<User>,
    private val itemClick: (User) -> Unit,
    private val itemLongClick: (User) -> Unit
) : RecyclerView.Adapter<FollowedAdapter.UserViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.followed_item, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(users[position])
    }

    override fun getItemCount(): Int = users.size

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val userImage: CircleImageView = view.findViewById(R.id.user_image)
        private val userName: TextView = view.findViewById(R.id.user_name)
        private val userAlphaValue: TextView = view.findViewById(R.id.user_alpha_value)

        fun bind(user: User) {
            glide.load(user.icon).placeholder(Icons.avartaPlaceholder).into(userImage)
            userName.text = user.name
            userAlphaValue.text = itemView.context.getString(R.string.alpha_value, user.alpha_value.toString())
            itemView.setOnClickListener { itemClick(user) }
            // Returning true consumes the long press, so itemClick does not also run.
            itemView.setOnLongClickListener { itemLongClick(user); true }
        }
    }
}

/*
 * Binds one author row from the item_blocked_auther layout, showing the avatar through Glide, the
 * name and the alpha value formatted by a string resource. A tap and a long press on the whole row
 * go to two separate callbacks, each given the bound profile. Holders are built with create, which
 * inflates the row without attaching it, and bindData is called for each position.
 */
package org.galrato.talk.ui.articles.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import org.galrato.talk.R
import org.galrato.talk.common.utill.Icons
import org.galrato.talk.data.room.AutherProfile
import org.galrato.talk.di.GlideRequests

class AutherViewHolder(val view : View,private val glide: GlideRequests, private val itemClick: (AutherProfile) -> Unit, private val itemLongClick: (AutherProfile) -> Unit)
    : RecyclerView.ViewHolder(view) {

    fun bindData(autherProfile:AutherProfile){
        autherProfile.let{it1->
            glide.load(it1.icon).placeholder(Icons.avartaPlaceholder).into(itemView.findViewById<CircleImageView>(R.id.user_image))
            itemView.findViewById<TextView>(R.id.user_name).text = it1.name
            // alpha_value is converted to a string before being passed as the format argument.
            itemView.findViewById<TextView>(R.id.user_alpha_value).text = itemView.context.getString(R.string.alpha_value, it1.alpha_value.toString())
            itemView.setOnClickListener{_ -> itemClick(it1)}
            // Returning true consumes the long press, so itemClick is not also called.
            itemView.setOnLongClickListener{_ -> itemLongClick(it1);true}
        }
    }

    companion object {
        fun create(parent: ViewGroup, glide: GlideRequests, itemClick: (AutherProfile) -> Unit, itemLongClick: (AutherProfile) -> Unit): AutherViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_blocked_auther, parent, false)
            return AutherViewHolder(view, glide, itemClick, itemLongClick)
        }
    }

}

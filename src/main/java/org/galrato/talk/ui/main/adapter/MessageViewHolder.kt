/*
 * Base holder that MessageAdapter binds through; bind does nothing unless overridden.
 */
package org.galrato.talk.ui.main.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import org.galrato.talk.data.room.Mail

open class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(message: Mail){

    }

}

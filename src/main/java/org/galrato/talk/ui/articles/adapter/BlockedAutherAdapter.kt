/*
 * Lists blocked authors in a RecyclerView through AutherViewHolder, which receives both the tap
 * and unblock callbacks when it is created.
 */
package org.galrato.talk.ui.articles.adapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.galrato.talk.R
import org.galrato.talk.data.room.AutherProfile
import org.galrato.talk.di.GlideRequests
import org.galrato.talk.ui.articles.view.AutherViewHolder

/**
 * Blocked authors. A tap goes to itemClick; the unblock button and a long press go to unblock.
 */
class BlockedAutherAdapter(
    private val glide: GlideRequests,
    private val authers: List<AutherProfile>,
    private val itemClick: (AutherProfile) -> Unit,
    private val unblock: (AutherProfile) -> Unit)
    : RecyclerView.Adapter<AutherViewHolder>() {

    override fun getItemCount(): Int = authers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutherViewHolder {
        return AutherViewHolder.create(parent, glide, itemClick, unblock)
    }

    override fun onBindViewHolder(holder: AutherViewHolder, position: Int) {
        val auther = authers[position]
        holder.bindData(auther)
        // The listener is set again on each bind so the unblock button reports this position's
        // author, since holders are reused across positions.
        holder.itemView.findViewById<TextView>(R.id.blocked_auther_unblock).setOnClickListener { unblock(auther) }
    }
}

/*
 * Shows a fixed list of tags as text cells. Each row's click listener is set again on bind, so it
 * reports the tag now at that position.
 */
package org.galrato.talk.ui.articles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.galrato.talk.R
import org.galrato.talk.data.room.Tag
import org.galrato.talk.di.GlideRequests

/**
 * The tag picker: one cell per tag, a tap hands the tag to itemClick.
 */
class FilterAdapter(
    private val glide: GlideRequests,
    private val tags: List<Tag>,
    private val itemClick: (Tag) -> Unit)
    : RecyclerView.Adapter<FilterAdapter.TagViewHolder>() {

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        // The item_filter_tag root must be a TextView, or the cast fails at runtime. The holder
        // uses that one view both as the row root and as the name label.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_tag, parent, false) as TextView
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        holder.name.text = tag.name
        holder.itemView.setOnClickListener { itemClick(tag) }
    }

    class TagViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}

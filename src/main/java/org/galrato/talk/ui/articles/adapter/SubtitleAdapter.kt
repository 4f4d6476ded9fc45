/*
 * Binds each ArticleContentItem to a row of four language TextViews. show hides a line when its
 * language is off or its text is null or empty. The row background marks the item at the selected
 * position.
 */
package org.galrato.talk.ui.articles.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.galrato.talk.R
import org.galrato.talk.data.preferences.Settings
import org.galrato.talk.data.room.ArticleContentItem

/**
 * One row per subtitle item. Each row shows only the languages enabled in Settings (read at bind
 * time, so notifyDataSetChanged applies a toggle), and the row at selectedIndex is highlighted.
 */
class SubtitleAdapter(
    private val subtitles: List<ArticleContentItem>,
    private val itemClick: (ArticleContentItem) -> Unit,
    private val itemLongClick: (ArticleContentItem) -> Unit)
    : RecyclerView.Adapter<SubtitleAdapter.SubtitleViewHolder>() {

    /**
     * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
     */
    private var selectedIndex = -1

    /**
     * Only stores the index; the caller has to notify the adapter, for example for the old and new
     * rows, before the highlight moves on screen.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    override fun getItemCount(): Int = subtitles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_subtitle, parent, false)
        return SubtitleViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubtitleViewHolder, position: Int) {
        holder.bind(subtitles[position], position == selectedIndex)
    }

    inner class SubtitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val en: TextView = view.findViewById(R.id.subtitle_text_en)
        private val jp: TextView = view.findViewById(R.id.subtitle_text_jp)
        private val zh: TextView = view.findViewById(R.id.subtitle_text_zh)
        private val sp: TextView = view.findViewById(R.id.subtitle_text_sp)

        fun bind(item: ArticleContentItem, selected: Boolean) {
            show(en, item.subtitles.en, Settings.isENEnable)
            show(jp, item.subtitles.jp, Settings.isJPEnable)
            // The zh view reads the subtitle's cn field.
            show(zh, item.subtitles.cn, Settings.isZHEnable)
            show(sp, item.subtitles.sp, Settings.isSPEnable)
            // A color is set on every bind, so a recycled row that was highlighted returns to the
            // normal background.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context,
                if (selected) R.color.subtitle_highlight else R.color.subtitle_background))
            itemView.setOnClickListener { itemClick(item) }
            // Returning true consumes the long press, so no click follows it.
            itemView.setOnLongClickListener { itemLongClick(item); true }
        }

        private fun show(textView: TextView, text: String?, enabled: Boolean) {
            // A language that is on but has an empty line for this item is hidden, so rows can
            // differ in height.
            if (enabled && !text.isNullOrEmpty()) {
                textView.text = text
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }
    }
}

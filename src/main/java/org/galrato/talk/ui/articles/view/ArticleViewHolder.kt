/*
 * Binds one article row in a RecyclerView list, showing the author avatar and name, the thumbnail
 * and the title through the supplied Glide request builder. Each tappable area calls the single
 * itemClick callback with the bound article and an ArticleAction naming the part touched, so the
 * caller decides what each action does. Sharing is the exception and is handled here with a
 * plain-text send intent. Holders are built with create and then bound again with bind each time
 * they are reused.
 */
package org.galrato.talk.ui.articles.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.galrato.talk.R
import org.galrato.talk.common.utill.Icons
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.URL_PARAMS_THUMB
import org.galrato.talk.di.GlideRequests
import org.galrato.vectorsigma.mvvm.widget.RCImageView

class ArticleViewHolder(val view : View,private val glide: GlideRequests, private val itemClick: (Article, ArticleAction) -> Unit )
    : RecyclerView.ViewHolder(view) {

    fun bind(data: Article?) {
        data?.let{
            val ap = it.auther_profile
            // The avatar is requested only when the profile has an icon; the placeholder shows
            // until the load completes.
            ap.icon?.let{it2 ->
                glide.load(it2).centerCrop().placeholder(Icons.avartaPlaceholder).into(itemView.findViewById<RCImageView>(R.id.auther_image))
            }
            itemView.findViewById<TextView>(R.id.auther_name).text = ap.name

            // URL_PARAMS_THUMB is appended to the thumbnail address before the request is made.
            glide.load(it.thumbnail + URL_PARAMS_THUMB).centerCrop().into(itemView.findViewById<ImageView>(R.id.thumbnail))
            itemView.findViewById<TextView>(R.id.article_name).text = it.title

            this.itemView.setOnClickListener{ _ -> itemClick(it, ArticleAction.SHOW)}
            // Returning true consumes the long press, so the ordinary click does not also fire.
            this.itemView.setOnLongClickListener{_ -> itemClick(it, ArticleAction.LONG_CLICK); true}
            itemView.findViewById<TextView>(R.id.auther_follow).setOnClickListener{_ -> itemClick(it, ArticleAction.FOLLOW)}
            // The avatar and the name both report AVATAR, so either target opens the same action.
            itemView.findViewById<RCImageView>(R.id.auther_image).setOnClickListener{_ -> itemClick(it, ArticleAction.AVATAR)}
            itemView.findViewById<TextView>(R.id.auther_name).setOnClickListener{_ -> itemClick(it, ArticleAction.AVATAR)}
            itemView.findViewById<TextView>(R.id.article_comment).setOnClickListener{_ -> itemClick(it, ArticleAction.COMMENT)}
            itemView.findViewById<TextView>(R.id.article_collection).setOnClickListener{ _ -> itemClick(it, ArticleAction.FAVORITE)}
            itemView.findViewById<TextView>(R.id.article_share).setOnClickListener{
                Intent().let { it ->
                    it.action = Intent.ACTION_SEND
                    // The shared text is the share_url string formatted with this article's id.
                    it.putExtra(Intent.EXTRA_TEXT, itemView.context.getString(R.string.share_url, data.id))
                    it.type = "text/plain"
                    itemView.context.startActivity(it)
                }
            }
        }

    }

    companion object {
        fun create(parent: ViewGroup, glide: GlideRequests, itemClick: (Article, ArticleAction) -> Unit): ArticleViewHolder {
            // The view is inflated with the parent for layout params but not attached, since
            // RecyclerView attaches it itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.article_item, parent, false)
            return ArticleViewHolder(view, glide, itemClick)
        }
    }
}

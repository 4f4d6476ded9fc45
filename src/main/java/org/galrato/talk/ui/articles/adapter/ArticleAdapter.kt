package org.galrato.talk.ui.articles.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.galrato.talk.data.room.Article
import org.galrato.talk.di.GlideRequests
import org.galrato.talk.ui.articles.view.ArticleAction
import org.galrato.talk.ui.articles.view.ArticleViewHolder

/**
 * Shows a fixed list of articles, one article_item row each. Taps on a row go to itemClick with
 * the row's article and the ArticleAction.
 */
class ArticleAdapter(
    private val glide: GlideRequests,
    private val articles: List<Article>,
    private val itemClick: (Article, ArticleAction) -> Unit
) : RecyclerView.Adapter<ArticleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder =
        ArticleViewHolder.create(parent, glide, itemClick)

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        holder.bind(articles[position])
    }

    override fun getItemCount(): Int = articles.size
}

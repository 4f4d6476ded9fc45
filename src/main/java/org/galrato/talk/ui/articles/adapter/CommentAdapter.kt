/*
 * Shows an article header followed by its comments in one RecyclerView. Position 0 is always the
 * header, bound to the fixed article, and positions 1 and up map to comments[position - 1], so the
 * row count is one more than the comment count. addData swaps the comment list and redraws
 * everything. Both holder classes are inner so they can reach glide and the callbacks passed to
 * the adapter.
 */
package org.galrato.talk.ui.articles.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.galrato.talk.R
import org.galrato.talk.common.utill.Icons
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.type.ArticleComment
import org.galrato.talk.di.GlideRequests
import org.galrato.talk.ui.articles.view.ArticleAction
import org.galrato.vectorsigma.mvvm.widget.RCImageView

/**
 * View type ids for getItemViewType; only the fact that they differ matters, and the values carry
 * no other meaning.
 */
private const val VIEW_TYPE_ARTICLE = 1
private const val VIEW_TYPE_COMMENT = 2

/**
 * The commented article comes first as a header row, followed by its comments in list order.
 */
class CommentAdapter(
    private val glide: GlideRequests,
    private val article: Article,
    private val onArticleActionselectedListener: (Article, ArticleAction) -> Unit,
    private val onAvatarClickListener: (ArticleComment) -> Unit,
    private val onClickListener: (ArticleComment) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so before addData only the header row shows, giving an item count of 1.
     */
    private var comments: List<ArticleComment> = emptyList()

    /**
     * Replaces the shown comments with the given list, which holds all comments of the article.
     */
    fun addData(data: List<ArticleComment>) {
        comments = data
        // A full redraw, because every comment position may shift when the old list is replaced.
        notifyDataSetChanged()
    }

    /**
     * The extra 1 is the header row: three comments give four rows, and no comments give one.
     */
    override fun getItemCount(): Int = comments.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position == 0) VIEW_TYPE_ARTICLE else VIEW_TYPE_COMMENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_ARTICLE) {
            ArticleHeaderViewHolder(inflater.inflate(R.layout.item_comment_article, parent, false))
        } else {
            CommentViewHolder(inflater.inflate(R.layout.item_comment, parent, false))
        }
    }

    /**
     * Branches on the holder class rather than the view type; a comment at adapter position 3
     * reads comments[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ArticleHeaderViewHolder -> holder.bind(article)
            is CommentViewHolder -> holder.bind(comments[position - 1])
        }
    }

    /**
     * Binds the article's author avatar, name and title, and routes each control to
     * onArticleActionselectedListener with its ArticleAction; the avatar and the name both send
     * AVATAR.
     */
    inner class ArticleHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val autherImage: RCImageView = view.findViewById(R.id.comment_auther_image)
        private val autherName: TextView = view.findViewById(R.id.comment_auther_name)
        private val autherFollow: TextView = view.findViewById(R.id.comment_auther_follow)
        private val articleTitle: TextView = view.findViewById(R.id.comment_article_title)
        private val articleLike: TextView = view.findViewById(R.id.comment_article_like)
        private val articleDislike: TextView = view.findViewById(R.id.comment_article_dislike)
        private val articleFavorite: TextView = view.findViewById(R.id.comment_article_favorite)

        fun bind(data: Article) {
            // Loads the author icon center-cropped, showing the shared avatar placeholder while it
            // loads.
            glide.load(data.auther_profile.icon).centerCrop().placeholder(Icons.avartaPlaceholder).into(autherImage)
            autherName.text = data.auther_profile.showNick()
            articleTitle.text = data.title
            autherImage.setOnClickListener { onArticleActionselectedListener(data, ArticleAction.AVATAR) }
            autherName.setOnClickListener { onArticleActionselectedListener(data, ArticleAction.AVATAR) }
            autherFollow.setOnClickListener { onArticleActionselectedListener(data, ArticleAction.FOLLOW) }
            articleLike.setOnClickListener { onArticleActionselectedListener(data, ArticleAction.LIKE) }
            articleDislike.setOnClickListener { onArticleActionselectedListener(data, ArticleAction.DISLIKE) }
            articleFavorite.setOnClickListener { onArticleActionselectedListener(data, ArticleAction.FAVORITE) }
        }
    }

    /**
     * Binds one comment's poster avatar, name, text and creation time; an avatar tap and a tap on
     * the row go to separate callbacks.
     */
    inner class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val posterImage: RCImageView = view.findViewById(R.id.comment_poster_image)
        private val posterName: TextView = view.findViewById(R.id.comment_poster_name)
        private val content: TextView = view.findViewById(R.id.comment_content)
        private val time: TextView = view.findViewById(R.id.comment_time)

        fun bind(comment: ArticleComment) {
            glide.load(comment.poster.icon).centerCrop().placeholder(Icons.avartaPlaceholder).into(posterImage)
            posterName.text = comment.poster.showNick()
            content.text = comment.content
            // create_time is in seconds and DateUtils expects milliseconds, so it is multiplied by
            // 1000; for example, 1564668300 becomes 1564668300000.
            time.text = DateUtils.fromMillisToTimeString(comment.create_time * 1000)
            posterImage.setOnClickListener { onAvatarClickListener(comment) }
            itemView.setOnClickListener { onClickListener(comment) }
        }
    }
}

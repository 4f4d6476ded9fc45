/*
 * Shows paged Article search results with an optional footer row for the load state. getItemCount
 * adds one to the paged count while the state is neither null nor LOADED, and getItemViewType
 * marks that last row with the item_network_state layout id. setNetworkState compares the footer
 * before and after a change to send one insert, remove or change notification. The companion's
 * DiffUtil callbacks compare articles by id and then by equality.
 */
package org.galrato.talk.ui.articles.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import org.galrato.alphabrowser.common.retrofit.NetworkState
import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.data.room.Article
import org.galrato.talk.di.GlideRequests
import org.galrato.talk.ui.articles.view.ArticleAction
import org.galrato.talk.ui.articles.view.ArticleViewHolder

/**
 * Paged search results, one article_item row each. While a page loads or after it failed, one
 * more row at the end shows the load state; its retry button calls retryCallback.
 */
class SearchAdapter(
    private val glide: GlideRequests,
    private val itemClick: (Article, ArticleAction) -> Unit,
    private val retryCallback: () -> Unit)
    : PagedListAdapter<Article, RecyclerView.ViewHolder>(ARTICLE_COMPARATOR) {

    /**
     * Null means no state has been reported yet; both null and LOADED hide the footer.
     */
    private var networkState: NetworkState? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_network_state -> NetworkStateItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_network_state, parent, false),
                retryCallback)
            else -> ArticleViewHolder.create(parent, glide, itemClick)
        }
    }

    /**
     * The footer position never reaches getItem, since it is bound through the
     * NetworkStateItemViewHolder branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NetworkStateItemViewHolder -> holder.bind(networkState)
            is ArticleViewHolder -> holder.bind(getItem(position))
        }
    }

    private fun hasExtraRow() = networkState != null && networkState != NetworkState.LOADED

    /**
     * Layout ids double as view types, so onCreateViewHolder can branch on them directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.item_network_state
        } else {
            R.layout.article_item
        }
    }

    /**
     * With 20 loaded articles and a FAILED state, the count is 21 and the footer sits at position
     * 20.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (hasExtraRow()) 1 else 0

    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = networkState
        val hadExtraRow = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() is the article count, which is also the footer's index:
                // with 20 articles, the footer is at 20.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // The footer stays but its state changed, for example from LOADING to FAILED, so only
            // that row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }

    class NetworkStateItemViewHolder(view: View, private val retryCallback: () -> Unit)
        : RecyclerView.ViewHolder(view) {
        private val progressBar: ProgressBar = view.findViewById(R.id.network_state_progress)
        private val retry: Button = view.findViewById(R.id.network_state_retry)
        private val errorMsg: TextView = view.findViewById(R.id.network_state_error)

        init {
            retry.setOnClickListener { retryCallback() }
        }

        fun bind(networkState: NetworkState?) {
            // Shows the spinner only for LOADING, and the retry button and message only for
            // FAILED; a null state hides all three.
            val failed = networkState?.status == Status.FAILED
            progressBar.visibility = if (networkState?.status == Status.LOADING) View.VISIBLE else View.GONE
            retry.visibility = if (failed) View.VISIBLE else View.GONE
            errorMsg.visibility = if (failed) View.VISIBLE else View.GONE
            if (failed) {
                // Falls back to the search_load_failed string when the state carries no message.
                errorMsg.text = networkState?.msg ?: errorMsg.context.getString(R.string.search_load_failed)
            }
        }
    }

    companion object {
        /**
         * The same id means the same article row; full equality decides whether that row needs a
         * rebind.
         */
        val ARTICLE_COMPARATOR = object : DiffUtil.ItemCallback<Article>() {
            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean =
                oldItem == newItem
        }
    }
}

/*
 * Search screen that pages through articles matching a typed keyword or, while the input is empty,
 * shows a tag grid whose chosen tag is returned to the caller as the result. onCreate installs the
 * icon-aware inflater before super.onCreate and gets three view models from the injected factory.
 * It then wires the adapters, swipe-to-refresh and the input listeners. Row actions go to
 * ArticlesOperateVM, whose follow, block, favorite and unfavorite states drive a progress dialog
 * and success toasts. A keyword submitted with GO or Enter is trimmed and handed to SearchVM, and
 * an accepted query resets the result list.
 */
package org.galrato.talk.ui.articles

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.view.LayoutInflaterCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.mikepenz.iconics.context.IconicsLayoutInflater

import org.galrato.alphabrowser.common.retrofit.NetworkState
import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.Tag
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.articles.adapter.FilterAdapter
import org.galrato.talk.ui.articles.adapter.SearchAdapter
import org.galrato.talk.ui.articles.view.ArticleAction
import org.galrato.talk.ui.articles.vm.FilterVM
import org.galrato.talk.ui.articles.vm.SearchVM
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.vectorsigma.extensions.setTextChangeListener
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity

import timber.log.Timber

class SearchActivity : BaseDIActivity() {
    private lateinit var vm: SearchVM
    private lateinit var filterVM: FilterVM
    private lateinit var articlesOperateVM: ArticlesOperateVM
    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate because a LayoutInflater takes a factory only once and
        // AppCompat sets its own during onCreate. Passing delegate lets IconicsLayoutInflater hand
        // ordinary views back to AppCompat's inflation.
        LayoutInflaterCompat.setFactory(layoutInflater,
            IconicsLayoutInflater(delegate))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        vm = ViewModelProviders.of(this, viewModelFactory)[SearchVM::class.java]
        filterVM = ViewModelProviders.of(this, viewModelFactory)[FilterVM::class.java]
        articlesOperateVM = ViewModelProviders.of(this, viewModelFactory)[ArticlesOperateVM::class.java]
        // Tags are laid out four per row.
        findViewById<RecyclerView>(R.id.tag_select_list).layoutManager = GridLayoutManager(findViewById<RecyclerView>(R.id.tag_select_list).context, 4)
        initAdapter()
        initSwipeToRefresh()
        initSearch()
        findViewById<RecyclerView>(R.id.search_result_list).layoutManager = LinearLayoutManager(findViewById<RecyclerView>(R.id.search_result_list).context)
        // The follow observer is the only one that handles FAILED, where it shows the state's
        // message. LOADING shows the dialog, and every other status hides it first.
        articlesOperateVM.follwoState.observe(this, Observer { respones ->
            hideProgressDialog()
            respones?.let {
                hideProgressDialog()
                when (it.status) {
                    Status.SUCCESS -> Toast.makeText(this,
                        R.string.tips_success,
                        Toast.LENGTH_LONG).show()
                    Status.FAILED ->
                        Toast.makeText(this, it.message!!, Toast.LENGTH_LONG).show()
                    Status.LOADING ->
                        showProgressDialog()
                }
            }
        })
        // Block, favorite and unfavorite observers react only to SUCCESS and LOADING. SUCCESS
        // hides the dialog before showing the toast.
        articlesOperateVM.blockState.observe(this, Observer { response ->
            when (response!!.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    Toast.makeText(this,
                        R.string.tips_success,
                        Toast.LENGTH_LONG).show()
                }
                Status.LOADING -> showProgressDialog()
            }
        })
        articlesOperateVM.favoriteState.observe(this, Observer { state ->
            when (state!!.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    Toast.makeText(this,
                        R.string.tips_success,
                        Toast.LENGTH_LONG).show()
                }
                Status.LOADING -> showProgressDialog()
            }
        })
        articlesOperateVM.unfavoriteState.observe(this, Observer { state ->
            when (state!!.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    Toast.makeText(this,
                        R.string.tips_success,
                        Toast.LENGTH_LONG).show()
                }
                Status.LOADING -> showProgressDialog()
            }
        })
    }

    private fun initAdapter() {
        val glide = GlideApp.with(this)
        // The first lambda maps each row action to an operation. SHOW passes the article both on
        // its own and as a one-item list, and any other action does nothing. The trailing lambda
        // is the retry callback and calls vm.retry.
        val adapter = SearchAdapter(glide, { article, action ->
            when (action) {
                ArticleAction.SHOW -> articlesOperateVM.show(this, article, arrayListOf(article))
                ArticleAction.FOLLOW -> articlesOperateVM.followAuther(article)
                ArticleAction.COMMENT -> articlesOperateVM.commentArticles(this, article)
                ArticleAction.FAVORITE -> articlesOperateVM.favoritewArticles(article)
                ArticleAction.AVATAR -> articlesOperateVM.chat(this, article)
                else -> Unit
            }
        }) {
            vm.retry()
        }
        findViewById<RecyclerView>(R.id.search_result_list).adapter = adapter
        // Each new PagedList from SearchVM replaces the adapter's list, and each networkState
        // value is passed to the adapter as the current load state.
        vm.articles.observe(this, Observer<PagedList<Article>> {
            adapter.submitList(it)
        })
        vm.networkState.observe(this, Observer {
            adapter.setNetworkState(it)
        })
        // Null tag results are skipped, so the progress dialog stays until a non-null list
        // arrives.
        filterVM.tagsResult.observe(this, Observer<List<Tag>?> {
            if (it != null) {
                hideProgressDialog()
                updateUI(it)
            }
        })
        // This starts the tag load. Its result arrives through the tagsResult observer above.
        filterVM.showTags()
    }

    fun updateUI(users: List<Tag>) {
        // Selecting a tag returns it to the caller and closes the search screen
        val adapter = FilterAdapter(GlideApp.with(this),
            users) { tag ->
            intent.putExtra("tag", tag)
            // The tag is attached to the activity's own launching intent, which then serves as the
            // result data.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<RecyclerView>(R.id.tag_select_list).adapter = adapter
    }

    private fun initSwipeToRefresh() {
        vm.refreshState.observe(this, Observer<NetworkState> {
            // The spinner shows only while refreshState equals NetworkState.LOADING. Any other
            // state, success or failure, hides it.
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = it == NetworkState.LOADING
        })
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            // Pull-to-refresh reloads the current query through SearchVM.
            vm.refresh()
        }
    }

    private fun initSearch() {
        // Both the IME GO action and a hardware Enter key submit the query. Returning true
        // consumes the event so the field does not also handle it.
        findViewById<EditText>(R.id.keyword_input).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO -> {
                    updatedKeyworkFromInput()
                    true
                }
                else -> false
            }
        }
        // Matching only ACTION_DOWN makes one Enter press submit once instead of once for down and
        // again for up.
        findViewById<EditText>(R.id.keyword_input).setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
                updatedKeyworkFromInput()
                true
            } else {
                false
            }
        }
        // Empty input shows the tag filter, otherwise the search results
        findViewById<EditText>(R.id.keyword_input).setTextChangeListener { s ->
            if (s.isEmpty()) {
                findViewById<RelativeLayout>(R.id.filter_layout).visibility = View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.filter_layout).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).visibility = View.VISIBLE
            }
            Timber.d("s:$s")
        }
        // Clear-button visibility is recomputed only when focus changes, based on whether the
        // field holds text at that moment, not on every keystroke.
        findViewById<EditText>(R.id.keyword_input).onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            if (findViewById<EditText>(R.id.keyword_input).text.isNotEmpty()) {
                findViewById<ImageButton>(R.id.clearView).visibility = View.VISIBLE
            } else {
                findViewById<ImageButton>(R.id.clearView).visibility = View.GONE
            }
        }
        findViewById<ImageButton>(R.id.clearView).setOnClickListener {
            // Setting null empties the field.
            findViewById<EditText>(R.id.keyword_input).setText(null)
        }
    }

    /**
     * The input is trimmed before use, so "  kotlin " is sent as "kotlin".
     */
    private fun updatedKeyworkFromInput() {
        val keyword = findViewById<EditText>(R.id.keyword_input).text.trim().toString()
        // Only when showArticles returns true is the list scrolled back to the top and cleared by
        // submitting null. Pages from the previous keyword then do not stay visible while the new
        // query loads.
        if (vm.showArticles(keyword)) {
            findViewById<RecyclerView>(R.id.search_result_list).scrollToPosition(0)
            (findViewById<RecyclerView>(R.id.search_result_list).adapter as? SearchAdapter)?.submitList(null)
        }
    }
}

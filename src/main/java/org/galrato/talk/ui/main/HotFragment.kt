/*
 * Shows a list of articles that the user can filter and refresh, and turns user input into filter
 * changes and article operations. The fragment keeps one mutable ArticleFilter. Tabs, the
 * slide-out menu buttons, search results and local broadcasts each edit it and then ask HotVM for
 * articles again. HotVM's LiveData drives the screen: tag emissions become tabs, and article
 * emissions become a new ArticleAdapter whose item actions go to ArticlesOperateVM. That view
 * model's status LiveData then shows or hides a progress dialog and posts toasts.
 */
package org.galrato.talk.ui.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.view.IconicsButton
import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.data.room.ArticleFilter
import org.galrato.talk.data.room.DocType
import org.galrato.talk.data.room.Tag
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.articles.ArticleFavoriteActivity
import org.galrato.talk.ui.articles.AutherBlockActivity
import org.galrato.talk.ui.articles.SearchActivity
import org.galrato.talk.ui.articles.adapter.ArticleAdapter
import org.galrato.talk.ui.articles.view.ArticleAction
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.talk.ui.main.vm.HotVM
import org.galrato.vectorsigma.iconics.FontAwesomePro
import org.galrato.vectorsigma.mvvm.view.BaseDIFragment
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import timber.log.Timber

/**
 * Both view models are assigned in onActivityCreated. Listeners and the broadcast receiver read
 * them through the lateinit fields only when they run.
 */
class HotFragment : BaseDIFragment() {

    lateinit var vm: HotVM
    lateinit var articlesOperateVM: ArticlesOperateVM
    /**
     * Shared filter state that every reload path passes to HotVM. Its four fields start as null,
     * and the "all" button puts them back to that state.
     */
    var filter = ArticleFilter(lang = null, doc_type = null, tag = null, author_id = null)

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it outlives any single
     * view of the fragment.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true)

        // Reload the article list when articles or comments change elsewhere
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(contxt: Context?, intent: Intent?) {
                Timber.d("BROADCAST_RECEIVER")
                // Both actions reload with the filter as it stands now, so any tab, type or search
                // choice made earlier is kept.
                when (intent?.action) {
                    "action_article_change" -> {
                        vm.showArticles(filter)
                    }
                    "action_comment_change" ->{
                        vm.showArticles(filter)
                    }
                }
            }
        }
        // One receiver is registered under two filters; the single unregisterReceiver call in
        // onDestroy removes both registrations.
        LocalBroadcastManager.getInstance(context!!)
            .registerReceiver(broadcastReceiver, IntentFilter("action_article_change"))
        LocalBroadcastManager.getInstance(context!!)
            .registerReceiver(broadcastReceiver, IntentFilter("action_comment_change"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_hot, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // A layout without this toolbar id skips the title and action bar setup. The host activity
        // must be an AppCompatActivity, or the cast throws.
        toolbar?.let {
            it.setTitle(getString(R.string.title_courses))
            (activity as AppCompatActivity).setSupportActionBar(it)
        }
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here, once the view exists. The view models they call are only
        // set later in onActivityCreated.
        requireView().findViewById<TabLayout>(R.id.filter_lang_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                Timber.i("onTabReselected")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                Timber.i("onTabUnselected")
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Needs each tab to carry a Tag object, as the tagsResult observer sets it; a tab
                // with any other tag makes this cast throw. Only the tag changes, so the type
                // filter and the other fields stay as they were.
                filter.tag = tab.tag as Tag
                // Unlike updateFilter, this does not scroll the list back to the top.
                vm.showArticles(filter)
            }

        })
        requireView().findViewById<IconicsButton>(R.id.action_message).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.startActivity<MessageActivity>()
            }
        })
        requireView().findViewById<IconicsButton>(R.id.action_today_all).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clears every field, so the next load uses the same filter the fragment started
                // with.
                filter.doc_type = null
                filter.tag = null
                filter.author_id = null
                filter.lang = null
                vm.showArticles(filter)
                // Each menu button toggles the slide-out menu after acting. If the menu was
                // visible, this closes it.
                silderMenuTarget()
            }
        })
        requireView().findViewById<IconicsButton>(R.id.action_today_artcile).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only doc_type changes. For example, a selected tag stays set, so picking "movie"
                // while a tag is active asks for videos with that tag.
                filter.doc_type = DocType.DOC.value
                updateFilter()
                silderMenuTarget()

            }
        })
        requireView().findViewById<IconicsButton>(R.id.action_today_movie).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                filter.doc_type = DocType.VIDEO.value
                updateFilter()
                silderMenuTarget()
            }

        })
        requireView().findViewById<IconicsButton>(R.id.action_today_music).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                filter.doc_type = DocType.MUSIC.value
                updateFilter()
                silderMenuTarget()
            }

        })
        requireView().findViewById<IconicsButton>(R.id.action_today_collected).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                silderMenuTarget()
                context?.startActivity<ArticleFavoriteActivity>()
            }

        })
        requireView().findViewById<IconicsButton>(R.id.action_today_blocked).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                silderMenuTarget()
                context?.startActivity<AutherBlockActivity>()
            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the factory inherited from BaseDIFragment. Scoping to this fragment means both view
        // models survive while the fragment does, even when its view is recreated.
        vm = ViewModelProviders.of(this, viewModelFactory).get(HotVM::class.java)
        articlesOperateVM = ViewModelProviders.of(this, viewModelFactory).get(ArticlesOperateVM::class.java)

        // Each emission appends one tab per Tag to whatever the layout already holds; existing
        // tabs are not removed. Observers follow the view, so a new view gets one set of them.
        vm.tagsResult.observe(viewLifecycleOwner, Observer {
            it?.let {
                for (tag in it) {
                    val newTab = requireView().findViewById<TabLayout>(R.id.filter_lang_tab).newTab()
                    newTab.text = tag.name
                    newTab.tag = tag
                    requireView().findViewById<TabLayout>(R.id.filter_lang_tab).addTab(newTab)
                }
            }
        })
        // The observer is attached before the request, so the tags that come back are turned into
        // tabs.
        vm.showTags()
        vm.showArticles(filter)
        // Article observers are attached after showArticles. LiveData still delivers the latest
        // value once the observer becomes active.
        initAdapter()
        initSwipeToRefresh()
    }

    private fun initAdapter() {
        val glide = GlideApp.with(this)
        // Every emission replaces the RecyclerView's adapter with a new one. The Glide request
        // manager is created once and shared by all of them.
        vm.articles.observe(viewLifecycleOwner, Observer {
            it?.let {
                requireView().findViewById<RecyclerView>(R.id.article_list).adapter = ArticleAdapter(glide, it) { article, action ->
                    when (action) {
                        ArticleAction.SHOW -> {
                            // SHOW also passes the full list from this emission, not just the
                            // tapped article.
                            articlesOperateVM.show(context!!, article, it)
                        }
                        ArticleAction.AVATAR -> {
                            articlesOperateVM.chat(activity!!, article)
                        }
                        ArticleAction.FOLLOW -> {
                            articlesOperateVM.followAuther(article)
                        }
                        ArticleAction.LIKE -> {
                            articlesOperateVM.likeArticle(article)
                        }
                        ArticleAction.DISLIKE -> {
                            articlesOperateVM.dislikeArticle(article)
                        }
                        ArticleAction.COMMENT -> {
                            articlesOperateVM.commentArticles(activity!!, article)
                        }
                        ArticleAction.FAVORITE -> {
                            articlesOperateVM.favoritewArticles(article)
                        }
                        ArticleAction.LONG_CLICK -> {
                            // Long press asks for confirmation first. The author is blocked only
                            // on the positive button, and cancel does nothing.
                            context?.alert(R.string.message_block) {
                                positiveButton(android.R.string.yes) {
                                    articlesOperateVM.blockAuther(article)
                                }
                                negativeButton(android.R.string.cancel) {}
                            }?.show()
                        }
                    }
                }
            }
        })
        // Each emission first hides the progress dialog; a LOADING status then shows it again.
        // FAILED shows the status message and forces it to be non-null.
        articlesOperateVM.follwoState.observe(viewLifecycleOwner, Observer {
            hideProgressDialog()
            it?.let {
                hideProgressDialog()
                when (it.status) {
                    Status.SUCCESS -> {
                        context?.let { ct ->
                            Toast.makeText(ct, R.string.tips_success, Toast.LENGTH_LONG).show()
                        }
                    }
                    Status.FAILED -> {
                        context?.let { ct ->
                            Toast.makeText(ct, it.message!!, Toast.LENGTH_LONG).show()
                        }
                    }
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                }
            }

        })
        // Same handling as follwoState: a success toast, the status message on failure, and the
        // progress dialog while loading.
        articlesOperateVM.likeState.observe(viewLifecycleOwner, Observer {
            hideProgressDialog()
            it?.let {
                hideProgressDialog()
                when (it.status) {
                    Status.SUCCESS -> {
                        context?.let { ct ->
                            Toast.makeText(ct, R.string.tips_success, Toast.LENGTH_LONG).show()
                        }
                    }
                    Status.FAILED -> {
                        context?.let { ct ->
                            Toast.makeText(ct, it.message!!, Toast.LENGTH_LONG).show()
                        }
                    }
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                }
            }

        })

        // Same handling as the like and follow states, driven by dislikeState.
        articlesOperateVM.dislikeState.observe(viewLifecycleOwner, Observer {
            hideProgressDialog()
            it?.let {
                hideProgressDialog()
                when (it.status) {
                    Status.SUCCESS -> {
                        context?.let { ct ->
                            Toast.makeText(ct, R.string.tips_success, Toast.LENGTH_LONG).show()
                        }
                    }
                    Status.FAILED -> {
                        context?.let { ct ->
                            Toast.makeText(ct, it.message!!, Toast.LENGTH_LONG).show()
                        }
                    }
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                }
            }

        })
        articlesOperateVM.blockState.observe(viewLifecycleOwner, Observer {
            // A null emission throws. SUCCESS and FAILED hide the progress dialog.
            when (it!!.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    context?.let {ct->
                        Toast.makeText(ct, R.string.tips_success, Toast.LENGTH_LONG).show()
                    }
                    // The blocked author's articles leave the list.
                    vm.refresh()
                }
                Status.LOADING -> {
                    showProgressDialog()
                }
                else -> {
                    hideProgressDialog()
                    context?.let { ct ->
                        Toast.makeText(ct, it.msg, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
        // Same shape as the blockState observer without the refresh. Any status other than SUCCESS
        // or LOADING shows msg.
        articlesOperateVM.favoriteState.observe(viewLifecycleOwner, Observer {
            when (it!!.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    context?.let {ct->
                        Toast.makeText(ct, R.string.tips_success, Toast.LENGTH_LONG).show()
                    }
                }
                Status.LOADING -> {
                    showProgressDialog()
                }
                else -> {
                    hideProgressDialog()
                    context?.let { ct ->
                        Toast.makeText(ct, it.msg, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    private fun initSwipeToRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.article_swipe_refresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is cleared right after the refresh is requested, so it does not wait
                // for the new data to arrive.
                vm.refresh()
                requireView().findViewById<SwipeRefreshLayout>(R.id.article_swipe_refresh).isRefreshing = false
            }
        })
    }

    /**
     * Reloads with the current filter and scrolls the list back to position 0. Used where the set
     * of results changes in kind: type buttons and search results.
     */
    fun updateFilter() {
        vm.showArticles(filter)
        requireView().findViewById<RecyclerView>(R.id.article_list).smoothScrollToPosition(0)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items added by the host or earlier calls out of this fragment's
        // toolbar.
        menu.clear();
        inflater.inflate(R.menu.menu_today, menu);
        val courseIcon = IconicsDrawable(context)
                .icon(FontAwesomePro.Icon.fap_books).actionBar();
        val menuIcon = IconicsDrawable(context)
                .icon(FontAwesomePro.Icon.fap_bars).actionBar();
        // Icons are set by position, so menu_today must define at least two items. The first gets
        // the books icon and the second the bars icon.
        menu.getItem(0).setIcon(courseIcon);
        menu.getItem(1).setIcon(menuIcon);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.action_search -> {
                // The result comes back in onActivityResult under REQUEST_CODE.
                startActivityForResult(Intent(context, SearchActivity::class.java), REQUEST_CODE)
            }
            R.id.action_today_menu -> {
                silderMenuTarget()
            }
            else -> {/*NOP*/
            }
        }
        // Returns true for every item, including ones this fragment does not handle.
        return true
    }

     /**
      * Toggles the menu container. GONE becomes VISIBLE, and any other visibility, including
      * INVISIBLE, becomes GONE.
      */
     fun silderMenuTarget() {
        requireView().findViewById<LinearLayout>(R.id.today_menu_container).visibility = if (requireView().findViewById<LinearLayout>(R.id.today_menu_container).visibility == View.GONE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the search result counts; a cancelled search leaves the filter alone.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.let {
                // Each extra replaces its filter field, and a missing extra clears it; doc_type
                // and lang are left as they were. For example, a result with only auther_id 42
                // gives tag null, author_id 42 and the earlier doc_type.
                if (it.hasExtra(ARG_TAG)) {
                    filter.tag = it.getParcelableExtra(ARG_TAG)
                } else {
                    filter.tag = null
                }

                if (it.hasExtra(ARG_AUTHER_ID)) {
                    filter.author_id = it.getIntExtra(ARG_AUTHER_ID, -1)
                } else {
                    filter.author_id = null
                }
                updateFilter()
            } ?: kotlin.run {
                filter.tag = null
                filter.author_id = null
                vm.showArticles(filter)
            }
        }
    }

    companion object {


        @JvmStatic
        fun newInstance(columnCount: Int): HotFragment {
            // Stores the column count in the arguments under ARG_COLUMN_COUNT, so it survives the
            // fragment being recreated from its arguments.
            val fragment = HotFragment()
            val args = Bundle()
            args.putInt(ARG_COLUMN_COUNT, columnCount)
            fragment.arguments = args
            return fragment
        }

        const val ARG_COLUMN_COUNT = "column-count"
        /**
         * Extra keys that onActivityResult reads from the search result.
         */
        const val ARG_TAG = "tag"
        const val ARG_AUTHER_ID = "auther_id"
        const val ARG_ARTICLE = "article"
        /**
         * Request code for the search activity, checked in onActivityResult.
         */
        val REQUEST_CODE: Int = 1001
    }
}

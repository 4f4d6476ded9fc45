/*
 * Shows the user's saved articles in five tabbed categories and lets the user act on each article.
 * onCreate gets two view models, adds the tab listener and the tabs with tags 0 to 4, and
 * registers the observers. Picking a tab calls the matching ArticleFavoriteVM method. Its list
 * LiveData all feed updateUI, which rebuilds the RecyclerView adapter. Row actions go to
 * ArticlesOperateVM, whose state LiveData drive the progress dialog and the toasts.
 */
package org.galrato.talk.ui.articles

import android.os.Bundle
import android.widget.Toast
import androidx.core.view.LayoutInflaterCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.context.IconicsLayoutInflater
import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.data.room.Article
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.articles.adapter.ArticleAdapter
import org.galrato.talk.ui.articles.view.ArticleAction
import org.galrato.talk.ui.articles.vm.ArticleFavoriteVM
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.vectorsigma.iconics.FontAwesomePro
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity
import org.jetbrains.anko.alert
import timber.log.Timber

class ArticleFavoriteActivity : BaseDIActivity() {
    /**
     * Both view models are lateinit and assigned in onCreate before any listener or observer can
     * read them; reading either earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vm: ArticleFavoriteVM
    private lateinit var articlesOperateVM: ArticlesOperateVM

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be installed before super.onCreate, because a LayoutInflater accepts a
        // factory only once and AppCompat sets its own during super.onCreate. Setting it
        // afterwards throws instead of letting Iconics handle the inflated views.
        LayoutInflaterCompat.setFactory(layoutInflater, IconicsLayoutInflater(delegate))

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_favorite)


        // ViewModelProviders.of(this, ...) scopes both view models to this activity, so they and
        // their LiveData survive a configuration change. viewModelFactory comes from
        // BaseDIActivity.
        this.vm = ViewModelProviders.of(this, viewModelFactory)
            .get(ArticleFavoriteVM::class.java)
        this.articlesOperateVM = ViewModelProviders.of(this, viewModelFactory)
            .get(ArticlesOperateVM::class.java)

        // The listener is attached before any tab exists on purpose. addTab selects the first tab
        // added to an empty TabLayout, and that selection fires onTabSelected with tag 0, which
        // loads the private list during onCreate.
        findViewById<TabLayout>(R.id.favoriteTab).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab) {
                    Timber.i("onTabReselected")

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    Timber.i("onTabUnselected")
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    Timber.i("onTabSelebted" + tab.tag)
                    // tab.tag is an Any? and is matched by equality against boxed Ints. A tab
                    // tagged 3 calls showDied, while a null tag or a value outside 0 to 4 matches
                    // no branch and does nothing.
                    when(tab.tag) {
                        0 -> vm.showPrivate()
                        1 -> vm.showSorted()
                        2 -> vm.showDebate()
                        3 -> vm.showDied()
                        4 -> vm.showCollectedd()
                    }
                }
            }
        )
        //私有
        val newTab = findViewById<TabLayout>(R.id.favoriteTab).newTab()
        // Each tag is the key the listener's when switches on, so the tag numbers and the branches
        // there must be changed together.
        newTab.tag = 0
        // actionBar() sizes the icon for an action bar, which gives all five tabs the same icon
        // size.
        newTab.icon = IconicsDrawable(this)
            .icon(FontAwesomePro.Icon.fap_user_shield)
            .actionBar()
        findViewById<TabLayout>(R.id.favoriteTab).addTab(newTab)

        //ソート
        val newTab2 = findViewById<TabLayout>(R.id.favoriteTab).newTab()
        newTab2.tag = 1
        newTab2.icon = IconicsDrawable(this)
            .icon(FontAwesomePro.Icon.fap_long_arrow_alt_up)
            .actionBar()
        findViewById<TabLayout>(R.id.favoriteTab).addTab(newTab2)

        //議論
        val newTab3 = findViewById<TabLayout>(R.id.favoriteTab).newTab()
        newTab3.tag = 2
        newTab3.icon = IconicsDrawable(this)
            .icon(FontAwesomePro.Icon.fap_tachometer_average)
            .actionBar()
        findViewById<TabLayout>(R.id.favoriteTab).addTab(newTab3)

        //死亡
        val newTab4 = findViewById<TabLayout>(R.id.favoriteTab).newTab()
        newTab4.tag = 3
        newTab4.icon = IconicsDrawable(this)
            .icon(FontAwesomePro.Icon.fap_tombstone)
            .actionBar()
        findViewById<TabLayout>(R.id.favoriteTab).addTab(newTab4)

        //保存済み
        val newTab5 = findViewById<TabLayout>(R.id.favoriteTab).newTab()
        newTab5.tag = 4
        newTab5.icon = IconicsDrawable(this)
            .icon(FontAwesomePro.Icon.fap_bookmark)
            .actionBar()
        findViewById<TabLayout>(R.id.favoriteTab).addTab(newTab5)

        //操作結果の監視
        this.articlesOperateVM.follwoState.observe(
            this, Observer {
                // The dialog is hidden for every emission before the status is checked, including
                // a null value, which is then ignored. A LOADING value hides it and shows it again
                // straight away.
                hideProgressDialog()
                when {
                    it == null -> return@Observer
                    it.status == Status.SUCCESS -> {
                        hideProgressDialog()
                        Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG).show()
                    }
                    it.status == Status.FAILED -> Toast.makeText(
                        this,
                        it.message!!,
                        Toast.LENGTH_LONG
                    ).show()
                    it.status == Status.LOADING -> showProgressDialog()
                }
            }
        )

        this.articlesOperateVM.blockState.observe(
            this, Observer {
                when {
                    // Unlike follwoState, a null value on this LiveData throws and ends the
                    // observer, so emitters must post a non-null value.
                    it == null -> throw NullPointerException()
                    it.status == Status.SUCCESS -> {
                        hideProgressDialog()
                        Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG).show()
                    }
                    // LOADING shows the dialog and both SUCCESS and FAILED hide it. Any other
                    // status leaves the dialog as it is.
                    it.status == Status.LOADING -> showProgressDialog()
                    it.status == Status.FAILED -> {
                        hideProgressDialog()
                        Toast.makeText(this, it.msg, Toast.LENGTH_LONG).show()
                    }
                }
            }
        )

        // Results of the FAVORITE row action arrive here, with the same null, loading, success and
        // failure handling as blockState.
        this.articlesOperateVM.favoriteState.observe(
            this, Observer {
                when {
                    it == null -> throw NullPointerException()
                    it.status == Status.SUCCESS -> {
                        hideProgressDialog()
                        Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG).show()
                    }
                    it.status == Status.LOADING -> showProgressDialog()
                    it.status == Status.FAILED -> {
                        hideProgressDialog()
                        Toast.makeText(this, it.msg, Toast.LENGTH_LONG).show()
                    }
                }
            }
        )

        // Results of the confirmed unfavorite from the long-click dialog arrive here.
        this.articlesOperateVM.unfavoriteState.observe(
            this, Observer {
                when {
                    it == null -> throw NullPointerException()
                    it.status == Status.SUCCESS -> {
                        hideProgressDialog()
                        Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG).show()
                    }
                    it.status == Status.LOADING -> showProgressDialog()
                    it.status == Status.FAILED -> {
                        hideProgressDialog()
                        Toast.makeText(this, it.msg, Toast.LENGTH_LONG).show()
                    }
                }
            }
        )

        //データが入っているかどうかの監視
        this.vm.privateArticles.observe(
            this, Observer {
                if(it != null) {
                    updateUI(it)
                } else {
                    updateUI(listOf())
                }
            }
        )

        this.vm.sortedArticles.observe(
            this, Observer {
                if(it != null) {
                    updateUI(it)
                } else {
                    updateUI(listOf())
                }
            }
        )

        this.vm.debateArticles.observe(
            this, Observer {
                if(it != null) {
                    updateUI(it)
                } else {
                    updateUI(listOf())
                }
            }
        )

        this.vm.diedArticles.observe(
            this, Observer {
                if(it != null) {
                    updateUI(it)
                } else {
                    updateUI(listOf())
                }
            }
        )

        this.vm.collectedResult.observe(
            this, Observer {
                if(it != null) {
                    updateUI(it)
                } else {
                    updateUI(listOf())
                }
            }
        )
    }

    /**
     * This runs every time the activity becomes visible again. The private list is requested only
     * while its tab is selected, so another tab keeps its own list.
     */
    override fun onStart() {
        // selectedTabPosition is -1 when no tab is selected, so the check covers both that case
        // and the first tab.
        super.onStart()

        //初期表示は私有
        if (findViewById<TabLayout>(R.id.favoriteTab).selectedTabPosition <= 0) this.vm.showPrivate()
    }

    /**
     * Each call builds a new adapter rather than updating the old one. The row callback captures
     * this call's articles list, which is the list then on screen.
     */
    fun updateUI(articles: List<Article>) {
        val glide = GlideApp.with(this)

        //一覧表示にする
        findViewById<RecyclerView>(R.id.article_favorite_list).apply {
            this.adapter = ArticleAdapter(glide, articles) { article, action ->
                when (action) {
                    // SHOW passes both the tapped article and the whole displayed list to the view
                    // model.
                    ArticleAction.SHOW -> this@ArticleFavoriteActivity.articlesOperateVM.show(this@ArticleFavoriteActivity, article, articles)
                    // The outcome is reported through favoriteState, not returned here.
                    ArticleAction.FAVORITE -> this@ArticleFavoriteActivity.articlesOperateVM.favoritewArticles(article)
                    ArticleAction.COMMENT -> this@ArticleFavoriteActivity.articlesOperateVM.commentArticles(
                        this@ArticleFavoriteActivity,
                        article
                    )
                    // The outcome of the follow request is reported through follwoState.
                    ArticleAction.FOLLOW -> this@ArticleFavoriteActivity.articlesOperateVM.followAuther(article)
                    ArticleAction.AVATAR -> this@ArticleFavoriteActivity.articlesOperateVM.chat(
                        this@ArticleFavoriteActivity,
                        article
                    )
                    // A long click only opens a confirmation dialog. Unfavoriting happens just on
                    // the positive button, and its result comes back through unfavoriteState. The
                    // cancel button's handler is empty, so cancelling only closes the dialog.
                    ArticleAction.LONG_CLICK -> this@ArticleFavoriteActivity.alert(R.string.message_unfavorite) {
                        positiveButton(android.R.string.yes) {
                            this@ArticleFavoriteActivity.articlesOperateVM.unfavoritewArticles(article)
                        }
                        negativeButton(android.R.string.cancel) {

                        }
                    }.show()
                }
            }

            this.adapter?.notifyDataSetChanged()
        }
    }
}

/*
 * Shows a list of articles, optionally narrowed by a tag and an author id taken from the launching
 * intent, and hands each item action to a shared operations view model. onCreate fills the filter
 * from the intent extras, then subscribes to the article list and to the follow, block, favorite
 * and unfavorite state streams. onStart asks the list view model to load articles with that
 * filter, and each emitted list is turned into a new adapter by updateUI. The operation streams
 * show a progress dialog on LOADING and hide it with a toast on SUCCESS or FAILED.
 */
package org.galrato.talk.ui.articles

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.view.LayoutInflaterCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.mikepenz.iconics.context.IconicsLayoutInflater

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.ArticleFilter
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.articles.adapter.ArticleAdapter
import org.galrato.talk.ui.articles.vm.ArticlesVM
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.talk.ui.articles.view.ArticleAction
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity
import org.jetbrains.anko.alert

class ArticlesActivity:BaseDIActivity(){
    private lateinit var vm: ArticlesVM;

    /**
     * Starts with all four fields null; only tag and author_id are set here, in onCreate, before
     * onStart reads the filter.
     */
    var filter: ArticleFilter= ArticleFilter(null, null, null, null)

    private lateinit var articlesOperateVM: ArticlesOperateVM

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Iconics factory must be installed before super.onCreate, because a LayoutInflater
        // accepts its factory only once. Passing the delegate keeps AppCompat widget inflation
        // working.
        LayoutInflaterCompat.setFactory(layoutInflater,IconicsLayoutInflater(delegate))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_favorite)


        // Both view models are scoped to this activity and built by the injected factory.
        vm = ViewModelProviders.of(this,viewModelFactory).get(ArticlesVM::class.java)
        articlesOperateVM=ViewModelProviders.of(this,viewModelFactory).get(ArticlesOperateVM::class.java)

        // A missing extra clears the tag, so the list is not narrowed by tag.
        if(intent.hasExtra("tag")){
            filter.tag  = intent.getParcelableExtra("tag")
        }else{
            filter.tag = null
        }
        // With the extra present, getIntExtra falls back to -1 only when the stored value is not
        // an Int.
        if(intent.hasExtra("auther_id")){
            filter.author_id  = intent.getIntExtra("auther_id",-1)
        }else{
            filter.author_id = null
        }

        val tab: TabLayout = findViewById(R.id.favoriteTab)
        // The shared favorites layout carries a tab bar that this screen does not use.
        tab.visibility =  View.GONE

        val newerArticles = vm.articles
        // Null emissions are skipped; any non-null list, even an empty one, reaches updateUI.
        newerArticles.observe(this, Observer<List<Article>> {
            it?.let {
                updateUI(it)
            }
        })

        // The progress dialog is hidden on every emission, including null ones, before the status
        // is checked.
        articlesOperateVM.follwoState.observe(this, Observer{
            hideProgressDialog()
            it?.let {
                hideProgressDialog()
                when (it.status) {
                    Status.SUCCESS -> {
                        val toast = Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG)
                        toast.show()
                    }
                    Status.FAILED -> {
                        val toast = Toast.makeText(this, it.message!!, Toast.LENGTH_LONG)
                        toast.show()
                    }

                    Status.LOADING -> {
                        showProgressDialog()
                    }
                }
            }
        })

        articlesOperateVM.blockState.observe(this, Observer{
            // Block, favorite and unfavorite states share one pattern: LOADING shows the dialog,
            // and SUCCESS or FAILED hides it and shows a toast.
            when(it!!.status){
                Status.SUCCESS -> {
                    hideProgressDialog()
                    val toast = Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG)
                    toast.show()
                }
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.FAILED -> {
                    hideProgressDialog()
                    Toast.makeText(this, it.msg, Toast.LENGTH_LONG).show()
                }
            }
        })
        articlesOperateVM.favoriteState.observe(this, Observer{
            when(it!!.status){
                Status.SUCCESS -> {
                    hideProgressDialog()
                    val toast = Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG)
                    toast.show()
                }
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.FAILED -> {
                    hideProgressDialog()
                    Toast.makeText(this, it.msg, Toast.LENGTH_LONG).show()
                }
            }
        })

        articlesOperateVM.unfavoriteState.observe(this, Observer{
            when(it!!.status){
                Status.SUCCESS -> {
                    hideProgressDialog()
                    val toast = Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG)
                    toast.show()
                }
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.FAILED -> {
                    hideProgressDialog()
                    Toast.makeText(this, it.msg, Toast.LENGTH_LONG).show()
                }
            }
        })

    }

    override fun onStart() {
        super.onStart()
        // Loading here rather than in onCreate repeats the query each time the activity becomes
        // visible again.
        vm.showArticles(filter)

    }

    /**
     * Each call builds a fresh adapter instead of updating the current one, which replaces the
     * list contents wholesale.
     */
    fun updateUI(articles: List<Article>){
        GlideApp.with(this).let {
            val list: RecyclerView = findViewById(R.id.article_favorite_list)

            val articleAdapter = ArticleAdapter( it,articles){ article,articleAction ->
                when(articleAction){

                    // The whole current list goes along with the tapped article, so the viewer
                    // receives its neighbours too.
                    ArticleAction.SHOW -> {articlesOperateVM.show(this,article,articles)}
                    ArticleAction.FOLLOW -> {articlesOperateVM.followAuther(article)}
                    ArticleAction.COMMENT -> {articlesOperateVM.commentArticles(this,article)}
                    ArticleAction.FAVORITE -> {articlesOperateVM.favoritewArticles(article)}
                    ArticleAction.LONG_CLICK -> {
                        // Ask before removing the article from favorites
                        alert(R.string.message_unfavorite){
                            positiveButton(android.R.string.yes){
                                // The unfavorite request is sent only after the user confirms;
                                // cancel just closes the dialog.
                                articlesOperateVM.unfavoritewArticles(article)
                            }
                            negativeButton(android.R.string.cancel){}
                        }.show()

                    }
                    ArticleAction.AVATAR -> { articlesOperateVM.chat(this,article)}
                    else -> {}


                }

            }
            // Assigning the adapter here swaps out the previous one.
            list.adapter = articleAdapter
        }


    }



}

/*
 * Shows the user's saved articles in two tabs, collected and mastered, and sends actions on each
 * item to a shared operations view model. onCreateView must run first, because it assigns both
 * view models that onViewCreated and updateUI use. onViewCreated adds the tabs and a listener that
 * asks FavoriteViewModel to load the list for the chosen tab. It then observes the two result
 * streams, each of which rebuilds the list through updateUI. Observers on the operation states of
 * ArticlesOperateVM show or hide the progress dialog and show toasts. In updateUI, a long click
 * checks the selected tab to decide whether a confirmation dialog removes a favorite or a mastered
 * mark.
 */
package org.galrato.talk.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.data.room.Article
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.articles.adapter.ArticleAdapter
import org.galrato.talk.ui.articles.view.ArticleAction
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.talk.ui.main.vm.FavoriteViewModel
import org.galrato.vectorsigma.mvvm.view.BaseDIFragment
import org.jetbrains.anko.alert

import timber.log.Timber

/**
 * The fragment registers itself as a tab listener, but its own callbacks only log; the loading
 * logic is in the anonymous listener added in onViewCreated.
 */
class FavoriteFragment : BaseDIFragment(), TabLayout.OnTabSelectedListener {


  companion object {
    fun newInstance() = FavoriteFragment()
  }

  private lateinit var viewModel: FavoriteViewModel
  /**
   * Lateinit and assigned in onCreateView; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var articlesOperateVM: ArticlesOperateVM


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    // Both view models come from the same factory and are scoped to this fragment, so they last as
    // long as it does.
    articlesOperateVM = ViewModelProviders.of(this, viewModelFactory)[ArticlesOperateVM::class.java]
    viewModel = ViewModelProviders.of(this, viewModelFactory)[FavoriteViewModel::class.java]
    return inflater.inflate(R.layout.favorite_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The toolbar lookup is null-safe, but the cast throws ClassCastException if the host activity
    // is not an AppCompatActivity.
    view.findViewById<Toolbar>(R.id.toolbar)?.let {
      it.title = getString(R.string.title_favorites)
      (activity as AppCompatActivity).setSupportActionBar(it)
    }

    // Tab tags: 0 = collected, 1 = mastered
    requireView().findViewById<TabLayout>(R.id.favoriteTabLayout)
      .newTab()
      .setText(R.string.title_favorites)
      .also { it.tag = 0 }
      .let { requireView().findViewById<TabLayout>(R.id.favoriteTabLayout).addTab(it) }

    requireView().findViewById<TabLayout>(R.id.favoriteTabLayout)
      .newTab()
      .setText(R.string.title_mastered)
      .also { it.tag = 1 }
      .let { requireView().findViewById<TabLayout>(R.id.favoriteTabLayout).addTab(it) }


    // Both this fragment and the anonymous listener below receive every tab event, in the order
    // they were added.
    requireView().findViewById<TabLayout>(R.id.favoriteTabLayout).addOnTabSelectedListener(this)

    requireView().findViewById<TabLayout>(R.id.favoriteTabLayout)
      .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
          Timber.i("onTabReselected")
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
          Timber.i("onTabUnselected")
        }

        override fun onTabSelected(tab: TabLayout.Tab) {

          Timber.i("onTabSelebted" + tab.tag)

          // Tags are untyped and compared with the Int values 0 and 1, so a tab with any other tag
          // loads nothing; reselecting a tab also does not reload.
          when (tab.tag) {
            0 -> {
              viewModel.showCollectedd()
            }
            1 -> {
              viewModel.showMastered()
            }
          }

        }
      })

    // A null result becomes an empty list, so the screen clears instead of keeping old rows; each
    // result stream replaces the whole adapter, so the stream that emits last decides what is
    // shown.
    viewModel.collectedResult.observe(viewLifecycleOwner, Observer {
      if (it != null) {
        updateUI(it)
      } else {
        updateUI(emptyList<Article>())
      }
    })

    viewModel.mastereddResult.observe(viewLifecycleOwner, Observer {
      if (it != null) {
        updateUI(it)
      } else {
        updateUI(emptyList<Article>())
      }
    })


    // Shared by the follow, like and dislike states: a null value only hides the dialog, LOADING
    // hides and then shows it again, and FAILED needs a non-null message, or the !! throws.
    val observer = Observer<Resource<String>> {
      hideProgressDialog()
      it?.let { resource ->
        hideProgressDialog()
        when (resource.status) {
          Status.SUCCESS -> {
            context?.let {
              Toast.makeText(it, R.string.tips_success, Toast.LENGTH_LONG).show()
            }
          }
          Status.FAILED -> {
            context?.let {
              Toast.makeText(it, resource.message!!, Toast.LENGTH_LONG).show()
            }
          }
          Status.LOADING -> {
            showProgressDialog()
          }
        }
      }
    }

    // The same observer instance is attached to three streams, so their states can interleave on
    // one progress dialog.
    articlesOperateVM.follwoState.observe(viewLifecycleOwner, observer)
    articlesOperateVM.likeState.observe(viewLifecycleOwner, observer)
    articlesOperateVM.dislikeState.observe(viewLifecycleOwner, observer)


    // The four observers below require a non-null value. FAILED hides the dialog and shows the
    // message.
    articlesOperateVM.unfavoriteState.observe(viewLifecycleOwner, Observer {
      when (it!!.status) {
        Status.SUCCESS -> {
          hideProgressDialog()
          context?.let {
            Toast.makeText(it, R.string.tips_success, Toast.LENGTH_LONG).show()
          }
        }
        Status.LOADING -> {
          showProgressDialog()
        }
        Status.FAILED -> {
          hideProgressDialog()
          context?.let { ct ->
            Toast.makeText(ct, it.msg, Toast.LENGTH_LONG).show()
          }
        }
      }
    })

    articlesOperateVM.unMasteredState.observe(viewLifecycleOwner, Observer {
      when (it!!.status) {
        Status.SUCCESS -> {
          hideProgressDialog()
          context?.let {
            Toast.makeText(it, R.string.tips_success, Toast.LENGTH_LONG).show()
          }
        }
        Status.LOADING -> {
          showProgressDialog()
        }
        Status.FAILED -> {
          hideProgressDialog()
          context?.let { ct ->
            Toast.makeText(ct, it.msg, Toast.LENGTH_LONG).show()
          }
        }
      }
    })


    articlesOperateVM.blockState.observe(viewLifecycleOwner, Observer {
      when (it!!.status) {
        Status.SUCCESS -> {
          hideProgressDialog()
          context?.let {
            Toast.makeText(it, R.string.tips_success, Toast.LENGTH_LONG).show()
          }
        }
        Status.LOADING -> {
          showProgressDialog()
        }
        Status.FAILED -> {
          hideProgressDialog()
          context?.let { ct ->
            Toast.makeText(ct, it.msg, Toast.LENGTH_LONG).show()
          }
        }
      }
    })


    articlesOperateVM.favoriteState.observe(viewLifecycleOwner, Observer {
      when (it!!.status) {
        Status.SUCCESS -> {
          hideProgressDialog()
          context?.let {
            Toast.makeText(it, R.string.tips_success, Toast.LENGTH_LONG).show()
          }
        }
        Status.LOADING -> {
          showProgressDialog()
        }
        Status.FAILED -> {
          hideProgressDialog()
          context?.let { ct ->
            Toast.makeText(ct, it.msg, Toast.LENGTH_LONG).show()
          }
        }
      }
    })

    // Both tabs were added before any listener was registered, so the automatic selection of the
    // first tab fired no callback; this call loads the collected list for the first screen.
    viewModel.showCollectedd()

  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

  }

  /**
   * Only logs; the anonymous listener in onViewCreated loads the data for the selected tab.
   */
  override fun onTabSelected(tab: TabLayout.Tab) {
    Timber.i("filter_lang_select")

  }

  override fun onTabUnselected(tab: TabLayout.Tab) {
    Timber.i("onTabUnselected")
  }

  override fun onTabReselected(tab: TabLayout.Tab) {
    Timber.i("onTabReselected")
  }

  /**
   * Creates a new adapter on each call instead of updating the old one; the Glide request manager
   * is tied to this fragment's lifecycle.
   */
  fun updateUI(articles: List<Article>) {
    val glide = GlideApp.with(this)

    val articleAdapter = ArticleAdapter(glide, articles, { article:Article, action:ArticleAction ->

      when (action) {
        ArticleAction.SHOW -> {
          // The whole current list is passed along with the chosen article; activity!! needs the
          // fragment to be attached when the item is clicked.
          this.articlesOperateVM.show(activity!!, article, articles)
        }
        ArticleAction.FOLLOW -> {
          this.articlesOperateVM.followAuther(article)
        }
        ArticleAction.COMMENT -> {
          this.articlesOperateVM.commentArticles(activity!!, article)
        }
        ArticleAction.FAVORITE -> {
          this.articlesOperateVM.favoritewArticles(article)
        }
        ArticleAction.LONG_CLICK -> {
          val tab =
            requireView().findViewById<TabLayout>(R.id.favoriteTabLayout)
          // Position 0 is the collected tab because it was added first; any other position is
          // treated as mastered.
          if (tab.selectedTabPosition == 0) {
            // If the fragment has no context, alert is not called and no dialog appears; the
            // negative button runs no code.
            val alertDialog = context?.alert(R.string.message_unfavorite, null) {
              positiveButton(android.R.string.yes) {
                this@FavoriteFragment.articlesOperateVM.unfavoritewArticles(article)

              }
              negativeButton(android.R.string.cancel) {

              }
            }
            alertDialog?.show()

          } else {
            val alertDialog = context?.alert(R.string.message_unmastered, null) {
              positiveButton(android.R.string.yes) {
                // Only runs after the user confirms, and its result is reported through the
                // unMasteredState observer.
                this@FavoriteFragment.articlesOperateVM.unMasteredArticles(article)
              }
              negativeButton(android.R.string.cancel) {

              }
            }
            alertDialog?.show()
          }

        }
        ArticleAction.AVATAR -> {
          articlesOperateVM.chat(activity!!, article)
        }

      }
    })
    // The RecyclerView is looked up again on each call, so this needs the view to exist;
    // requireView throws after the view is destroyed.
    requireView().findViewById<RecyclerView>(R.id.favoriteRecyclerView).adapter = articleAdapter
    requireView().findViewById<RecyclerView>(R.id.favoriteRecyclerView)?.adapter?.notifyDataSetChanged()
  }
}

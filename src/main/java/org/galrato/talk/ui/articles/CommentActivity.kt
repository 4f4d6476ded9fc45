/*
 * Shows the comment thread of one article passed in the launching intent, lets the user post a
 * comment, and routes follow, like, dislike, favorite and chat actions from list rows to an
 * operations view model. Steps in onCreate run in order: install the inflater factory, read the
 * article, obtain both view models, wire observers, register the receiver, then build the adapter.
 * Loaded comments flow from CommentVM.comments into the adapter. A successful send broadcasts
 * "action_sync_comment" locally, and an "action_comment_change" broadcast reloads the thread. The
 * receiver registered in onCreate is released in onDestroy.
 */
package org.galrato.talk.ui.articles

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.view.LayoutInflaterCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.mikepenz.iconics.context.IconicsLayoutInflater

import kotlinx.android.synthetic.main.activity_chat.*

import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.App
import org.galrato.talk.R
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.room.Article
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.articles.adapter.CommentAdapter
import org.galrato.talk.ui.articles.view.ArticleAction
import org.galrato.talk.ui.articles.vm.CommentVM
import org.galrato.talk.ui.main.ChatActivity
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity
import org.jetbrains.anko.longToast
import org.jetbrains.anko.startActivity

import timber.log.Timber

class CommentActivity : BaseDIActivity() {
  private lateinit var adapter: CommentAdapter


  private lateinit var articlesOperateVM: ArticlesOperateVM


  private lateinit var vm: CommentVM

  private lateinit var article: Article

  private lateinit var receiver: BroadcastReceiver

  override fun onCreate(savedInstanceState: Bundle?) {

    // Installed before super.onCreate because a LayoutInflater accepts a factory only once;
    // wrapping the AppCompat delegate keeps AppCompat's view substitution while adding icon
    // support.
    LayoutInflaterCompat.setFactory(
      layoutInflater,
      IconicsLayoutInflater(
        delegate
      )
    )
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_chat)
    // A missing extra makes this cast throw, so callers must always supply ARG_ARTICLE.
    article = intent.getParcelableExtra(
      ARG_ARTICLE
    ) as Article
    title = article.title

    messageList.layoutManager = LinearLayoutManager(this)
    vm =
      ViewModelProviders.of(this, viewModelFactory)
        .get(CommentVM::class.java)
    articlesOperateVM =
      ViewModelProviders.of(this, viewModelFactory)
        .get(ArticlesOperateVM::class.java)
    // Shared by the follow, like and dislike states: the dialog is hidden on every update and
    // shown again only for LOADING, so a LOADING then SUCCESS sequence leaves it closed with a
    // success toast.
    val processObserver = Observer<Resource<String>> {
      hideProgressDialog()
      it?.let {
        hideProgressDialog()
        when (it.status) {
          Status.LOADING -> showProgressDialog()

          Status.FAILED -> {
            longToast(it.message!!)
        
          }
          Status.SUCCESS -> {
            longToast(R.string.tips_success)
          
          }
        }
      }
    }
    articlesOperateVM.follwoState.observe(this, processObserver)
    articlesOperateVM.likeState.observe(this, processObserver)
    articlesOperateVM.dislikeState.observe(this, processObserver)

    articlesOperateVM.blockState.observe(this, Observer {
      when (it.status) {
        Status.LOADING -> showProgressDialog()
        Status.SUCCESS -> {
          hideProgressDialog()
          longToast(R.string.tips_success)

        }
        Status.FAILED -> {
          hideProgressDialog()
          longToast(it.msg.orEmpty())
        }
      }
    })
    articlesOperateVM.favoriteState.observe(this, Observer {
      when (it.status) {
        Status.LOADING -> showProgressDialog()
        Status.SUCCESS -> {
          hideProgressDialog()
          longToast(R.string.tips_success)
        }
        Status.FAILED -> {
          hideProgressDialog()
          longToast(it.msg.orEmpty())
        }
      }
    })



    val glideRequests = GlideApp.with(this)
    // LiveData delivers only once the activity is started, after onCreate has assigned adapter
    // below, so this lateinit is set before the first delivery.
    vm.comments.observe(this, Observer {
      it?.let {
        adapter.addData(it)
        messageList.scrollToPosition(
          messageList.adapter!!.itemCount - 1
        ) // automatic scroll
      }
    })
    // Requests the thread for this article; results arrive through the comments observer above.
    vm.showComment(article.id)
    vm.sendState.observe(this, Observer { res ->
      run {
        hideProgressDialog()
        res?.let {
          hideProgressDialog()
          when (it.status) {
            Status.LOADING -> showProgressDialog()

            Status.FAILED -> {
              longToast(it.message!!)
            }
            Status.SUCCESS -> {
              longToast(R.string.tips_success)
              // Clears the box and keyboard only on success, so a failed send keeps the typed text
              // for retrying.
              resetInput()
              LocalBroadcastManager.getInstance(
                App.instance.baseContext
              ).sendBroadcast(Intent(
                "action_sync_comment"
              ))
            }
          }
        }
      }
    })
    btnSend.setOnClickListener {
      // Whitespace-only input such as "   " trims to empty and is rejected, but accepted text is
      // sent untrimmed, e.g. " hi " goes out with its spaces.
      if (txtMessage.text.trim().isNotEmpty()) {
        val c =
          RequestModel.Comment(
            txtMessage.text.toString(),
            "",
            0
          )
        vm.sendMail(c)
      } else {
        Toast.makeText(
          applicationContext,
          "Comment should not be empty",
          Toast.LENGTH_SHORT
        ).show()
      }
    }

    receiver = object : BroadcastReceiver() {
      override fun onReceive(
        contxt: Context?,
        intent: Intent?
      ) {
        Timber.d("BROADCAST_RECEIVER ACTION_COMMENT_CHANGE")
        // The filter registers only "action_comment_change"; any other action reaching here is
        // ignored.
        when (intent?.action) {
          "action_comment_change" -> {
            vm.showComment(article.id)
          }

        }

      }
    }
    val intentFilter = IntentFilter()
    intentFilter.addAction(
      "action_comment_change"
    )
    LocalBroadcastManager.getInstance(this@CommentActivity)
      .registerReceiver(
        receiver, intentFilter
      )


    // The lambda's article parameter shadows the field, so each action targets the row's article
    // rather than the one opened; unlisted actions do nothing.
    adapter = CommentAdapter(
      glideRequests,
      article,
      onArticleActionselectedListener = { article, action ->
        when (action) {
          ArticleAction.FOLLOW -> articlesOperateVM.followAuther(
            article
          )
          ArticleAction.LIKE -> articlesOperateVM.likeArticle(article)
          ArticleAction.DISLIKE -> articlesOperateVM.dislikeArticle(
            article
          )
          ArticleAction.FAVORITE -> articlesOperateVM.favoritewArticles(
            article
          )
          ArticleAction.AVATAR -> articlesOperateVM.chat(this, article)
          else -> {
          }
        }

      },
      onAvatarClickListener = {
        startActivity<ChatActivity>(
          ChatActivity.ARG_TARGET_ID to it.poster.id,
          ChatActivity.ARG_TARGET_NAME to it.poster.showNick()
        )
      },
      onClickListener = {

      }
    )
    messageList.adapter = adapter

  }

  override fun onDestroy() {
    // Unregistered here to match the registration in onCreate, so no broadcast reaches a destroyed
    // activity.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    super.onDestroy()
  }

  /**
   * Empties the message box and hides the soft keyboard using the window token of the currently
   * focused view.
   */
  private fun resetInput() {
    txtMessage.text.clear()
    val inputMethodManager = getSystemService(
      Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(
      this@CommentActivity.currentFocus!!.windowToken,
      InputMethodManager.HIDE_NOT_ALWAYS
    )

  }

  companion object {
    /**
     * Intent extra key under which the launching screen must put the parcelable Article.
     */
    const val ARG_ARTICLE = "arg_article"
  }
}

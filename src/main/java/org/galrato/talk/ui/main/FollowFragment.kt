/*
 * Shows the users the current user follows and lets them open a user's articles or unfollow one
 * after a confirmation dialog. onCreateView gets FollowedVM and ArticlesOperateVM from the
 * injected factory, sets the toolbar as the action bar and observes two LiveData streams. userList
 * results go to updateUI, which builds a new FollowedAdapter. unfollowState reports the outcome of
 * a delete and, on success, calls retry to reload the list. Loading starts from vm.retry in
 * onCreateView and runs again on every onStart. The options menu either launches search or toggles
 * the today menu panel.
 */
package org.galrato.talk.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_billboard.view.*

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.data.room.ArticleFilter
import org.galrato.talk.data.room.User
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.articles.ArticlesActivity
import org.galrato.talk.ui.articles.SearchActivity
import org.galrato.talk.ui.main.adapter.FollowedAdapter
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.talk.ui.main.vm.FollowedVM
import org.galrato.vectorsigma.mvvm.view.BaseDIFragment
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

class FollowFragment : BaseDIFragment() {
    private lateinit var vm: FollowedVM
    lateinit var articlesOperateVM: ArticlesOperateVM
    var filter: ArticleFilter = ArticleFilter(null, null, null, null)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onOptionsItemSelected would never receive toolbar item clicks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_billboard, container, false)
        // Scoped to this fragment, so the same instance comes back when the view is recreated.
        vm =
            ViewModelProviders.of(this@FollowFragment, getViewModelFactory())
                .get(FollowedVM::class.java)
        articlesOperateVM = ViewModelProviders
            .of(this@FollowFragment, getViewModelFactory())
            .get(ArticlesOperateVM::class.java)
        // The cast throws if the host activity is not an AppCompatActivity.
        view.toolbar?.apply {
            setTitle(getString(R.string.title_following))
            (activity as AppCompatActivity).setSupportActionBar(this)
        }
        // Bound to viewLifecycleOwner so the observer is removed with the view and is not added
        // twice when onCreateView runs again.
        vm.unfollowState.observe(viewLifecycleOwner, Observer {
            // The dialog is hidden on every emission before the status is checked, so a LOADING
            // result hides it and then shows it again.
            hideProgressDialog()
            it?.let {
                hideProgressDialog()
                when (it.status) {
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                    Status.SUCCESS -> {
                        context?.apply {
                            Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG).show()
                        }
                        // Reloads the list after a successful unfollow so the removed user
                        // disappears.
                        vm.retry()
                    }
                    Status.FAILED -> {
                        // A FAILED result must carry a message, because the !! throws on null.
                        context?.apply { Toast.makeText(this, it.message!!, Toast.LENGTH_LONG).show() }
                    }
                }
            }
        })
        vm.userList.observe(viewLifecycleOwner, Observer { r ->
            r?.apply {
                when (this.status) {
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        // A SUCCESS result with null data leaves the current list on screen.
                        this.data?.apply {
                            updateUI(this)
                        }
                    }
                    Status.FAILED -> {
                        hideProgressDialog()
                        context?.apply {
                            Toast.makeText(this, r.message!!, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        })
        // Requests the first load; onStart runs after this and calls retry again.
        vm.retry()

        return view
    }

    /**
     * Each call replaces the whole adapter. view!! needs the view to exist, which holds because
     * the caller's observer is tied to the view lifecycle.
     */
    fun updateUI(users: ArrayList<User>) {
        val glideRequests = GlideApp.with(this)
        val rc = view!!.followList
        rc.adapter = FollowedAdapter(glideRequests, users, { user ->
            activity?.apply {
                // The user's id is converted to Int and passed under the "auther_id" extra.
                startActivity<ArticlesActivity>("auther_id" to user.id.toInt())
            }
        }) { user ->
            context?.apply {
                // The unfollow happens only if the user confirms, and cancel does nothing. The
                // result of the delete arrives through unfollowState.
                alert(R.string.message_unfollow) {
                    positiveButton(android.R.string.yes) {
                        vm.delete(user.id)
                    }
                    negativeButton(android.R.string.cancel) {
                    }
                }.show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        vm.retry()
    }

    companion object {
        const val ARG_COLUMN_COUNT = "column-count"
        /**
         * Request code passed when launching SearchActivity.
         */
        val REQUEST_CODE = 1001
        @JvmStatic
        fun newInstance(columnCount: Int): FollowFragment =
            FollowFragment().apply {
                // Stores the column count in the arguments so it survives fragment recreation.
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                startActivityForResult(Intent(context, SearchActivity::class.java), REQUEST_CODE)
            }
            R.id.action_today_menu -> {
                silderMenuTarget()
            }
        }
        // Returns true for every item, including ones not handled above, so the event is always
        // reported as consumed.
        return true
    }

    /**
     * A GONE panel becomes VISIBLE, and any other state, including INVISIBLE, becomes GONE.
     */
    fun silderMenuTarget() {
        val target = view!!
        target.today_menu_container.apply {
            visibility = if (target.today_menu_container.visibility == View.GONE)
                View.VISIBLE
            else
                View.GONE
        }
    }

}

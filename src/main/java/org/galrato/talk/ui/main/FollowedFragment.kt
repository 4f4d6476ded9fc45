/*
 * Shows the followed users in a list and lets the user unfollow one after a confirm dialog.
 * onCreateView gets FollowedVM from the injected factory and observes two streams: userList feeds
 * updateUI, which sets a new FollowedAdapter on the list, and unfollowState reports each delete.
 * onViewCreated then calls vm.retry() for the first load, which relies on vm having been set in
 * onCreateView. A successful unfollow calls retry() again, so the list reloads. A progress dialog
 * is shown while either stream reports LOADING and hidden on SUCCESS or FAILED.
 */
package org.galrato.talk.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import kotlinx.android.synthetic.main.fragment_followed_list.view.*
import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.data.room.User
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.main.adapter.FollowedAdapter
import org.galrato.talk.ui.main.vm.FollowedVM
import org.galrato.vectorsigma.mvvm.view.BaseDIFragment
import org.jetbrains.anko.alert

class FollowedFragment : BaseDIFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the lateinit vm is already assigned; the loaded users
        // arrive through the userList observer.
        vm.retry()
    }

    private lateinit var vm: FollowedVM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_followed_list, container, false)
        // Scoped to this fragment's ViewModelStore, so a recreated view gets the same FollowedVM
        // instance back.
        vm = ViewModelProviders.of(this, viewModelFactory).get(FollowedVM::class.java)
        view.toolbar?.setTitle(getString(R.string.title_followed))
        vm.unfollowState.observe(viewLifecycleOwner, Observer {
            hideProgressDialog()
            if (it != null) {
                hideProgressDialog()
                when (it.status) {
                    Status.SUCCESS -> {
                        context?.apply {
                            Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG).show()
                        }
                        // Reloads the users so the list no longer shows the one just unfollowed.
                        vm.retry()
                    }
                    Status.FAILED -> {
                        context?.apply {
                            Toast.makeText(this, it.message!!, Toast.LENGTH_LONG).show()
                        }
                    }
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                }
            }
        })
        vm.userList.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                when (it.status) {
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        // A SUCCESS with null data leaves the current list as it is, though the
                        // dialog is still hidden.
                        it.data?.apply {
                            updateUI(this)
                        }
                    }
                    Status.FAILED -> {
                        hideProgressDialog()
                    }
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                }
            }
        })

        return view
    }

    fun updateUI(users: ArrayList<User>) {
        val requestManager = GlideApp.with(this)
        val list = view.followed_list
        // The second callback handles unfollowing: confirming the dialog calls vm.delete with the
        // user's id, and its progress and outcome come back through unfollowState.
        list.adapter = FollowedAdapter(requestManager, users, {}, { user ->
            context?.apply {
                alert(R.string.message_unfollow) {
                    positiveButton(android.R.string.yes) {
                        vm.delete(user.id)
                    }
                    negativeButton(android.R.string.cancel) {

                    }
                }.show()
            }
        })
    }

    companion object {

        const val ARG_COLUMN_COUNT = "column-count"

        @JvmStatic
        fun newInstance(columnCount: Int): FollowedFragment {
            // Keeps the column count in the fragment's arguments under ARG_COLUMN_COUNT, so the
            // value survives the system recreating the fragment.
            return FollowedFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
        }
    }
}

/*
 * Shows the list of followed users. The screen gets EnergyVM through the injected
 * viewModelFactory, observes its userList, and then calls retry to start the first load; the retry
 * button repeats that same call. Each emitted state drives the UI: loading shows the spinner,
 * success hides the retry button and installs a fresh list, and failure shows the button and a
 * toast.
 */
package org.galrato.talk.ui.me

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.activity_energy.*

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.data.room.User
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.main.adapter.FollowedAdapter
import org.galrato.talk.ui.me.vm.EnergyVM
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity

/**
 * Lists the users the signed-in user follows; a failed load shows a retry button.
 */
class EnergyActivity : BaseDIActivity() {

    private lateinit var vm: EnergyVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_energy)
        title = getString(R.string.me_energy)

        energy_list.layoutManager = LinearLayoutManager(this)
        vm = ViewModelProviders.of(this, viewModelFactory).get(EnergyVM::class.java)
        vm.userList.observe(this, Observer {
            // Every emission hides the spinner first, and LOADING then shows it again, so the
            // spinner stays up only between a LOADING state and the next one.
            hideProgressDialog()
            it?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        energy_retry.visibility = View.GONE
                        // A success carrying null data keeps the current list on screen.
                        it.data?.apply { updateUI(this) }
                    }
                    Status.FAILED -> {
                        energy_retry.visibility = View.VISIBLE
                        it.message?.let { message -> Toast.makeText(this, message, Toast.LENGTH_LONG).show() }
                    }
                    Status.LOADING -> showProgressDialog()
                }
            }
        })
        energy_retry.setOnClickListener { vm.retry() }
        // The first load starts only after the observer is in place.
        vm.retry()
    }

    private fun updateUI(users: ArrayList<User>) {
        // Each success replaces the adapter with one built from the new list, and the two empty
        // lambdas make those adapter callbacks do nothing.
        energy_list.adapter = FollowedAdapter(GlideApp.with(this), users, {}, {})
    }
}

/*
 * The main screen. A bottom navigation bar swaps one fragment at a time into main_container, and
 * ArticlesOperateVM loads an article by id when the activity starts with ACTION_ID. The article
 * observer shows a progress dialog while loading, opens the first returned article through
 * articlesOperateVM.show on success, and shows a toast on an empty result or a failure. The
 * activity also supplies the Dagger injector for its fragments.
 */
package org.galrato.talk.ui.main

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.a78x56.bumblebee.ui.main.MeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.talk.ui.repost.RepostActivity
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity
import org.jetbrains.anko.startActivity

/**
 * Hosts the five main tabs in one container, switched by the bottom navigation. Started with
 * ACTION_ID, it fetches that article and opens it as a tap in a list would.
 */
class MainActivity : BaseDIActivity(), HasSupportFragmentInjector {

    /**
     * Dagger fills this field; fragments hosted here are injected through it by way of
     * supportFragmentInjector.
     */
    @Inject
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var articlesOperateVM: ArticlesOperateVM

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = supportFragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        articlesOperateVM = ViewModelProviders.of(this, viewModelFactory).get(ArticlesOperateVM::class.java)
        articlesOperateVM.aritcileState.observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        val articles = resource.data
                        val article = articles?.firstOrNull()
                        // Both checks are needed: a null list and an empty list each give a null
                        // article and end in the not-found toast.
                        if (articles != null && article != null) {
                            articlesOperateVM.show(this, article, articles)
                        } else {
                            Toast.makeText(this, R.string.main_article_not_found, Toast.LENGTH_LONG).show()
                        }
                    }
                    Status.FAILED -> {
                        hideProgressDialog()
                        // A failure without a message falls back to the same not-found text.
                        Toast.makeText(this, resource.message ?: getString(R.string.main_article_not_found), Toast.LENGTH_LONG).show()
                    }
                }
            }
        })

        val navigation = findViewById<BottomNavigationView>(R.id.main_navigation)
        navigation.setOnNavigationItemSelectedListener { item ->
            showTab(item.itemId)
            // Returning true marks the tapped item as selected in the bar.
            true
        }
        findViewById<View>(R.id.action_repost).setOnClickListener {
            startActivity<RepostActivity>()
        }

        // Runs only on a first start: after a restore, the fragment manager brings back the shown
        // tab itself, and the deep-link article is not fetched again.
        if (savedInstanceState == null) {
            showTab(R.id.navigation_hot)
            intent.getStringExtra(ACTION_ID)?.let { id ->
                articlesOperateVM.show(id)
            }
        }
    }

    private fun showTab(itemId: Int) {
        val fragment: Fragment = when (itemId) {
            // FollowFragment, FollowedFragment and HotFragment take the argument 1; any unknown id
            // falls back to the hot tab.
            R.id.navigation_following -> FollowFragment.newInstance(1)
            R.id.navigation_favorites -> FavoriteFragment.newInstance()
            R.id.navigation_followed -> FollowedFragment.newInstance(1)
            R.id.navigation_me -> MeFragment.newInstance()
            else -> HotFragment.newInstance(1)
        }
        // replace drops the previous tab's fragment, so each tab switch creates a new fragment
        // instance and the old tab's state is not kept.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment)
            .commit()
    }

    companion object {
        /** Extra holding the id of an article to open, as a String (a deep link's "id"). */
        const val ACTION_ID = "action_id"
    }
}

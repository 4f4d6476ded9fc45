/*
 * Displays a swipeable pager of articles taken from the launching intent, with one VideoFragment
 * per article, and reports the results of follow, like, favorite and mastered actions. In onCreate
 * the Iconics layout factory is installed before super, then the ArticlesOperateVM is obtained and
 * four observers are registered that show or hide a progress dialog and toast the outcome. Only
 * after that are the articles read and the adapter built. The same view model is handed to every
 * fragment, so actions started on a page are reported by this activity. Selecting a page sets the
 * title, the options menu toggles subtitle languages stored in Settings, and a back press is
 * forwarded to fragments first.
 */
package org.galrato.talk.ui.articles

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.view.LayoutInflaterCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.context.IconicsLayoutInflater
import kotlinx.android.synthetic.main.activity_video.*
import org.galrato.alphabrowser.common.retrofit.NetworkState
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.data.preferences.Settings
import org.galrato.talk.data.room.Article
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.vectorsigma.iconics.FontAwesomePro
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity
import org.galrato.vectorsigma.mvvm.view.BaseFragment

class VideoActivity : BaseDIActivity(), ViewPager.OnPageChangeListener {

    companion object {
        const val OSS_ENDPOINT = "http://oss-cn-hongkong.aliyuncs.com"
        const val OSS_BUCKET_VIDEO = "atk-mp4"
        const val OSS_URL_VIDOE= "https://atk-mp4.oss-cn-hongkong.aliyuncs.com/"

        const val OSS_STS_URL = "https://api.talkapp.example/users/oss/sts/token"

        /**
         * ARG_ARTICLES and ARG_INDEX are the intent extra keys read in onCreate.
         */
        const val ARG_ARTICLES = "arg_articles"
        const val ARG_INDEX = "arg_index"

        const val ARG_ARTICLE="arg_article"
    }

    private lateinit var articlesOperateVM: ArticlesOperateVM

    /**
     * Starts empty and is replaced in onCreate, and both the pager count and the title lookup
     * index into it, so every page position must stay below its size.
     */
    private var articles: ArrayList<Article> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate because a LayoutInflater accepts a factory only
        // once, and AppCompat installs its own during onCreate. Passing the delegate keeps
        // AppCompat's view substitution while Iconics handles icon attributes.
        LayoutInflaterCompat.setFactory(
            layoutInflater,
            IconicsLayoutInflater(
                delegate
            )
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)

        // Scoped to the activity, so the instance survives configuration changes and is the one
        // every fragment receives.
        articlesOperateVM = ViewModelProviders.of(this, viewModelFactory)
            .get(ArticlesOperateVM::class.java)


        // Each emission hides any open dialog first, so LOADING followed by SUCCESS ends with the
        // dialog closed and a toast shown. A null value only hides the dialog.
        articlesOperateVM.follwoState.observe(
            this, Observer<Resource<String>?> { followResult: Resource<String>? ->
                hideProgressDialog()
                followResult?.let {
                    hideProgressDialog()
                    when (it.status) {
                        Status.SUCCESS -> {
                            Toast.makeText(
                                this,
                                R.string.tips_success,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        Status.FAILED -> {
                            Toast.makeText(
                                this,
                                it.message!!,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        Status.LOADING -> {
                            showProgressDialog()
                        }
                    }
                }
            })

        // Handles like results the same way as follow results.
        articlesOperateVM.likeState.observe(this, Observer<Resource<String>?> {
            followResult: Resource<String>? ->
            hideProgressDialog()
            followResult?.let {
                hideProgressDialog()
                when (it.status) {
                    Status.SUCCESS -> {
                        Toast.makeText(
                            this,
                            R.string.tips_success,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    Status.FAILED -> {
                        Toast.makeText(
                            this,
                            it.message!!,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                }
            }
        })

        // NetworkState values are not nullable here. The dialog is hidden only on SUCCESS or
        // FAILED, so it stays visible while LOADING.
        articlesOperateVM.favoriteState.observe(this, Observer<NetworkState> { networkState: NetworkState ->
            when (networkState.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    Toast.makeText(
                        this,
                        R.string.tips_success,
                        Toast.LENGTH_LONG
                    ).show()
                }
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.FAILED -> {
                    hideProgressDialog()
                    Toast.makeText(this, networkState.msg, Toast.LENGTH_LONG).show()
                }
            }
        })

        // Handles mastered results the same way as favorite results.
        articlesOperateVM.masteredState.observe(this, Observer<NetworkState> { networkState: NetworkState ->
            when (networkState.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    Toast.makeText(
                        this,
                        R.string.tips_success,
                        Toast.LENGTH_LONG
                    ).show()
                }
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.FAILED -> {
                    hideProgressDialog()
                    Toast.makeText(this, networkState.msg, Toast.LENGTH_LONG).show()
                }
            }
        })

        articles = intent.getParcelableArrayListExtra(ARG_ARTICLES)

        // The state adapter destroys pages outside the offscreen limit and saves their state, so
        // getItem can run again for the same position when the user swipes back.
        videoViewPage.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount() = articles.size
            // Each call builds a new fragment that carries the article and the activity's view
            // model.
            override fun getItem(pariPosition: Int): Fragment {
                val article = articles[pariPosition]
                return VideoFragment.newInstance(article, articlesOperateVM)
            }
        }

        videoViewPage.addOnPageChangeListener(this)
        // Keeps one page alive on each side: at position 3 of 10, pages 2, 3 and 4 exist.
        videoViewPage.offscreenPageLimit = 1
        // The listener is added first so that a nonzero start index fires onPageSelected and sets
        // the title. At index 0 the pager is already on that page and no callback fires, so the
        // title is set here. The index must also be set after the adapter, or the pager has no
        // pages to select.
        videoViewPage.currentItem = intent.getIntExtra(ARG_INDEX, 0)
        if (videoViewPage.currentItem == 0 && articles.isNotEmpty()) onPageSelected(0)

    }

    /**
     * The menu is cleared and re-inflated on each call. Its first item is the subtitle group,
     * which gets a closed-captioning icon, and sub-items 0 to 3 must be in EN, JP, ZH, SP order in
     * menu_video to match the Settings flags set here.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menu?.clear()
        menuInflater.inflate(R.menu.menu_video, menu)
        menu?.getItem(0)
            ?.setIcon(
                IconicsDrawable(this)
                    .icon(FontAwesomePro.Icon.fap_closed_captioning).actionBar()
            )
        menu?.getItem(0)?.let {
            it.subMenu.getItem(0).isChecked = Settings.isENEnable
            it.subMenu.getItem(1).isChecked = Settings.isJPEnable
            it.subMenu.getItem(2).isChecked = Settings.isZHEnable
            it.subMenu.getItem(3).isChecked = Settings.isSPEnable
        }
        return true
    }

    /**
     * Android does not toggle checkable items on its own, so the check state is flipped here and
     * then saved to Settings. The method returns true for any item, so super is never consulted.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.subtitle_en -> {
                item.isChecked = !item.isChecked
                Settings.isENEnable = item.isChecked
            }
            R.id.subtitle_jp -> {
                item.isChecked = !item.isChecked
                Settings.isJPEnable = item.isChecked
            }
            R.id.subtitle_zh -> {
                item.isChecked = !item.isChecked
                Settings.isZHEnable = item.isChecked
            }
            R.id.subtitle_sp -> {
                item.isChecked = !item.isChecked
                Settings.isSPEnable = item.isChecked
            }
        }
        return true
    }

    /**
     * No-op required by OnPageChangeListener.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onBackPressed() {

        // Fragments are told before super because super may finish the activity and remove them.
        tellFragments()

        super.onBackPressed()
    }

    // Lets every attached BaseFragment react to the back press.
    private fun tellFragments() {
        // Elements are handled as nullable, and only BaseFragment instances are notified.
        supportFragmentManager.fragments.forEach { fragment ->
            fragment?.let { f ->
                if (f is BaseFragment) {
                    f.onBackPressed()
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // The pager passes a position between 0 and articles.size minus 1.
        val article = articles[position]
        title = article.title
    }

}

/*
 * Shows the author profiles taken from the articles its view model loads, and lets the user
 * unblock one after a confirmation dialog. The view model is created in onCreate and asked to load
 * on each onStart. Its two LiveData streams then drive the list rebuild and a success toast.
 */
package org.galrato.talk.ui.articles

import android.os.Bundle
import android.widget.Toast
import androidx.core.view.LayoutInflaterCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.mikepenz.iconics.context.IconicsLayoutInflater
import kotlinx.android.synthetic.main.activity_auther_block.*
import org.galrato.talk.R
import org.galrato.talk.data.room.Article
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.articles.adapter.BlockedAutherAdapter
import org.galrato.talk.ui.articles.vm.AutherBlockVM
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity
import org.jetbrains.anko.alert

class AutherBlockActivity : BaseDIActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The icon-aware inflater factory is installed before super.onCreate so it is in place
        // before any layout is inflated.
        LayoutInflaterCompat.setFactory(layoutInflater, IconicsLayoutInflater(delegate))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auther_block)

        // onStart reads vm, so it must be assigned here; Android always runs onCreate before
        // onStart.
        vm = ViewModelProviders.of(this, viewModelFactory).get(AutherBlockVM::class.java)
        vm.articleResult.observe(this, Observer { aList ->
            if(aList != null){
                updateUI(aList)
            }
        })
        // Any non-null value counts as success; the list itself changes only through
        // articleResult.
        vm.unblockState.observe(this, Observer { state ->
            state?.let {
                Toast.makeText(this, R.string.tips_success, Toast.LENGTH_SHORT).apply { show() }
            }
        })


    }

    private lateinit var vm: AutherBlockVM;

    override fun onStart(){
        super.onStart()
        // Runs on every return to the foreground, so the list is reloaded each time and not just
        // once.
        vm.showArticles()
    }



    fun updateUI(articles: List<Article>){
        // Rebuilt on every emission, with one entry per blocked author.
        auther_blocked_list.adapter = BlockedAutherAdapter(GlideApp.with(this) , articles.map {it.auther_profile},
            { auther ->
            },
            { auther ->
                // ask for confirmation before unblocking the author
                alert (R.string.message_unfavorite) {
                    positiveButton(android.R.string.yes) {
                        // Reached only from the positive button; cancel just dismisses the dialog
                        // without calling the view model.
                        vm.delete(auther.id)
                    }
                    negativeButton(android.R.string.cancel) {  }
                }.show()
            })
    }


}

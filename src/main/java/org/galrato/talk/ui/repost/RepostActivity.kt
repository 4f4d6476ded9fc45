/*
 * Sets up the repost form, fills its language and tag spinners, and sends the entered fields
 * through RepostVM. The view model's result drives a progress dialog, a toast and the closing of
 * the screen. Tags come from the local tag table as LiveData and are cached in tags. The submit
 * handler uses that cache to map the spinner position back to a tag id.
 */
package org.galrato.talk.ui.repost

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import kotlinx.android.synthetic.main.activity_repost.*

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.App
import org.galrato.talk.R
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.room.Tag
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity

/**
 * These are in spinner order, and the submit handler indexes this list by the selected position,
 * so the adapter and the lookup must keep the same order.
 */
val langs = listOf<String>("en","jp","de","cn")

/**
 * Form that reposts a link with title, content, keywords, a tag and a language, published or
 * kept private.
 */
class RepostActivity : BaseDIActivity() {

    private lateinit var vm: RepostVM

    private var tags: List<Tag> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repost)
        title = getString(R.string.title_repost)

        repost_lang.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, langs)
        App.instance.dataSource.tagDao().getAll().observe(this, Observer {
            tags = it ?: emptyList()
            repost_tag.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, tags.map { tag -> tag.name })
        })

        vm = ViewModelProviders.of(this, viewModelFactory).get(RepostVM::class.java)
        vm.repoResult.observe(this, Observer {
            // Each emission first clears any dialog, so LOADING shows it again and a final status
            // leaves it hidden.
            hideProgressDialog()
            it?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG).show()
                        finish()
                    }
                    // The server's refusal is shown as it came.
                    Status.FAILED -> Toast.makeText(this, it.message!!, Toast.LENGTH_LONG).show()
                    Status.LOADING -> showProgressDialog()
                }
            }
        })

        // The server judges the form (an empty link or title, an unknown tag) and its refusal is shown.
        repost_submit.setOnClickListener {
            // A position with no cached tag (none loaded yet, or an empty table) sends an empty
            // tag id. Keywords, link and title are trimmed, but the content goes as typed.
            vm.repost(
                RequestModel.Repost(
                    repost_keywords.text.toString().trim(),
                    tags.getOrNull(repost_tag.selectedItemPosition)?.id?.toString() ?: "",
                    langs[repost_lang.selectedItemPosition],
                    "",
                    repost_link.text.toString().trim(),
                    repost_title.text.toString().trim(),
                    repost_content.text.toString(),
                    repost_publish.isChecked
                )
            )
        }
    }
}

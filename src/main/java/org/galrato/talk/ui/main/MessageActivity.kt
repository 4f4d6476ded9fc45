package org.galrato.talk.ui.main

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import org.galrato.talk.R
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.Mail
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.articles.CommentActivity
import org.galrato.talk.ui.articles.adapter.ArticleAdapter
import org.galrato.talk.ui.articles.view.ArticleAction
import org.galrato.talk.ui.main.adapter.ConversationAdapter
import org.galrato.talk.ui.main.vm.MessageVM
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity
import org.jetbrains.anko.startActivity

/**
 * Four tabs over one list: conversations (newest mail per partner), system mails, the user's own
 * articles by last comment, and the articles the user commented on.
 */
class MessageActivity : BaseDIActivity() {
    private lateinit var vm: MessageVM
    private lateinit var messageTab: TabLayout
    private lateinit var messageList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)

        vm = ViewModelProviders.of(this, viewModelFactory).get(MessageVM::class.java)
        messageTab = findViewById(R.id.messageTab)
        messageList = findViewById(R.id.message_list)
        messageList.layoutManager = LinearLayoutManager(this)

        addTab(TAB_MAIL, R.string.message_tab_mail)
        addTab(TAB_SYSTEM, R.string.message_tab_system)
        addTab(TAB_OWN, R.string.message_tab_own)
        addTab(TAB_COMMENTED, R.string.message_tab_commented)

        // Added after the tabs, so the first tab's automatic selection loads nothing; onStart
        // loads the selected tab.
        messageTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                load(tab.tag)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Each list is shown only while its tab is selected, so a late result of another tab
        // does not replace the list.
        vm.mails.observe(this, Observer {
            if (selectedTab() == TAB_MAIL) showMails(it ?: listOf(), true)
        })
        vm.systemMails.observe(this, Observer {
            if (selectedTab() == TAB_SYSTEM) showMails(it ?: listOf(), false)
        })
        vm.ownComments.observe(this, Observer {
            if (selectedTab() == TAB_OWN) showArticles(it ?: listOf())
        })
        vm.commented.observe(this, Observer {
            if (selectedTab() == TAB_COMMENTED) showArticles(it ?: listOf())
        })
    }

    /**
     * Reloads the selected tab each time the screen shows, so a mail sent or a comment written
     * on another screen appears on return.
     */
    override fun onStart() {
        super.onStart()
        load(selectedTab())
    }

    private fun addTab(tag: Int, text: Int) {
        val tab = messageTab.newTab()
        tab.tag = tag
        tab.setText(text)
        messageTab.addTab(tab)
    }

    private fun selectedTab(): Any? = messageTab.getTabAt(messageTab.selectedTabPosition)?.tag

    private fun load(tag: Any?) {
        when (tag) {
            TAB_MAIL -> vm.showMail()
            TAB_SYSTEM -> vm.showSystemMail()
            TAB_OWN -> vm.showOwnComments()
            TAB_COMMENTED -> vm.showCommented()
        }
    }

    /**
     * A conversation row opens the chat with its partner; system mails open nothing.
     */
    private fun showMails(mails: List<Mail>, openChat: Boolean) {
        messageList.adapter = ConversationAdapter(GlideApp.with(this), mails) { mail ->
            if (openChat) {
                val mine = Account.userID == mail.sender.id
                startActivity<ChatActivity>(
                    ChatActivity.ARG_TARGET_ID to (if (mine) mail.reciever.id else mail.sender.id),
                    ChatActivity.ARG_TARGET_NAME to (if (mine) mail.reciever.name else mail.sender.name)
                )
            }
        }
    }

    private fun showArticles(articles: List<Article>) {
        messageList.adapter = ArticleAdapter(GlideApp.with(this), articles) { article, action ->
            when (action) {
                ArticleAction.SHOW, ArticleAction.COMMENT ->
                    startActivity<CommentActivity>(CommentActivity.ARG_ARTICLE to article)
                ArticleAction.AVATAR -> startActivity<ChatActivity>(
                    ChatActivity.ARG_TARGET_ID to article.author_id,
                    ChatActivity.ARG_TARGET_NAME to article.auther_profile.name
                )
                else -> {
                }
            }
        }
    }

    companion object {
        private const val TAB_MAIL = 0
        private const val TAB_SYSTEM = 1
        private const val TAB_OWN = 2
        private const val TAB_COMMENTED = 3
    }
}

/*
 * Robolectric tests of the comments screen, the messages screen and the chat. Data is created at
 * the test server through direct HTTP posts, then the tests create EventService and poll the app's
 * database until the data has arrived. Only after that do they open the activities and read the
 * rows. Database reads go through `io` on one background thread. The per-instance `mark` string
 * tags emails, titles and messages, so a test finds its own rows among shared ones. tearDown
 * destroys the service when it was created and stops the executor.
 */
package org.galrato.talk.message

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.android.synthetic.main.activity_chat.btnSend
import kotlinx.android.synthetic.main.activity_chat.messageList
import kotlinx.android.synthetic.main.activity_chat.txtMessage
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.galrato.talk.App
import org.galrato.talk.AppTestRunner
import org.galrato.talk.R
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.Personal
import org.galrato.talk.receivers
import org.galrato.talk.signIn
import org.galrato.talk.ui.articles.CommentActivity
import org.galrato.talk.ui.main.ChatActivity
import org.galrato.talk.ui.main.MessageActivity
import org.galrato.talk.ui.main.service.EventService
import org.galrato.talk.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Comments, the messages screen and the chat, with comments and mails made at the stand-in server. */
@RunWith(AppTestRunner::class)
class MessageTest {
    /**
     * This stays null unless the test calls startSync, so tearDown only destroys a service that
     * exists.
     */
    private var sync: ServiceController<EventService>? = null
    /**
     * One background thread keeps DAO calls off the test's main thread.
     */
    private val disk = Executors.newSingleThreadExecutor()
    private val db get() = App.instance.dataSource
    /**
     * JUnit creates a new instance for each test, so each test gets its own random mark.
     */
    private val mark = "m-${UUID.randomUUID()}"

    @After
    fun tearDown() {
        sync?.destroy()
        disk.shutdown()
    }

    /**
     * The caller blocks until the block finishes; exceptions come back wrapped by Future.get.
     */
    private fun <T> io(block: () -> T): T = disk.submit<T>(block).get()

    /** Posts to the stand-in server as the user of [token]; returns the answer's data. */
    private fun post(path: String, json: String, token: String? = Account.token): JsonObject {
        // The token default is read from Account.token at each call, and passing null sends the
        // request unauthenticated.
        val builder = Request.Builder().url(AppTestRunner.server.url() + path)
            .post(RequestBody.create(MediaType.parse("application/json"), json))
        // Base64 with NO_WRAP keeps the header value on one line.
        token?.let { builder.header("Authorization", "Basic " + Base64.encodeToString("M:$it".toByteArray(), Base64.NO_WRAP)) }
        val answer = OkHttpClient().newCall(builder.build()).execute().use { JsonParser().parse(it.body()!!.string()).asJsonObject }
        // This checks the `code` field in the JSON body rather than the HTTP status, and the
        // failure message is the whole answer.
        assertEquals(answer.toString(), 200, answer.get("code").asInt)
        return answer.getAsJsonObject("data")
    }

    /** A new account (its welcome mail waits at the server), signed in as the sign-in screen leaves it. */
    private fun freshUser(): Personal {
        // The address depends only on mark, so within one test it is the same on every call.
        val email = "$mark@example.com"
        post("/users/check_email", """{"email":"$email"}""", null)
        post("/users/signup", """{"email":"$email","password":"pass-123","code":"${AppTestRunner.server.lastCode(email)}"}""", null)
        return signIn(email, "pass-123")
    }

    private fun repost(title: String) = post("/user_contents/content/re", """{"title":"$title","www_url":"https://x.example/$title.mp4","tag":"1","is_publish":true}""")

    /**
     * It returns null until the sync has stored the article; only the owner's articles of kind
     * "repo" are searched.
     */
    private fun ownArticle(me: Personal, title: String): Article? = io { db.artileDao().articlesByOwner(me.id, "repo") }.find { it.title == title }

    private fun startSync() {
        // Only onCreate is driven here; the tests then wait for the database to fill.
        sync = Robolectric.buildService(EventService::class.java).create()
    }

    /** The row at [position], laid out. */
    private fun row(list: RecyclerView, position: Int): View {
        // Pending work runs first, then a fixed 480×4000 measure and layout makes the RecyclerView
        // bind rows. The `!!` fails if the position is not among the laid-out rows.
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)?.text.toString()  // "null" while a row of the last tab still stands

    private fun send(activity: Activity, text: String) {
        activity.txtMessage.setText(text)
        shadowOf(activity).setCurrentFocus(activity.txtMessage)  // the field typed into holds the focus, as on a device
        activity.btnSend.performClick()
    }

    @Test
    fun commentIsSentAndTheListReloadsAfterTheSync() {
        val me = freshUser()
        repost(mark)
        startSync()
        // The repost is polled for in the database because the sync, not the post, brings it into
        // the app.
        waitUntil { ownArticle(me, mark) != null }
        val article = ownArticle(me, mark)!!
        // The comment is made at the server, and the broadcast asks the app to sync comments, so
        // the database should then hold exactly one.
        post("/user_contents/contents/${article.id}/comment", """{"txt":"$mark-first"}""")
        LocalBroadcastManager.getInstance(App.instance).sendBroadcast(Intent("action_sync_comment"))
        waitUntil { io { db.articleCommnetDao().comments(article.id) }.size == 1 }

        // The count of receivers before opening is compared with the count after the screen is
        // destroyed.
        val listening = receivers("action_comment_change")
        val screen = Robolectric.buildActivity(CommentActivity::class.java, Intent().putExtra(CommentActivity.ARG_ARTICLE, article)).setup()
        val activity = screen.get()
        val list = activity.messageList
        // Two items are one comment plus row 0, which shows the article's title.
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(mark, text(row(list, 0), R.id.comment_article_title))

        send(activity, "$mark-second")
        // An emptied field means the send was accepted; the list then reloads from two items to
        // three.
        waitUntil { activity.txtMessage.text.isEmpty() }
        assertEquals("Done", ShadowToast.getTextOfLatestToast())
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals("$mark-first", text(row(list, 1), R.id.comment_content))
        assertEquals("$mark-second", text(row(list, 2), R.id.comment_content))
        // Comment times are in seconds, shown as today's date.
        assertTrue(text(row(list, 1), R.id.comment_time).startsWith(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())))

        // The poster's avatar opens the chat with the poster.
        row(list, 2).findViewById<View>(R.id.comment_poster_image).performClick()
        // The last row is this user's own comment, so its avatar opens a chat targeting the user's
        // own id.
        assertEquals(me.id, shadowOf(activity).nextStartedActivity.getLongExtra(ChatActivity.ARG_TARGET_ID, 0))

        // Closed, the screen stops listening.
        screen.pause().stop().destroy()
        assertEquals(listening, receivers("action_comment_change"))
    }

    @Test
    fun messagesListConversationsSystemMailsAndArticles() {
        // Ben signs in first only to obtain a token; freshUser then signs in again, so the app's
        // session is the new account.
        val ben = signIn("ben@example.com", "ben-pass-2").token!!
        val me = freshUser()
        post("/users/mailbox/2", """{"message":"$mark-1","ref":"","content_type":0}""")
        post("/users/mailbox/${me.id}", """{"message":"$mark-2","ref":"","content_type":0}""", ben)
        post("/users/mailbox/3", """{"message":"$mark-3","ref":"","content_type":0}""")
        repost("$mark-own")
        post("/user_contents/contents/1/comment", """{"txt":"$mark"}""")
        startSync()
        // Four mails are stored: the welcome mail, the mail to 2, Ben's reply and the mail to 3.
        // The test also waits for the commented article to be recorded.
        waitUntil { io { db.mailDao().conversationList(me.id).size == 4 && db.articleCommnetDao().commentedArticleIDs(me.id).isNotEmpty() } }

        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.message_list)
        val tabs = activity.findViewById<TabLayout>(R.id.messageTab)
        // Newest mail per partner (the welcome mail's sender too), newest conversation first; a row opens the chat with its partner.
        waitUntil { list.adapter?.itemCount == 3 }
        // The four mails collapse to one row per partner, newest first. Partner 3 shows "-3",
        // partner 2 shows Ben's "-2" over the earlier "-1", and the welcome mail's sender comes
        // last.
        assertEquals(listOf("$mark-3", "$mark-2", "Welcome! Your account is ready."), (0..2).map { text(row(list, it), R.id.conversationText) })
        row(list, 1).performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(2L, chat.getLongExtra(ChatActivity.ARG_TARGET_ID, 0))
        assertEquals("Ben", chat.getStringExtra(ChatActivity.ARG_TARGET_NAME))

        // System mails open nothing.
        tabs.getTabAt(1)!!.select()
        // Tab 1 lists only system mails, here just the welcome mail.
        waitUntil { list.adapter?.itemCount == 1 }
        assertEquals("Welcome! Your account is ready.", text(row(list, 0), R.id.conversationText))
        row(list, 0).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        tabs.getTabAt(2)!!.select()
        // The title is checked as well as the count because rows from the previous tab may still
        // stand while the new list loads.
        waitUntil { (list.adapter?.itemCount ?: 0) == 1 && text(row(list, 0), R.id.article_name) == "$mark-own" }

        // An article opens its comments.
        tabs.getTabAt(3)!!.select()
        // Tab 3 lists articles the user commented on; article 1 here, not the user's own repost.
        waitUntil { (list.adapter?.itemCount ?: 0) == 1 && text(row(list, 0), R.id.article_name) != "$mark-own" }
        row(list, 0).performClick()
        val comments = shadowOf(activity).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, comments.component!!.className)
        assertEquals(1L, comments.getParcelableExtra<Article>(CommentActivity.ARG_ARTICLE)!!.id)
    }

    @Test
    fun chatShowsBothSidesAndTheSentMailAfterTheSync() {
        val ben = signIn("ben@example.com", "ben-pass-2").token!!
        val me = freshUser()
        post("/users/mailbox/${me.id}", """{"message":"$mark-in","ref":"","content_type":0}""", ben)
        startSync()
        // The test waits until Ben's mail to this user, partner id 2, has been synced locally.
        waitUntil { io { db.mailDao().mails(me.id, 2L) }.isNotEmpty() }

        val intent = Intent().putExtra(ChatActivity.ARG_TARGET_ID, 2L).putExtra(ChatActivity.ARG_TARGET_NAME, "Ben")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val list = activity.messageList
        waitUntil { list.adapter!!.itemCount == 1 }
        // Incoming mail is drawn in the other side's views, with the partner's name shown.
        assertEquals("Ben", text(row(list, 0), R.id.msgOhterName))
        assertEquals("$mark-in", text(row(list, 0), R.id.msgOtherText))

        send(activity, "$mark-out")
        waitUntil { activity.txtMessage.text.isEmpty() }
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("$mark-out", text(row(list, 1), R.id.msgText))
        // The user's own mail uses the msgText view, with the user-name view hidden.
        assertEquals(View.GONE, row(list, 1).findViewById<View>(R.id.msgUserName).visibility)
    }

    @Test
    fun blankInputIsRefusedAndAServerRefusalIsShown() {
        val me = freshUser()
        startSync()
        // The test waits until article 1 is synced; single() fails unless exactly one is returned.
        waitUntil { io { db.artileDao().articlesBy(listOf(1L)) }.isNotEmpty() }
        val article = io { db.artileDao().articlesBy(listOf(1L)) }.single()

        val comment = Robolectric.buildActivity(CommentActivity::class.java, Intent().putExtra(CommentActivity.ARG_ARTICLE, article)).setup().get()
        // Blank comment text, including a newline, is refused with a toast and left in the field.
        send(comment, " \n ")
        assertEquals("Comment should not be empty", ShadowToast.getTextOfLatestToast())
        assertEquals(" \n ", comment.txtMessage.text.toString())

        // The target id 999999 has no user at the server, so the send should be refused.
        val intent = Intent().putExtra(ChatActivity.ARG_TARGET_ID, 999999L).putExtra(ChatActivity.ARG_TARGET_NAME, "Nobody")
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        send(chat, "   ")
        assertEquals("Message should not be empty", ShadowToast.getTextOfLatestToast())
        send(chat, "$mark-lost")
        // After the refusal, the text stays in the field and no mail for that target is stored
        // locally.
        waitUntil { ShadowToast.getTextOfLatestToast() == "no such user" }
        assertEquals("$mark-lost", chat.txtMessage.text.toString())
        assertEquals(0, io { db.mailDao().mails(me.id, 999999L) }.size)
    }
}

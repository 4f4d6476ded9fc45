/*
 * Checks the article screens end to end: lists built from Room and the test server, the actions on
 * a list row, the favourites tabs and the weekly billboards. Helpers run Room work off the main
 * thread, build and bind rows through the list's own adapter, wait on LiveData by observing it,
 * and call the server directly with the signed-in token. Several tests use the bundled articles of
 * author 101. Those that need server data first copy the server's articles into Room.
 */
package org.galrato.talk.articles

import android.app.AlertDialog.BUTTON_NEGATIVE
import android.app.AlertDialog.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import okhttp3.*
import org.galrato.alphabrowser.common.retrofit.NetworkState
import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.*
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.*
import org.galrato.talk.data.type.ArticleComment
import org.galrato.talk.data.type.SubscriptionRecord
import org.galrato.talk.ui.account.SignInActivity
import org.galrato.talk.ui.articles.*
import org.galrato.talk.ui.main.ChatActivity
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.talk.ui.main.vm.BillboardVM
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

/** Article actions from lists (ArticlesOperateVM), articles by author or tag, favourites, billboards. */
@RunWith(AppTestRunner::class)
class ArticlesTest {
    private val db get() = App.instance.dataSource

    // Runs block on a new single-thread executor and waits for it, because Room refuses
    // main-thread queries by default. An exception in block comes back from get as an
    // ExecutionException.
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    // generateSequence stops at the first null, which comes when the cursor runs out; use closes
    // the cursor.
    private fun ids(table: String): List<Long> =
        io { db.query("SELECT id FROM $table", null).use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() } }

    /** The row the list's own adapter makes and binds for [position]. */
    @Suppress("UNCHECKED_CAST")
    private fun row(list: RecyclerView, position: Int = 0): View {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Makes a detached row of view type 0 and binds it, so the row exists whether or not the
        // list has laid it out, and its clicks reach the adapter's listeners for that position.
        return adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }.itemView
    }

    private fun texts(list: RecyclerView, id: Int = R.id.article_name) =
        (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(id).text.toString() }

    private fun click(view: View, id: Int) = view.findViewById<View>(id).performClick()

    private fun answer(button: Int) = ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()

    private inline fun <reified T> assertOpens(intent: Intent) = assertEquals(T::class.java.name, intent.component!!.className)

    private fun open(intent: Intent): Pair<ArticlesActivity, RecyclerView> {
        val activity = buildActivity(ArticlesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.article_favorite_list)
        // Waits, for up to ten seconds, until the screen has set an adapter on the list.
        waitUntil { list.adapter != null }
        return activity to list
    }

    // Fetched from the activity's ViewModelStore with its injected factory, so an instance the
    // activity already made is returned instead of a new one.
    private fun operateVM(activity: ArticlesActivity) = ViewModelProviders.of(activity, activity.viewModelFactory).get(ArticlesOperateVM::class.java)

    /** Observes [data] as a screen does and waits until its value passes [done]. */
    private fun <T> settle(data: LiveData<T>, done: (T) -> Boolean = { true }): T {
        // LiveData from Room or transformations computes only while observed, so an empty observer
        // starts it.
        data.observeForever { }
        waitUntil { data.value?.let(done) == true }
        return data.value!!
    }

    private fun call(path: String, json: String? = null): String {
        val request = Request.Builder().url(AppTestRunner.server.url() + path)
        // When signed in, the token is sent as the password of Basic credentials; without a token
        // there is no Authorization header.
        Account.token?.let { request.header("Authorization", Credentials.basic("M", it)) }
        // A JSON body makes the request a POST; without one it stays a GET.
        json?.let { request.post(RequestBody.create(MediaType.parse("application/json"), it)) }
        return OkHttpClient().newCall(request.build()).execute().use { it.body()!!.string() }
    }

    /** The server's articles, stored as the sync stores them (they replace bundled ids 1-3). */
    private fun serverArticles() = io { App.instance.webService.content("since", 0).execute().body()!!.data!!.contents.also { db.artileDao().insert(it) } }

    /** Taps row [position] of author 101's bundled articles: 3 (paid tag 3), then 1 (free tag 1). */
    private fun show(position: Int, before: () -> Unit = {}): Intent {
        // before runs after the list is on screen and before the tap, so a test can change Room in
        // between.
        val (activity, list) = open(Intent().putExtra("auther_id", 101))
        before()
        row(list, position).performClick()
        // peekNextStartedActivity leaves the intent in place for the nextStartedActivity call
        // below.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun assertVideo(intent: Intent, index: Int) {
        assertOpens<VideoActivity>(intent)
        // The video screen gets the whole list, ids 3 then 1, along with the tapped index.
        assertEquals(listOf(3L, 1L), intent.getParcelableArrayListExtra<Article>(VideoActivity.ARG_ARTICLES)!!.map { it.id })
        assertEquals(index, intent.getIntExtra(VideoActivity.ARG_INDEX, -1))
    }

    @Test
    fun showOpensSignInThenVideoForAFreeTag() {
        // Signed out, tapping the free article opens sign-in; once signed in, the same tap opens
        // the video at index 1.
        assertOpens<SignInActivity>(show(1))
        signIn("ann@example.com", "ann-pass-1")
        assertVideo(show(1), 1)
    }

    @Test
    fun paidArticleNeedsALiveSubscription() {
        val me = signIn("ann@example.com", "ann-pass-1").id
        val subscribe = { expire: Long -> io { db.subscriptionRecordDao().insert(SubscriptionRecord(expire, expire, me, 101, 4.99, 0)) } }

        val unsubscribed = show(0)
        assertOpens<PayActivity>(unsubscribed)
        assertEquals(101L, unsubscribed.getParcelableExtra<AutherProfile>(PayActivity.ARG_AUTHER)!!.id)
        assertOpens<PayActivity>(show(0) { // a record that expires in this very second
            // Waits until the clock is at most 500 ms into a second before inserting. For example,
            // at 12.300 s the expiry is 12, and the pay screen still opens, so a record ending in
            // the current second is not live.
            while (System.currentTimeMillis() % 1000 > 500) Thread.sleep(10)
            subscribe(System.currentTimeMillis() / 1000)
        })
        // An expiry an hour ahead counts as live, and the tap opens the video at index 0.
        assertVideo(show(0) { subscribe(System.currentTimeMillis() / 1000 + 3600) }, 0)
    }

    @Test
    fun listsArticlesByAuthorOrTag() {
        // The articles listed for author 2 and tag 2 come from the server, so they are stored
        // first.
        serverArticles()
        assertEquals(listOf("Opening a meeting"), texts(open(Intent().putExtra("auther_id", 2)).second))
        assertEquals(listOf("Asking for directions"), texts(open(Intent().putExtra("tag", Tag(2, "travel", "Travel", true))).second))
    }

    @Test
    fun followLikeAndDislikeGoToTheServer() {
        serverArticles()
        val (activity, list) = open(Intent().putExtra("auther_id", 2))
        click(row(list), R.id.auther_follow)
        // The follow is refused while signed out, and the server's message is shown as a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Please sign in first" } // the server's refusal is shown

        val email = "actions${System.nanoTime()}@example.com" // a new account: the server state changed is nobody else's
        // check_email makes the server mail a code, which the signup call reads back through
        // lastCode.
        call("/users/check_email", """{"email":"$email"}""")
        call("/users/signup", """{"email":"$email","password":"fresh-pass","code":"${AppTestRunner.server.lastCode(email)}"}""")
        signIn(email, "fresh-pass")
        click(row(list), R.id.auther_follow)
        // The progress dialog shows while the follow request is out and is gone once the Done
        // toast appears.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Done" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(call("/users/relation/followings").contains("\"name\":\"Ben\""))

        // Refetches and stores the server's articles on each call, so it reads article 3's ranking
        // as the server has it now.
        val ranking = { serverArticles().first { it.id == 3L }.ranking_value }
        val before = ranking()
        val vm = operateVM(activity)
        vm.likeArticle(serverArticles().first { it.id == 3L })
        settle(vm.likeState) { it.status == Status.SUCCESS }
        // A like raises the server's ranking by one and a dislike takes it back; for example, 7
        // becomes 8 and then 7 again.
        assertEquals(before + 1, ranking())
        vm.dislikeArticle(serverArticles().first { it.id == 3L })
        settle(vm.dislikeState) { it.status == Status.SUCCESS }
        assertEquals(before, ranking())
    }

    @Test
    fun favouriteAndMasteredMarksGoToRoom() {
        val (activity, list) = open(Intent().putExtra("auther_id", 101))
        click(row(list), R.id.article_collection)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Done" }
        assertEquals(listOf(3L), ids("FavoriteArticle"))
        row(list).performLongClick()
        // A long press asks for confirmation: the negative button keeps the favourite, and the
        // positive one removes it, which the test then waits for.
        answer(BUTTON_NEGATIVE)
        assertEquals(listOf(3L), ids("FavoriteArticle"))
        row(list).performLongClick()
        answer(BUTTON_POSITIVE)
        waitUntil { ids("FavoriteArticle").isEmpty() }

        val vm = operateVM(activity)
        val article = io { db.artileDao().articlesBy(listOf(1L)) }[0]
        vm.mastered(article)
        settle(vm.masteredState) { it == NetworkState.LOADED }
        assertEquals(listOf(1L), ids("masteredarticle"))
        vm.unMasteredArticles(article)
        settle(vm.unMasteredState) { it == NetworkState.LOADED }
        assertEquals(emptyList<Long>(), ids("masteredarticle"))
    }

    @Test
    fun rowOpensCommentChatAndShare() {
        val (activity, list) = open(Intent().putExtra("auther_id", 101))
        // Each call builds a fresh row 0, clicks one of its views and takes the intent that click
        // started.
        val next = { id: Int -> click(row(list), id).let { shadowOf(activity).nextStartedActivity } }

        val comment = next(R.id.article_comment)
        assertOpens<CommentActivity>(comment)
        assertEquals(3L, comment.getParcelableExtra<Article>(CommentActivity.ARG_ARTICLE)!!.id)
        val chat = next(R.id.auther_name)
        assertOpens<ChatActivity>(chat)
        assertEquals(101L to "Alice", chat.getLongExtra(ChatActivity.ARG_TARGET_ID, 0) to chat.getStringExtra(ChatActivity.ARG_TARGET_NAME))
        val share = next(R.id.article_share)
        assertEquals(Intent.ACTION_SEND to "talk://article?id=3", share.action to share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Bundled article 1 made into article [id] of [author]. */
    private fun article(id: Long, author: Long, name: String, docType: String, ranking: Int, onPublish: Int = 1, tag: Long = 1, created: Double = 0.0): Article {
        // Copies bundled article 1 and overrides the author, type, ranking, publish flag, tag and
        // time. The title becomes the name, a space and the id, so article 13 by an author named X
        // shows as "X 13".
        val base = io { db.artileDao().articlesBy(listOf(1L)) }[0]
        return base.copy(id = id, author_id = author, title = "$name $id", doc_type = docType, ranking_value = ranking, on_publish = onPublish,
            tag = tag, create_time = created, auther_profile = base.auther_profile.copy(id = author, name = name))
    }

    @Test
    fun favouritesScreenShowsEachTab() {
        val me = signIn("ann@example.com", "ann-pass-1").id
        io {
            // Six own articles: 11 and 12 unpublished; 13 and 14 published repo, ranked 5 and 20;
            // 15 and 16 published optn, ranked 0 and 8. Bundled article 1 is the one favourite.
            db.artileDao().insert(listOf(article(11, me, "Ann", "repo", 10, onPublish = 0), article(12, me, "Ann", "optn", 10, onPublish = 0),
                article(13, me, "Ann", "repo", 5), article(14, me, "Ann", "repo", 20), article(15, me, "Ann", "optn", 0), article(16, me, "Ann", "optn", 8)))
            db.favoriteArticleDao().insert(FavoriteArticle(1))
        }
        val screen = buildActivity(ArticleFavoriteActivity::class.java).setup()
        val activity = screen.get()
        val list = activity.findViewById<RecyclerView>(R.id.article_favorite_list)
        fun shows(tab: Int?, vararg expected: String) {
            tab?.let { activity.findViewById<TabLayout>(R.id.favoriteTab).getTabAt(it)!!.select() }
            waitUntil { list.adapter != null && texts(list) == expected.toList() }
        }

        shows(null, "Ann 11", "Ann 12") // private
        shows(1, "Ann 13", "Ann 14") // sorted, ascending first
        // Only the published optn articles show, higher ranking first: 8 before 0.
        shows(2, "Ann 16", "Ann 15") // debate: published opinions
        shows(1, "Ann 14", "Ann 13") // sorted again: the order toggles
        // Only article 15, the one ranked 0, shows here.
        shows(3, "Ann 15") // died
        screen.pause().stop().restart().start().resume() // back from another screen: the tab keeps its list
        // Gives any reload after resuming about half a second, 25 rounds of 20 ms, before checking
        // that the list kept its rows.
        repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(listOf("Ann 15"), texts(list))
        shows(4, "Morning Talk") // collected
    }

    @Test
    fun billboardsRankThisWeek() {
        val activity = buildActivity(AutherBlockActivity::class.java).setup().get()
        val vm = ViewModelProviders.of(activity, activity.viewModelFactory).get(BillboardVM::class.java)
        // Start of the week in seconds; each test article is dated a minute or more after it, so
        // all fall in this week.
        val since = vm.dateStartOfWeek().time / 1000
        val articles = listOf(article(21, 201, "Dan", "repo", 15, created = since + 60.0),
            article(22, 201, "Dan", "video", 13, tag = 2, created = since + 120.0), article(23, 202, "Eve", "repo", 20, created = since + 180.0))
        io {
            db.artileDao().insert(articles)
            // Three comments, dated inside the week: one on article 21 and two on article 23.
            db.articleCommnetDao().insert(listOf(21L, 23L, 23L).mapIndexed { i, cid -> ArticleComment(100L + i, "c", cid, since + 60, 0, null, articles[0].auther_profile) })
        }

        vm.showWeekEnertyBilloard()
        assertEquals(listOf("Eve" to 10, "Dan" to 8), settle(vm.weekEnertyBilloard).map { it.key.name to it.value })
        vm.showArticleCountBillboward()
        // Counts this week's articles per author: two for 201, one for 202.
        assertEquals(listOf("Dan" to 2, "Eve" to 1), settle(vm.articleCountBillboward).map { it.key.name to it.value })
        vm.showAutherCreateBillboward()
        assertEquals(listOf(202L, 201L, 102L, 101L), settle(vm.autherCreateBillboward).keys.map { it.id })
        vm.showCommentBillboard()
        // Article 23, with two comments, ranks above 21, with one; 22 has none and is left out.
        assertEquals(listOf(23L, 21L), settle(vm.commentBillboard).map { it.id })
        vm.showWeekArticleBillboard()
        assertEquals(listOf(23L, 22L), settle(vm.articleWeekBillboard).map { it.id })
    }
}

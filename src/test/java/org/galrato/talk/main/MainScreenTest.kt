/*
 * Tests MainActivity for a signed-in account against the server's data: the five bottom-navigation
 * tabs, article deep links that pass through SplashActivity, and the hot list with its tag tabs,
 * type buttons, search result, reload broadcasts and author blocking. open builds MainActivity for
 * an intent, and opened waits for and takes the first activity it starts. The helpers rows and
 * awaitEquals, declared at the end of the file, read a RecyclerView by binding every adapter row
 * and poll until a read value matches. Room writes go through onDisk so they run off the main
 * thread.
 */
package org.galrato.talk.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.galrato.talk.App
import org.galrato.talk.AppTestRunner
import org.galrato.talk.R
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.AutherProfile
import org.galrato.talk.data.room.BlockedAuthor
import org.galrato.talk.receivers
import org.galrato.talk.signIn
import org.galrato.talk.ui.account.SignInActivity
import org.galrato.talk.ui.articles.ArticleFavoriteActivity
import org.galrato.talk.ui.articles.AutherBlockActivity
import org.galrato.talk.ui.articles.PayActivity
import org.galrato.talk.ui.articles.SearchActivity
import org.galrato.talk.ui.articles.VideoActivity
import org.galrato.talk.ui.main.MainActivity
import org.galrato.talk.ui.main.MessageActivity
import org.galrato.talk.ui.splash.SplashActivity
import org.galrato.talk.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** MainActivity with its five injected tabs, the deep link that opens an article by id, and the hot list. */
@RunWith(AppTestRunner::class)
class MainScreenTest {
    private lateinit var main: MainActivity
    /**
     * A getter, so each read looks up the list in whatever activity main holds at that moment.
     */
    private val list get() = main.findViewById<RecyclerView>(R.id.article_list)

    @Before
    fun signInAnn() {
        signIn("ann@example.com", "ann-pass-1")
    }

    @Test
    fun mainHostsTheFiveTabs() {
        // Counts the receivers for the action before the activity exists, as a base for the check
        // after every tab has been shown.
        val listening = receivers("action_article_change")
        main = open(Intent())
        val shown = listOf(R.id.navigation_following, R.id.navigation_favorites, R.id.navigation_followed,
            R.id.navigation_me, R.id.navigation_hot).map { item ->
            main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = item
            ShadowLooper.idleMainLooper()
            val tab = main.supportFragmentManager.findFragmentById(R.id.main_container)!!
            assert(tab.isResumed && tab.view != null)
            tab.javaClass.simpleName
        }
        // The names are compared in the order the items were selected.
        assertEquals(listOf("FollowFragment", "FavoriteFragment", "FollowedFragment", "MeFragment", "HotFragment"), shown)
        // The first hot list, replaced, stopped listening: only the shown one reloads.
        assertEquals(listening + 1, receivers("action_article_change"))
    }

    @Test
    fun deepLinkOpensTheArticleAsATap() {
        // A tap on the linked article opens VideoActivity with a one-article list starting at
        // index 0.
        val video = openLink("2")
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        assertEquals(listOf(2L), video.getParcelableArrayListExtra<Article>("arg_articles")!!.map { it.id })
        assertEquals(0, video.getIntExtra("arg_index", -1))
    }

    @Test
    fun deepLinkToPaidMissingOrSignedOut() {
        // Ben's article 3 has a paid tag and Ann no subscription.
        val pay = openLink("3")
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        // The pay screen receives the profile of article 3's author, whose id is 2.
        assertEquals(2L, pay.getParcelableExtra<AutherProfile>("arg_auther")!!.id)

        main = open(Intent().putExtra(MainActivity.ACTION_ID, "999"))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // An id the server has no article for ends in the not-found toast.
        assertEquals(main.getString(R.string.main_article_not_found), ShadowToast.getTextOfLatestToast())

        Account.cleanAccount()
        // With the account cleared, the same link leads to SignInActivity.
        assertEquals(SignInActivity::class.java.name, opened(open(Intent().putExtra(MainActivity.ACTION_ID, "2"))).component!!.className)
    }

    @Test
    fun hotListTagTabsAndDocTypeMenu() {
        main = open(Intent())
        val tabs = main.findViewById<TabLayout>(R.id.filter_lang_tab)
        // The server's tags replace the bundled ones, one tab each; the first tab is picked.
        awaitEquals(listOf("Business English", "Daily talk", "Travel")) { (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }
        // Only the first tab's article is listed, because that tab is picked first.
        awaitEquals(listOf("A Short Meeting")) { titles() }
        tabs.getTabAt(1)!!.select()
        awaitEquals(listOf("At the Cafe", "Morning Talk")) { titles() }

        val all = listOf("At the Cafe", "A Short Meeting", "Asking the Way", "Morning Talk")
        // Each button sets the type filter: all and movie show the four articles, the article type
        // shows none.
        for ((button, shown) in listOf(R.id.action_today_all to all, R.id.action_today_artcile to emptyList(),
                R.id.action_today_movie to all)) {
            main.findViewById<View>(button).performClick()
            awaitEquals(shown) { titles() }
        }
    }

    @Test
    fun hotListSearchTagAndBroadcasts() {
        main = open(Intent())
        awaitEquals(listOf("A Short Meeting")) { titles() }
        shadowOf(main).clickMenuItem(R.id.action_search)
        val request = shadowOf(main).nextStartedActivity
        val search = Robolectric.buildActivity(SearchActivity::class.java, request).setup().get()
        val picker = search.findViewById<RecyclerView>(R.id.tag_select_list)
        // The tag rows load asynchronously, so the test waits for them before picking one.
        waitUntil { rows(picker).any { (it as TextView).text.toString() == "Travel" } }
        rows(picker).first { (it as TextView).text.toString() == "Travel" }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        // The search result is passed to the main activity by hand, since the two activities were
        // built separately.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(search).resultIntent)
        awaitEquals(listOf("Asking the Way")) { titles() }
        // A cancelled search keeps the filter.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null)
        // The movie button showed all four earlier; with the kept tag it must still show only the
        // tagged article.
        main.findViewById<View>(R.id.action_today_movie).performClick()
        awaitEquals(listOf("Asking the Way")) { titles() }

        val db = App.instance.dataSource
        // A copy of article 2 with id 50, author 101 and a later create_time is stored; after the
        // broadcast it must be listed first.
        onDisk { db.artileDao().insert(listOf(db.artileDao().articlesBy(listOf(2L)).first().copy(id = 50, author_id = 101, title = "New", create_time = 1.6e9))) }
        LocalBroadcastManager.getInstance(main).sendBroadcast(Intent("action_article_change"))
        awaitEquals(listOf("New", "Asking the Way")) { titles() }
        // Bob (102) wrote article 2: once blocked, his articles leave the list.
        onDisk { db.blockedAuthorDao().insert(BlockedAuthor(102)) }
        // This reload must also drop the newly blocked author's article.
        LocalBroadcastManager.getInstance(main).sendBroadcast(Intent("action_comment_change"))
        awaitEquals(listOf("New")) { titles() }
    }

    @Test
    fun longPressBlocksTheAuthorUntilUnblockedAndPulledDown() {
        main = open(Intent())
        main.findViewById<View>(R.id.action_today_all).performClick()
        val all = listOf("At the Cafe", "A Short Meeting", "Asking the Way", "Morning Talk")
        awaitEquals(all) { titles() }
        rows(list)[0].performLongClick()  // Bob's
        // Confirming the block removes both of that author's articles from the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitEquals(listOf("A Short Meeting", "Morning Talk")) { titles() }

        val blocked = Robolectric.buildActivity(AutherBlockActivity::class.java).setup().get()
        val authors = blocked.findViewById<RecyclerView>(R.id.auther_blocked_list)
        awaitEquals(listOf("Bob")) { rows(authors).map { it.findViewById<TextView>(R.id.user_name).text.toString() } }
        rows(authors)[0].findViewById<View>(R.id.blocked_auther_unblock).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the unblock must empty the blocked list.
        awaitEquals(0) { authors.adapter!!.itemCount }

        // SwipeRefreshLayout has no public way to start a refresh, so the private mListener is
        // read by reflection and its onRefresh called, as a pull-down would.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(main.findViewById<View>(R.id.article_swipe_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Now that the author is unblocked, the refresh brings back all four articles.
        awaitEquals(all) { titles() }
    }

    @Test
    fun hotListButtonsOpenMessagesFavoritesAndBlocked() {
        main = open(Intent())
        val menu = main.findViewById<View>(R.id.today_menu_container)
        main.findViewById<View>(R.id.action_message).performClick()
        assertEquals(MessageActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        for ((button, screen) in listOf(R.id.action_today_collected to ArticleFavoriteActivity::class.java,
                R.id.action_today_blocked to AutherBlockActivity::class.java)) {
            shadowOf(main).clickMenuItem(R.id.action_today_menu)
            // The menu item opens the popup container; each button in it must hide the container
            // again before starting its screen.
            assertEquals(View.VISIBLE, menu.visibility)
            main.findViewById<View>(button).performClick()
            assertEquals(View.GONE, menu.visibility)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    /** Follows a VIEW link with ?id= through SplashActivity into MainActivity; returns what MainActivity opens. */
    private fun openLink(id: String): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("talk://article?id=$id"))).setup().get()
        val toMain = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // The splash passes the link's id on as the ACTION_ID extra.
        assertEquals(id, toMain.getStringExtra(MainActivity.ACTION_ID))
        // The splash has handed over to the link: its timer opens no second screen.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
        // The MainActivity intent from the splash is used as is, so its extras reach MainActivity
        // unchanged.
        return opened(open(toMain))
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun opened(activity: Activity): Intent {
        // Waits with peek, which leaves the intent queued, then takes it with nextStartedActivity.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * A new executor per call; get blocks until the block is done and rethrows its failure.
     */
    private fun onDisk(block: () -> Unit) = Executors.newSingleThreadExecutor().submit(block).get()

    private fun titles() = rows(list).map { it.findViewById<TextView>(R.id.article_name).text.toString() }
}

/** Every row of [rv] as its adapter binds it. */
fun rows(rv: RecyclerView): List<View> {
    // Runs pending main-thread work first, so the adapter already holds the latest data.
    ShadowLooper.idleMainLooper()
    val adapter = rv.adapter ?: return emptyList()
    return (0 until adapter.itemCount).map {
        // Creating and binding a holder for each position reads every item, including rows the
        // layout never attached, without any scrolling.
        adapter.createViewHolder(rv, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) }.itemView
    }
}

/** Waits until [actual] gives [expected]; on time-out asserts them equal. */
fun <T> awaitEquals(expected: T, actual: () -> T) =
    try { waitUntil { actual() == expected } } catch (e: IllegalStateException) { assertEquals(expected, actual()) }

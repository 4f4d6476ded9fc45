/*
 * Drives SearchActivity's keyword search and tag picker under Robolectric and checks the paged
 * results against what the server returns. search types into the keyword box and fires the Go
 * action. articles reads the adapter's current list, and loadedArticles lays the list out first so
 * that binding rows near the end can request the next page. One test replaces
 * App.instance.webService with a proxy that makes the first request for page 2 fail, so that the
 * retry row appears.
 */
package org.galrato.talk.search

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.galrato.talk.App
import org.galrato.talk.AppTestRunner
import org.galrato.talk.R
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.Tag
import org.galrato.talk.ui.articles.SearchActivity
import org.galrato.talk.ui.articles.adapter.SearchAdapter
import org.galrato.talk.ui.articles.vm.SearchVM
import org.galrato.talk.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * SearchActivity against the stand-in server: "ing" matches 31 published articles there (seed.json), so
 * the pages of 30 that SearchVM asks for come in two.
 */
@RunWith(AppTestRunner::class)
class SearchActivityTest {

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    private val SearchActivity.results get() = findViewById<RecyclerView>(R.id.search_result_list)

    /**
     * currentList stays null until the first results arrive, so callers either unwrap it or count
     * it as 0.
     */
    private fun SearchActivity.articles() = (results.adapter as SearchAdapter).currentList

    /** Lays the list out so its rows are bound, as drawing does: a bound row near the end asks for the next page. */
    private fun SearchActivity.loadedArticles(): Int {
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        results.layout(0, 0, 480, 800)
        return articles()?.size ?: 0
    }

    private fun SearchActivity.search(text: String) {
        findViewById<EditText>(R.id.keyword_input).setText(text)
        // The Go action reaches the activity's editor-action listener just as the keyboard's
        // button would.
        findViewById<EditText>(R.id.keyword_input).onEditorAction(EditorInfo.IME_ACTION_GO)
    }

    @Test
    fun keywordSearchLoadsPageAfterPageAndRefreshes() {
        val activity = open()
        activity.search("ing")

        // 31 needs both pages. The server cuts page n from index (n − 1) × 30, so page 1 holds
        // matches 0 to 29 and page 2 holds only the 31st.
        waitUntil { activity.loadedArticles() == 31 }
        val titles = activity.articles()!!.map { it.title }
        assertTrue(titles.containsAll(listOf("Saying hello", "Listening drill 1", "Listening drill 28")))
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        assertEquals(View.VISIBLE, swipe.visibility)

        // A pull on the list runs the layout's refresh listener: the search starts again from page 1.
        val loaded = activity.articles()
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A different list object shows that the search really ran again, and 31 shows that both
        // pages came back.
        waitUntil { activity.articles() !== loaded && activity.loadedArticles() == 31 }
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun pickedTagReturnsToCaller() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.tag_select_list)
        // The server's name of tag 3 (the bundled database has "Business"); the picker lists it first.
        lateinit var cell: RecyclerView.ViewHolder
        waitUntil {
            val adapter = list.adapter ?: return@waitUntil false
            // A new holder is created and bound at position 0 on every try, so each check reads
            // the adapter's current first tag without any layout.
            cell = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
            (cell.itemView as TextView).text.toString() == "Business English"
        }
        cell.itemView.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Tag is compared by equality, so all four fields sent back must match the server's tag 3.
        assertEquals(Tag(3, "business", "Business English", false), shadowOf(activity).resultIntent.getParcelableExtra<Tag>("tag"))
    }

    @Test
    fun failedPageOffersRetryThatLoadsIt() {
        // The second page goes to a port nothing listens on, once.
        val real = App.instance.webService
        val dead = Retrofit.Builder().baseUrl("http://127.0.0.1:1/").addConverterFactory(GsonConverterFactory.create())
            .build().create(WebService::class.java)
        var failures = 1
        App.instance.webService = Proxy.newProxyInstance(WebService::class.java.classLoader, arrayOf(WebService::class.java),
            InvocationHandler { _, method, args ->
                val fail = method.name == "find" && (args[0] as RequestModel.Find).page_id == 2 && failures-- > 0
                // args is null for a method without arguments, hence the empty array.
                method.invoke(if (fail) dead else real, *(args ?: emptyArray()))
            }) as WebService
        // The proxy is in place before the activity exists, so the screen's first requests already
        // pass through it.
        val activity = open()
        activity.search("ing")
        val adapter = activity.results.adapter as SearchAdapter

        // One holder of the network-state type is made once and rebound to position 30 on each
        // check.
        val row = adapter.createViewHolder(activity.results, R.layout.item_network_state)
        waitUntil {
            // After 30 articles the adapter reports a 31st item of the network-state type. The
            // wait ends when binding that item shows the retry button, meaning the page-2 failure
            // has reached the adapter.
            activity.loadedArticles() == 30 && adapter.itemCount == 31 && adapter.getItemViewType(30) == R.layout.item_network_state &&
                adapter.bindViewHolder(row, 30).let { row.itemView.findViewById<View>(R.id.network_state_retry).visibility == View.VISIBLE }
        }
        row.itemView.findViewById<Button>(R.id.network_state_retry).performClick()

        // Retry sends page 2 again, this time to the real service. 31 articles in 31 items means
        // the state row has gone.
        waitUntil { activity.loadedArticles() == 31 && adapter.itemCount == 31 }
        assertEquals("Listening drill 28", activity.articles()!![30].title)
    }

    @Test
    fun keywordIsTrimmedAndTheSameKeywordDoesNotSearchAgain() {
        val activity = open()
        val vm = ViewModelProviders.of(activity)[SearchVM::class.java]
        activity.search("  ing  ")
        // This is checked at once, without waiting, because the keyword is trimmed before any
        // request is made.
        assertEquals("ing", vm.currentKeyword())
        waitUntil { activity.articles() != null }
        val first: List<Article> = activity.articles()!!

        // Enter with the same words: no new search, the list stays.
        val input = activity.findViewById<EditText>(R.id.keyword_input)
        input.setText("ing")
        // The Enter key goes through the input's key handling rather than an editor action. With
        // the same keyword, no search may start.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // This runs the looper's pending tasks, so a search started by this key would already have
        // swapped the list.
        ShadowLooper.idleMainLooper()
        assertSame(first, activity.articles())

        // Spaces only search for nothing but the empty keyword, and a new one clears the old list.
        activity.search("   ")
        // Spaces trim to the empty keyword, which differs from "ing" and so searches again. The
        // server treats an empty title as matching every published article.
        assertEquals("", vm.currentKeyword())
        waitUntil { activity.articles() != null }
        assertNotSame(first, activity.articles())
    }
}

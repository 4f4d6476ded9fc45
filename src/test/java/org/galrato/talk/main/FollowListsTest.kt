/*
 * Checks the following and followed tabs of MainActivity for a new account that follows users 1
 * and 2 at the server before the activity is built. Lists are read through rows, which binds each
 * adapter row directly, and awaitEquals polls until the names match. Every unfollow passes through
 * the confirm dialog, and afterwards call fetches the account's followings from the server to show
 * what the server kept, not only what the list shows.
 */
package org.galrato.talk.main

import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.util.Base64
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.galrato.talk.AppTestRunner
import org.galrato.talk.R
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.signIn
import org.galrato.talk.ui.articles.ArticlesActivity
import org.galrato.talk.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** The following and followed tabs: whom a fresh account follows at the server, and unfollowing. */
@RunWith(AppTestRunner::class)
class FollowListsTest {
    private lateinit var main: MainActivity

    @Before
    fun followAnnAndBen() {
        // nanoTime gives a new address each run, so the account follows no one but the two added
        // below.
        val email = "follower${System.nanoTime()}@example.com"
        call("/users/check_email", """{"email":"$email"}""")
        call("/users/signup", """{"email":"$email","password":"pass-1234","code":"${AppTestRunner.server.lastCode(email)}"}""")
        signIn(email, "pass-1234")
        // Both follows are made before MainActivity is built, so each list loads with both users
        // in it.
        call("/users/relation/follow/1")
        call("/users/relation/follow/2")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun followingListOpensAuthorAndUnfollows() {
        val list = show(R.id.navigation_following, R.id.followList)
        awaitEquals(listOf("Ann", "Ben")) { names(list) }
        rows(list)[1].performClick()
        val author = shadowOf(main).nextStartedActivity
        assertEquals(ArticlesActivity::class.java.name, author.component!!.className)
        // auther_id carries the tapped row's author, 2 for the second row.
        assertEquals(2, author.getIntExtra("auther_id", -1))

        rows(list)[0].performLongClick()
        confirm(BUTTON_POSITIVE)
        awaitEquals(listOf("Ben")) { names(list) }
        // Row 0 was user 1; after the confirmed unfollow the server lists only id 2.
        assertEquals(listOf("2"), followings())
    }

    @Test
    fun followedListUnfollowsOnlyAfterConfirmation() {
        val list = show(R.id.navigation_followed, R.id.followed_list)
        awaitEquals(listOf("Ann", "Ben")) { names(list) }
        rows(list)[1].performLongClick()
        confirm(BUTTON_NEGATIVE)
        // The negative button must leave the list as it was; this is read once, without waiting.
        assertEquals(listOf("Ann", "Ben"), names(list))
        rows(list)[1].performLongClick()
        confirm(BUTTON_POSITIVE)
        awaitEquals(listOf("Ann")) { names(list) }
        assertEquals(listOf("1"), followings())
    }

    private fun show(item: Int, listId: Int): RecyclerView {
        main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = item
        ShadowLooper.idleMainLooper()
        return main.findViewById(listId)
    }

    private fun confirm(button: Int) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The message is checked so that a button of some other dialog is not clicked by mistake.
        assertEquals(main.getString(R.string.message_unfollow), shadowOf(dialog).message.toString())
        dialog.getButton(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun names(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.user_name).text.toString() }

    /**
     * Takes each numeric value after "id": in the raw JSON; the null body makes call send a GET.
     */
    private fun followings() = Regex(""""id":(\d+)""").findAll(call("/users/relation/followings", null)).map { it.groupValues[1] }.toList()

    private fun call(path: String, json: String? = "{}"): String {
        val request = Request.Builder().url(AppTestRunner.server.url() + path)
        // A null body leaves the request a GET; the default "{}" makes it a POST.
        json?.let { request.post(RequestBody.create(MediaType.parse("application/json"), it)) }
        // The header is added only when there is a token, so the sign-up calls go out without it.
        Account.token?.let { request.header("Authorization", "Basic " + Base64.encodeToString("M:$it".toByteArray(), Base64.NO_WRAP)) }
        // use closes the response once the body has been read.
        return OkHttpClient().newCall(request.build()).execute().use { it.body()!!.string() }
    }
}

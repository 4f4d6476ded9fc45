/*
 * Checks the repost form against the test server. One test signs up a fresh account, opens the
 * form from the main screen, submits every field and reads the article back through the content
 * API. The other submits without a link and expects the server's refusal as a toast, with the form
 * still open.
 */
package org.galrato.talk.repost

import android.content.Intent
import android.view.View
import kotlinx.android.synthetic.main.activity_repost.*
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.galrato.talk.App
import org.galrato.talk.AppTestRunner
import org.galrato.talk.R
import org.galrato.talk.signIn
import org.galrato.talk.ui.main.MainActivity
import org.galrato.talk.ui.repost.RepostActivity
import org.galrato.talk.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class RepostActivityTest {

    /** A new account, so the reposted article belongs to no one another test reads. */
    private fun signUpAndIn() {
        // nanoTime gives every call a new address, which check_email needs, because the server
        // refuses an email it already knows with code 409.
        val email = "repost${System.nanoTime()}@example.com"
        fun post(path: String, json: String) = OkHttpClient().newCall(Request.Builder().url(AppTestRunner.server.url() + path)
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close()
        post("/users/check_email", """{"email":"$email"}""")
        // lastCode reads back the code that check_email just mailed. Signup spends that code and
        // wants a password of at least 5 characters, which "repost-pass" has.
        post("/users/signup", """{"email":"$email","password":"repost-pass","code":"${AppTestRunner.server.lastCode(email)}"}""")
        signIn(email, "repost-pass")
    }

    private fun openForm(intent: Intent? = null): RepostActivity {
        val activity = Robolectric.buildActivity(RepostActivity::class.java, intent).setup().get()
        // The spinner counts more than one entry only after the tags have arrived, so
        // setSelection(1) below has an entry to pick.
        waitUntil { (activity.repost_tag.adapter?.count ?: 0) > 1 }
        return activity
    }

    @Test
    fun repostFromMainScreenIsStoredByServer() {
        signUpAndIn()
        // The server keeps create_time in fractional seconds, and since returns only articles
        // strictly newer than the given second. If the test starts and the article is stored both
        // at 1000.000 s, then 1000.000 > 1000 fails but 1000.000 > 999 holds.
        val since = System.currentTimeMillis() / 1000 - 1
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.action_repost).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RepostActivity::class.java.name, intent.component!!.className)

        val activity = openForm(intent)
        activity.repost_link.setText("https://example.com/clip.mp4")
        activity.repost_title.setText("A clip to share")
        activity.repost_content.setText("Hello there.")
        activity.repost_keywords.setText("clip share")
        activity.repost_tag.setSelection(1) // tags sort paid first, then by name: Business, Daily (id 1), Travel
        activity.repost_lang.setSelection(1)
        // The server stores on_publish 1 only when the body has is_publish true, so the expected 0
        // checks that this box is sent as unchecked.
        activity.repost_publish.isChecked = false
        activity.repost_submit.performClick()

        waitUntil { activity.isFinishing }
        assertEquals(activity.getString(R.string.tips_success), ShadowToast.getTextOfLatestToast())
        // The author sees the private article among those created since the repost began.
        val stored = App.instance.webService.content("since", since).execute().body()!!.data!!.contents.single()
        assertEquals(listOf("A clip to share", "https://example.com/clip.mp4", "jp", 1L, 0),
            listOf(stored.title, stored.www_url, stored.lang, stored.tag, stored.on_publish))
    }

    @Test
    fun serverRefusalOfEmptyLinkIsShown() {
        signIn("ann@example.com", "ann-pass-1")
        val activity = openForm()
        activity.repost_title.setText("No link here")
        activity.repost_submit.performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The server reads title before www_url, so with a title set the refusal names the link.
        // An empty field becomes "<name> is required", which here is "www_url is required".
        assertEquals("www_url is required", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}

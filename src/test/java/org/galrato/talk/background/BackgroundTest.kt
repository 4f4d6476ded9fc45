/*
 * Exercises the app's background work against the test server: the EventService sync with its
 * local broadcasts, the Firebase messaging service, the GrowthRecord watch-time upload and the
 * ADManager splash ad. Server calls go directly through OkHttp with Basic auth built from
 * Account.token, so a test must sign in before calling post. Room reads run on the single-thread
 * disk executor, while settle and waitUntil run the main looper so callbacks posted there can
 * happen. tearDown destroys any sync service a test created and stops the executor.
 */
package org.galrato.talk.background

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_splash.*
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.galrato.talk.App
import org.galrato.talk.AppTestRunner
import org.galrato.talk.common.utill.ADManager
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.preferences.GrowthRecord
import org.galrato.talk.signIn
import org.galrato.talk.ui.account.SignInActivity
import org.galrato.talk.ui.main.MainActivity
import org.galrato.talk.ui.main.service.EventService
import org.galrato.talk.ui.main.service.MyFirebaseMessagingService
import org.galrato.talk.ui.splash.SplashActivity
import org.galrato.talk.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper

/** The background jobs: the sync service, push notifications, watch-time upload and the splash ad. */
@RunWith(AppTestRunner::class)
class BackgroundTest {
    /**
     * Only the sync test creates this; it stays null elsewhere and tearDown then skips it.
     */
    private var sync: ServiceController<EventService>? = null
    private val disk = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        sync?.destroy()
        disk.shutdown()
    }

    private fun <T> io(block: () -> T): T = disk.submit<T>(block).get()

    /** Posts to the stand-in server as the signed-in user. */
    private fun post(path: String, json: String) {
        // The token is the password of a Basic credential with the user name M; NO_WRAP keeps the
        // Base64 on one line, since a line break is not allowed inside a header value.
        val auth = "Basic " + Base64.encodeToString("M:${Account.token}".toByteArray(), Base64.NO_WRAP)
        val request = Request.Builder().url(AppTestRunner.server.url() + path).header("Authorization", auth)
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build()
        OkHttpClient().newCall(request).execute().close()
    }

    /** Runs the main looper for a while, for answers that change nothing to wait for. */
    private fun settle() = repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    @Test
    fun syncBringsNewArticleCommentAndMailAndBroadcasts() {
        val me = signIn("ann@example.com", "ann-pass-1")
        // One random marker goes into the article title, comment text and mail message, so a match
        // cannot come from data left by another test.
        val mark = "sync-${UUID.randomUUID()}"
        post("/user_contents/content/re", """{"title":"$mark","www_url":"https://x.example/a.mp4","tag":"1","is_publish":true,"content":"hi"}""")
        post("/user_contents/contents/1/comment", """{"txt":"$mark"}""")
        post("/users/mailbox/2", """{"message":"$mark","content_type":0}""")
        val heard = mutableListOf<String>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) { heard.add(intent.action!!) }
        }
        val broadcasts = LocalBroadcastManager.getInstance(App.instance)
        // Registered before the service starts, so neither broadcast can be sent while no one is
        // listening.
        broadcasts.registerReceiver(receiver, IntentFilter("action_article_change").apply { addAction("action_comment_change") })

        sync = Robolectric.buildService(EventService::class.java).create()
        // The Room checks below run only after both actions are heard.
        waitUntil { heard.containsAll(listOf("action_article_change", "action_comment_change")) }
        val db = App.instance.dataSource
        io {
            assertTrue(db.artileDao().articlesByOwner(me.id, "repo").any { it.title == mark })
            assertTrue(db.articleCommnetDao().comments(1L).any { it.content == mark })
            assertTrue(db.mailDao().mails(me.id, 2L).any { it.message == mark })
        }

        // "action_sync_comment" syncs again, from the stored sync point.
        heard.clear()
        post("/user_contents/contents/1/comment", """{"txt":"$mark-2"}""")
        // The service created above is still running; this broadcast makes it fetch again, and the
        // second comment must then arrive.
        broadcasts.sendBroadcast(Intent("action_sync_comment"))
        waitUntil { "action_comment_change" in heard }
        assertTrue(io { db.articleCommnetDao().comments(1L) }.any { it.content == "$mark-2" })
    }

    @Test
    fun notificationMessagePostsItsNotificationAndDataOnlyIsNot() {
        // The service is created but onMessageReceived is called directly, with no delivery
        // through Firebase.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val notifications = App.instance.getSystemService(NotificationManager::class.java)
        val manager = shadowOf(notifications)
        val data = Bundle().apply { putString("from", "sender"); putString("title", "New reply"); putString("text", "Ben answered you") }

        // A copy of the bundle is passed, so the keys added later do not reach this data-only
        // message, which must post nothing.
        service.onMessageReceived(RemoteMessage(Bundle(data)))
        assertEquals(0, manager.allNotifications.size)

        // These keys give the message a notification part; the posted notification must still take
        // its title and text from the data keys, as the asserts check.
        data.putString("gcm.n.e", "1")
        data.putString("gcm.n.title", "n-title")  // a notification part with a title and no body
        service.onMessageReceived(RemoteMessage(data))
        val notification = manager.allNotifications.single()
        assertEquals("New reply", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ben answered you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The channel has to exist, because on Android 8 and later a notification posted to an
        // unknown channel is not shown.
        assertNotNull(notifications.getNotificationChannel(notification.channelId))
        val open = shadowOf(notification.contentIntent)
        assertEquals(MainActivity::class.java.name, open.savedIntent.component!!.className)
        assertTrue(open.isImmutable)  // from target SDK 31 a pending intent without a mutability flag throws
    }

    @Test
    fun watchTimeIsSentOnlyWithATokenAndResetOnlyOnSuccess() {
        val record = GrowthRecord.get()
        record.plusGrowthRecord(5000)
        record.plusADRecord(2000)

        // No one is signed in yet, so after settling both counts must be unchanged.
        record.syncData()
        settle()
        assertEquals(5000L, GrowthRecord.growthRecord)
        assertEquals(2000L, GrowthRecord.adRecord)

        signIn("ben@example.com", "ben-pass-2")
        GrowthRecord.reqID = ""  // the server refuses an empty request id (code 400, no data)
        record.syncData()
        settle()
        assertEquals(5000L, GrowthRecord.growthRecord)
        // The refused upload neither resets the counts nor replaces the empty reqID.
        assertEquals("", GrowthRecord.reqID)

        GrowthRecord.reqID = "watch-1"
        record.syncData()
        record.plusGrowthRecord(300)  // watched while the upload is in flight: kept for the next one
        // A changed reqID marks the upload as done; the 5000 and 2000 that were sent are cleared,
        // while the 300 added during the upload remains.
        waitUntil { GrowthRecord.reqID != "watch-1" }
        assertEquals(300L, GrowthRecord.growthRecord)
        assertEquals(0L, GrowthRecord.adRecord)
    }

    @Test
    fun adIsDownloadedOnceAndShownByTheNextSplash() {
        val ad = File(App.instance.cacheDir, "ad.mp4")
        waitUntil { ad.exists() }  // App.onCreate's syncData downloaded it
        assertEquals("Stand-in advertisement clip.", ad.readText())
        // The file is overwritten and the sync run again; since the ad file already exists, the
        // file must still read kept after the 500 ms sleep, which is only a fixed wait for a
        // download that must not happen.
        ad.writeText("kept")
        ADManager.get().syncData()
        Thread.sleep(500)
        assertEquals("kept", ad.readText())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A stored video ad shows the video view and hides the logo.
        assertEquals(View.VISIBLE, splash.adVideoView.visibility)
        assertEquals(View.GONE, splash.logoImageView.visibility)
        Thread.sleep(20)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)  // the stand-in video view is at its end
        // With no one signed in, the splash moves on to SignInActivity once the ad ends, and the
        // time watched is added to adRecord.
        assertEquals(SignInActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(GrowthRecord.adRecord > 0)

        // A file the server does not hold is not saved as the ad.
        ADManager.get().adURL = AppTestRunner.server.url() + "/missing.mp4"
        // The download of an address the server does not hold must leave no missing.mp4 in the
        // cache.
        ADManager.get().syncData()
        Thread.sleep(500)
        assertFalse(File(App.instance.cacheDir, "missing.mp4").exists())
        // An address whose last segment has no extension, on a host with dots, is no ad file.
        ADManager.get().adURL = AppTestRunner.server.url() + "/ad"
        assertNull(ADManager.get().localFile())
    }

    @Test
    fun splashLeavesOnceOnSkipAndOnAnAdThatCannotPlay() {
        File(App.instance.cacheDir, "ad.mp4").writeText("clip")
        ADManager.get().adURL = AppTestRunner.server.url() + "/ad.mp4"
        val skipped = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Skipping starts the next screen at once, and nextStartedActivity takes it off the queue,
        // so anything found after idling would be a second start.
        skipped.onSkipClicked(skipped.adVideoView)
        assertNotNull(shadowOf(skipped).nextStartedActivity)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)  // the video poll still pending
        assertNull(shadowOf(skipped).nextStartedActivity)

        val failed = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A playback error reported through the video view's listener must leave the splash at
        // once, without waiting for the ad to end.
        shadowOf(failed.adVideoView).onErrorListener.onError(null, 1, 0)
        assertNotNull(shadowOf(failed).nextStartedActivity)

        File(App.instance.cacheDir, "ad.gif").writeText("not a picture")
        // A .gif address shows the image view instead of the video, even when the bytes are not a
        // picture, and the splash still moves on.
        ADManager.get().adURL = AppTestRunner.server.url() + "/ad.gif"
        val gif = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, gif.adImageView.visibility)
        waitUntil { shadowOf(gif).peekNextStartedActivity() != null }
    }
}

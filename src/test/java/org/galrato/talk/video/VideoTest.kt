/*
 * Runs VideoActivity under Robolectric on the first three articles the server lists. The tests
 * check the page shown, subtitle highlighting, the subtitle language menu, watch-time credit, the
 * page buttons, release on back, and a page change while signing is held up. Every open signs in
 * and then fetches the list on a worker thread. page() picks the fragment on screen, and
 * loadedPlayer() waits until its player has failed on the media; after that, tests seek the player
 * and call onPlayerStateChanged themselves. rowHighlighted and rowText advance the main looper
 * before reading a row, so posted UI work has run.
 */
package org.galrato.talk.video

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_video.*
import kotlinx.android.synthetic.main.fragment_video.*
import org.galrato.talk.App
import org.galrato.talk.AppTestRunner
import org.galrato.talk.R
import org.galrato.talk.data.preferences.GrowthRecord
import org.galrato.talk.data.preferences.Settings
import org.galrato.talk.data.room.Article
import org.galrato.talk.signIn
import org.galrato.talk.ui.articles.VideoActivity
import org.galrato.talk.ui.articles.VideoFragment
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.talk.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * VideoActivity pages the articles it is given; the visible VideoFragment signs the media URL with
 * an STS token from the stand-in server through the OSS SDK and prepares ExoPlayer on it. The
 * stand-in's media are not decodable here, so playback states are driven with the position the
 * real player reports (set by seeking).
 */
@RunWith(AppTestRunner::class)
class VideoTest {
    private val io = Executors.newSingleThreadExecutor()

    /** The server's articles as the app receives them: 1 (en+sp rows at 0 s, 2.5 s), 2 (rows at 0 s, 3 s), 3. */
    private fun articles(): ArrayList<Article> =
        io.submit<ArrayList<Article>> { ArrayList(App.instance.webService.content("since", 0L).execute().body()!!.data!!.contents.filter { it.id <= 3 }) }.get()

    private fun open(index: Int, list: () -> ArrayList<Article> = ::articles): VideoActivity {
        // Signing in comes first because the server issues an STS key only for a known session
        // token and answers StatusCode 401 otherwise.
        signIn("ann@example.com", "ann-pass-1")
        val intent = Intent(App.instance, VideoActivity::class.java)
            .putParcelableArrayListExtra(VideoActivity.ARG_ARTICLES, list()).putExtra(VideoActivity.ARG_INDEX, index)
        return Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
    }

    private fun VideoActivity.page(): VideoFragment =
        supportFragmentManager.fragments.first { it is VideoFragment && it.userVisibleHint } as VideoFragment

    /** Waits (advancing the clock the player runs on) until the player has loaded the stand-in's media and given up on it. */
    private fun VideoFragment.loadedPlayer(): SimpleExoPlayer {
        waitUntil { playerView.player != null }
        val player = playerView.player as SimpleExoPlayer
        // Each try advances the main looper by 50 ms, the clock the player's callbacks are posted
        // on.
        waitUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); player.playerError != null }
        return player
    }

    private fun VideoFragment.rowHighlighted(i: Int): Boolean {
        // Advances the main looper by 150 ms, so work the fragment posts after a seek or state
        // change has run before the background is read.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS)
        val row = subtitleView.findViewHolderForAdapterPosition(i)!!.itemView
        return (row.background as ColorDrawable).color == ContextCompat.getColor(row.context, R.color.subtitle_highlight)
    }

    private fun VideoFragment.rowText(i: Int, id: Int): View {
        ShadowLooper.idleMainLooper()
        return subtitleView.findViewHolderForAdapterPosition(i)!!.itemView.findViewById(id)
    }

    /**
     * A PopupMenu only supplies an empty Menu. Filling it through onCreateOptionsMenu gives a
     * fresh menu whose checked states reflect Settings at the time of the call.
     */
    private fun VideoActivity.menu(): Menu = PopupMenu(this, videoViewPage).menu.also { onCreateOptionsMenu(it) }

    @Test
    fun openingAtAnIndexShowsThatArticleAndPlaysItsSignedUrl() {
        val activity = open(1)
        val page = activity.page()

        assertEquals(1, activity.videoViewPage.currentItem)
        assertEquals("Asking for directions", activity.title)
        assertEquals("Ann", page.article_auther_name.text.toString())
        // Index 1 is the second article of the list, whose subtitles have rows at 0 s and 3 s,
        // hence two rows.
        assertEquals(2, page.subtitleView.adapter!!.itemCount)

        val player = page.loadedPlayer()
        val uri = player.currentMediaItem!!.playbackProperties!!.uri
        assertEquals("/video/directions.mp4", uri.path)
        // The query carries the key the server's STS path issued. The server serves the file under
        // that key only while the key is known and within its hour.
        assertTrue(uri.getQueryParameter("OSSAccessKeyId")!!.startsWith("STS."))
        // The server accepted the signature and sent the file; only decoding it failed.
        assertTrue(player.playerError!!.sourceException is UnrecognizedInputFormatException)
        // A failure before the duration is known credits no watch time.
        assertEquals(0L, GrowthRecord.growthRecord)
    }

    @Test
    fun theRowWhoseWindowHoldsThePositionIsHighlighted() {
        val page = open(1).page()
        val player = page.loadedPlayer()

        player.seekTo(2_999)
        // The player has stopped on its error and will not report READY itself, so the callback is
        // made directly with playWhenReady true.
        page.onPlayerStateChanged(true, Player.STATE_READY)
        assertTrue(page.rowHighlighted(0))
        assertFalse(page.rowHighlighted(1))

        // 3 s is where row 0 ends and row 1 begins: row 1 alone.
        player.seekTo(3_000)
        // There is no callback after this seek, because the highlight follows the position the
        // player reports.
        assertFalse(page.rowHighlighted(0))
        assertTrue(page.rowHighlighted(1))
    }

    @Test
    fun theMenuTogglesSubtitleLanguagesAndSavesThem() {
        val activity = open(0)
        val page = activity.page()
        val menu = activity.menu()
        assertTrue(menu.findItem(R.id.subtitle_sp).isChecked)
        assertEquals(View.VISIBLE, page.rowText(0, R.id.subtitle_text_sp).visibility)

        activity.onOptionsItemSelected(menu.findItem(R.id.subtitle_sp))
        activity.onOptionsItemSelected(menu.findItem(R.id.subtitle_en))

        assertFalse(Settings.isSPEnable)
        assertFalse(Settings.isENEnable)
        // Only the two toggled languages change, so jp and zh stay on.
        assertTrue(Settings.isJPEnable && Settings.isZHEnable)
        assertEquals(View.GONE, page.rowText(0, R.id.subtitle_text_sp).visibility)
        assertEquals(View.GONE, page.rowText(0, R.id.subtitle_text_en).visibility)
        // A menu built now shows the saved state, not the state of the first menu.
        assertFalse(activity.menu().findItem(R.id.subtitle_sp).isChecked)

        activity.onOptionsItemSelected(menu.findItem(R.id.subtitle_sp))
        assertTrue(Settings.isSPEnable)
        assertEquals(View.VISIBLE, page.rowText(0, R.id.subtitle_text_sp).visibility)

        // A page whose article has no subtitles has no rows to redraw.
        val bare = open(0) { arrayListOf(articles()[0].copy(contents = "")) }
        bare.onOptionsItemSelected(bare.menu().findItem(R.id.subtitle_sp))
        ShadowLooper.idleMainLooper()
        // The toggle is saved all the same. sp was on from the step above, so one toggle turns it
        // off.
        assertFalse(Settings.isSPEnable)
    }

    @Test
    fun pausingCreditsTheWatchedSpan() {
        val page = open(1).page()
        val player = page.loadedPlayer()

        player.seekTo(12_000)
        page.onPlayerStateChanged(true, Player.STATE_READY)
        player.seekTo(20_000)
        page.onPlayerStateChanged(false, Player.STATE_READY)
        // Playback runs from 12 000 ms to the pause at 20 000 ms, so 20 000 − 12 000 = 8 000 ms is
        // credited.
        assertEquals(8_000L, GrowthRecord.growthRecord)
    }

    @Test
    fun pageButtonsReachFollowFavouriteAndMastered() {
        val activity = open(0)
        val page = activity.page()
        // Going through the activity's own factory fetches the VM instance the activity holds,
        // which the page's buttons are expected to update.
        val vm = ViewModelProviders.of(activity, activity.viewModelFactory).get(ArticlesOperateVM::class.java)

        page.auther_follow.performClick()
        page.article_collection.performClick()
        page.article_mastered.performClick()
        // Passes once each of the three states has been posted, whatever their values.
        waitUntil { vm.follwoState.value != null && vm.favoriteState.value != null && vm.masteredState.value != null }
    }

    @Test
    fun backStopsAndReleasesThePlayer() {
        val activity = open(1)
        val player = activity.page().loadedPlayer()
        // ExoPlayer plays on its own looper thread, which ends when the player is released, so
        // that thread's death shows the release.
        val playback = player.playbackLooper.thread

        activity.onBackPressed()

        waitUntil { !playback.isAlive }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun swipingAwayBeforeThePageIsSignedOpensTheNextPage() {
        // A slow network: signing waits until the gate opens.
        val gate = CountDownLatch(1)
        // Three tasks parked on the gate are queued on the network executor ahead of anything the
        // activity submits.
        repeat(3) { App.instance.appExecutors.networkIO().execute { gate.await() } }
        val activity = open(0)

        activity.videoViewPage.currentItem = 1
        // Only now can the held work run, and page 1 must still come up with its title and its
        // player.
        gate.countDown()

        assertEquals("Asking for directions", activity.title)
        val page = activity.page()
        waitUntil { page.playerView.player != null }
    }
}

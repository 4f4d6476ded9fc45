/*
 * Plays an article's video and keeps its subtitle list in step with playback. fetchData fills the
 * author header and subtitle list, then on the network executor signs a 30-minute object URL with
 * credentials fetched from the token endpoint, and hands it to playVideo on the main thread.
 * Player state callbacks start or stop a 100 ms polling task that highlights the current subtitle,
 * and add each played span to GrowthRecord. The caption-preference listener is registered in
 * fetchData and unregistered when the fragment is hidden or back is pressed. newInstance must set
 * article and articlesOperateVM before fetchData runs, since both are lateinit.
 */
package org.galrato.talk.ui.articles

import org.galrato.talk.data.remote.RemoteContract
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import kotlinx.android.synthetic.main.fragment_video.*
import org.galrato.talk.App
import org.galrato.talk.R
import org.galrato.talk.common.utill.Icons
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.preferences.GrowthRecord
import org.galrato.talk.data.preferences.Settings
import org.galrato.talk.data.room.Article
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.articles.adapter.SubtitleAdapter
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.vectorsigma.mvvm.view.LazyLoadFragment
import timber.log.Timber

class VideoFragment : LazyLoadFragment(), Player.EventListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when {
            // Toggling any caption language redraws the existing rows. The null checks cover
            // changes that arrive after the view is gone and an article without subtitles.
            key == Settings.KEY_CC_EN ||
                    key == Settings.KEY_CC_JP ||
                    key == Settings.KEY_CC_ZH ||
                    key == Settings.KEY_CC_SP ->
                if (subtitleView != null) {
                    (subtitleView.adapter as SubtitleAdapter?)?.notifyDataSetChanged()
                }
        }
    }


    private lateinit var article: Article
    private lateinit var articlesOperateVM: ArticlesOperateVM
    /**
     * Playback position in ms when the current playing span began, for example 12000 when play
     * starts there; a pause at 47000 then credits 35000.
     */
    var durationPoint: Long = 0L
    /**
     * True only between entering a playing, ready state and the next state change, so each span is
     * credited at most once.
     */
    private var active = false

    /**
     * updateUI runs first on the calling thread; signing is pushed to networkIO because the
     * credentials provider fetches its token from the endpoint over the network.
     */
    override fun fetchData() {
        updateUI()

        App.instance.appExecutors.networkIO().execute {
            val ossCredentialProvider =
                OSSAuthCredentialsProvider(RemoteContract.host("https://api.app.example/users/oss/sts/token?token=" + Account.token))

            val conf = ClientConfiguration()
            conf.apply {
                connectionTimeout = 15 * 1000 // 连接超时
                socketTimeout = 15 * 1000 // socket超时
                maxConcurrentRequest = 5      // 最大并发请求数
                maxErrorRetry = 2           // 失败后最大重试次数
            }

            val ossService = OSSClient(
                context, RemoteContract.host(VideoActivity.OSS_ENDPOINT),
                ossCredentialProvider, conf
            )

            // signed URL valid for 30 minutes
            val url = ossService.presignConstrainedObjectURL(
                VideoActivity.OSS_BUCKET_VIDEO,
                article.www_url.replace(VideoActivity.OSS_URL_VIDOE, ""),
                (30 * 60).toLong()
            )

            // playVideo builds a player and binds it to playerView, so it has to run on the main
            // thread.
            App.instance.appExecutors.mainThread().execute {
                playVideo(Uri.parse(RemoteContract.host(url)))
            }
        }

        val prefs =
            PreferenceManager.getDefaultSharedPreferences(App.instance)
        prefs.registerOnSharedPreferenceChangeListener(this)
    }


    /**
     * When the page is hidden the player is stopped but not released, so showing it again reuses
     * the same player; isViewInitiated keeps this from touching playerView before the view exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isViewInitiated && !isVisibleToUser) {
            playerView.player?.stop()

            val prefs =
                PreferenceManager.getDefaultSharedPreferences(App.instance)
            prefs.unregisterOnSharedPreferenceChangeListener(this)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video, container, false)
    }


    /**
     * The subtitle adapter is set only when the article has subtitle content; otherwise
     * subtitleView keeps a null adapter, which the preference listener tolerates.
     */
    fun updateUI() {

        article.articleSubtitlesContent()?.let {
            // Both callbacks are empty, so tapping a subtitle row does nothing here.
            val adapter = SubtitleAdapter(it.subtitles, { subtitle -> }, {})
            subtitleView.adapter = adapter
        }

        article_auther_name.text = article.auther_profile.showNick()

        GlideApp.with(this)
            .load(article.auther_profile.icon)
            .placeholder(Icons.avartaPlaceholder)
            .apply(RequestOptions.circleCropTransform())
            .into(article_auther_icon)

        // The three buttons only forward the article to the view model; any result handling is
        // left to it.
        article_collection.setOnClickListener {
            articlesOperateVM.favoritewArticles(article)
        }

        article_mastered.setOnClickListener {
            Timber.d(article.title)
            articlesOperateVM.mastered(article)
        }

        auther_follow.setOnClickListener {
            articlesOperateVM.followAuther(article)
        }

    }


    /**
     * Each call builds a new player; playWhenReady is false, so nothing plays until the user
     * presses play, and the listener then receives the state changes.
     */
    internal fun playVideo(mp4VideoUri: Uri) {

        val player = SimpleExoPlayer.Builder(requireContext()).build()

        playerView.setPlayer(player)

        val dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(
                context,
                "Example App"
            )
        )

        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mp4VideoUri)
        player.prepare(mediaSource)

        player.playWhenReady = false

        player.addListener(this)

    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playerView == null || playerView.player == null) {
            return
        }
        // Playing and ready: remember where this span starts and begin polling 100 ms later.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            Timber.e("Active playback: " + playerView.player!!.currentPosition)
            durationPoint = playerView.player!!.currentPosition
            active = true
            mStartVideoHandler.postDelayed(task, 100)
        } else if (playWhenReady) {
            Timber.e("playWhenReady : " + playerView.player!!.currentPosition)
            // might be idle (plays after prepare()),
            // buffering (plays when data available)
            // or ended (plays when seek away from end)
            if (active) GrowthRecord.get()
                .plusGrowthRecord((playerView.player!!.currentPosition) - durationPoint)
            active = false
            mStartVideoHandler.removeCallbacks(task)
        } else {
            // player paused in any state
            Timber.e("pause : " + playerView.player!!.currentPosition)
            if (active) GrowthRecord.get()
                .plusGrowthRecord((playerView.player!!.currentPosition) - durationPoint)
            active = false
            mStartVideoHandler.removeCallbacks(task)
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // On error, the span from the last active point to the full duration is credited, once the duration is known.
        if (playerView.player!!.duration != C.TIME_UNSET) GrowthRecord.get().plusGrowthRecord((playerView.player!!.duration) - durationPoint)
    }

    /**
     * The player is released here and not in setUserVisibleHint; the listener is unregistered only
     * when a player exists.
     */
    override fun onBackPressed() {
        if (playerView != null && playerView.player != null) {
            playerView.player!!.stop()
            playerView.player!!.release()

            val prefs =
                PreferenceManager.getDefaultSharedPreferences(App.instance)
            prefs.unregisterOnSharedPreferenceChangeListener(this)
        }
        super.onBackPressed()
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, which is where
     * task runs.
     */
    var mStartVideoHandler = Handler()

    // polls the playback position and highlights the matching subtitle
    var task: Runnable = object : Runnable {
        // Stops itself once the fragment's view is gone, so the polling loop does not outlive the
        // view.
        override fun run() {
            var d: Double = 0.0
            if (view?.findViewById<PlayerView>(R.id.playerView) == null) {
                mStartVideoHandler.removeCallbacks(this)
                return
            }

            val player = playerView.player
            // Milliseconds to seconds, e.g. 47250 ms gives 47.25, to match the subtitle times.
            d = (player!!.currentPosition / 1000.0)

            Timber.e("Current d $d")

            // The next poll is posted before the subtitle scan, so polling continues even when no
            // subtitle matches.
            mStartVideoHandler.postDelayed(this, 100)


            article.articleSubtitlesContent()?.apply {
                for (i in 0..(subtitles.size - 1)) {
                    val subtitle = subtitles.get(i)
                    // A subtitle matches when the position lies in the half-open window from
                    // duration to end; with overlapping windows, the last match sets the index,
                    // and the list is redrawn on every poll where some subtitle matches.
                    if (d >= subtitle.duration &&
                        d < subtitle.end
                    ) {
                        (subtitleView.adapter as SubtitleAdapter).setSelectedIndex(i)
                        (subtitleView.adapter as SubtitleAdapter).notifyDataSetChanged()
                    }
                }
            }
        }
    }


    companion object {
        /**
         * The fragment must be created here, because this is where the lateinit fields get their
         * values.
         */
        @JvmStatic
        fun newInstance(article: Article, articlesOperateVM: ArticlesOperateVM) =
            VideoFragment().apply {
                this.article = article
                this.articlesOperateVM = articlesOperateVM
            }
    }
}

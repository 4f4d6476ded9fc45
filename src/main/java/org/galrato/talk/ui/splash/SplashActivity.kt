/*
 * Shows a full-screen splash and then leaves it in one of three ways. A view link goes straight to
 * the main screen; a cached ad plays, either an MP4 video or a GIF run once; otherwise the screen
 * waits a fixed delay. The ad and delay paths end in hide, which opens the main screen when an
 * account token is set and sign-in otherwise. hide also records ad viewing time when an ad was
 * shown. tsStart marks when the ad began, and mHandler polls the video's progress while it plays.
 */
package org.galrato.talk.ui.splash

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.android.synthetic.main.activity_splash.*
import org.galrato.talk.R
import org.galrato.talk.common.utill.ADManager
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.preferences.GrowthRecord
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.account.SignInActivity
import org.galrato.talk.ui.main.MainActivity
import org.jetbrains.anko.startActivity

class SplashActivity : AppCompatActivity() {
    /**
     * Zero means no ad was shown, and hide records time only when this is positive.
     */
    var tsStart = 0L

    // Polls the ad video and leaves the splash screen once playback reaches the end.
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 0 is the only one used: it is sent once when the video starts and again by
            // each poll that has not reached the end.
            if (msg.what == 0) {
                // Checked every 500 ms. It leaves when the position exactly equals the duration;
                // the completion and error listeners cover a video that ends short of it or fails.
                if (adVideoView.currentPosition == adVideoView.duration) {
                    hide()
                } else {
                    sendEmptyMessageDelayed(0, 500)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)


        val contentView: View = findViewById(R.id.fullscreen_content)
        // Hides the status and navigation bars; sticky immersive mode lets them reappear briefly
        // after a swipe.
        contentView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)


        // A VIEW intent with data skips both the ad and the token check. It passes the link's id
        // query parameter to MainActivity, and that id may be null.
        if (intent != null) {
            val action = intent.action;
            if (Intent.ACTION_VIEW == action) {
                val scheme = intent.scheme;
                val url = intent.dataString; // Complete URL, including scheme and query string
                val data = intent.data
                println("scheme:$scheme")
                if (data != null) {
                    val host = data.host
                    val path = data.path
                    val path1 = data.encodedPath
                    val queryString = data.query
                    val id = data.getQueryParameter("id")
                    println("host:$host")
                    println("dataString:$url")
                    println("id:$id")
                    println("path:$path")
                    println("path1:$path1")
                    println("queryString:$queryString")
                    startActivity<MainActivity>(
                        MainActivity.ACTION_ID to id
                    )
                    finish()
                    return
                }
            }

        }

        // A null file means no cached ad, which leads to the timed exit below.
        val adFile = ADManager.get().localFile()
        if (adFile != null) {
            tsStart = System.currentTimeMillis()

            logoImageView.visibility = View.GONE
            val fname = adFile.name
            val lastDotLoc = fname.lastIndexOf(".")
            // ext keeps the dot, so ad.mp4 gives .mp4; any other extension, upper-case .MP4
            // included, goes to Glide as a GIF.
            val ext = fname.substring(lastDotLoc)
            if (ext == ".mp4") {
                setDimension();

                adImageView.visibility = View.GONE
                adVideoView.visibility = View.VISIBLE
                adVideoView.setVideoURI(ADManager.get().localURL())
                adVideoView.setOnCompletionListener { hide() }
                // Returning true marks the error as handled, so the player shows no error dialog
                // of its own and hide is the only exit.
                adVideoView.setOnErrorListener { _, _, _ -> hide(); true }
                adVideoView.start()
                mHandler.sendEmptyMessageDelayed(0, 500)
            } else {
                adVideoView.visibility = View.GONE
                adImageView.visibility = View.VISIBLE
                GlideApp.with(this).asGif().load(adFile).into(object :
                    CustomViewTarget<ImageView, GifDrawable>(findViewById<ImageView>(R.id.adImageView)) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A file that does not decode as a GIF is no ad to wait for.
                        hide()
                    }

                    override fun onResourceReady(
                        resource: GifDrawable,
                        transition: Transition<in GifDrawable>?
                    ) {
                        resource.registerAnimationCallback(object :
                            Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                hide()
                                super.onAnimationEnd(drawable)
                            }
                        })
                        // A single loop makes onAnimationEnd fire once the GIF has played through,
                        // which leaves the screen.
                        resource.setLoopCount(1);
                        adImageView.setImageDrawable(resource)
                        resource.start()
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                    }

                })


            }
        } else {
            // Without an ad the screen leaves after 3000 ms; if Skip already left, this delayed
            // hide finds isFinishing set and returns.
            Handler().postDelayed({
                hide()
            }, AUTO_HIDE_DELAY_MILLIS.toLong())
        }
    }

    /**
     * A fixed height-to-width ratio is assumed for the ad video.
     */
    private fun getVideoProportion(): Float {
        return 1.5f
    }
    /**
     * Sizes the video view so it covers the screen in both directions at the 1.5 ratio. On
     * 1080x2340 the screen ratio of 2.17 exceeds 1.5, so the height stays 2340 and the width
     * becomes 1560. On 1200x1600 (ratio 1.33) the width stays 1200 and the height becomes 1800.
     */
    private fun setDimension() {
        val proportion = getVideoProportion()
        val w = resources.displayMetrics.widthPixels
        val h = resources.displayMetrics.heightPixels
        val proportion_videoview = h.toFloat() / w.toFloat()
        val params =
            adVideoView.layoutParams
        if (proportion < proportion_videoview) {
            params.height = h
            params.width = (h.toFloat() / proportion).toInt()
        } else {
            params.width = w
            params.height = (w * proportion).toInt()
        }
        adVideoView.layoutParams = params
    }

    fun hide() {
        // Skip, the timer, the video and the GIF may each call this; only the first leaves.
        if (isFinishing) return
        if (Account.token != null)
            startActivity<MainActivity>();
        else
            startActivity<SignInActivity>()
        // Elapsed ad time in milliseconds is added and synced only when an ad started; the no-ad
        // delay records nothing.
        if (tsStart > 0L) {
            GrowthRecord.get().plusADRecord(System.currentTimeMillis() - tsStart)
            GrowthRecord.get().syncData()
        }
        finish()
    }

    /**
     * Skipping leaves through hide, so a partly watched ad still has its time recorded.
     */
    fun onSkipClicked(view: View) {
        hide()
    }

    override fun onDestroy() {
        // Ends the video poll, which would otherwise repost itself and hold this activity.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        private const val AUTO_HIDE = true

        /**
         * Milliseconds to wait before leaving the splash screen when no ad is shown.
         */
        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }
}

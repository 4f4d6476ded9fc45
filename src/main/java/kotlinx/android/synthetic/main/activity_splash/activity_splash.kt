// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/activity_splash.xml.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.ImageView
import android.widget.VideoView
import org.galrato.talk.R

val Activity.adVideoView: VideoView get() = findViewById(R.id.adVideoView)
val Activity.adImageView: ImageView get() = findViewById(R.id.adImageView)
val Activity.logoImageView: ImageView get() = findViewById(R.id.logoImageView)

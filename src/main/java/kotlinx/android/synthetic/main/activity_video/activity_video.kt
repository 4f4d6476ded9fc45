// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/activity_video.xml.
package kotlinx.android.synthetic.main.activity_video

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import org.galrato.talk.R

val Activity.videoViewPage: ViewPager get() = findViewById(R.id.videoViewPage)

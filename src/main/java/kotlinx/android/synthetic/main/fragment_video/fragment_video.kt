// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/fragment_video.xml.
package kotlinx.android.synthetic.main.fragment_video

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import org.galrato.talk.R

/**
 * Each read looks the id up inside the fragment's current root view. view!! throws
 * NullPointerException whenever the fragment has no view, that is before its view is created or
 * after it is destroyed, so these properties work only while the view exists.
 */
val Fragment.playerView: PlayerView get() = view!!.findViewById(R.id.playerView)
val Fragment.subtitleView: RecyclerView get() = view!!.findViewById(R.id.subtitleView)
val Fragment.article_auther_icon: ImageView get() = view!!.findViewById(R.id.article_auther_icon)
val Fragment.article_auther_name: TextView get() = view!!.findViewById(R.id.article_auther_name)
val Fragment.auther_follow: TextView get() = view!!.findViewById(R.id.auther_follow)
val Fragment.article_collection: TextView get() = view!!.findViewById(R.id.article_collection)
val Fragment.article_mastered: TextView get() = view!!.findViewById(R.id.article_mastered)

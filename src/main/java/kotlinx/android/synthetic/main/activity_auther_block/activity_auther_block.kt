// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/activity_auther_block.xml.
package kotlinx.android.synthetic.main.activity_auther_block

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import org.galrato.talk.R

val Activity.auther_blocked_list: RecyclerView get() = findViewById(R.id.auther_blocked_list)

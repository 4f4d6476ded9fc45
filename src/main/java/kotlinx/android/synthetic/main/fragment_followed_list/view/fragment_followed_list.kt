// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/fragment_followed_list.xml.
package kotlinx.android.synthetic.main.fragment_followed_list.view

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.galrato.talk.R

val View.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val View.followed_list: RecyclerView get() = findViewById(R.id.followed_list)

// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/fragment_billboard.xml.
package kotlinx.android.synthetic.main.fragment_billboard.view

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.galrato.talk.R

val View.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val View.followList: RecyclerView get() = findViewById(R.id.followList)
val View.today_menu_container: LinearLayout get() = findViewById(R.id.today_menu_container)

// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/activity_energy.xml.
package kotlinx.android.synthetic.main.activity_energy

import android.app.Activity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import org.galrato.talk.R

val Activity.energy_list: RecyclerView get() = findViewById(R.id.energy_list)
val Activity.energy_retry: Button get() = findViewById(R.id.energy_retry)

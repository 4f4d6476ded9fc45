// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/activity_pay.xml.
package kotlinx.android.synthetic.main.activity_pay

import android.app.Activity
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import org.galrato.talk.R

val Activity.pay_author: TextView get() = findViewById(R.id.pay_author)
val Activity.pay_plans: RadioGroup get() = findViewById(R.id.pay_plans)
val Activity.pay_status: TextView get() = findViewById(R.id.pay_status)
val Activity.pay_submit: Button get() = findViewById(R.id.pay_submit)

// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/activity_email_verify.xml.
package kotlinx.android.synthetic.main.activity_email_verify

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import org.galrato.talk.R

val Activity.verify_email: EditText get() = findViewById(R.id.verify_email)
val Activity.verify_get_code: Button get() = findViewById(R.id.verify_get_code)
val Activity.verify_code: EditText get() = findViewById(R.id.verify_code)
val Activity.verify_confirm: Button get() = findViewById(R.id.verify_confirm)

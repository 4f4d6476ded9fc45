// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/activity_sign_up.xml.
package kotlinx.android.synthetic.main.activity_sign_up

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import org.galrato.talk.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.sign_up_email: EditText get() = findViewById(R.id.sign_up_email)
val Activity.sign_up_code_button: Button get() = findViewById(R.id.sign_up_code_button)
val Activity.sign_up_code: EditText get() = findViewById(R.id.sign_up_code)
val Activity.sign_up_password: EditText get() = findViewById(R.id.sign_up_password)
val Activity.sign_up_submit_button: Button get() = findViewById(R.id.sign_up_submit_button)

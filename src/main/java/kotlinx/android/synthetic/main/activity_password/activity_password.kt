// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/activity_password.xml.
package kotlinx.android.synthetic.main.activity_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import org.galrato.talk.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.password_email: EditText get() = findViewById(R.id.password_email)
val Activity.password_code_button: Button get() = findViewById(R.id.password_code_button)
val Activity.password_code: EditText get() = findViewById(R.id.password_code)
val Activity.password_new: EditText get() = findViewById(R.id.password_new)
val Activity.password_submit_button: Button get() = findViewById(R.id.password_submit_button)

// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/activity_sign_in.xml.
package kotlinx.android.synthetic.main.activity_sign_in

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import org.galrato.talk.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.signin_email: EditText get() = findViewById(R.id.signin_email)
val Activity.signin_password: EditText get() = findViewById(R.id.signin_password)
val Activity.email_sign_in_button: Button get() = findViewById(R.id.email_sign_in_button)
val Activity.sign_up_button: Button get() = findViewById(R.id.sign_up_button)
val Activity.forget_password_button: Button get() = findViewById(R.id.forget_password_button)

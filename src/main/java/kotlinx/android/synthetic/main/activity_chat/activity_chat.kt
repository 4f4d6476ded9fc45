// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/activity_chat.xml.
package kotlinx.android.synthetic.main.activity_chat

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.galrato.talk.R

val Activity.messageList: RecyclerView get() = findViewById(R.id.messageList)
val Activity.txtMessage: EditText get() = findViewById(R.id.txtMessage)
val Activity.btnSend: Button get() = findViewById(R.id.btnSend)

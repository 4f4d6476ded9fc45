// Stands in for the synthetic view properties the Kotlin Android Extensions plugin made for res/layout/activity_repost.xml.
package kotlinx.android.synthetic.main.activity_repost

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import org.galrato.talk.R

/**
 * Each read performs a fresh findViewById, with the view type taken from the declared property
 * type. Nothing is cached, so a lookup only finds its view once the activity's content view
 * holding these ids has been set.
 */
val Activity.repost_link: EditText get() = findViewById(R.id.repost_link)
val Activity.repost_title: EditText get() = findViewById(R.id.repost_title)
val Activity.repost_content: EditText get() = findViewById(R.id.repost_content)
val Activity.repost_keywords: EditText get() = findViewById(R.id.repost_keywords)
val Activity.repost_tag: Spinner get() = findViewById(R.id.repost_tag)
val Activity.repost_lang: Spinner get() = findViewById(R.id.repost_lang)
val Activity.repost_publish: Switch get() = findViewById(R.id.repost_publish)
val Activity.repost_submit: Button get() = findViewById(R.id.repost_submit)

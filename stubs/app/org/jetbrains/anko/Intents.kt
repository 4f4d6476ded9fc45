// Stands in for Anko's (org.jetbrains.anko, not on Maven Central) intent helpers: startActivity<T>, startActivityForResult<T>.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(createIntent(this, T::class.java, params))
}

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) {
    startActivityForResult(createIntent(this, T::class.java, params), requestCode)
}

/**
 * An intent for clazz carrying each pair as an extra. A list whose items are all Parcelable goes
 * in as a parcelable array list (read back with getParcelableArrayListExtra).
 */
fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
    val intent = Intent(ctx, clazz)
    for ((key, value) in params) {
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is List<*> ->
                if (value.all { it is Parcelable }) {
                    // Anko has no list case and would pass such a list as a Serializable. Here, a
                    // list of Parcelables goes in as a parcelable array list, and so does an empty
                    // list, since all holds for it.
                    intent.putParcelableArrayListExtra(key, ArrayList(value.map { it as Parcelable }))
                } else if (value is Serializable) {
                    intent.putExtra(key, value)
                } else {
                    throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
                }
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    return intent
}

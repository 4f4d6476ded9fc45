/*
 * Wraps TextView's three-callback TextWatcher in one lambda, so callers see only the finished
 * text.
 */
package org.galrato.vectorsigma.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Calls listener with the whole text after every change.
 */
fun TextView.setTextChangeListener(listener: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is passed on as an empty string, so listener never gets null.
            listener(s?.toString() ?: "")
        }
    })
}

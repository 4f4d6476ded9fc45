// Stands in for Anko's (org.jetbrains.anko, not on Maven Central) alert builder: alert(...) { positiveButton / negativeButton }.show().
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Collects an alert's message, title and buttons; show() builds and shows the dialog.
 */
class AlertBuilder(ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    internal fun messageResource(message: Int) {
        builder.setMessage(message)
    }

    internal fun titleResource(title: Int) {
        builder.setTitle(title)
    }

    fun show(): AlertDialog = builder.show()
}

fun Context.alert(
    message: Int,
    title: Int? = null,
    init: (AlertBuilder.() -> Unit)? = null
): AlertBuilder {
    return AlertBuilder(this).apply {
        if (title != null) {
            titleResource(title)
        }
        messageResource(message)
        if (init != null) init()
    }
}

/*
 * Single-method callback that a caller invokes to request a retry.
 */
package org.galrato.talk.ui.common

interface RetryCallback {
    fun retry()
}

package org.galrato.alphabrowser.common.retrofit

/**
 * Envelope of every server answer: a code, the payload and an error message.
 */
class BaseResult<T> {
    var code: Int = 0
    var data: T? = null
    var error: String = "Error message not found"

    /**
     * True for any 2xx code. The default 0 counts as failure.
     */
    fun isSuccessful(): Boolean = code >= 200 && code < 300
}

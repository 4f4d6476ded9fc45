/*
 * Holds a status code that counts as success only in the range 200 to 299.
 */
package org.galrato.talk.common.retrofit

class SampleResult {
    var code: Int = 0
    fun isSuccessful(): Boolean = code >= 200 && code < 300
    val error: String = "Error message not found"


}

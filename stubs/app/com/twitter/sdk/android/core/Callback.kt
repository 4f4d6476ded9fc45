// Stands in for Twitter Kit's com.twitter.sdk.android.core.Callback (not served by Maven Central).
package com.twitter.sdk.android.core

/**
 * Receives the outcome of a Twitter Kit request: success with a Result, or failure with a
 * TwitterException.
 */
abstract class Callback<T> {
    abstract fun success(result: Result<T>)

    abstract fun failure(exception: TwitterException)
}

// Stands in for Twitter Kit's com.twitter.sdk.android.core.identity.TwitterAuthClient (not served by Maven Central).
package com.twitter.sdk.android.core.identity

import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession

/**
 * No Twitter sign-in service is behind this stand-in, so every request reports failure.
 */
class TwitterAuthClient {
    fun requestEmail(session: TwitterSession, callback: Callback<String>) {
        callback.failure(TwitterException("Twitter sign-in is not available"))
    }
}

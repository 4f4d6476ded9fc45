// Stands in for Twitter Kit's com.twitter.sdk.android.core.TwitterException (not served by Maven Central).
package com.twitter.sdk.android.core

class TwitterException(message: String) : RuntimeException(message)

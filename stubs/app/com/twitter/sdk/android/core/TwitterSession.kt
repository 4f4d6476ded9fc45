// Stands in for Twitter Kit's com.twitter.sdk.android.core.TwitterSession (not served by Maven Central).
package com.twitter.sdk.android.core

/**
 * A signed-in Twitter user. This stand-in has no sign-in service, so no session is ever made by it.
 */
class TwitterSession

// Stands in for Twitter Kit's com.twitter.sdk.android.core.Result (not served by Maven Central).
package com.twitter.sdk.android.core

import retrofit2.Response

/**
 * The parsed data of a request together with the HTTP response it came from.
 */
class Result<T>(@JvmField val data: T, @JvmField val response: Response<*>)

@file:JvmName("WebServiceKt")

package org.galrato.talk.data.remote

import android.util.Base64
import okhttp3.Interceptor
import org.galrato.talk.data.preferences.Account

// Adds a Basic Authorization header only when an account token is stored.
fun headersInterceptor(): Interceptor {
    return Interceptor { chain ->
        if (Account.token != null && Account.token?.isNotEmpty() == true) {
            // Basic credentials take the form user:password, so M is the user and the token the
            // password.
            val Uid = "M:${Account.token}"
            // NO_WRAP avoids a trailing newline, which OkHttp rejects in header values.
            val Authorization = "Basic " + Base64.encodeToString(Uid.toByteArray(), Base64.NO_WRAP)
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader(
                        "Authorization", Authorization
                    ).build()
            )
        } else {
            chain.proceed(chain.request())
        }
    }
}

package org.galrato.talk

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.galrato.alphabrowser.common.retrofit.BaseResult
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.Personal
import org.robolectric.shadows.ShadowLooper

/** Signs in at the stand-in server as the sign-in screen does and stores the account; returns it. */
fun signIn(email: String, password: String): Personal {
    val body = RequestBody.create(MediaType.parse("application/json"), """{"email":"$email","password":"$password"}""")
    val request = Request.Builder().url(AppTestRunner.server.url() + "/users/signin").post(body).build()
    val json = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
    val personal = Gson().fromJson<BaseResult<Personal>>(json, object : TypeToken<BaseResult<Personal>>() {}.type).data!!
    Account.updateAccount(personal)
    return personal
}

/** Runs the main looper until [done] holds, while background executors and the server answer; fails after 10 s. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

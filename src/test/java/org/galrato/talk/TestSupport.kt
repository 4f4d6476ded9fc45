package org.galrato.talk

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.repository.SignInRepository
import org.galrato.talk.data.room.Personal
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.shadows.ShadowLooper

/** Signs in through the app's own SignInRepository, which stores the token and the Personal row; returns it. */
fun signIn(email: String, password: String): Personal {
    val app = App.instance
    val result = SignInRepository(app.appExecutors, app.dataSource.personalDao(), app.webService).loadUser(RequestModel.Login(email, password))
    result.observeForever { }
    waitUntil { result.value?.status == Status.SUCCESS }
    return result.value!!.data!!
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

/** How many receivers the app's LocalBroadcastManager holds for [action] (read from its private table). */
fun receivers(action: String): Int {
    val actions = LocalBroadcastManager::class.java.getDeclaredField("mActions").apply { isAccessible = true }
    return ((actions.get(LocalBroadcastManager.getInstance(App.instance)) as Map<*, *>)[action] as List<*>?)?.size ?: 0
}

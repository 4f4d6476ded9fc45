/*
 * Exposes the list of followed users and reloads it each time retry writes to trigger, since
 * switchMap then swaps userList to a fresh repository call. Nothing loads before the first retry.
 */
package org.galrato.talk.ui.me.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import java.util.ArrayList
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.repository.follow.FollowRepository
import org.galrato.talk.data.room.User

class EnergyVM @Inject constructor(repository:FollowRepository) : ViewModel() {
    val trigger = MutableLiveData<String>()
    var userList: LiveData<Resource<ArrayList<User>>>

    init {
        userList = Transformations.switchMap(trigger) { repository.followedList() }
    }
    fun retry() {
        // postValue works from any thread; the lambda ignores the token it carries, so only its
        // arrival matters.
        trigger.postValue(Account.token)
    }
}

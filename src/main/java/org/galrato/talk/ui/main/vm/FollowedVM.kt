/*
 * Drives the followed-user list and unfollow requests through FollowRepository, each started by
 * posting to a trigger LiveData that switchMap turns into a repository call.
 */
package org.galrato.talk.ui.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.repository.follow.FollowRepository
import org.galrato.talk.data.room.User

class FollowedVM @Inject constructor(repository: FollowRepository) : ViewModel() {
    private val trigger = MutableLiveData<String>()
    var userList: LiveData<Resource<ArrayList<User>>> = Transformations.switchMap(trigger) {
        repository.followedList()
    }

    private val unfollow = MutableLiveData<Long>()

    fun delete(id: Long) {
        unfollow.postValue(id)
    }

    val unfollowState: LiveData<Resource<String>> = Transformations.switchMap(unfollow) {
        repository.unfollow(it)
    }

    fun retry() {
        // The posted token only fires the trigger, since the switchMap lambda ignores it.
        // postValue lets this run off the main thread.
        trigger.postValue(Account.token)
    }
}

/*
 * Holds the latest repost request, and each call to repost replaces it. switchMap then points
 * repoResult at the repository's LiveData for the new request and drops updates from the one
 * before.
 */
package org.galrato.talk.ui.repost

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.repository.repost.RepostRepository

class RepostVM @Inject constructor(repository: RepostRepository) : ViewModel() {

    private val data =MutableLiveData<RequestModel.Repost>()
    val repoResult = Transformations.switchMap(data) { repository.repost(it) }

    fun repost(value:RequestModel.Repost) {
        data.value = value
    }

}

/*
 * Wraps two follow-related server calls, each as its own NetworkResource exposed as LiveData of a
 * Resource. followedList maps the server's Users payload to a plain list of users. unfollow sends
 * a request for one target and keeps only its status. Nothing is stored locally, and each call
 * builds a new request object.
 */
package org.galrato.talk.data.repository.follow

import androidx.lifecycle.LiveData
import javax.inject.Inject
import javax.inject.Singleton
import org.galrato.alphabrowser.common.retrofit.ApiResponse
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.alphabrowser.common.retrofit.BaseResult
import org.galrato.alphabrowser.common.retrofit.ErrorData
import org.galrato.alphabrowser.common.retrofit.NetworkResource
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.room.User
import org.galrato.talk.data.room.Users

@Singleton
class FollowRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    val service: WebService
) {
    /**
     * The users the signed-in user follows, straight from the server.
     */
    fun followedList(): LiveData<Resource<ArrayList<User>>> =
        object : NetworkResource<ArrayList<User>, BaseResult<Users>>(
            appExecutors
        ) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<Users>>> {
                return service.followedList()
            }

            override fun progressCallResult(item: BaseResult<Users>): ArrayList<User> {
                // A missing data object and a missing users list both become an empty list, so a
                // successful result never carries null.
                return item.data?.users ?: ArrayList()
            }
        }.asLiveData()

    /**
     * Asks the server to stop following the user whose ID is target. The ErrorData reply is
     * discarded and success carries an empty string.
     */
    fun unfollow(target: Long): LiveData<Resource<String>> =
        object : NetworkResource<String, BaseResult<ErrorData>>(
            appExecutors
        ) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>> {
                return service.unfollow(target)
            }

            override fun progressCallResult(item: BaseResult<ErrorData>): String {
                return ""
            }
        }.asLiveData()
}

/*
 * Sends one repost request per call and reports the outcome as LiveData of a Resource. repost
 * builds a new NetworkResource whose createCall passes the request data to WebService. Its
 * progressCallResult maps the reply to the success value.
 */
package org.galrato.talk.data.repository.repost

import androidx.lifecycle.LiveData
import javax.inject.Inject
import javax.inject.Singleton
import org.galrato.alphabrowser.common.retrofit.ApiResponse
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.alphabrowser.common.retrofit.BaseResult
import org.galrato.alphabrowser.common.retrofit.ErrorData
import org.galrato.alphabrowser.common.retrofit.NetworkResource
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.room.TagDao

@Singleton
class RepostRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val tagDao: TagDao,
    val service: WebService
) {
    /**
     * Posts a link as a new article; success carries an empty string.
     */
    fun repost(data: RequestModel.Repost): LiveData<Resource<String>> =
        object : NetworkResource<String, BaseResult<ErrorData>>(
            appExecutors
        ) {
            // data is passed on exactly as given, so any checks on it must happen before repost is
            // called.
            override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>> {
                return service.repost(data)
            }

            // The ErrorData body is discarded, so callers cannot read the server's reply beyond
            // the Resource status.
            override fun progressCallResult(item: BaseResult<ErrorData>): String {
                return ""
            }
        }.asLiveData()
}

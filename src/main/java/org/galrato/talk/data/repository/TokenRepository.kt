/*
 * Sends one request per call and exposes its outcome as LiveData of a Resource. update builds a
 * new NetworkResource whose createCall asks WebService to update the push token. Its
 * progressCallResult turns the server's reply into the value carried on success.
 */
package org.galrato.talk.data.repository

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

@Singleton
class TokenRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    val service: WebService
) {
    /**
     * Sends the push token of channel chn to the server; success carries an empty string.
     */
    fun update(chn: String, token: RequestModel.PushToken): LiveData<Resource<String>> =
        object : NetworkResource<String, BaseResult<ErrorData>>(
            appExecutors
        ) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>> {
                return service.pushTokenUpdate(chn, token)
            }

            // The ErrorData body is thrown away here, so observers get nothing from the reply
            // beyond the Resource status.
            override fun progressCallResult(item: BaseResult<ErrorData>): String {
                return ""
            }
        }.asLiveData()
}

/*
 * Starts a subscription and checks on it, both as network-only NetworkResource requests. subscribe
 * posts a RequestModel.Subscribe through doSubscribe and yields the tx string from the response.
 * check takes a tx string, such as the one subscribe yields, and sends it to checkSubscribe.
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
import org.galrato.alphabrowser.common.retrofit.TXData
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.remote.WebService

@Singleton
class SubscribeRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    val service: WebService
) {
    fun subscribe(subscribe: RequestModel.Subscribe): LiveData<Resource<String>> =
        object : NetworkResource<String, BaseResult<TXData>>(
            appExecutors
        ) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<TXData>>> {
                return service.doSubscribe(subscribe)
            }

            override fun progressCallResult(item: BaseResult<TXData>): String {
                // The tx field of the response's TXData is the whole result handed to the caller.
                return item.data!!.tx
            }
        }.asLiveData()

    fun check(tx: String): LiveData<Resource<String>> =
        object : NetworkResource<String, BaseResult<ErrorData>>(
            appExecutors
        ) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>> {
                return service.checkSubscribe(tx)
            }

            override fun progressCallResult(item: BaseResult<ErrorData>): String {
                // The payload is an empty string and ErrorData is dropped, so the caller gets
                // nothing from the response body.
                return ""
            }
        }.asLiveData()


}

/*
 * Wraps the two email verification endpoints in NetworkResource objects and returns each one's
 * LiveData. Both map any successful body to an empty string, so callers learn only the Resource
 * status, not server data.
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
class EmailVerifyRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    val service: WebService
) {
    /**
     * Each call builds a new NetworkResource; its createCall wraps the address in
     * RequestModel.Email for the verify request endpoint.
     */
    fun getCode(email: String): LiveData<Resource<String>> = object : NetworkResource<String, BaseResult<ErrorData>>(appExecutors) {
        override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>> = service.verifyEmailRequest(
            RequestModel.Email(email))

        override fun progressCallResult(item: BaseResult<ErrorData>): String = ""
    }.asLiveData()

    /**
     * The confirm model is sent exactly as the caller built it, with no fields checked here.
     */
    fun submitRequest(data: RequestModel.VerifyEmailConfirm): LiveData<Resource<String>> = object : NetworkResource<String, BaseResult<ErrorData>>(appExecutors) {
        override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>> = service.verifyEmailConfirm(data)

        override fun progressCallResult(item: BaseResult<ErrorData>): String = ""
    }.asLiveData()
}

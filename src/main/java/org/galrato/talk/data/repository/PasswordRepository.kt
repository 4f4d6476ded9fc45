/*
 * Drives the forgotten-password flow with two one-shot network requests built on NetworkResource,
 * neither of which reads or writes local storage. getCode wraps the email in RequestModel.Email
 * and sends it to passwordfForget; submitRequest passes a RequestModel.SignUp to passwordReset.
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
class PasswordRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    val service: WebService
) {
    fun getCode(email: String): LiveData<Resource<String>> =
        object : NetworkResource<String, BaseResult<ErrorData>>(
            appExecutors
        ) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>> {
                return service.passwordfForget(RequestModel.Email(email))
            }

            override fun progressCallResult(item: BaseResult<ErrorData>): String {
                // The payload is always an empty string, so nothing from the response body,
                // ErrorData included, reaches the caller.
                return ""
            }
        }.asLiveData()

    fun submitRequest(data: RequestModel.SignUp): LiveData<Resource<String>> =
        object : NetworkResource<String, BaseResult<ErrorData>>(
            appExecutors
        ) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>> {
                return service.passwordReset(data)
            }

            override fun progressCallResult(item: BaseResult<ErrorData>): String {
                // As in getCode, success carries an empty string and the ErrorData body is
                // dropped.
                return ""
            }
        }.asLiveData()
}

/*
 * Handles registration in two network-only steps built on NetworkResource. getCode wraps the email
 * in RequestModel.Email, sends it to checkEmail and yields an empty string; submitRequest posts
 * the full RequestModel.SignUp to signUp and passes the server's SignUpResult through. Neither
 * step reads or writes local storage.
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
import org.galrato.talk.data.type.SignUpResult

@Singleton
class SignUpRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    val service: WebService
) {
    fun getCode(email: String): LiveData<Resource<String>> =
        object : NetworkResource<String, BaseResult<ErrorData>>(
            appExecutors
        ) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>> {
                return service.checkEmail(RequestModel.Email(email))
            }

            override fun progressCallResult(item: BaseResult<ErrorData>): String {
                // The ErrorData body is dropped; success carries only an empty string.
                return ""
            }
        }.asLiveData()

    fun submitRequest(data: RequestModel.SignUp): LiveData<Resource<SignUpResult>> =
        object : NetworkResource<SignUpResult, BaseResult<SignUpResult>>(
            appExecutors
        ) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<SignUpResult>>> {
                return service.signUp(data)
            }

            // Declared nullable: when the response has no data, this returns null rather than
            // throwing.
            override fun progressCallResult(item: BaseResult<SignUpResult>): SignUpResult? {
                return item.data
            }
        }.asLiveData()
}

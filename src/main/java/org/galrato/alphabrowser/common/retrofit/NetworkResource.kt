package org.galrato.alphabrowser.common.retrofit

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A server call with no local copy: emits LOADING, then SUCCESS with the body mapped through
 * progressCallResult, or FAILED with the error text. A BaseResult body whose code is not a
 * success counts as FAILED with its error.
 */
abstract class NetworkResource<ResultType, RequestType>
@MainThread constructor(private val appExecutors: AppExecutors) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)
        @Suppress("LeakingThis")
        val apiResponse = createCall()
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            when (response) {
                is ApiSuccessResponse -> {
                    val body = response.body
                    if (body is BaseResult<*> && !body.isSuccessful()) {
                        result.value = Resource.error(body.error, null)
                    } else {
                        result.value = Resource.success(progressCallResult(body))
                    }
                }
                is ApiEmptyResponse -> {
                    result.value = Resource.success(null)
                }
                is ApiErrorResponse -> {
                    result.value = Resource.error(response.errorMessage, null)
                }
            }
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    @MainThread
    protected abstract fun progressCallResult(item: RequestType): ResultType?
}

/*
 * Turns a Retrofit response or a thrown error into one of three outcomes, which the call adapter
 * posts and NetworkResource and NetworkBoundResource branch on.
 */
package org.galrato.alphabrowser.common.retrofit

import retrofit2.Response

/**
 * Outcome of one Retrofit call, as the LiveData call adapter delivers it.
 */
sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        /**
         * A 2xx with a null body or code 204 becomes empty. A failure takes its error body text,
         * then the HTTP reason phrase, then "unknown error", and the first non-empty one wins.
         */
        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(body)
                }
            } else {
                val msg = response.errorBody()?.string()
                val errorMsg = if (msg.isNullOrEmpty()) {
                    response.message()
                } else {
                    msg
                }
                ApiErrorResponse(if (errorMsg.isNullOrEmpty()) "unknown error" else errorMsg)
            }
        }
    }
}

/**
 * A successful answer without a body (for example HTTP 204).
 */
class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()

/*
 * Posts one comment per call and reports the outcome as LiveData of a Resource. send builds a new
 * NetworkResource whose createCall hands the article ID and comment to WebService, and whose
 * progressCallResult maps the reply to the success value. Nothing is written to the local comment
 * table here.
 */
package org.galrato.talk.data.repository.message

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
class CommentRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    val service: WebService
) {
    /**
     * Posts a comment on the article articleID; success carries an empty string.
     */
    fun send(articleID: Long, comment: RequestModel.Comment): LiveData<Resource<String>> =
        object : NetworkResource<String, BaseResult<ErrorData>>(
            appExecutors
        ) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>> {
                return service.commentCreate(articleID, comment)
            }

            // The ErrorData body is dropped, so observers see only the Resource status.
            override fun progressCallResult(item: BaseResult<ErrorData>): String {
                return ""
            }
        }.asLiveData()
}

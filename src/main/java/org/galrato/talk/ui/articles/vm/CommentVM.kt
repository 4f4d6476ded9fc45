/*
 * Loads the stored comments for one article and sends new comments for whichever article was last
 * shown. Setting ariticleKey starts a disk read of the comment DAO, and the list reaches comments
 * on the main thread. Setting sendKey passes the comment, with the current article id, to
 * CommentRepository.send. showComment must therefore be called before sendMail.
 */
package org.galrato.talk.ui.articles.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.repository.message.CommentRepository
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.type.ArticleComment
import timber.log.Timber

class CommentVM @Inject constructor(
    internal val db: AppDataSource,
    internal val appExecutors: AppExecutors,
    private val repository: CommentRepository
) : ViewModel() {

    private val ariticleKey = MutableLiveData<Long>()
    private val sendKey = MutableLiveData<RequestModel.Comment>()


    val comments: LiveData<List<ArticleComment>> =
        Transformations.switchMap<Long, List<ArticleComment>>(ariticleKey) { input ->

            val liveData = MediatorLiveData<List<ArticleComment>>()
            Timber.w("comments")
            appExecutors.diskIO().execute {
                val datas = db.articleCommnetDao().comments(input)
                appExecutors.mainThread().execute {
                    liveData.value = datas

                }
            }

            return@switchMap liveData
        }

    val sendState = Transformations.switchMap(sendKey) {
        // The !! throws a NullPointerException if sendMail runs before showComment has set an
        // article id.
        repository.send(ariticleKey.value!!, it)
    }

    fun showComment(targetID: Long) {
        Timber.w("showMail")
        // setValue, unlike postValue, must be called from the main thread, which also holds for
        // sendMail.
        ariticleKey.value = targetID
    }

    fun sendMail(value: RequestModel.Comment) {
        sendKey.value = value
    }


}

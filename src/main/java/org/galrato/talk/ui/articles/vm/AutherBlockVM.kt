/*
 * Exposes the articles of blocked authors and a result for unblocking one, each driven by a
 * private trigger LiveData through switchMap. Posting to keyword builds a new MediatorLiveData fed
 * by the DAO's getBlockedArticle LiveData, attached on the main thread. Posting an id runs
 * deleteAuther with it on the disk executor, then reports true on the main thread.
 */
package org.galrato.talk.ui.articles.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.room.Article

class AutherBlockVM @Inject constructor(val appExecutors: AppExecutors, val appDataSource: AppDataSource) :
    ViewModel() {

    private val keyword = MutableLiveData<String>()
    private val unblock = MutableLiveData<Long>()

    val articleResult: LiveData<List<Article>> = Transformations.switchMap(keyword) {

        val liveData = MediatorLiveData<List<Article>>()
        appExecutors.mainThread().execute {

            liveData.addSource(appDataSource.blockedAuthorDao().getBlockedArticle()) {
                liveData.value = it
            }
        }

        return@switchMap liveData
    }

    val unblockState: LiveData<Boolean> = Transformations.switchMap(unblock){

        val liveData = MediatorLiveData<Boolean>()
        appExecutors.diskIO().execute {

            appDataSource.blockedAuthorDao().deleteAuther(it)

            // The flag is set only after deleteAuther returns, so true means the DAO call finished
            // without throwing.
            appExecutors.mainThread().execute {
                liveData.value = true
            }
        }

        return@switchMap liveData
    }

    fun showArticles() {
        // articleResult ignores the string, and a repeated empty post still notifies, so each call
        // re-runs the query.
        keyword.postValue("")
    }

    fun delete(id:Long){
        unblock.postValue(id)
    }

    fun retry() {
        keyword.postValue("")
    }
}

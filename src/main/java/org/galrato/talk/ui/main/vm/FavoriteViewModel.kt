/*
 * Exposes two article lists read from local DAOs, favorites and mastered, each loaded only after
 * its show method sets a key. Setting a key makes switchMap build a fresh MediatorLiveData that
 * mirrors the DAO's LiveData. switchMap drops the previous mediator, so repeated calls rebind
 * rather than stack.
 */
package org.galrato.talk.ui.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.room.Article

class FavoriteViewModel @Inject constructor(val appExecutors: AppExecutors, val appDataSource: AppDataSource) :
    ViewModel() {

    private val collectedKey = MutableLiveData<Int>()
    private val mastereddKey = MutableLiveData<Int>()

    val collectedResult: LiveData<List<Article>> = Transformations.switchMap(collectedKey) {
        val data = MediatorLiveData<List<Article>>()
        // addSource must run on the main thread, so it is posted through the main-thread executor.
        // The mediator is returned empty and fills once the DAO emits.
        appExecutors.mainThread().execute {
            data.addSource(appDataSource.favoriteArticleDao().getArticle()) { value ->
                data.value = value
            }
        }
        data
    }

    fun showCollectedd() {
        // The key is always 0, but setValue notifies even for an equal value, so each call
        // reloads. This must be called on the main thread.
        collectedKey.value = 0
    }

    val mastereddResult: LiveData<List<Article>> = Transformations.switchMap(mastereddKey) {
        val data = MediatorLiveData<List<Article>>()
        appExecutors.mainThread().execute {
            data.addSource(appDataSource.masteredArticleDao().getArticles()) { value ->
                data.value = value
            }
        }
        data
    }

    fun showMastered() {
        mastereddKey.value = 0
    }
}

/*
 * Holds one MutableLiveData key per list. The show methods set these keys. Only collectedKey feeds
 * a result here: each showCollectedd call makes a new MediatorLiveData. That MediatorLiveData
 * subscribes to the favorite-article DAO's LiveData and copies every list it emits.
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

class VideoVM @Inject constructor(val appExecutors: AppExecutors, val appDataSource:AppDataSource) : ViewModel() {
    private val collectedKey= MutableLiveData<Int>()
    private val privateKey= MutableLiveData<Int>()
    private val sortKey= MutableLiveData<Int>()
    private val  debateKey= MutableLiveData<Int>()
    private val diedKey= MutableLiveData<Int>()
    private val unFavorite=MutableLiveData<Long>()
    val collectedResult: LiveData<List<Article>> = Transformations.switchMap(collectedKey){
        val ret=MediatorLiveData<List<Article>>()
        // addSource must run on the main thread. Because it is posted, ret is returned before the
        // source is attached and emits only once the posted task runs.
        appExecutors.mainThread().execute {
           val liveData= appDataSource.favoriteArticleDao().getArticle()
            ret.addSource(liveData){
                ret.value=it
            }
        }
        return@switchMap ret
    }
    fun showPrivate(){
        privateKey.value=0
    }
    fun showSorted(){
        // Toggles between 0 and 1. An unset key is null, which is not 0, so the first call sets 0.
        if (sortKey.value == 0){
            sortKey.value=1
        }
        else{
            sortKey.value=0
        }
    }
    fun showDebate(){
        debateKey.value=0
    }
    fun showDied(){
        diedKey.value=0
    }
    fun showCollectedd(){
        collectedKey.value=0
    }

}

/*
 * Exposes paged search results for one keyword. Setting a keyword through showArticles makes a new
 * Listing from repository.find with a page size of 30. articles, networkState and refreshState
 * then switch to that Listing's LiveData. refresh and retry call the current Listing's callbacks,
 * and do nothing until a keyword has been set.
 */
package org.galrato.talk.ui.articles.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.NetworkState
import org.galrato.talk.data.repository.Listing
import org.galrato.talk.data.repository.search.SearchRepository
import org.galrato.talk.data.room.Article

class SearchVM @Inject constructor(repository: SearchRepository) : ViewModel() {

    private val keyword = MutableLiveData<String>()
    private val repoResult: LiveData<Listing<Article>> = Transformations.map(keyword) {
        repository.find(it,30)
    }
    val articles: LiveData<PagedList<Article>> = Transformations.switchMap(repoResult) { it.pagedList }!!

    val networkState: LiveData<NetworkState> =  Transformations.switchMap(repoResult) {
        it.networkState
    }!!
    val refreshState: LiveData<NetworkState> = Transformations.switchMap(repoResult) {
        it.refreshState
    }!!

    fun refresh(){
        repoResult.value?.refresh?.invoke()
    }

    /**
     * return true if query has changed
     */
    fun showArticles(key: String) : Boolean{
        // An equal key is rejected because setting it again would make the map call find again and
        // restart the search.
        if (keyword.value == key){
            return false
        }
        keyword.value= key
        return true
    }
    fun retry(){
        repoResult?.value?.retry?.invoke()
    }
    fun currentKeyword()=keyword.value
}

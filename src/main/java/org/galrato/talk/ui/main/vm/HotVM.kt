/*
 * Serves a tag list and a filtered hot-article list. showTags triggers SearchRepository.loadTags.
 * showArticles stores an ArticleFilter whose change reruns the query in the articles switchMap,
 * and refresh sets the same filter again to rerun it.
 */
package org.galrato.talk.ui.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.repository.article.HotRepository
import org.galrato.talk.data.repository.search.SearchRepository
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.ArticleFilter
import org.galrato.talk.data.room.DocType
import org.galrato.talk.data.room.Tag

class HotVM @Inject constructor(
    private val db: AppDataSource,
    private val appExecutors: AppExecutors,
    private val searchRepository: SearchRepository,
    private val repository: HotRepository
) : ViewModel() {

    private val filter = MutableLiveData<ArticleFilter>()

    private val tagsKey = MutableLiveData<String>()


    val tagsResult: LiveData<List<Tag>> = Transformations.switchMap(tagsKey) {
        searchRepository.loadTags()
    }

    fun showTags() {
        tagsKey.postValue("")
    }

    fun showArticles(articleFilter: ArticleFilter): Boolean {
        filter.value = articleFilter
        return true
    }

    // Loads hot articles on the disk executor and publishes them on the main thread
    val articles: LiveData<List<Article>> = Transformations.switchMap(this.filter) {
        val lang = it.lang
        val data = MediatorLiveData<List<Article>>()
        appExecutors.diskIO().execute {
            // Queries DocType.OPTN hot articles by the filter's language and by the tag id read
            // from filter.value when the disk task runs. It then keeps only articles matching the
            // filter's doc_type, or all of them when that is null.
            val articleList = db.artileDao().hotArticles(DocType.OPTN.value, lang, filter.value?.tag?.id, 9999999999).filter { a -> it.doc_type == null || a.doc_type == it.doc_type }
            appExecutors.mainThread().execute {
                data.value = articleList
            }
        }
        data
    }

    /** Reloads the current filter's list. */
    fun refresh() {
        // setValue dispatches even for the same object, so this reruns the query. Nothing happens
        // before a first showArticles, and this must run on the main thread.
        filter.value?.let { showArticles(it) }
    }

    fun retry() {
    }
}

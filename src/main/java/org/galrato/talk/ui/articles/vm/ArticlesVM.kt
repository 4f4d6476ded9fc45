/*
 * Supplies the opinion article list for a filter: each posted ArticleFilter triggers a Room query
 * on the disk executor, and the result is set on the main thread into a new LiveData that articles
 * switches to.
 */
package org.galrato.talk.ui.articles.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.ArticleFilter
import org.galrato.talk.data.room.DocType
import javax.inject.Inject

class ArticlesVM @Inject constructor(val db: AppDataSource,
                                     val appExecutors: AppExecutors) : ViewModel() {
    private val filter = MutableLiveData<ArticleFilter>()

    val articles: LiveData<List<Article>>
        = Transformations.switchMap(filter) { locFilter->
        val lang = locFilter.lang
        val data = MediatorLiveData<List<Article>>()
            appExecutors.diskIO().execute {
                // Language and tag narrow the query itself, while the author match is applied in
                // memory afterwards; a null author_id keeps every row.
                val articleList = db.artileDao()
                    .hotArticles(DocType.OPTN.value,lang,locFilter.tag?.id,9999L)
                    .filter { locFilter.author_id == null || it.author_id == locFilter.author_id!!.toLong() }
                appExecutors.mainThread().execute {
                    data.value  =  articleList
                }
            }
            data
    }

    fun showArticles(value:ArticleFilter) {
        // postValue may be called from any thread; if several filters are posted before the main
        // thread runs, only the last one reaches switchMap.
        filter.postValue(value)
    }
}

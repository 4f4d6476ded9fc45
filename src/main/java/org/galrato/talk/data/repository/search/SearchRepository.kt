/*
 * Provides search data from the server. loadTags refreshes the stored tags and then emits them.
 * find wires a FindDataSourceFactory into a LivePagedListBuilder and returns a Listing whose
 * states, refresh and retry follow whichever FindDataSource is current. All network work runs on
 * the networkIO executor.
 */
package org.galrato.talk.data.repository.search

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import javax.inject.Inject
import javax.inject.Singleton
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.repository.Listing
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.Tag
import org.galrato.talk.data.room.TagDao
import timber.log.Timber

@Singleton
class SearchRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val tagDao: TagDao,
    val service: WebService
) {
    /**
     * Asks the server for the current tags in the background and stores them through TagDao, then
     * emits the stored tags once (callers add one view per tag on each emission). Without a
     * connection the stored tags come.
     */
    fun loadTags(): LiveData<List<Tag>> {
        val data = MutableLiveData<List<Tag>>()
        // The synchronous execute() and the DAO calls block, so they run here and the result
        // leaves through postValue.
        appExecutors.networkIO().execute {
            try {
                val response = service.tags().execute()
                val body = response.body()
                val tags = body?.data?.tags
                // Tags are stored only if the HTTP call succeeded, a body arrived, the server
                // reported success and tags is non-null. Otherwise the table is left as it was.
                if (response.isSuccessful && body != null && body.isSuccessful() && tags != null) {
                    tagDao.insertAll(tags)
                } else {
                    Timber.w("tags: ${response.code()} ${body?.error}")
                }
            } catch (e: Exception) {
                Timber.w(e, "tags")
            }
            // This line is reached after success, after a logged failure and after a caught
            // exception alike. So each call posts one value, read after any insert has finished.
            data.postValue(tagDao.tags())
        }
        return data
    }

    /**
     * Articles whose title matches keyword, fetched from the server page by page (pageSize each).
     */
    @MainThread
    fun find(keyword: String, pageSize: Int): Listing<Article> {
        val sourceFactory = FindDataSourceFactory(service, keyword, pageSize, appExecutors.networkIO())
        // The initial load size matches the page size. Placeholders are off because the source
        // reports no total count.
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .setEnablePlaceholders(false)
            .build()
        val livePagedList = LivePagedListBuilder(sourceFactory, config)
            .setFetchExecutor(appExecutors.networkIO())
            .build()
        // After each refresh the factory posts a new source, and switchMap moves both states onto
        // it. Until the first source is created, refresh and retry see null and do nothing.
        return Listing(
            pagedList = livePagedList,
            networkState = Transformations.switchMap(sourceFactory.sourceLiveData) { it.networkState },
            refreshState = Transformations.switchMap(sourceFactory.sourceLiveData) { it.initialLoad },
            refresh = { sourceFactory.sourceLiveData.value?.invalidate() },
            retry = { sourceFactory.sourceLiveData.value?.retryAllFailed() }
        )
    }
}

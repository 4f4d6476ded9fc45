package org.galrato.talk.data.repository.search

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import java.io.IOException
import java.util.concurrent.Executor
import org.galrato.alphabrowser.common.retrofit.NetworkState
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.DocType

/**
 * Pages of WebService.find for one keyword, keyed by page_id (the first page is 1). A page with
 * no articles ends the list. Loads run on the paging fetch executor, so the calls are synchronous.
 */
class FindDataSource(
    private val service: WebService,
    private val keyword: String,
    private val pageSize: Int,
    private val retryExecutor: Executor
) : PageKeyedDataSource<Int, Article>() {

    // The load that failed last, kept so retryAllFailed can run it again.
    private var retry: (() -> Any)? = null

    val networkState = MutableLiveData<NetworkState>()

    val initialLoad = MutableLiveData<NetworkState>()

    fun retryAllFailed() {
        val prevRetry = retry
        retry = null
        prevRetry?.let {
            retryExecutor.execute {
                it.invoke()
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Article>
    ) {
        networkState.postValue(NetworkState.LOADING)
        initialLoad.postValue(NetworkState.LOADING)
        try {
            val articles = fetch(FIRST_PAGE)
            retry = null
            networkState.postValue(NetworkState.LOADED)
            initialLoad.postValue(NetworkState.LOADED)
            callback.onResult(articles, null, if (articles.isEmpty()) null else FIRST_PAGE + 1)
        } catch (e: Exception) {
            retry = {
                loadInitial(params, callback)
            }
            val error = NetworkState.error(e.message ?: "unknown error")
            networkState.postValue(error)
            initialLoad.postValue(error)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Article>) {
        networkState.postValue(NetworkState.LOADING)
        try {
            val articles = fetch(params.key)
            retry = null
            networkState.postValue(NetworkState.LOADED)
            callback.onResult(articles, if (articles.isEmpty()) null else params.key + 1)
        } catch (e: Exception) {
            retry = {
                loadAfter(params, callback)
            }
            networkState.postValue(NetworkState.error(e.message ?: "unknown error"))
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Article>) {
        // Pages are only appended; the first page has no page before it.
    }

    /**
     * One page of matches; throws when the call fails or the server answers with an error.
     */
    private fun fetch(page: Int): List<Article> {
        val request = RequestModel.Find(
            doc_type = DocType.OPTN.value,
            title = keyword,
            page_size = pageSize,
            energe_range = "",
            category_id = 0,
            page_id = page
        )
        val response = service.find(request).execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IOException("HTTP ${response.code()} ${response.message()}")
        }
        if (!body.isSuccessful()) {
            throw IOException(body.error)
        }
        return body.data?.contents ?: ArrayList()
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}

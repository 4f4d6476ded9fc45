package org.galrato.talk.data.repository.search

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import java.util.concurrent.Executor
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.room.Article

/**
 * Makes a FindDataSource for one keyword, again after each refresh, and publishes the current one
 * so its states and retry can be reached.
 */
class FindDataSourceFactory(
    private val service: WebService,
    private val keyword: String,
    private val pageSize: Int,
    private val retryExecutor: Executor
) : DataSource.Factory<Int, Article>() {

    val sourceLiveData = MutableLiveData<FindDataSource>()

    override fun create(): DataSource<Int, Article> {
        val source = FindDataSource(service, keyword, pageSize, retryExecutor)
        sourceLiveData.postValue(source)
        return source
    }
}

/*
 * Loads lists of the current account's articles, each exposed as a LiveData that reloads whenever
 * its matching key is set by a show method. Setting a key makes switchMap build a fresh
 * MediatorLiveData, run the Room query on the disk executor, and hand the result back on the main
 * thread for the view. Until its show method is first called, a list emits nothing. Collected
 * articles differ: they attach to a Room LiveData and keep updating instead of loading once.
 */
package org.galrato.talk.ui.articles.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.DocType
import javax.inject.Inject

class ArticleFavoriteVM @Inject constructor(val appExecutors: AppExecutors,
                                            val appDataSource: AppDataSource
) : ViewModel() {
    /**
     * Each key only triggers a reload and is set to 0, except sortKey, whose value also picks the
     * order.
     */
    private val privateKey = MutableLiveData<Int>()
    private val sortKey = MutableLiveData<Int>()
    private val debateKey = MutableLiveData<Int>()
    private val diedKey = MutableLiveData<Int>()
    private val collectedKey = MutableLiveData<Int>()
    private val unFavorite = MutableLiveData<Long>()

    val privateArticles: LiveData<List<Article>>
            = Transformations.switchMap(privateKey) {
        // A new mediator per trigger lets switchMap drop the previous source, so observers see
        // only the latest load.
        val data = MediatorLiveData<List<Article>>()
        appExecutors.diskIO().execute {
            val datas = mutableListOf<Article>()
            // REPO rows are added before OPTN rows, so the combined list keeps that grouping;
            // order inside each group comes from the DAO.
            datas.addAll(appDataSource.artileDao().privateArticles(
                    Account.userID, DocType.REPO.value))
            datas.addAll(appDataSource.artileDao().privateArticles(
                    Account.userID, DocType.OPTN.value))
            // LiveData.setValue must run on the main thread, so the result is handed back there
            // instead of being set from the disk thread.
            appExecutors.mainThread().execute {
                data.value = datas
            }
        }
        data
    }

    val sortedArticles: LiveData<List<Article>>
            = Transformations.switchMap(sortKey) {
        val data = MediatorLiveData<List<Article>>()
        appExecutors.diskIO().execute {
            val datas = mutableListOf<Article>()
            // Null or any nonzero key loads descending and only 0 loads ascending; with showSorted
            // the first call sets 0 (ascending), the next sets 1 (descending).
            if (it==null||it!=0){
                datas.addAll(appDataSource.artileDao()
                    .publishDESCArticles(
                            Account.userID,  DocType.REPO.value))
            } else {
                datas.addAll(appDataSource.artileDao()
                    .publishASCArticles(
                        Account.userID,  DocType.REPO.value))
            }
            appExecutors.mainThread().execute {
                data.value = datas
            }
        }
        data
    }

    val debateArticles: LiveData<List<Article>>
            = Transformations.switchMap(debateKey) {
        val data = MediatorLiveData<List<Article>>()
        appExecutors.diskIO().execute {
            val datas = mutableListOf<Article>()
            // Published opinions, highest ranking first.
            datas.addAll(appDataSource.artileDao()
                .publishDESCArticles(Account.userID,  DocType.OPTN.value))
            appExecutors.mainThread().execute {
                data.value = datas
            }
        }
        data
    }

    val diedArticles: LiveData<List<Article>>
            = Transformations.switchMap(diedKey) {
        val data = MediatorLiveData<List<Article>>()
        appExecutors.diskIO().execute {
            val datas = mutableListOf<Article>()
            datas.addAll(appDataSource.artileDao()
                .diedArticles(Account.userID, DocType.OPTN.value))
            appExecutors.mainThread().execute {
                data.value = datas
            }
        }
        data
    }

    val collectedResult: LiveData<List<Article>>
        = Transformations.switchMap(collectedKey) {
        val data = MediatorLiveData<List<Article>>()
            // addSource is a main-thread call; the attached Room LiveData pushes every later
            // emission of its query into data while this mediator is observed.
            appExecutors.mainThread().execute {
                data.addSource(appDataSource.favoriteArticleDao().getArticle(),
                    Observer<List<Article>> { data.value = it })
            }
        data
    }

    fun showPrivate() {
        // Setting the same value again still notifies switchMap, so each call reruns the query.
        privateKey.value = 0;
    }

    // Toggles between ascending (0) and descending (1) publish order.
    fun showSorted() {
        if (sortKey.value == null || sortKey.value != 0)
            sortKey.value = 0
        else
            sortKey.value = 1
    }

    fun showDebate() {
        debateKey.value = 0;
    }

    fun showDied() {
        diedKey.value = 0;
    }

    fun showCollectedd() {
        collectedKey.value = 0;
    }

}

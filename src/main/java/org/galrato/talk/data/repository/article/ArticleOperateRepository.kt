/*
 * Turns user actions on articles into LiveData results for the UI. Local flags (favorite,
 * mastered, blocked author) are written to the Room database on the disk executor and reported as
 * NetworkState. Showing an article gates paid content behind the payment endpoint. Follow, like,
 * dislike and article lookup wrap WebService calls in NetworkResource and expose its Resource
 * stream. Each method builds and returns its own LiveData, so calls share no state beyond the
 * injected dependencies.
 */
package org.galrato.talk.data.repository.article

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import org.galrato.alphabrowser.common.retrofit.ApiEmptyResponse
import org.galrato.alphabrowser.common.retrofit.ApiErrorResponse
import org.galrato.alphabrowser.common.retrofit.ApiResponse
import org.galrato.alphabrowser.common.retrofit.ApiSuccessResponse
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.alphabrowser.common.retrofit.BaseResult
import org.galrato.alphabrowser.common.retrofit.ErrorData
import org.galrato.alphabrowser.common.retrofit.NetworkResource
import org.galrato.alphabrowser.common.retrofit.NetworkState
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.Articles
import org.galrato.talk.data.room.BlockedAuthor
import org.galrato.talk.data.room.FavoriteArticle
import org.galrato.talk.data.room.MasteredArticle

@Singleton
class ArticleOperateRepository @Inject constructor(
    val db: AppDataSource,
    val service: WebService,
    val appExecutors: AppExecutors
) {

    @MainThread
    fun favorite(articleID: Long):  LiveData<NetworkState> {
        // A new LiveData is made for each call, so two toggles never report through the same
        // object; LOADING is posted before the disk work is queued.
        val data = MutableLiveData<NetworkState>()
        data.postValue(NetworkState.LOADING)
        appExecutors.diskIO().execute {
            // LOADED is posted inside the transaction right after the insert, so if the insert
            // throws, the caller stays at LOADING. Both states go through postValue, so an
            // observer may see only LOADED when the write finishes before LOADING is dispatched.
            db.runInTransaction {
                db.favoriteArticleDao().insert(FavoriteArticle(articleID))
                data.postValue(NetworkState.LOADED)
            }
        }
        return data;
    }

    @MainThread
    fun unfavorite(articleID: Long):  LiveData<NetworkState> {
        val data = MutableLiveData<NetworkState>()
        data.postValue(NetworkState.LOADING)
        appExecutors.diskIO().execute {
            db.runInTransaction {
                // Same pattern as favorite, but it deletes the row keyed by the article id instead
                // of inserting one.
                db.favoriteArticleDao().deleteFavorite(articleID)
                data.postValue(NetworkState.LOADED)
            }
        }
        return data;
    }

    @MainThread
    fun mastered(articleID: Long):  LiveData<NetworkState> {
        val data = MutableLiveData<NetworkState>()
        data.postValue(NetworkState.LOADING)
        appExecutors.diskIO().execute {
            db.runInTransaction {
                // Same insert-then-LOADED pattern, writing to the mastered table.
                db.masteredArticleDao().insert(MasteredArticle(articleID))
                data.postValue(NetworkState.LOADED)
            }
        }
        return data;
    }

    @MainThread
    fun unMastered(articleID: Long):  LiveData<NetworkState> {
        val data = MutableLiveData<NetworkState>()
        data.postValue(NetworkState.LOADING)
        appExecutors.diskIO().execute {
            db.runInTransaction {
                db.masteredArticleDao().deleteMastered(articleID)
                data.postValue(NetworkState.LOADED)
            }
        }
        return data;
    }

    @MainThread
    fun block(autherID: Long):  LiveData<NetworkState> {
        val data = MutableLiveData<NetworkState>()
        data.postValue(NetworkState.LOADING)
        appExecutors.diskIO().execute {
            db.runInTransaction {
                // The row is keyed by the author id, not by an article id.
                db.blockedAuthorDao().insert(BlockedAuthor(autherID))
                data.postValue(NetworkState.LOADED)
            }
        }
        return data;
    }

    /**
     * Decides whether the article may be displayed. The incoming article is carried in every
     * Resource state, so the UI can render it while access is checked.
     */
    fun show(article: Article): LiveData<Resource<Article>>  {
        val data = MediatorLiveData<Resource<Article>>()
        data.postValue(Resource.loading(article))
        appExecutors.networkIO().execute {
            // A free article (price exactly 0.0) succeeds at once with no network call. For
            // example, price 0.0 gives success, while price 1.5 with a token goes to the payment
            // request.
            if (article.price == 0.0) {
                data.postValue(Resource.success(article))
            } else if (Account.token == null) {
                data.postValue(Resource.error("Un Sing in", article))
            } else {
                val source = service.payment(article.id)
                // Paid article: wait for the payment call once, then detach
                data.addSource(source) { response ->
                    data.removeSource(source)
                    when (response) {
                        is ApiSuccessResponse -> {
                            val body = response.body
                            // A BaseResult body carries its own success flag, so an HTTP success
                            // can still be an error whose message comes from body.error. Any other
                            // body type counts as a completed payment.
                            if (body is BaseResult) {
                                if (!body.isSuccessful()) {
                                    data.postValue(Resource.error(body.error, article))
                                } else {
                                    data.postValue(Resource.success(article))
                                }
                            } else {
                                data.postValue(Resource.success(article))
                            }
                        }
                        is ApiEmptyResponse -> {
                            appExecutors.mainThread().execute { return@execute }
                        }
                        is ApiErrorResponse -> {
                            // The error text comes from the transport-level response.
                            data.postValue(Resource.error(response.errorMessage, article))
                        }
                    }
                }

            }
        }

        return data
    }

    fun followRequest(target: Long):  LiveData<Resource<String>> {
        // The server reply is reduced to an empty string, so observers learn only the Resource
        // status, not any payload.
        return object : NetworkResource<String, BaseResult<ErrorData>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>>
                    = service.follow(target)

            override fun progressCallResult(item: BaseResult<ErrorData>): String {
                return ""
            }
        }.asLiveData()
    }

    fun likeRequest(target: Long):  LiveData<Resource<String>> {
        return object : NetworkResource<String, BaseResult<ErrorData>>(appExecutors) {
            /**
             * A like is sent as a defence call with an amount of 1.
             */
            override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>>
                    = service.defence(target, RequestModel.Amount(1))

            override fun progressCallResult(item: BaseResult<ErrorData>): String {
                return ""
            }
        }.asLiveData()
    }

    fun dislikeRequest(target: Long):  LiveData<Resource<String>> {
        return object : NetworkResource<String, BaseResult<ErrorData>>(appExecutors) {
            /**
             * A dislike is sent as an attack call with an amount of 1.
             */
            override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>>
                    = service.attack(target, RequestModel.Amount(1))

            override fun progressCallResult(item: BaseResult<ErrorData>): String {
                return ""
            }
        }.asLiveData()
    }

    fun articleRequest(id: String):  LiveData<Resource<ArrayList<Article>>> {
        return object : NetworkResource<ArrayList<Article>, BaseResult<Articles>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<Articles>>>
                    = service.articleByID(id)


            override fun progressCallResult(item: BaseResult<Articles>): ArrayList<Article> {
                // A result with null data yields an empty list rather than null.
                return item.data?.contents ?: ArrayList()
            }

        }.asLiveData()
    }

}

/*
 * Declares the Retrofit endpoints the app calls for accounts, passwords, content, tags, follows,
 * comments, mail, payments, subscriptions and profile. It also builds an OkHttp interceptor that
 * attaches the stored account token. Each method returns either LiveData<ApiResponse<...>> or a
 * plain Call. Retrofit can only produce the LiveData form through a call adapter registered on its
 * instance, and a Call must be executed or enqueued by the caller. Every path starts with "/", so
 * Retrofit resolves it from the root of the base URL's host.
 */
package org.galrato.talk.data.remote

import android.util.Base64
import androidx.lifecycle.LiveData
import okhttp3.Interceptor
import org.galrato.alphabrowser.common.retrofit.ApiResponse
import org.galrato.alphabrowser.common.retrofit.BaseResult
import org.galrato.alphabrowser.common.retrofit.ErrorData
import org.galrato.alphabrowser.common.retrofit.TXData
import org.galrato.talk.common.retrofit.SampleResult
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.Articles
import org.galrato.talk.data.room.Mails
import org.galrato.talk.data.room.Personal
import org.galrato.talk.data.room.ProfileResp
import org.galrato.talk.data.room.Tags
import org.galrato.talk.data.room.Users
import org.galrato.talk.data.type.ChangeEvents
import org.galrato.talk.data.type.SignUpResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WebService {
    @POST("/users/signup")
    fun signUp(@Body body: RequestModel.SignUp): LiveData<ApiResponse<BaseResult<SignUpResult>>>

    @POST("/users/signin")
    fun getUser(@Body body: RequestModel.Login): LiveData<ApiResponse<BaseResult<Personal>>>

    @POST("/users/password/forget")
    fun passwordfForget(@Body body: RequestModel.Email): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @POST("/users/password/reset")
    fun passwordReset(@Body body: RequestModel.SignUp): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @POST("/users/check/{chn}/token")
    fun checkToken(@Path("chn") chn: String): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @GET("/user_contents/tags")
    fun tags(): Call<BaseResult<Tags>>

    @POST("/user_contents/content/re")
    fun repost(@Body body: RequestModel.Repost): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @POST("/user_contents/contents/find")
    fun find(@Body body: RequestModel.Find): Call<BaseResult<Articles>>

    /**
     * This is the same endpoint as contentBatch, returned as observable LiveData. Because ids is a
     * single path segment, several IDs must already be joined into one string by the caller.
     */
    @GET("/user_contents/content/batch/{ids}")
    fun articleByID(@Path("ids") ids: String): LiveData<ApiResponse<BaseResult<Articles>>>

    @GET("/user_contents/content/events/change2/{ts}")
    fun contentEvents(@Path("ts") ts: Long): Call<BaseResult<ChangeEvents>>

    /**
     * This is the Call form of articleByID, for callers that execute or enqueue the request
     * themselves.
     */
    @GET("/user_contents/content/batch/{ids}")
    fun contentBatch(@Path("ids") ids: String): Call<BaseResult<Articles>>

    /**
     * verb is substituted as a path segment, so one method reaches several routes; for example,
     * verb "x" with ts 5 requests /user_contents/content/x/5.
     */
    @GET("/user_contents/content/{verb}/{ts}")
    fun content(@Path("verb") verb: String, @Path("ts") ts: Long): Call<BaseResult<Articles>>

    @POST("/users/relation/follow/{target}")
    fun follow(@Path("target") target: Long): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @POST("/users/relation/unfollow/{target}")
    fun unfollow(@Path("target") target: Long): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @GET("/users/relation/followings")
    fun followedList(): LiveData<ApiResponse<BaseResult<Users>>>

    @POST("/user_contents/contents/{target}/comment")
    fun commentCreate(@Path("target") target: Long, @Body body: RequestModel.Comment): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @POST("/user_contents/contents/{target}/attack")
    fun attack(@Path("target") target: Long, @Body body: RequestModel.Amount): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @POST("/user_contents/contents/{target}/defence")
    fun defence(@Path("target") target: Long, @Body body: RequestModel.Amount): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @GET("/users/mailbox/{lastID}/since")
    fun mailSince(@Path("lastID") lastID: Long): Call<BaseResult<Mails>>

    @POST("/users/mailbox/{target}")
    fun mailCreate(@Path("target") target: Long, @Body body: RequestModel.Mail): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @POST("/users/mailbox/{target}/dismiss")
    fun mailDismiss(@Path("target") target: Long): LiveData<ApiResponse<BaseResult<ErrorData>>>

    /**
     * This shares the name payment with the GET below. The two overloads differ in arity and
     * parameter types, so a call with a single Long selects this POST.
     */
    @POST("/user_contents/content/{cid}/payment")
    fun payment(@Path("cid") cid: Long): LiveData<ApiResponse<BaseResult<ErrorData>>>

    /**
     * appid is sent as the query parameter appid. As in balance, the body is read as SampleResult
     * rather than wrapped in BaseResult.
     */
    @GET("/users/payment/{pid}")
    fun payment(@Path("pid") pid: Int, @Query("appid") appid: String): LiveData<ApiResponse<SampleResult>>

    @GET("/users/balance")
    fun balance(): LiveData<ApiResponse<SampleResult>>

    @POST("/users/check_email")
    fun checkEmail(@Body body: RequestModel.Email): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @POST("/users/verify/email/request")
    fun verifyEmailRequest(@Body body: RequestModel.Email): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @POST("/users/verify/email/confirm")
    fun verifyEmailConfirm(@Body body: RequestModel.VerifyEmailConfirm): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @POST("/users/timeelapsed")
    fun timeelapsed(@Body body: RequestModel.Timeelapsed): Call<BaseResult<ErrorData>>

    @POST("/users/subscribe/do")
    fun doSubscribe(@Body body: RequestModel.Subscribe): LiveData<ApiResponse<BaseResult<TXData>>>

    @POST("/users/subscribe/{tx}/check")
    fun checkSubscribe(@Path("tx") tx: String): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @GET("/users/profile")
    fun profile(): LiveData<ApiResponse<BaseResult<ProfileResp>>>

    @POST("/users/profile")
    fun updateProfile(@Body body: RequestModel.Profile): LiveData<ApiResponse<BaseResult<ErrorData>>>

    @POST("/users/push_token/{chn}/update")
    fun pushTokenUpdate(@Path("chn") chn: String,@Body body: RequestModel.PushToken): LiveData<ApiResponse<BaseResult<ErrorData>>>
}

// Adds a Basic Authorization header only when an account token is stored.
fun headersInterceptor(): Interceptor {
    // The interceptor runs for every request on its client and reads Account.token each time. A
    // token stored or cleared later therefore applies from the next request, without rebuilding
    // the client.
    return Interceptor { chain ->
        if (Account.token != null && Account.token?.isNotEmpty() == true) {
            // For example, the token "abc" gives "M:abc", which encodes to "TTphYmM=" and is sent
            // as "Basic TTphYmM=".
            val Uid = "M:${Account.token}"
            // NO_WRAP keeps the encoded value on one line, since a line break inside a header
            // value would make the header invalid.
            val Authorization = "Basic " + Base64.encodeToString(Uid.toByteArray(), Base64.NO_WRAP)
            // addHeader appends rather than replaces, so an Authorization header already on the
            // request is kept alongside this one.
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader(
                        "Authorization", Authorization
                    ).build()
            )
        } else {
            // When the token is null or empty, the request goes out unchanged.
            chain.proceed(chain.request())
        }
    }
}

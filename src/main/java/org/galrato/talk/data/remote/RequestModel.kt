/*
 * Groups plain data classes, one per kind of request payload, each holding only the values that
 * request carries, with no behavior beyond what Kotlin data classes generate.
 */
package org.galrato.talk.data.remote

object RequestModel {
    data class SignUp(val email: String, val password: String, val code: String)
    data class VerifyEmailConfirm(val email: String, val code: String)
    data class Email(val email: String)
    data class Login(val email: String, val password: String)
    /**
     * Both fields are nullable, so either may be left null.
     */
    data class Profile(val name: String?, val icon: String?)
    data class PushToken(val token: String)
    /**
     * Fields are var, so an instance can be changed after it is built.
     */
    data class Repost(
        var keywords: String,
        var tag: String,
        var lang: String,
        var thumbnail: String,
        var www_url: String,
        var title: String,
        var content: String,
        var is_publish: Boolean
    )
    /**
     * The amount here is a Long, while Subscribe holds its amount as an Int.
     */
    data class Amount(
        var amount: Long
    )
    data class Mail(val message: String, val ref: String, val content_type: Int)
    data class Subscribe(
        val nonce: String,
        val amount: Int,
        val plan_id: Long,
        val author_id: Long
    )
    /**
     * Only the text is required; choice and contentType may be null.
     */
    data class Comment(val txt: String, val choice: String?, val contentType: Int?)
    data class Find(
        val doc_type: String,
        val title: String,
        val page_size: Int,
        val energe_range: String,
        val category_id: Int,
        val page_id: Int
    )

    data class Timeelapsed(
        val screenDuration: Long,
        val req_id: String,
        val playDuration: Long
    )
}

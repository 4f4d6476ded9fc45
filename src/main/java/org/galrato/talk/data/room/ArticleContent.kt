/*
 * Plain holder pairing a content_type code with text and a URL.
 */
package org.galrato.talk.data.room

data class ArticleContent(
    var content_type: Int,
    var text: String,
    var url: String
)

/*
 * Nullable article filter fields: doc_type, lang, tag and author_id.
 */
package org.galrato.talk.data.room

data class ArticleFilter(var doc_type: String?, var lang: String?, var tag: Tag?, var author_id: Int?)

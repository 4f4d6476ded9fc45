/*
 * Four nullable text fields, cn, en, jp and sp, for one subtitle.
 */
package org.galrato.talk.data.room

data class ArticleSubtitle(
    var cn: String?,
    var en: String?,
    var jp: String?,
    var sp: String?
)

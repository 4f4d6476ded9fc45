/*
 * Timed subtitle entry with duration, an end that defaults to 0.0, character and its texts.
 */
package org.galrato.talk.data.room

data class ArticleContentItem(
    var duration: Double,
    var end: Double = 0.0,
    var character: Int,
    var subtitles: ArticleSubtitle)

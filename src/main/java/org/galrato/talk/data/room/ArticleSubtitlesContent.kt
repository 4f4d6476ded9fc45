/*
 * Groups a media URL and its local path with ordered subtitle items.
 */
package org.galrato.talk.data.room

data class ArticleSubtitlesContent(
    var media_url: String,
    var media_local_path: String,
    var subtitles: List<ArticleContentItem>
)

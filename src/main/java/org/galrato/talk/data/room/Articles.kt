package org.galrato.talk.data.room

/**
 * Plain holder for a list of articles as the server sends them; not a Room table.
 */
data class Articles(var contents: ArrayList<Article>)

package org.galrato.talk.data.type

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One vote (choice) a user cast on a comment of a content, keyed by the event id eid.
 */
@Entity(tableName = "articleuservote")
data class ArticleUserVote(
    @PrimaryKey var eid: Long,
    var content_id: String,
    var comment_id: String,
    var user_id: String,
    var choice: String,
    var cid: Long,
    var ts: Long
)

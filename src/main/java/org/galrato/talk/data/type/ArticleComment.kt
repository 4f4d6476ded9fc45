/*
 * Room entity for article comments, one row per id.
 */
package org.galrato.talk.data.type

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.galrato.talk.data.room.AutherProfile

/**
 * The poster is stored inline in this table, with each of its columns prefixed comment_poster_ so
 * its names can't clash with the comment's own columns.
 */
@Entity(tableName= "articlecomment")
data class ArticleComment(@PrimaryKey var id:Long,
                          var content:String,
                          var cid:Long,
                          var create_time:Long,
                          var content_type:Int?,
                          var choice:String?,
                          @Embedded(prefix = "comment_poster_") var poster:AutherProfile) {
}

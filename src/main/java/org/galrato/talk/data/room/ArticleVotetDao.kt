/*
 * Room DAO for per-user votes on comments, with a REPLACE bulk insert and a lookup of one user's
 * votes.
 */
package org.galrato.talk.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.galrato.talk.data.type.ArticleUserVote

@Dao
interface ArticleVotetDao: BaseDao<ArticleUserVote>{
    /**
     * Returns every matching row, or an empty list when there are none.
     */
    @Query(value = "SELECT * FROM articleuservote WHERE comment_id = :cid AND user_id = :userID")
    fun lastVote(cid: String, userID: String): List<ArticleUserVote>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<ArticleUserVote>)
}

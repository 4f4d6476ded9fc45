/*
 * Database access for the blocked-author list: adding and removing blocked ids, and watching
 * articles written by blocked authors.
 */
package org.galrato.talk.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BlockedAuthorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(author: BlockedAuthor)

    /**
     * One article of each blocked author.
     */
    @Query(value = "SELECT * FROM article WHERE author_id IN (SELECT id FROM BlockedAuthor) GROUP BY author_id")
    fun getBlockedArticle(): LiveData<List<Article>>

    /**
     * An id that is not blocked deletes nothing.
     */
    @Query(value = "DELETE FROM BlockedAuthor WHERE id = :id")
    fun deleteAuther(id: Long)
}

/*
 * Room DAO over articlecomment rows, which link to an article through cid and to their poster
 * through comment_poster_id.
 */
package org.galrato.talk.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.galrato.talk.data.type.ArticleComment

@Dao
interface ArticleCommnetDao: BaseDao<ArticleComment>{
    /**
     * Sorted by ascending create_time, so the article's oldest comment comes first.
     */
    @Query(value = " SELECT * FROM articlecomment WHERE cid = :articleID ORDER BY create_time ")
    fun comments(articleID: Long): List<ArticleComment>

    /**
     * There is no DISTINCT, so an article appears once per comment the user left, newest first.
     */
    @Query(value = " SELECT cid FROM articlecomment WHERE comment_poster_id = :userID ORDER BY create_time DESC")
    fun commentedArticleIDs(userID: Long): List<Long>

    @Query(value = " SELECT * FROM articlecomment WHERE create_time >= :createTime")
    fun commentsByTime(createTime: Long): List<ArticleComment>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(datas: List<ArticleComment>)

    @Query(value = "DELETE FROM articlecomment WHERE id IN (:ids)")
    fun deleteByIDs(ids: List<Long>)
    @Query(value = "DELETE FROM articlecomment WHERE id = :id")
    fun deleteByID(id: Long)

    /**
     * Picks the row with the highest id, not the latest create_time, and returns null when the
     * article has no comments.
     */
    @Query(value = " SELECT * FROM articlecomment WHERE cid = :cid ORDER BY id DESC LIMIT 1")
    fun lastComment(cid: Long): ArticleComment?

}

/*
 * Room DAO for favourites: it stores and removes FavoriteArticle ids and reads back the matching
 * article rows as LiveData that follows table changes.
 */
package org.galrato.talk.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FavoriteArticleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favorite: FavoriteArticle)

    @Query(value = "DELETE FROM FavoriteArticle WHERE id = :id")
    fun deleteFavorite(id: Long)

    /**
     * The favourited articles stored locally.
     */
    @Query(value = "SELECT * FROM article WHERE id IN (SELECT id FROM FavoriteArticle)")
    fun getArticle(): LiveData<List<Article>>
}

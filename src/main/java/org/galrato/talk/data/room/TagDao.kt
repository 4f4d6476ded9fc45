/*
 * Room DAO for the tag table: inserts replace rows whose key already exists, and reads come either
 * as observed LiveData or as plain lists fetched on the caller's thread.
 */
package org.galrato.talk.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class TagDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(tags: List<Tag>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(tag:Tag)

    /**
     * Rows sort by is_free ascending first, and name only breaks ties within each is_free value.
     */
    @Query("SELECT * FROM tag  ORDER BY is_free, name ASC")
    abstract fun getAll(): LiveData<List<Tag>>

    @Query("SELECT * FROM tag WHERE id = :id")
    abstract fun get(id: Long): List<Tag>

    @Query("SELECT * FROM tag  ORDER BY is_free, name ASC")
    abstract fun tags(): List<Tag>

    @Query("DELETE FROM tag")
    abstract fun deleteAll()

    @Delete
    abstract fun delete(vararg tags: Tag)
}

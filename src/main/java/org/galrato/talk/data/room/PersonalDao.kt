/*
 * Room access to the personal table: a replace-on-conflict insert, full-table read and delete, and
 * single-row lookups. The reads other than getUserID return LiveData, which Room re-emits when the
 * table changes.
 */
package org.galrato.talk.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.galrato.talk.data.room.RoomContract.Companion.TABLE_PERSONAL

@Dao
abstract class PersonalDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(persinal: Personal)

    @Query(RoomContract.SELECT_LOGIN)
    abstract fun getAll(): LiveData<List<Personal>>

    @Query(RoomContract.DELETE_LOGIN)
    abstract fun deleteAll()

    /**
     * LIMIT 1 without ORDER BY takes whichever row SQLite returns first, so this is only
     * meaningful while one row is stored.
     */
    @Query("SELECT * FROM $TABLE_PERSONAL LIMIT 1")
    abstract fun getPersonal() : LiveData<Personal>

    /**
     * Runs synchronously and returns a plain Long, unlike the LiveData reads here.
     */
    @Query("SELECT id FROM $TABLE_PERSONAL LIMIT 1")
    abstract fun getUserID() : Long

    /**
     * The equals comparison is case-sensitive under SQLite's default text collation.
     */
    @Query("SELECT * FROM $TABLE_PERSONAL WHERE email = :email")
    abstract fun getPersonal(email : String) : LiveData<Personal>
}

/*
 * Room DAO for the user table, read back as observable LiveData.
 */
package org.galrato.talk.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(user: User)

    /**
     * This has no conflict strategy, so a duplicate id aborts the insert with an exception.
     */
    @Insert
    abstract fun insertAll(vararg user:User)

    /**
     * Emits null on an empty table; without ORDER BY, which row comes back is unspecified.
     */
    @Query("select * from user Limit 1")
    abstract fun getUser(): LiveData<User?>

    @Query("SELECT * FROM user")
    abstract fun getAll(): LiveData<List<User>>

    @Query("DELETE FROM user")
    abstract fun deleteAll()

    @Delete
    abstract fun delete(vararg user:User)
}

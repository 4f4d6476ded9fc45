/*
 * Room access to subscription records: a batch upsert, and a lookup of the latest record between a
 * user and a followed account.
 */
package org.galrato.talk.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.galrato.talk.data.room.RoomContract.Companion.TABLE_SUBSCRIPTION_RECORD
import org.galrato.talk.data.type.SubscriptionRecord

@Dao
interface SubscriptionRecordDao : BaseDao<SubscriptionRecord> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data : List<SubscriptionRecord>)

    /**
     * Sorting by expire descending and keeping one row returns the record with the furthest
     * expiry; given expiries 100 and 250, the 250 row comes back. Returns null when no record
     * matches.
     */
    @Query(" SELECT * FROM $TABLE_SUBSCRIPTION_RECORD WHERE user_id = :userID AND follow_id = :followID ORDER BY expire DESC LIMIT 1")
    fun get(userID : Long, followID : Long) : SubscriptionRecord?
}

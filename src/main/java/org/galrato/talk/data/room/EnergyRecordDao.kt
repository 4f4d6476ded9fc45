/*
 * Room DAO for EnergyRecord that adds a batch insert to the inherited BaseDao methods; it replaces
 * rows with an equal key.
 */
package org.galrato.talk.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import org.galrato.talk.data.type.EnergyRecord

@Dao
interface EnergyRecordDao : BaseDao<EnergyRecord> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<EnergyRecord>)
}

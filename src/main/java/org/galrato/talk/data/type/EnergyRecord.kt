package org.galrato.talk.data.type

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An amount of energy a user gave to a target on a channel at time ts.
 */
@Entity(tableName = "energyrecord")
data class EnergyRecord(
    @PrimaryKey var id: String,
    var user_id: Long,
    var target_id: Long,
    var amount: Int,
    var chn: Int,
    var ts: Long
)

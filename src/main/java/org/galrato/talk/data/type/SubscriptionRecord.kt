/*
 * Defines the subscription_record Room table keyed by id; no field has a default.
 */
package org.galrato.talk.data.type

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "subscription_record")
data class SubscriptionRecord(
    @PrimaryKey var id:Long,
    var expire:Long,
    var user_id:Long,
    var follow_id:Long,
    var fee:Double,
    var ts:Long
)

/*
 * Room entity for the action_plan table, one row per user_id; the plans list is persisted through
 * converters taken from SubscriptionPlan.
 */
package org.galrato.talk.data.type

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "action_plan")
data class ActionPlan (@PrimaryKey var user_id:String="",
                       var action:String="",
                       var ts:Long=-1L,
                       var chn:Int=-1,
                       @TypeConverters(SubscriptionPlan::class) var plans:List<SubscriptionPlan>){
}

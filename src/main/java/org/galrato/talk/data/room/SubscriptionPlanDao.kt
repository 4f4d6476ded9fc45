/*
 * Room access to stored action plans, adding a batch insert and a per-user lookup on top of
 * BaseDao's operations.
 */
package org.galrato.talk.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.galrato.talk.data.room.RoomContract.Companion.TABLE_PLAN
import org.galrato.talk.data.type.ActionPlan

@Dao
interface SubscriptionPlanDao : BaseDao<ActionPlan> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data : List<ActionPlan>)

    /**
     * Returns every plan for the user, or an empty list when none match. The call is synchronous.
     */
    @Query(" SELECT * FROM $TABLE_PLAN WHERE user_id = :userID")
    fun plan(userID : String) : List<ActionPlan>
}

/*
 * Room entity for the user table, one row per id; the DAO's REPLACE insert overwrites any row that
 * shares an id.
 */
package org.galrato.talk.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class User (
        var donates:Int,
        var name:String,
        var uv:Int,
        var email:String,
        var alpha_value:Int,
        var vc:Int,
        var regist_date:Int,
        var follower_count:Int,
        var balance:Double,
        @PrimaryKey var id:Long,
        var icon:String
){}

/*
 * Room entity holding one stored account row, keyed by id, with two helpers that derive a
 * verification flag and a letter grade from the stored fields.
 */
package org.galrato.talk.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RoomContract.TABLE_PERSONAL)
data class Personal (
    @PrimaryKey var id: Long,
    var lang: String,
    var donates: Int,
    var name: String?,
    var uv: Int,
    var email : String,
    var alpha_value : Int,
    var vc : Int,
    var regist_date : Int,
    var follower_count : Int,
    var balance : Double,
    var icon : String,
    var token : String?,
    var id_num : Int = 0,
    var hp : Int = 0,
    var level : Int = 0,
    var camp : Int = 0,
) {
    /**
     * Case-sensitive substring match, so any address containing the temporary mailer host anywhere
     * counts as needing verification.
     */
    fun isEmailNeedVerify(): Boolean {
        return email.contains("tmp.mailer.example")
    }

    /**
     * Maps levels 0 to 4 onto D, C, B, A, S. For example, level 3 gives "A", while a negative
     * level or one above 4 gives "-".
     */
    fun currentLevel() : String {
        return when (level) {
            0 -> "D"
            1 -> "C"
            2 -> "B"
            3 -> "A"
            4 -> "S"
            else -> "-"
        }
    }
}

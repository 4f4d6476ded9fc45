/*
 * Defines the plan_record Room table, keyed by the string localID, and holds a pair of converters
 * that use Gson to turn a list of plans into a JSON string and back.
 */
package org.galrato.talk.data.type

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Entity(tableName = "plan_record")
data class SubscriptionPlan(
    @PrimaryKey var localID:String = "",
    var id:Long = -1,
    var price: String = "",
    var name:String = ""
){
    @TypeConverter
    fun ListToJson(replyMessages: List<SubscriptionPlan>?): String? {

        return if (replyMessages == null) {
            null
        } else {
            // The TypeToken keeps the List's element type, which erasure would otherwise drop.
            val type = object : TypeToken<List<SubscriptionPlan>>() {}.type

            // An empty list is stored as "[]", so the column never holds null.
            Gson().toJson(replyMessages, type)
        }
    }

    @TypeConverter
    fun JsonToList(json: String): List<SubscriptionPlan> {
        val type = object : TypeToken<List<SubscriptionPlan>>() {}.type
        // Reading needs the same TypeToken so that Gson builds SubscriptionPlan elements.
        return Gson().fromJson(json, type)
    }
}

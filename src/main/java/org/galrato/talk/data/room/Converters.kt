/*
 * Lets Room keep a List<SubscriptionPlan> in one text column: Gson writes the list as JSON and
 * reads it back, and the TypeToken supplies the element type Gson needs to rebuild the list.
 */
package org.galrato.talk.data.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.galrato.talk.data.type.SubscriptionPlan

/**
 * Stores a plan list as JSON text.
 */
class Converters {
    @TypeConverter
    fun fromCountryLangList(value: List<SubscriptionPlan>): String = Gson().toJson(value)

    @TypeConverter
    fun toCountryLangList(value: String): List<SubscriptionPlan> =
        Gson().fromJson(value, object : TypeToken<List<SubscriptionPlan>>() {}.type)
}

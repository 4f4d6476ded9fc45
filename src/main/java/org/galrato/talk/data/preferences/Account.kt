/*
 * Keeps the signed-in account's token and user ID in the app's default shared preferences, reading
 * and writing them on every property access with no cached copy. updateAccount stores both from a
 * Personal record, cleanAccount drops the token, and isLogin reports whether a token is present.
 */
package org.galrato.talk.data.preferences

import android.preference.PreferenceManager
import org.galrato.talk.App
import org.galrato.talk.data.room.Personal

object Account{
    val KEY_TOKEN = "token"
    val KEY_USER_ID = "user_id"

    val isLogin:Boolean get() = token != null

    /**
     * Only the token is removed; userID keeps its last value, yet isLogin still turns false.
     */
    fun cleanAccount(){
        token = null
    }
    fun updateAccount(persinal: Personal){
        if (persinal.token?.isNotEmpty() == true) {
            token = persinal.token
            userID = persinal.id
        }
    }

    var token: String?
        get() {
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            return preferences.getString(KEY_TOKEN, null)
        }
        set(value) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            preferences.edit().putString(KEY_TOKEN, value).commit()
        }
    var userID:Long
        get() {
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            return preferences.getLong(KEY_USER_ID, 0)
        }
        set(value){
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            preferences.edit().putLong(KEY_USER_ID, value).commit()
        }
}

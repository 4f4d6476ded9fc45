/*
 * Holds four boolean switches, one per key cc_en, cc_zh, cc_jp and cc_sp, in the app's default
 * shared preferences. Each getter reads the stored value fresh and each setter commits
 * synchronously, so a change is seen by the next read anywhere in the process.
 */
package org.galrato.talk.data.preferences

import android.preference.PreferenceManager
import org.galrato.talk.App

object Settings {
    val KEY_CC_JP = "cc_jp"
    val KEY_CC_ZH = "cc_zh"
    val KEY_CC_EN = "cc_en"
    val KEY_CC_SP = "cc_sp"

    /**
     * Defaults to true when nothing is stored, as do the other three. Every switch therefore
     * starts on for a new install or after preferences are cleared.
     */
    var isENEnable:Boolean
        get() {
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            return preferences.getBoolean(KEY_CC_EN, true)
        }
        set(value){
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            preferences.edit().putBoolean(KEY_CC_EN, value).commit()
        }

    var isZHEnable:Boolean
        get() {
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            return preferences.getBoolean(KEY_CC_ZH, true)
        }
        set(value){
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            preferences.edit().putBoolean(KEY_CC_ZH, value).commit()
        }

    var isJPEnable:Boolean
        get() {
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            return preferences.getBoolean(KEY_CC_JP, true)
        }
        set(value){
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            preferences.edit().putBoolean(KEY_CC_JP, value).commit()
        }

    var isSPEnable:Boolean
        get() {
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            return preferences.getBoolean(KEY_CC_SP, true)
        }
        set(value){
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            preferences.edit().putBoolean(KEY_CC_SP, value).commit()
        }
}

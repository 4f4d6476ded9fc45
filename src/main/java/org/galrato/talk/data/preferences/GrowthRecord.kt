/*
 * Accumulates two time counters, adRecord and growthRecord, in default shared preferences and
 * reports them to the server through syncData. Callers add to the counters with plusADRecord and
 * plusGrowthRecord. syncData sends the current totals with a request ID and, on success, subtracts
 * exactly what was sent and stores a new ID. The counters and ID live in the companion and are
 * read from preferences on each access, so every GrowthRecord instance shares them. get() hands
 * back one lazily created instance.
 */
package org.galrato.talk.data.preferences

import android.preference.PreferenceManager
import java.util.UUID
import org.galrato.alphabrowser.common.retrofit.BaseResult
import org.galrato.alphabrowser.common.retrofit.ErrorData
import org.galrato.talk.App
import org.galrato.talk.data.remote.RequestModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class GrowthRecord{
    companion object {
        val KEY_GrowthRecord = "GrowthRecord"
        val KEY_ADRecord = "ADRecord"
        val KEY_RequestID = "RequestID"

        fun get(): GrowthRecord {
            return instance!!
        }

        private var instance: GrowthRecord? = null
                    get() {
                        if (field == null)
                            field = GrowthRecord()

                        return field
                    }

        var growthRecord: Long
            get() {
                val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
                return preferences.getLong(KEY_GrowthRecord, 0)
            }
            set(value){
                val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
                preferences.edit().putLong(KEY_GrowthRecord, value).commit()
            }

        var adRecord: Long
            get() {
                val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
                return preferences.getLong(KEY_ADRecord, 0)
            }
            set(value){
                val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
                preferences.edit().putLong(KEY_ADRecord, value).commit()
            }
        var reqID: String
            get() {
                val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
                // With no ID stored, each read yields a fresh random UUID without saving it, so
                // two reads differ until a value is written.
                return preferences.getString(KEY_RequestID, UUID.randomUUID().toString())
            }
            set(value){
                val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
                preferences.edit().putString(KEY_RequestID, value).commit()
            }
    }
    fun syncData(){
        // Without a token nothing is sent, and the counters keep growing until a later sync.
        if(Account.token == null)
            return

        // stores a generated request ID if none is saved yet
        reqID = reqID
        // The ID is sent with its dashes removed, leaving the 32 hex characters of the UUID. data
        // keeps the exact amounts sent for the success path.
        val data = RequestModel.Timeelapsed(adRecord, reqID.replace("-",""), growthRecord)
        App.instance.webService.timeelapsed(data).enqueue(object : Callback<BaseResult<ErrorData>>{
            override fun onFailure(call: Call<BaseResult<ErrorData>>, t: Throwable) {
                Timber.e(t.localizedMessage.toString())
            }

            override fun onResponse(call: Call<BaseResult<ErrorData>>, response: Response<BaseResult<ErrorData>>) {
                val errorData = response.body()?.data
                // On code 200 with non-null data the sent amounts are taken off the counters, so
                // time added while the request was in flight stays, and a new request ID is
                // stored. Otherwise the same ID and totals are kept for the next sync.
                if(response.body()?.code == 200 && errorData != null){
                    // Example: if 120 was sent and 30 more was added during the request, 150 minus
                    // 120 leaves 30.
                    plusADRecord(-data.screenDuration)
                    plusGrowthRecord(-data.playDuration)
                    reqID = UUID.randomUUID().toString()
                } else {
                    Timber.e(errorData?.error)
                }
            }

        })
    }

    fun plusADRecord(value:Long){
        Timber.i("plusADRecord ${value} before: $adRecord")
        // The += reads the stored value, adds value, and writes the sum back with a synchronous
        // commit. A negative value subtracts, as syncData does.
        adRecord += value
        Timber.i("plusADRecord ${value} after: $adRecord")
    }

    /**
     * Sets the counter to 0 outright, dropping any time not yet synced.
     */
    fun clearADRecord(){
        adRecord = 0
        Timber.i("clearADRecord after:$adRecord")
    }

    fun plusGrowthRecord(value:Long){
        Timber.i("plusADRecord ${value} befor: $growthRecord")
        growthRecord += value
        Timber.i("plusADRecord ${value} after: $growthRecord")
    }

    fun clearGrowthRecord(){
        growthRecord = 0
        Timber.i("clearGrowthRecord after:$growthRecord")
    }
}

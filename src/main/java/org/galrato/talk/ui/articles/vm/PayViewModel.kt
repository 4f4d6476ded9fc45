/*
 * Serves the stored subscription plan for a user id and forwards subscribe and check requests to
 * SubscribeRepository. Each public method sets one private trigger, and the matching switchMap
 * output starts the work. plans reads the first plan row from the DAO on the disk executor and
 * publishes it on the main thread. subscribeState and checkState return the repository's own
 * LiveData.
 */
package org.galrato.talk.ui.articles.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.repository.SubscribeRepository
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.type.ActionPlan

class PayViewModel @Inject constructor(internal val db: AppDataSource, internal val appExecutors: AppExecutors,private val subscribeRepository: SubscribeRepository) :
    ViewModel() {

    private val userID = MutableLiveData<String>()


    private val subscribe = MutableLiveData<RequestModel.Subscribe>()
    private val check = MutableLiveData<String>()


    val plans: LiveData<ActionPlan> =
        Transformations.switchMap<String, ActionPlan>(userID) {

            val liveData = MediatorLiveData<ActionPlan>()
            appExecutors.diskIO().execute {
                // firstOrNull yields null when the query returns no rows, so plans then emits
                // null.
                val newValue = db.subscriptionPlanDao().plan(it).firstOrNull()
                appExecutors.mainThread().execute {
                    liveData.value = newValue
                }
            }

            return@switchMap liveData
        }


    val subscribeState = Transformations.switchMap(subscribe){
        subscribeRepository.subscribe(it)
    }

    val checkState = Transformations.switchMap(check){
        subscribeRepository.check(it)
    }

    fun showPlan(id: String) {
        userID.postValue(id)
    }


    fun subscribe(value: RequestModel.Subscribe) {
        // This uses setValue, so subscribe and check must run on the main thread, unlike showPlan,
        // which posts.
        subscribe.value = value
    }

    fun check(value:String){
        check.value = value
    }
}

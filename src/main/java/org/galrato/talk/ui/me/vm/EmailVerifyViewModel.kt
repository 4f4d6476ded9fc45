/*
 * Turns two user actions, asking for an email code and confirming that code, into repository
 * results that can be observed. Each public setter writes a private input LiveData. switchMap then
 * points the matching result at the repository's LiveData for the newest input, so observers
 * follow only the latest request.
 */
package org.galrato.talk.ui.me.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.repository.EmailVerifyRepository

class EmailVerifyViewModel @Inject constructor(repository: EmailVerifyRepository) : ViewModel() {


    private val emailInput = MutableLiveData<String>()
    val codeResult: LiveData<Resource<String>>

    init {
        codeResult = Transformations.switchMap(emailInput) {
            // An empty email gets a LiveData that never emits, so nothing is sent and codeResult
            // stays silent.
            if (it.isNotEmpty())
                repository.getCode(it)
            else
                MutableLiveData()
        }
    }

    fun getCode(email: String) {
        emailInput.value = email
    }
    private val requestInput = MutableLiveData<RequestModel.VerifyEmailConfirm>()
    val requestResult: LiveData<Resource<String>>

    init {
        requestResult = Transformations.switchMap(requestInput) {
            repository.submitRequest(it)

        }
    }

    fun submitRequest(email:String, code:String) {
        requestInput.value = RequestModel.VerifyEmailConfirm(email,code)
    }

}

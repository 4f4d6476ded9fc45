package org.galrato.talk.ui.account.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.repository.PasswordRepository

class PasswordViewModel @Inject constructor(repository: PasswordRepository) : ViewModel() {

    private val emailInput = MutableLiveData<String>()

    /**
     * Each getCode call asks the server (passwordfForget) to mail a reset code to the address.
     */
    val codeResult: LiveData<Resource<String>> = Transformations.switchMap(emailInput) {
        repository.getCode(it)
    }

    fun getCode(email: String) {
        emailInput.value = email
    }

    private val requestInput = MutableLiveData<RequestModel.SignUp>()

    /**
     * Sets the new password when the code matches (passwordReset).
     */
    val requestResult: LiveData<Resource<String>> = Transformations.switchMap(requestInput) {
        repository.submitRequest(it)
    }

    fun submitRequest(email: String, password: String, code: String) {
        requestInput.value = RequestModel.SignUp(email, password, code)
    }
}

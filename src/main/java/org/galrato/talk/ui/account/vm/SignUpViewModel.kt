package org.galrato.talk.ui.account.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.repository.SignUpRepository
import org.galrato.talk.data.type.SignUpResult

class SignUpViewModel @Inject constructor(repository: SignUpRepository) : ViewModel() {

    private val emailInput = MutableLiveData<String>()

    /**
     * Each getCode call asks the server (checkEmail) to mail a code to the address.
     */
    val codeResult: LiveData<Resource<String>> = Transformations.switchMap(emailInput) {
        repository.getCode(it)
    }

    fun getCode(email: String) {
        emailInput.value = email
    }

    private val requestInput = MutableLiveData<RequestModel.SignUp>()

    /**
     * The server's SignUpResult carries the new account's id number; it may be null.
     */
    val requestResult: LiveData<Resource<SignUpResult>> = Transformations.switchMap(requestInput) {
        repository.submitRequest(it)
    }

    fun submitRequest(email: String, password: String, code: String) {
        requestInput.value = RequestModel.SignUp(email, password, code)
    }
}

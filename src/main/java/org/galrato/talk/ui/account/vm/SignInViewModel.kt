package org.galrato.talk.ui.account.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.repository.SignInRepository
import org.galrato.talk.data.repository.TokenRepository
import org.galrato.talk.data.room.Personal

class SignInViewModel @Inject constructor(
    signInRepository: SignInRepository,
    tokenRepository: TokenRepository
) : ViewModel() {

    private val login = MutableLiveData<RequestModel.Login>()

    /**
     * Each setAccount call starts a new sign-in; the repository stores the token and the Personal
     * row on success.
     */
    val persinal: LiveData<Resource<Personal>> = Transformations.switchMap(login) {
        signInRepository.loadUser(it)
    }

    private val pushToken = MutableLiveData<Pair<String, RequestModel.PushToken>>()

    /**
     * Each updateToken call sends the push token for the channel chn.
     */
    val tokenUpdateResult = Transformations.switchMap(pushToken) {
        tokenRepository.update(it.first, it.second)
    }

    fun setAccount(email: String, password: String) {
        login.value = RequestModel.Login(email, password)
    }

    fun updateToken(chn: String, token: String) {
        pushToken.value = Pair(chn, RequestModel.PushToken(token))
    }
}

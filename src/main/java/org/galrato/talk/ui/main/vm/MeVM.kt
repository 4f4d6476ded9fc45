/*
 * Loads the user profile and updates the avatar through MeRepository, and opens the energy,
 * feedback and email-verify screens from click handlers. retry posts to the trigger to fetch the
 * profile. setAvarta sets a profile request that switchMap sends to updateProfile, whose result
 * appears in avartaUpdateState only while it is observed.
 */
package org.galrato.talk.ui.main.vm

import org.galrato.talk.data.remote.RemoteContract
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.R
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.repository.MeRepository
import org.galrato.talk.data.room.Personal
import org.galrato.talk.ui.me.EmailVerifyActivity
import org.galrato.talk.ui.me.EnergyActivity
import org.galrato.vectorsigma.mvvm.view.WebViewActivity
import org.jetbrains.anko.startActivity

class MeVM @Inject constructor(repository: MeRepository) : ViewModel() {
    private val triger = MutableLiveData<String>()
    var personal: LiveData<Resource<Personal>> = Transformations.switchMap(triger) {
        repository.profile()
    }

    private val profile = MutableLiveData<RequestModel.Profile>()

    var avartaUpdateState: LiveData<Resource<String>> = Transformations.switchMap(profile) {
        repository.updateProfile(it)
    }

    fun retry() {
        triger.postValue("")
    }

    fun onEnergyClicked(view: View) {
        view.context.startActivity<EnergyActivity>()
    }

    fun onFeedbackClicked(view: View) {
        // The feedback page URL carries the account token as a query parameter and passes through
        // RemoteContract.host.
        WebViewActivity.intent(
            view.context,
            view.context.getString(R.string.action_feedback),
            RemoteContract.host("https://api.app.example/html/feedback?token=" + Account.token),
            true
        )
    }

    fun oEmailVerifyClicked(view: View) {
        view.context.startActivity<EmailVerifyActivity>()
    }

    fun setAvarta(key: String) {
        // Keeps the current name from the loaded profile, or null if it has not loaded, and
        // appends the upload key to the thumbnail base path to form the avatar URL.
        val name = personal.value?.data?.name
        val avatar = RemoteContract.host("https://s3-ap-northeast-1.amazonaws.com/alpha-publisher-thumbnail/thumbnail/") + key
        profile.value = RequestModel.Profile(name, avatar)
    }
}

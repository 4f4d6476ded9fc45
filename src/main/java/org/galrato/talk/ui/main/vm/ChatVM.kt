/*
 * Loads the stored mails between the signed-in user and a chosen target, and sends new mails to
 * that target. showMail sets the target id, which triggers a disk-thread query of the mail DAO and
 * also supplies the recipient for later sends. sendMail passes a message to the repository, whose
 * result LiveData is exposed as sendState.
 */
package org.galrato.talk.ui.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.repository.message.ChatRepository
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.room.Mail
import timber.log.Timber

class ChatVM @Inject constructor(
    val db: AppDataSource,
    val appExecutors: AppExecutors,
    private val repository: ChatRepository
) : ViewModel() {

    private val mailKey = MutableLiveData<Long>()
    private val sendKey = MutableLiveData<RequestModel.Mail>()

    /**
     * The query runs once per target change. The returned MediatorLiveData starts empty and gets
     * the list on the main thread when the read finishes, so stored mails added later show only
     * after showMail is called again.
     */
    val mails: LiveData<List<Mail>> = Transformations.switchMap(mailKey) { targetID ->

        val data = MediatorLiveData<List<Mail>>()

        Timber.w("mails")

        db.let {
            appExecutors.diskIO().execute {
                val mails = it.mailDao().mails(Account.userID, targetID)
                appExecutors.mainThread().execute {
                    data.value = mails
                }
            }
        }
        return@switchMap data
    }

    val sendState: LiveData<Resource<String>> = Transformations.switchMap(sendKey) {

        // The recipient is read from mailKey, so sendMail must come after showMail or the !!
        // throws a NullPointerException.
        return@switchMap repository.send(mailKey.value!!,it)
    }

    /**
     * 显示消息
     * */
    fun showMail(targetID: Long) {
        Timber.w("showMail")
        // setValue, so this must be called on the main thread.
        mailKey.value = targetID
    }

    /**
     * 发送消息
     * */
    fun sendMail(mail:RequestModel.Mail) {
        sendKey.value = mail
    }

}

/*
 * Each of the four public lists is loaded on demand: a show method sets its trigger key, switchMap
 * runs the query on the disk executor, and the result is posted back on the main thread into a
 * fresh MediatorLiveData. Because switchMap drops the previous source on each trigger, a reload
 * replaces any load still pending. Results appear only while the list is observed.
 */
package org.galrato.talk.ui.main.vm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.DocType
import org.galrato.talk.data.room.KSystemID
import org.galrato.talk.data.room.Mail

class MessageVM @Inject constructor(internal val db: AppDataSource, internal val appExecutors: AppExecutors) : ViewModel() {

    private val mailKey = MutableLiveData<Int>()
    private val systemMailKey = MutableLiveData<Int>()
    private val commentArticleKey = MutableLiveData<Int>()
    private val commentedArticleKey= MutableLiveData<Int>()

    val mails = Transformations.switchMap(mailKey){
        val data = MediatorLiveData<List<Mail>>()
        appExecutors.diskIO().execute{
            val userID = db.personalDao().getUserID()
            val list = db.mailDao().conversationList(userID)
            // Keep only the newest mail per conversation partner
            val map = mutableMapOf<Long, Mail>()
            for(m in list){
                // The partner is the receiver when the user sent the mail, otherwise the sender;
                // the map therefore keys conversations by the other person's ID.
                val uID = if(userID == m.sender.id) m.reciever.id else m.sender.id
                val lastm = map.get(uID)
                if(lastm != null) {
                    // For two mails with the same partner and IDs 5 and 9, mail 9 is kept whatever
                    // order the query returned them in.
                    if(m.id > lastm.id)
                        map.set(uID, m)
                }
                else
                    map.set(uID, m)
            }
            // Conversations are ordered newest first by the ID of their latest mail.
            val mailList = map.values.toList().sortedByDescending { it.id }
            appExecutors.mainThread().execute{
                data.value = mailList
            }
        }
        return@switchMap data
    }

    val systemMails = Transformations.switchMap(systemMailKey){
        val data = MediatorLiveData<List<Mail>>()
        appExecutors.diskIO().execute{
            val datas = db.mailDao().systemMails(KSystemID, false)
            appExecutors.mainThread().execute {
                data.value = datas
            }
        }
        return@switchMap data
    }

    val ownComments = Transformations.switchMap(commentArticleKey){
        val data = MediatorLiveData<List<Article>>()
        appExecutors.diskIO().execute{
            val datas = arrayListOf<Article>()
            // Both document types are merged into one list before sorting.
            datas.addAll(db.artileDao().articlesByOwner(Account.userID, DocType.REPO.value))
            datas.addAll(db.artileDao().articlesByOwner(Account.userID, DocType.OPTN.value))
            if(datas.size > 1)
                // Sorted ascending by the latest comment time, so articles without any comment
                // come first.
                datas.sortBy { db.articleCommnetDao().lastComment(it.id)?.create_time }
            appExecutors.mainThread().execute {
                data.value = datas
            }
        }
        return@switchMap data
    }

    val commented = Transformations.switchMap(commentedArticleKey){
        val data = MediatorLiveData<List<Article>>()
        appExecutors.diskIO().execute{
            val list = db.articleCommnetDao().commentedArticleIDs(Account.userID)
            // Articles the user wrote are excluded, leaving only others' articles the user
            // commented on.
            val datas = db.artileDao().articlesBy(list).filter { it.author_id != Account.userID }
            appExecutors.mainThread().execute {
                data.value = datas
            }
        }
        return@switchMap data
    }


    // 展示信件的Conversation List
    fun showMail(){
        // Setting the same value 0 again still triggers switchMap, so each call reloads; setValue
        // must run on the main thread.
        mailKey.value = 0
    }

    fun showSystemMail(){
        systemMailKey.value = 0
    }

    fun showOwnComments(){
        commentArticleKey.value = 0
    }

    fun showCommented(){
        commentedArticleKey.value = 0
    }
}

package org.galrato.talk.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MailDao : BaseDao<Mail> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<Mail>)

    /**
     * Every mail the user sent or received, oldest first.
     */
    @Query(value = "SELECT * FROM mail WHERE mail_sender_id = :userID OR mail_reciever_id = :userID ORDER BY id")
    fun conversationList(userID: Long): List<Mail>

    /**
     * Mails from senderID with the given hide flag, newest first.
     */
    @Query(value = "SELECT * FROM mail WHERE mail_sender_id = :senderID AND hide = :hide ORDER BY id DESC")
    fun systemMails(senderID: Long, hide: Boolean): List<Mail>

    /**
     * The mails between the user and the target, oldest first.
     */
    @Query(value = "SELECT * FROM mail WHERE (mail_sender_id = :userID AND mail_reciever_id = :targetID) OR (mail_sender_id = :targetID AND mail_reciever_id = :userID) ORDER BY id")
    fun mails(userID: Long, targetID: Long): List<Mail>

    /**
     * The highest stored mail id, null when there is none.
     */
    @Query(value = "SELECT MAX(id) FROM mail")
    fun lastID(): Long?
}

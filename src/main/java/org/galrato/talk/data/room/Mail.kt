package org.galrato.talk.data.room

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A mail between two users; mails from KSystemID are system notices.
 */
@Entity(tableName = RoomContract.TABLE_MAIL)
data class Mail(
    @PrimaryKey var id: Long,
    var message: String,
    var ref: String,
    var content_type: Int,
    var post_time: Long,
    var read: Boolean,
    var hide: Boolean,
    @Embedded(prefix = "mail_sender_") var sender: MailUser,
    @Embedded(prefix = "mail_reciever_") var reciever: MailUser
)

/**
 * The sender or receiver of a mail.
 */
data class MailUser(
    var name: String?,
    var id: Long,
    var icon: String
)

/**
 * Sender id of system mails.
 */
const val KSystemID = 0L

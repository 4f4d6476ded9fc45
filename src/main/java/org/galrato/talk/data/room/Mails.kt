package org.galrato.talk.data.room

/**
 * Plain holder for a list of mails as the server sends them; not a Room table.
 */
data class Mails(var mails: ArrayList<Mail>)

/*
 * Pairs a user_id with an hp value; ts defaults to 0.
 */
package org.galrato.talk.data.type

data class EventActionUserBlood(
    var ts: Long = 0L,
    var user_id: Long,
    var hp: Long
)

package org.galrato.talk.data.type

/**
 * The server's content change events after a time, oldest first.
 */
data class ChangeEvents(var events: ArrayList<ChangeEvent>)

/**
 * action is an EventActionType key; data is the event's payload as JSON text
 * (for user_blood an EventActionUserBlood); ts is when the change happened.
 */
data class ChangeEvent(
    var action: String,
    var ts: Long,
    var data: String
)

/*
 * Gives each event action a lowercase string key, with UNKNOWN as its own entry.
 */
package org.galrato.talk.data.type

enum class EventActionType(val key:String) {
    FRONT_PAGE("front_page"),
    USER_BLOOD("user_blood"),
    ENERGY("energy"),
    PLAN("plan"),
    UNKNOWN("unknown")
}

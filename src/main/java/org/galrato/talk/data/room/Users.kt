/*
 * Wraps a mutable list of User in one holder object.
 */
package org.galrato.talk.data.room

data class Users(var users:ArrayList<User>)

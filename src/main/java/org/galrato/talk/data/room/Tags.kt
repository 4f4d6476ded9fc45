/*
 * Wraps a mutable list of Tag in one holder object.
 */
package org.galrato.talk.data.room

data class Tags(var tags:ArrayList<Tag>)

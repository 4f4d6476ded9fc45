/*
 * Wraps a single id, which defaults to -1 when not given.
 */
package org.galrato.talk.data.type

data class IDRef(
    var id:Long = -1
)

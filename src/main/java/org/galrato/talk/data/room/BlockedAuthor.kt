package org.galrato.talk.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An author the user blocked; id is the author's user id.
 */
@Entity
data class BlockedAuthor(@PrimaryKey var id: Long)

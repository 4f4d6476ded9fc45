package org.galrato.talk.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An article the user favourited; id is the article id.
 */
@Entity
data class FavoriteArticle(@PrimaryKey var id: Long)

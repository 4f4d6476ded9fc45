package org.galrato.talk.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An article the user marked as mastered; id is the article id.
 */
@Entity(tableName = RoomContract.TABLE_Mastered_Article)
data class MasteredArticle(@PrimaryKey var id: Long)

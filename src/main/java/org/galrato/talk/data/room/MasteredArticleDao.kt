/*
 * Lists and removes entries in the masteredarticle table, and joins it with article on matching
 * ids so observers receive the mastered articles as LiveData.
 */
package org.galrato.talk.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
abstract class MasteredArticleDao : BaseDao<MasteredArticle> {
    @Query(value = "DELETE FROM masteredarticle WHERE id  = :id ")
    abstract fun deleteMastered(id: Long)

    @Query(value = "SELECT * FROM masteredarticle")
    abstract fun getData(): List<MasteredArticle>

    @Query(value = "SELECT * FROM article, masteredarticle WHERE article.id = masteredarticle.id")
    abstract fun getArticles(): LiveData<List<Article>>
}

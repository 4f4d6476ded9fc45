/*
 * Room DAO over the article table, offering a bulk upsert, deletes by id, a publish-flag update
 * and many filtered reads. Owner reads select by article_auther_id and doc_type, then split rows
 * by on_publish and ranking_value. Feed reads require article_auther_hp > 0, on_publish = 1 and a
 * non-negative ranking_value, with create_time as an inclusive lower bound. Room generates the
 * implementation, so each SQL string is the whole behavior of its method.
 */
package org.galrato.talk.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ArticleDao {
    /**
     * REPLACE deletes any existing row with a clashing key and inserts the new one, so re-inserted
     * articles overwrite the stored copies.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(posts: List<Article>)

    /**
     * There is no on_publish filter, so published and private rows both match when ranking_value
     * is below 1, negative ones included.
     */
    @Query(value = " SELECT * FROM article WHERE article_auther_id = :userID AND doc_type = :docType AND ranking_value < 1")
    fun diedArticles(userID: Long, docType: String): List<Article>

    /**
     * Uses the same filter as publishDESCArticles; only the sort direction differs, with the
     * lowest ranking_value first.
     */
    @Query(value = " SELECT * FROM article WHERE article_auther_id = :userID AND doc_type = :docType AND on_publish = 1 ORDER BY ranking_value")
    fun publishASCArticles(userID: Long, docType: String): List<Article>

    @Query(value = " SELECT * FROM article WHERE article_auther_id = :userID AND doc_type = :docType AND on_publish = 1 ORDER BY ranking_value DESC")
    fun publishDESCArticles(userID: Long, docType: String): List<Article>

    /**
     * on_publish = 0 picks the rows that the two publish queries leave out.
     */
    @Query(value = " SELECT * FROM article WHERE article_auther_id = :userID AND doc_type = :docType AND on_publish = 0 ORDER BY ranking_value DESC")
    fun privateArticles(userID: Long, docType: String): List<Article>

    @Query(value = " SELECT * FROM article WHERE article_auther_id = :userID AND doc_type = :docType")
    fun articlesByOwner(userID: Long, docType: String): List<Article>

    /**
     * Room expands :ids into one placeholder per element, so an empty list matches no rows.
     */
    @Query(value = " SELECT * FROM article WHERE id IN (:ids) AND  article_auther_hp > 0 AND on_publish = 1 AND ranking_value >= 0 AND create_time >= :createTime AND doc_type = :docType")
    fun articles(createTime: Double, ids: List<Long>, docType: String): List<Article>

    /**
     * Rows come sorted by author_id and then create_time, so each author's articles form one
     * consecutive run.
     */
    @Query(value = "SELECT * FROM article WHERE article_auther_hp > 0 AND on_publish = 1 AND ranking_value >= 0 AND create_time >= :createTime ORDER BY author_id, create_time")
    fun countBilloard(createTime: Double): List<Article>

    /**
     * Works like countBilloard but also drops rows whose ranking_value equals 10.
     */
    @Query(value = " SELECT * FROM article WHERE article_auther_hp > 0 AND on_publish = 1 AND ranking_value >= 0 AND ranking_value != 10 AND create_time >= :createTime ORDER BY author_id, create_time")
    fun enertyBilloard(createTime: Double): List<Article>

    /**
     * Returns null when the table is empty, because LIMIT 1 then yields no row.
     */
    @Query(value = "SELECT create_time FROM article ORDER BY create_time DESC limit 1")
    fun lastArticleCreateTime(): Long?

    @Query(value = "SELECT create_time FROM article ORDER BY create_time ASC limit 1")
    fun firstArticleCreateTime(): Long?

    @Query(value = "SELECT * FROM article WHERE article_auther_hp > 0 AND on_publish = 1 AND ranking_value >= 0 AND tag = :tag AND  create_time >= :createTime ORDER BY create_time DESC, ranking_value DESC limit 1")
    fun weekArticles(createTime: Double, tag: Long): List<Article>

    /**
     * GROUP BY author_id gives one row per author, and LIMIT 12 keeps the twelve highest author_id
     * values.
     */
    @Query(value = " SELECT * FROM article WHERE article_auther_hp > 0 AND on_publish = 1 AND ranking_value >= 0 GROUP BY author_id ORDER BY author_id DESC limit 12")
    fun autherByCreateTime(): List<Article>

    @Query(value = " SELECT * FROM article WHERE id IN (:ids)")
    fun articlesBy(ids: List<Long>): List<Article>

    @Query(value = "DELETE FROM article WHERE id IN (:ids)")
    fun deleteByIDs(ids: List<Long>)

    @Query(value = "DELETE FROM article WHERE id = :id")
    fun deleteByID(id: Long)

    /**
     * Writes on_publish exactly as given; the reads here treat 1 as published and 0 as private.
     */
    @Query(value = "update article set on_publish =:on_publish where id=:id")
    fun update(on_publish: Int, id: Long)

    // lang and tag filters apply only when not null
    @Query(value = " SELECT * FROM article WHERE author_id not in(select id from blockedauthor) AND article_auther_hp > 0 AND on_publish = 1 AND  doc_type != :docType AND ( (:lang IS NOT NULL AND lang = :lang)  OR :lang IS NULL) AND ( (:tag IS NOT NULL AND tag = :tag) OR :tag IS NULL) ORDER BY editorschoice, create_time DESC limit :limit")
    fun hotArticles(docType: String, lang: String? = null, tag: Long?, limit: Long): List<Article>

    /**
     * Matches on author_id, so all of that author's articles get the new hp, which the feed
     * queries compare against 0.
     */
    @Query(value = "UPDATE article SET article_auther_hp = :hp WHERE author_id = :userID")
    fun updateAutherHp(userID: Long, hp: Long)
}

/*
 * Builds five leaderboards for the main screen from the local Room database, each exposed as
 * LiveData behind its own private key. A show method sets a key, and switchMap then creates a
 * fresh MediatorLiveData and queues a query on the disk executor. That job groups and ranks rows
 * and posts the result back through the main-thread executor. Every key except the author one is
 * the Monday-midnight timestamp from dateStartOfWeek, in seconds.
 */
package org.galrato.talk.ui.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.room.Article
import org.galrato.talk.data.room.AutherProfile
import org.galrato.talk.data.room.DocType

class BillboardVM @Inject constructor(
    internal val db: AppDataSource,
    internal val appExecutors: AppExecutors
) : ViewModel() {

    /**
     * Setting any key, even to the same value, makes switchMap rebuild its board, so each show
     * call reloads.
     */
    private val weekEnertyBilloardKey = MutableLiveData<Long>()
    private val articleCountBillbowardKey = MutableLiveData<Long>()
    private val autherCreateeKey = MutableLiveData<Int>()
    private val commentedArticleKey = MutableLiveData<Long>()
    private val weekArticleKey = MutableLiveData<Long>()

    val weekEnertyBilloard: LiveData<LinkedHashMap<AutherProfile, Int>> =
        Transformations.switchMap(weekEnertyBilloardKey) { since ->
            val result = MediatorLiveData<LinkedHashMap<AutherProfile, Int>>()
            // Room queries stay off the main thread, so the mediator returned below starts empty
            // and gets its value later.
            appExecutors.diskIO().execute {
                val articles =
                    db.artileDao().enertyBilloard(since.toDouble()).groupBy { it.author_id }.toMutableMap()
                // authors ranked by the sum of (ranking_value - 10) over their articles
                val sorted =
                    articles.keys.toList().sortedBy {
                        // The score is the sum of ranking_value minus 10 over an author's
                        // articles, so rankings of 12 and 15 give 2 + 5 = 7. Scores can be
                        // negative.
                        articles[it]!!.sumBy { it.ranking_value - 10 }
                    }.reversed()
                val billboard = sorted.associate {
                    // The first article in each group supplies the profile used as the map key.
                    articles[it]!![0].auther_profile to articles[it]!!.sumBy {
                        it.ranking_value - 10
                    }
                }
                appExecutors.mainThread().execute {
                    // The cast holds because associate fills a LinkedHashMap, which keeps the
                    // ranked order. The value is set here because LiveData's value setter must run
                    // on the main thread.
                    result.value = billboard as LinkedHashMap<AutherProfile, Int>
                }
            }
            result
        }

    val articleCountBillboward: LiveData<LinkedHashMap<AutherProfile, Int>> =
        Transformations.switchMap(articleCountBillbowardKey) { since ->
            val result = MediatorLiveData<LinkedHashMap<AutherProfile, Int>>()
            appExecutors.diskIO().execute {
                val articles =
                    db.artileDao().countBilloard(since.toDouble()).groupBy { it.author_id }.toMutableMap()
                val sorted = articles.keys.toList().sortedBy {
                    // Authors are ranked by how many articles the query returned for them since
                    // the week start.
                    articles[it]!!.size
                }.reversed()
                val billboard = sorted.associate {
                    articles[it]!![0].auther_profile to articles[it]!!.size
                }
                appExecutors.mainThread().execute {
                    result.value = billboard as LinkedHashMap<AutherProfile, Int>
                }
            }
            result
        }

    val autherCreateBillboward: LiveData<LinkedHashMap<AutherProfile, Int>> =
        Transformations.switchMap(autherCreateeKey) { _ ->
            val result = MediatorLiveData<LinkedHashMap<AutherProfile, Int>>()
            appExecutors.diskIO().execute {
                val articles =
                    db.artileDao().autherByCreateTime().groupBy { it.author_id }.toMutableMap()
                val sorted = articles.keys.toList().sortedBy {
                    // Every article in a group shares the author_id, so this ranks authors by id
                    // in descending order. The shown value is the article count.
                    articles[it]!!.first().author_id
                }.reversed()
                val billboard = sorted.associate {
                    articles[it]!![0].auther_profile to articles[it]!!.size
                }
                appExecutors.mainThread().execute {
                    result.value = billboard as LinkedHashMap<AutherProfile, Int>
                }
            }
            result
        }

    val commentBillboard: LiveData<List<Article>> =
        Transformations.switchMap(commentedArticleKey) { since ->
            val result = MediatorLiveData<List<Article>>()
            appExecutors.diskIO().execute {
               // This groups this week's comments by cid, so each group's size is the comment
               // count for one article.
               val comments = db.articleCommnetDao().commentsByTime(since).groupBy { it.cid }.toMutableMap()
                val articles = db.artileDao().articles(since.toDouble(),comments.keys.toList(),DocType.REPO.value)
                    .sortedBy {
                        // The article query is given the comment keys, and the lookup relies on
                        // each returned article id being one of them. The most-commented articles
                        // come first.
                        comments[it.id]!!.size
                    }
                    .reversed()
                appExecutors.mainThread().execute {
                    result.value = articles
                }
            }
            result
        }


    val articleWeekBillboard: LiveData<List<Article>> =
        Transformations.switchMap(weekArticleKey) { since ->
            val result = MediatorLiveData<List<Article>>()
            appExecutors.diskIO().execute {
                val topics = db.tagDao().tags()
                val data = arrayListOf<Article>()
                // first article of the week for each tag
                for (topic in topics) {
                    // This keeps the first row the query returns for each tag and skips tags with
                    // no articles this week.
                    val articles = db.artileDao().weekArticles(since.toDouble(), topic.id)
                    if (articles.isNotEmpty()) {
                        data.add(articles[0])
                    }

                }
                appExecutors.mainThread().execute {
                    result.value = data
                }
            }
            result
        }

    fun showWeekEnertyBilloard() {
        // getTime is in milliseconds, and dividing by 1000 gives the seconds the queries receive
        // as a Double.
        weekEnertyBilloardKey.value = dateStartOfWeek().time / 1000
    }


    fun showArticleCountBillboward() {
        articleCountBillbowardKey.value = dateStartOfWeek().time / 1000
    }

    fun showAutherCreateBillboward() {
        // The value is not read by the transformation. It only triggers the load.
        autherCreateeKey.value = 0
    }

    fun showCommentBillboard(){
        commentedArticleKey.value = dateStartOfWeek().time / 1000
    }

    fun showWeekArticleBillboard() {
        weekArticleKey.value = dateStartOfWeek().time / 1000
    }

    /**
     * This returns midnight, Los Angeles time, on the Monday of the calendar's current week.
     */
    fun dateStartOfWeek(): Date {
        val cal = Calendar.getInstance()
        val tz = TimeZone.getTimeZone("America/Los_Angeles")
        cal.timeZone = tz
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.clear(Calendar.MINUTE)
        cal.clear(Calendar.SECOND)
        cal.clear(Calendar.MILLISECOND)
        // Which Monday this gives depends on the locale's first day of the week. Where weeks start
        // on Sunday, calling it on a Sunday gives the following day.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        return cal.time
    }
}

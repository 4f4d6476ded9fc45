/*
 * Declares the Room database that joins the listed entity classes into one SQLite schema and hands
 * out DAO accessors. Room generates the concrete subclass, so callers reach these DAOs through an
 * instance made by Room's database builder rather than by subclassing.
 */
package org.galrato.talk.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import org.galrato.talk.data.type.ActionPlan
import org.galrato.talk.data.type.ArticleComment
import org.galrato.talk.data.type.ArticleUserVote
import org.galrato.talk.data.type.EnergyRecord
import org.galrato.talk.data.type.SubscriptionPlan
import org.galrato.talk.data.type.SubscriptionRecord

/**
 * Room compares version against the schema already stored on the device, so it must be raised
 * whenever an entity's columns change. exportSchema = false stops Room from writing a schema JSON
 * file at build time.
 */
@Database(entities = [
    Personal::class, User::class, Tag::class,
    Article::class, AutherProfile::class,
    BlockedAuthor::class, FavoriteArticle::class,
    ArticleComment::class,ArticleUserVote::class,
    EnergyRecord::class, Mail::class, ActionPlan::class,
    SubscriptionPlan::class, SubscriptionRecord::class,
    MasteredArticle::class], version =4, exportSchema = false)

/**
 * Room applies the Converters class to entity fields whose types SQLite has no column type for.
 */
@TypeConverters(Converters::class)
abstract class AppDataSource: RoomDatabase(){
    abstract fun personalDao(): PersonalDao
    abstract fun userDao():UserDao
    abstract fun tagDao(): TagDao
    abstract fun artileDao():ArticleDao
    abstract fun articleCommnetDao():ArticleCommnetDao
    abstract fun blockedAuthorDao():BlockedAuthorDao
    abstract fun favoriteArticleDao():FavoriteArticleDao
    abstract fun  articleVotetDao():ArticleVotetDao
    abstract fun energyRecordDao():EnergyRecordDao
    abstract fun mailDao():MailDao

    abstract fun subscriptionPlanDao():SubscriptionPlanDao
    abstract fun subscriptionRecordDao():SubscriptionRecordDao
    abstract fun masteredArticleDao():MasteredArticleDao
}

package org.galrato.talk.di

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.galrato.talk.App
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.room.PersonalDao
import org.galrato.talk.data.room.TagDao
import org.galrato.talk.data.room.UserDao

@Module
class AppModule {

    /**
     * The database App opens in onCreate, so view models and App share one Room instance and its
     * invalidation tracker.
     */
    @Singleton
    @Provides
    fun provideDb(app: Application): AppDataSource = (app as App).dataSource

    @Singleton
    @Provides
    fun providePrefs(app: Application): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(app)

    @Singleton
    @Provides
    fun providePersonalDao(db: AppDataSource): PersonalDao = db.personalDao()

    @Singleton
    @Provides
    fun provideUserDao(db: AppDataSource): UserDao = db.userDao()

    @Singleton
    @Provides
    fun provideTagDao(db: AppDataSource): TagDao = db.tagDao()

    /**
     * The WebService App builds in onCreate.
     */
    @Singleton
    @Provides
    fun provideWebService(): WebService = App.instance.webService
}

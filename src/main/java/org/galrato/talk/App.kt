/*
 * Sets up the application at process start: it publishes itself as the shared instance, runs
 * Dagger injection, copies a bundled database on first launch, opens it with Room, builds the HTTP
 * client and Retrofit service, then starts the event service and the ad sync. Other code reaches
 * the database, web service and executors through App.instance, so they exist only after onCreate
 * has run. The copy has to come before the Room build so that Room opens the bundled file instead
 * of creating a new one.
 */
package org.galrato.talk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.GsonBuilder
import com.mikepenz.iconics.Iconics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.alphabrowser.common.retrofit.LiveDataCallAdapterFactory
import org.galrato.talk.common.utill.ADManager
import org.galrato.talk.data.remote.RemoteContract
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.remote.headersInterceptor
import org.galrato.talk.data.room.AppDataSource
import org.galrato.talk.data.room.RoomContract
import org.galrato.talk.di.DaggerAppComponent
import org.galrato.talk.ui.main.service.EventService
import org.galrato.vectorsigma.extensions.applyAutoInjector
import org.galrato.vectorsigma.iconics.FontAwesomePro
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

@Singleton
class App : Application(), HasActivityInjector {
    companion object {
        /**
         * Assigned early in onCreate; reading it before then throws
         * UninitializedPropertyAccessException, and Icons and ADManager both read it.
         */
        lateinit var instance: App

    }


    /**
     * Filled by the inject call in onCreate and handed to the framework through activityInjector
     * for each activity.
     */
    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>
    override fun activityInjector(): AndroidInjector<Activity> = activityInjector
    lateinit var appExecutors: AppExecutors
    lateinit var dataSource: AppDataSource
    lateinit var webService: WebService


    override fun onCreate() {

        super.onCreate()
        appExecutors = AppExecutors()



        Iconics.registerFont(FontAwesomePro())
        // Set before Dagger runs so that anything built during injection can already reach
        // App.instance.
        instance = this
        DaggerAppComponent.builder().application(this).build().inject(this)
        applyAutoInjector(this)


        FirebaseInstanceId.getInstance().getInstanceId()


        val absolutePath = instance.getDatabasePath(RoomContract.DATABASE_ATK).absolutePath
        Timber.e("DB Path:  ${absolutePath}")
        // On first launch, copy the prepackaged database out of the raw resources
        if (!File(absolutePath).exists()) {
            Timber.e("${absolutePath}")
            Timber.e("DB File  !exists")
            val file = File(absolutePath)
            if (!file.exists()) {
                file.parentFile?.mkdirs()

                resources.openRawResource(R.raw.aki_talk).use { inputStream ->
                    FileOutputStream(file).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                // Pairs the freshly copied database with a last-sync timestamp of 0.
                EventService.setLastEventsSyncTS(0L)
            }
            Timber.e("DB Copy  Success")

        }


        // Room runs this when it opens a version-3 file and needs version 4, adding the
        // masteredarticle table.
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE masteredarticle (id INTEGER NOT NULL, PRIMARY KEY(id))")
            }
        }

        dataSource = Room.databaseBuilder(instance, AppDataSource::class.java, RoomContract.DATABASE_ATK)
            .addMigrations(MIGRATION_3_4)
            .build()


        val gson = GsonBuilder().setLenient().create()
        val okhttpBuilder = OkHttpClient.Builder()
        // Bodies hold account data, so only a debuggable build logs them.
        val logging = HttpLoggingInterceptor()
            .setLevel(if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)

        // Logging is an application interceptor and the header one a network interceptor, so
        // logged requests lack the headers added at network level, and the header step runs again
        // on each redirect or retry.
        okhttpBuilder.addInterceptor(logging)
            .addNetworkInterceptor(headersInterceptor())
        val client = okhttpBuilder.build()

        webService = Retrofit.Builder()
            .baseUrl(RemoteContract.host(RemoteContract.BASE_API_ATK))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .client(client)
            .build()
            .create(WebService::class.java)

        // From API 26 a background app must use startForegroundService, after which the service
        // has to call startForeground promptly or the system raises an error.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            App.instance.startForegroundService(Intent(App.instance, EventService::class.java))
        } else {
            App.instance.startService(Intent(App.instance, EventService::class.java))
        }
        // Runs last, once preferences and the cache directory are reachable through App.instance.
        ADManager.get().syncData()
    }

}

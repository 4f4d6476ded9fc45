/*
 * Keeps the address of an ad video in default shared preferences and caches the video in the app
 * cache directory under that address's last path segment. localFile and localURL look for the
 * cached copy. When it is missing, localFile calls syncData, which launches a download on
 * GlobalScope, so callers get null until a later call finds the finished file.
 */
package org.galrato.talk.common.utill

import org.galrato.talk.data.remote.RemoteContract
import android.net.Uri
import android.preference.PreferenceManager
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.galrato.talk.App
import timber.log.Timber
import unnamed.downloadFile

class ADManager {
    companion object {
        /**
         * Created on the first get call and reused afterwards.
         */
        private var instance: ADManager? = null
        fun get(): ADManager {
            if (instance == null)
                instance = ADManager()
            return instance!!
        }
    }

    /**
     * With no stored value, the getter falls back to the default address; the setter uses commit,
     * which writes synchronously on the calling thread.
     */
    var adURL: String
        get() {
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            return preferences.getString("AD_URL", RemoteContract.host("https://media-config.example/ad.mp4"))
        }
        set(value) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
            preferences.edit().putString("AD_URL", value).commit()
        }

    fun localURL(): Uri? {
        val file = localFile()
        if (file?.exists() == true) {
            return Uri.parse(file.path)
        }
        return null
    }

    fun localFile(): File? {
        val fullName = FileUtil.getFileNameWithExt(adURL)
        // An address lacking a '/' or a '.' yields no name, and null is returned without calling
        // syncData.
        if (fullName.isNullOrEmpty()) return null

        val file = File(App.instance.cacheDir, fullName)
        if (file.exists()) {
            return file
        } else {
            syncData()
        }
        return null
    }

    fun syncData() {
        // Throws MalformedURLException if the stored address is not a valid URL
        URL(adURL)
        val fullName = FileUtil.getFileNameWithExt(adURL)
        val name = FileUtil.getFileName(adURL)
        val ext = FileUtil.getFileExt(adURL)

        Timber.w("name: " + name)
        Timber.w("fullName: " + fullName)
        Timber.w("ext: " + ext)

        // For an address ending in /clip.mp4, fullName is clip.mp4, name is clip and ext is mp4.
        if (File(App.instance.cacheDir, fullName).exists()) {
            Timber.w("fullName: " + fullName + " exists")
            return
        }

        // name is null when the URL has no '/' or no '.' after the last '/'.
        if (name.isNullOrEmpty()) return

        // The download runs off the calling thread, so syncData returns before it finishes; only
        // IOException is caught.
        GlobalScope.launch {
            try {
                val file = this@ADManager.adURL.downloadFile(App.instance.cacheDir, name, ext)

                Timber.w("file:" + file?.path)
            } catch (ex: IOException) {

                Timber.e("file:" + ex.localizedMessage)
            }
        }

    }
}

package org.galrato.talk.common.utill

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

object RealPathUtil {

    /**
     * Returns a readable file path for [uri]: a file Uri gives its own path, a content Uri the
     * media store's file when it is readable, otherwise a copy of the content in the cache
     * directory. Null when the content cannot be opened.
     */
    fun getRealPath(context: Context?, uri: Uri): String? {
        if (context == null) return null
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path

        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (index >= 0 && cursor.moveToFirst()) {
                val path = cursor.getString(index)
                if (path != null && File(path).canRead()) return path
            }
        }

        val input = context.contentResolver.openInputStream(uri) ?: return null
        val copy = File(context.cacheDir, "picked_" + System.currentTimeMillis())
        input.use { inputStream ->
            FileOutputStream(copy).use { inputStream.copyTo(it) }
        }
        return copy.path
    }
}

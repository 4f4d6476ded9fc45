/*
 * Derives file names from URL strings and writes streams to files under the external storage root.
 * The name helpers split at the last '/' and the last '.'; the storage helpers join paths onto
 * SDPATH by plain concatenation.
 */
package org.galrato.talk.common.utill

import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtil {
    /**
     * Read once on first use of the object; the trailing separator lets names be appended
     * directly.
     */
    private var SDPATH = Environment.getExternalStorageDirectory().toString() + File.separator


    fun getFileName(url: String): String? {
        val st = url.lastIndexOf("/")
        val en = url.lastIndexOf(".")
        // A dot before the last '/' (in the host) is no extension.
        if (st != -1 && en > st) {
            return url.substring(st + 1, en)
        }
        return null
    }

    fun getFileNameWithExt(url: String): String? {
        val st = url.lastIndexOf("/")
        val en = url.lastIndexOf(".")
        // Needs only a '.' somewhere, so a dot in the host is enough to return the last segment.
        if (st != -1 && en != -1) {
            return url.substring(st + 1)
        }
        return null
    }
    fun getFileExt(url: String): String? {
        val st = url.lastIndexOf("/")
        val en = url.lastIndexOf(".")
        if (st != -1 && en > st) {
            return url.substring(en + 1)
        }
        return null
    }
    @Throws(IOException::class)
    fun creatFileOnSD(fileName: String): File {
        val file = File(SDPATH + fileName)
        // createNewFile returns false for an existing file, which is ignored, so that file is
        // returned as it is.
        file.createNewFile()
        return file
    }

    fun creatDirOnSD(dirName: String): File {
        val dir = File(SDPATH + dirName)
        dir.mkdir()
        return dir
    }

    fun isFileExist(fileName: String): Boolean {
        val file = File(SDPATH + fileName)
        return file.exists()
    }

    fun writData2SDFromInputStream(path: String, fileName: String, inputStream: InputStream): File? {

        var output: OutputStream? = null
        try {
            creatDirOnSD(path)
            // path and fileName are joined with no separator, so path must end with one for the
            // file to land inside the new directory.
            val file = creatFileOnSD(path + fileName)
            output = FileOutputStream(file)
            val buffer = ByteArray(4 * 1024)
            var count = inputStream.read(buffer)
            while (count != -1) {
                output.write(buffer, 0, count)
                count = inputStream.read(buffer)
            }
            output.flush()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                output?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }

        return null
    }
}

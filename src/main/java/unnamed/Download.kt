package unnamed

import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the file at this URL into dir as name.ext and returns it, or null when the server
 * answers with an error. The bytes go to a ".part" file first, so a broken download never leaves a
 * file under the final name. Blocks the calling thread.
 */
@Throws(IOException::class)
fun String.downloadFile(dir: File, name: String, ext: String?): File? {
    val file = File(dir, if (ext.isNullOrEmpty()) name else "$name.$ext")
    val part = File(dir, file.name + ".part")
    OkHttpClient().newCall(Request.Builder().url(this).build()).execute().use { response ->
        val body = response.body()
        if (!response.isSuccessful || body == null) return null
        part.outputStream().use { output -> body.byteStream().copyTo(output) }
    }
    if (!part.renameTo(file)) throw IOException("Cannot rename ${part.path} to ${file.path}")
    return file
}

package org.galrato.talk.data.remote

/**
 * Hosts that WebService paths and file URLs are resolved against.
 */
class RemoteContract{
    companion object {
        const val BASE_API_ATK = "https://api.chatservice.example"
        const val FILE_API_ATK = "http://files.chatservice.example"

        /**
         * The system property talk.server (such as http://127.0.0.1:8765) points each server
         * address the app names at that host; without it the address stays as written.
         */
        fun host(url: String): String =
            System.getProperty("talk.server")?.let { url.replaceFirst(Regex("^https?://[^/]+"), it) } ?: url
    }
}

package org.galrato.talk.data.remote

/**
 * Hosts that WebService paths and file URLs are resolved against.
 */
class RemoteContract{
    companion object {
        const val BASE_API_ATK = "https://api.chatservice.example"
        const val FILE_API_ATK = "http://files.chatservice.example"
    }
}

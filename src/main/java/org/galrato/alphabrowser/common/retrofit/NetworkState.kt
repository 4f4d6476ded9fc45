package org.galrato.alphabrowser.common.retrofit

/**
 * State of a load that has no value of its own (a page load, a refresh, a local write).
 */
data class NetworkState(val status: Status, val msg: String? = null) {
    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.LOADING)
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}

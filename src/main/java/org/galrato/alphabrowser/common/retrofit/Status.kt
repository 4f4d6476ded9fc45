package org.galrato.alphabrowser.common.retrofit

/**
 * State of a Resource or a NetworkState.
 */
enum class Status {
    SUCCESS,
    FAILED,
    LOADING
}

/*
 * Groups a paged list, two NetworkState streams, and refresh and retry callbacks so that they
 * travel as one value.
 */
package org.galrato.talk.data.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import org.galrato.alphabrowser.common.retrofit.NetworkState

/**
 * Because this is a data class, equals compares the two lambdas by reference.
 */
data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)

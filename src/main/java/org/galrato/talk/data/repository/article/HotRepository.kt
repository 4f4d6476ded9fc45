package org.galrato.talk.data.repository.article

import javax.inject.Inject
import javax.inject.Singleton
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.room.AppDataSource

/**
 * HotVM takes it but calls nothing on it: only the injected constructor.
 */
@Singleton
class HotRepository @Inject constructor(
    private val db: AppDataSource,
    private val appExecutors: AppExecutors
)

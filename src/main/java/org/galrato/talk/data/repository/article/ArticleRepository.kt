/*
 * Holds the database, web service and executors for article data as an injectable singleton, and
 * declares no operations of its own.
 */
package org.galrato.talk.data.repository.article

import javax.inject.Inject
import javax.inject.Singleton
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.room.AppDataSource

@Singleton
class ArticleRepository @Inject constructor(
    private val db: AppDataSource,
    private val service: WebService,
    private val appExecutors: AppExecutors
)

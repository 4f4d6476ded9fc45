/*
 * A singleton that keeps the injected local data source, web service and executors as private
 * properties and declares no members of its own.
 */
package org.galrato.talk.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.room.AppDataSource

@Singleton
class EventResponsitory @Inject constructor(private val db: AppDataSource, private val service: WebService, private val appExecutors: AppExecutors) {
}

/*
 * Loads and edits the signed-in user's profile through the injected WebService. profile builds a
 * NetworkBoundResource whose overrides read the cached Personal from PersonalDao, request the
 * server profile and, when the reply has data, replace the stored rows with it. updateProfile
 * builds a NetworkResource that only sends the request and yields a string taken from that
 * request, without touching the database. Both hand back the LiveData from asLiveData.
 */
package org.galrato.talk.data.repository

import androidx.lifecycle.LiveData
import javax.inject.Inject
import javax.inject.Singleton
import org.galrato.alphabrowser.common.retrofit.ApiResponse
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.alphabrowser.common.retrofit.BaseResult
import org.galrato.alphabrowser.common.retrofit.ErrorData
import org.galrato.alphabrowser.common.retrofit.NetworkBoundResource
import org.galrato.alphabrowser.common.retrofit.NetworkResource
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.room.Personal
import org.galrato.talk.data.room.PersonalDao
import org.galrato.talk.data.room.ProfileResp

@Singleton
class MeRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val userDao: PersonalDao,
    internal val service: WebService
) {

    fun profile(): LiveData<Resource<Personal>> =
        object : NetworkBoundResource<Personal, BaseResult<ProfileResp>>(
            appExecutors
        ) {

            // Answers true whatever the cached row holds, so the network call is asked for even
            // when a Personal is already stored.
            override fun shouldFetch(data: Personal?): Boolean {
                return true
            }

            override fun saveCallResult(item: BaseResult<ProfileResp>) {
                val data = item.data
                if (data != null) {
                    with(data) {
                        // When item.data is null nothing is written and the cached rows stay as
                        // they were; otherwise deleteAll runs before insert so the new profile is
                        // not stored next to older rows.
                        userDao.deleteAll()
                        userDao.insert(profile)
                    }
                }
            }

            override fun loadFromDb(): LiveData<Personal> {
                return userDao.getPersonal()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<ProfileResp>>> {
                return service.profile()
            }
        }.asLiveData()

    fun updateProfile(profile: RequestModel.Profile): LiveData<Resource<String>> =
        object : NetworkResource<String, BaseResult<ErrorData>>(
            appExecutors
        ) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<ErrorData>>> {
                return service.updateProfile(profile)
            }

            override fun progressCallResult(item: BaseResult<ErrorData>): String {
                // The result comes from the request, not the response body: an icon of "new.png"
                // yields "new.png", and a null icon yields an empty string.
                return profile.icon ?: ""
            }
        }.asLiveData()
}

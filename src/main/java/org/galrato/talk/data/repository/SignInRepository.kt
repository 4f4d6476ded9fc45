/*
 * Signs a user in and caches the account. loadUser builds a NetworkBoundResource that sends the
 * login params through getUser, stores the returned Personal both in Account and in PersonalDao,
 * and reads the cached row back by the email given in params.
 */
package org.galrato.talk.data.repository

import androidx.lifecycle.LiveData
import javax.inject.Inject
import javax.inject.Singleton
import org.galrato.alphabrowser.common.retrofit.ApiResponse
import org.galrato.alphabrowser.common.retrofit.AppExecutors
import org.galrato.alphabrowser.common.retrofit.BaseResult
import org.galrato.alphabrowser.common.retrofit.NetworkBoundResource
import org.galrato.alphabrowser.common.retrofit.Resource
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.remote.WebService
import org.galrato.talk.data.room.Personal
import org.galrato.talk.data.room.PersonalDao

@Singleton
class SignInRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    internal val userDao: PersonalDao,
    internal val service: WebService
) {
    fun loadUser(params: RequestModel.Login): LiveData<Resource<Personal>> =
        object : NetworkBoundResource<Personal, BaseResult<Personal>>(
            appExecutors
        ) {
            // True for any cached value, so each login asks the server rather than relying on the
            // stored row.
            override fun shouldFetch(data: Personal?): Boolean {
                return true
            }

            override fun saveCallResult(item: BaseResult<Personal>) {
                val data = item.data
                if (data != null) {
                    with(data) {
                        // Account is updated before the database write; if item.data is null,
                        // neither Account nor the table is touched.
                        Account.updateAccount(this)
                        userDao.deleteAll()
                        userDao.insert(this)
                    }

                }
            }

            override fun loadFromDb(): LiveData<Personal> {
                // Keyed on params.email from the request, not on any field of the server's reply.
                return userDao.getPersonal(params.email)
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<Personal>>> {
                return service.getUser(params)
            }
        }.asLiveData()


}

/*
 * Fetches and updates the user profile through UserRepository with enqueued Retrofit calls whose
 * callbacks post results to LiveData. fetchUserProfile posts the profile to the shared item.
 * updateUserInfo posts the Successful body to successLiveData, so update outcomes are observed
 * there. A failure on either path posts null.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.UserRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.UserProfileBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInfoViewModel : BaseViewModel<UserProfileBody, UserRepository> () {

    override fun createRepository(): UserRepository =
        UserRepository()

    fun fetchUserProfile(): LiveData<UserProfileBody> {
        val call = repository.fetchUserProfile()
        call.enqueue(object : Callback<Result<UserProfileBody>> {
            override fun onFailure(call: Call<Result<UserProfileBody>>, t: Throwable) {
                item.postValue(null)
            }

            override fun onResponse(call: Call<Result<UserProfileBody>>, response: Response<Result<UserProfileBody>>) {
                // No isOk check is made: whatever inner body the Result carries is posted. An
                // error response, where body() is null, posts null.
                item.postValue(response.body()?.body)
            }
        })

        return item
    }


    /**
     * Receives the Successful body from updateUserInfo, or null on failure or when the response
     * carries no body.
     */
    val successLiveData = MutableLiveData<Successful>()

    /**
     * 更新用户信息
     * @param name String?
     * @param gender String?
     * @param description String?
     * @return LiveData<UserProfileBody>
     */
    fun updateUserInfo(name: String?, gender: String? = "0", description: String? = ""): LiveData<UserProfileBody> {
        // Unless the caller gives them, gender defaults to "0" and description to an empty string;
        // name has no default.
        val call = repository.updateUserProfile(name,gender,description)
        call.enqueue(object : Callback<Result<Successful>> {
            override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
                successLiveData.postValue(null)
            }

            override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
                successLiveData.postValue(response.body()?.body)
            }
        })
        return item
    }

}

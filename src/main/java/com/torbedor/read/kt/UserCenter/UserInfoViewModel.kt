/*
 * Loads the current user on viewModelScope and posts it into the inherited item LiveData, which
 * fetchUserInfo returns at once, before the load completes. A result is published when isOk() is
 * true or its code is 7. Any other code, and any exception, posts null instead, so observers must
 * handle null.
 */
package com.torbedor.read.kt.UserCenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UserRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class UserInfoViewModel() : BaseViewModel<Result<UserInfo>, UserRepository>() {
    var userInfoReady: Boolean = false

    fun fetchUserInfo(): MutableLiveData<Result<UserInfo>> {

        viewModelScope.launch {
            try {
                val result = repository.fetchCurrentUser()
                if (result.isOk() || result.code == 7) {
                    item.postValue(result)
                }else{
                    // 请求用户信息失败
                    item.postValue(null)
                }
            } catch (e: Exception) {
                item.postValue(null)
            }
        }
        return item
    }

    override fun createRepository(): UserRepository {
        return UserRepository()
    }
}

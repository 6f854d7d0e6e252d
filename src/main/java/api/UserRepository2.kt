/*
 * Fetches user info and starts or withdraws account cancellation through ApiService.
 */
package api

import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.model.UserInfo
import retrofit2.Call

/**
 *  <p>描述:请求新的用户接口了
 */

class UserRepository2 : BaseRepository() {

    fun getUserInfo(): Call<Result<UserInfo>> {
        // The true first argument matches ConfigRepository.getUserBody; the other header builds in
        // these files pass false.
        val header = buildParams(true, null)
        return (getService() as ApiService).getUserInfoCall(header.sign, header.client, header.timestamp)
    }
    suspend fun getUserInfoString(): Result<String>{
        return (getService() as ApiService).getUserInfoString()
    }

    /** Withdraws the account cancellation sent from this device. */
    suspend fun postUserInfoString(): Result<String> {
        return (getService() as ApiService).stopCancelAccount(DeviceInfor.getEncodedAndroidId())
    }

    /**
     * Starts account cancellation, identifying the device by the same encoded Android ID that
     * postUserInfoString sends to withdraw it.
     */
    suspend fun getUserCancel():Result<UserCancel>{
        return (getService() as ApiService).addCancelAccount(DeviceInfor.getEncodedAndroidId())
    }
}

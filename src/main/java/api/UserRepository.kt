/*
 * Reads and updates the user's info and profile. The Call-returning methods sign with buildParams
 * using true as the first argument, unlike the other repositories here. fetchCurrentUser is a
 * suspend request that skips signing.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.model.UserProfileBody
import util.MapUtil

import org.json.JSONObject

import retrofit2.Call

class UserRepository : BaseRepository() {

    // 获取用户信息
    fun fetchUserInfo(): Call<Result<UserInfo>> {
       val params = buildParams(
            true,
            null
        )
        return (getService() as ApiService).getUserInfoCall(
            sign = params.sign,
            client = params.client,
            timestamp = params.timestamp
        )
    }

    suspend fun fetchCurrentUser(): Result<UserInfo> {
        return (getService() as ApiService).getUserInfoForPay(2, 2)
    }

    // 获取用户信息 (用户画像)
    fun fetchUserProfile(): Call<Result<UserProfileBody>> {
       val params = buildParams(
            true,
            null
        )
        return (getService() as ApiService).getUserProfile(
            sign = params.sign,
            client = params.client,
            timestamp = params.timestamp
        )
    }

    // 更新用户信息
    fun updateUserProfile(nick: String?, sex: String? = "0", birth:String? = ""): Call<Result<Successful>> {
        // JSONObject.put drops a key whose value is null, so a null nick, sex or birth leaves that
        // field out of the data string.
        val json = JSONObject()
        json.put("nick", nick)
        json.put("sex", sex)
        json.put("birth", birth)
        // The JSON text is signed as data and then serialized again for the request; nothing
        // changes it in between, so both strings match.
        val param = MapUtil.singleMap("data" to json.toString())
        val signed = buildParams(
            true,
            param
        )
        return (getService() as ApiService).updateUserProfile(
            sign = signed.sign,
            client = signed.client,
            timestamp = signed.timestamp,
            data = json.toString()
        )
    }
}

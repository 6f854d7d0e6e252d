/*
 * Fetches reading-challenge lists, details and descriptions and claims challenge gifts, each as an
 * unexecuted Retrofit Call. Every method first signs its request values with buildParams. It then
 * passes the returned sign, client and timestamp, along with those same values, to ApiService.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Data
import com.torbedor.read.kt.model.ReadMissionConfigBean
import com.torbedor.read.kt.model.ReadMissionDescBean
import com.torbedor.read.kt.model.ReadMissionDetailBean
import com.torbedor.read.kt.model.Successful
import util.MapUtil
import util.PairMaps

import retrofit2.Call

class ReadMissionRepository : BaseRepository() {

    // 获取阅读挑战列表
    fun fetchReadMissionConfig(): Call<Result<Data<List<ReadMissionConfigBean>>>> {
       // The list request has no parameters of its own, so only a null map is signed.
       val params = buildParams(
            false,
            null
        )
        return (getService() as ApiService).getReadMissionIndex(
            sign = params.sign,
            client = params.client,
            timestamp = params.timestamp,
        )
    }

    // 获取阅读挑战任务详情
    fun fetchReadMissionDetail(id:String): Call<Result<ReadMissionDetailBean>> {
        // The single id is both the signed value and the sent value, so the detail and description
        // requests for one challenge carry identical signed input.
        val params = buildParams(
            false,
            MapUtil.singleMap("id" to id)
        )
        return (getService() as ApiService).getReadMissionInfo(
            sign = params.sign,
            client = params.client,
            timestamp = params.timestamp,
            id = id
        )
    }

    // 获取阅读挑战任务描述
    fun fetchReadMissionDesc(id:String): Call<Result<ReadMissionDescBean>> {
        val params = buildParams(
            false,
            MapUtil.singleMap("id" to id)
        )
        return (getService() as ApiService).getReadMissionDesc(
            sign = params.sign,
            client = params.client,
            timestamp = params.timestamp,
            id = id
        )
    }

    // 领取阅读挑战达成礼金
    fun receiveMissionGift(id:String,giftId:String): Call<Result<Successful>> {
        // Both id and gift_id enter the signed map, matching the two values sent to
        // getReadMissionGift.
        val params = buildParams(
            false,
            PairMaps.mapOfPairs("id" to id, "gift_id" to giftId)
        )
        return (getService() as ApiService).getReadMissionGift(
            sign = params.sign,
            client = params.client,
            timestamp = params.timestamp,
            id = id,
            giftId = giftId
        )
    }
}

/*
 * Wraps the configuration, A/B-test, welfare, sharing and ad-report endpoints of ApiService. Nine
 * methods first call buildParams with their query values, then forward its sign, client and
 * timestamp along with those values; the three A/B-test lookups skip this and call ApiService
 * directly. Methods that return a Call leave execution to the caller, while the suspend ones
 * return the Result once the request completes.
 */
package api

import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ABTestBodyItem
import com.torbedor.read.kt.model.AbTestBody
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.model.CommonConfigBean
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.PagedDataListItemBean
import com.torbedor.read.kt.model.UserBodyV2
import com.torbedor.read.kt.model.WelfarePageBody
import retrofit2.Call

class ConfigRepository : BaseRepository(){


    /**
     * 获取开关和ab试验分组信息
     */
    fun getAbTestBody(): Call<Result<AbTestBody>> {
        val header = buildParams(false, null)
        return (getService() as ApiService).getAbTestConfig(header.sign, header.client, header.timestamp)
    }

    /**
     * The map key is "switch" and its value is the decimal string of type, so type 3 gives "3",
     * while the call itself receives the Int.
     */
    suspend fun getSwitchState(type: Int): Result<Any> {
        val extraParams = mapOf("switch" to type.toString())
        val header = buildParams(false, extraParams)
        return (getService() as ApiService).reportSignSwitch(header.sign, header.client, header.timestamp, type)
    }

    // 获取新版红点配置
    fun getDotConfig(): Call<Result<DotConfigBean>> {
        val header = buildParams(false, null)
        return (getService() as ApiService).getRedDotConfig(header.sign, header.client, header.timestamp)
    }

    fun getUserBody(): Call<Result<UserBodyV2>> {
        // Unlike the other header builds in this class, the first argument here is true.
        val header = buildParams(true, null)
        return (getService() as ApiService).getUserInfoV2(header.sign, header.client, header.timestamp)
    }

    // 获取通用配置信息
    fun getCommonConfig(conf_name:String="",source:String="",version:Int=1): Call<Result<CommonConfigBean>> {
        // The device model is read twice, once for the map and once for the call, so both reads
        // must give the same text for the map and the call to match.
        val extraParams = mapOf(
            "version" to version.toString(),
            "source" to source,
            "conf_name" to conf_name,
            "model_name" to DeviceInfor.getDeviceModel()
        )
        val header = buildParams(false, extraParams)
        return (getService() as ApiService).getCommonConfig(header.sign, header.client, header.timestamp,version,source,conf_name,DeviceInfor.getDeviceModel())
    }


    /**
     * No header is built; only the key goes to the service, and it is an empty string when none is
     * given.
     */
    suspend fun getAbTestItems(key:String=""): Result<List<ABTestBodyItem>> {
        return (getService() as ApiService).getAbTestInfoWithoutLog(key)
    }


    /**
     * 获取书籍分页列表
     */
    fun getPagedBookList(
        channel_fb_id: String,
        currentPage: Int = 1,
        pageSize: Int = 10
    ): Call<Result<PagedDataListItemBean<BookInfo>>> {
        // With the defaults, the map holds current_page "1" and page_size "10", matching the Ints
        // sent in the call.
        val extraParams = mapOf("channel_fb_id" to channel_fb_id, "current_page" to currentPage.toString(),
            "page_size" to pageSize.toString())
        val header = buildParams(false, extraParams)

        return (getService() as ApiService).getFbAds(header.sign, header.client, header.timestamp,channel_fb_id,currentPage,pageSize)
    }

    fun reportShare(sharedBy: String,activityId:String): Call<Result<Any>>{
        val pair = mutableMapOf<String, String>()
        pair["share_user"] = sharedBy
        pair["activity_id"] = activityId
        // The AAID and the encoded Android ID are read once and reused, so the map and the call
        // carry identical device values.
        val aaid = DeviceInfor.getAaid()
        val deviceId = DeviceInfor.getEncodedAndroidId()
        pair["aaid"] = aaid
        pair["device_id"] = deviceId
        val header = buildParams(false, pair)

        return (getService() as ApiService).reportShare(header.sign, header.client, header.timestamp,sharedBy,activityId,aaid, deviceId)
    }

    suspend fun getWelfarePage() : Result<WelfarePageBody> {
        val header = buildParams(false, null)
        return (getService() as ApiService).getWelfarePage(header.sign, header.client, header.timestamp)
    }

    suspend fun reportAd(adId: Int): Result<AdReportBody> {
        val header = buildParams(false, mapOf("ad_id" to adId.toString()))
        return (getService() as ApiService).reportWelfareAd(header.sign, header.client, header.timestamp, adId)
    }

    /**
     * 获取ab实验的结果
     */
    suspend fun getAbTestItemsByGroup(group:String=""): Result<List<ABTestBodyItem>> {

        return (getService() as ApiService).getAbTestV2(group)
    }

    suspend fun fetchStringResult(experimentsId :String = "", experimentName: String?, extraInfo: String?): Result<String> {
        return (getService() as ApiService).reportAbTestExp(experimentsId,experimentName,extraInfo)
    }

}

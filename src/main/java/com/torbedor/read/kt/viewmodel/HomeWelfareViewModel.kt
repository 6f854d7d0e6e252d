/*
 * Backs the home welfare screen: it loads the welfare page into the inherited items list, reports
 * rewarded-ad views and tracks how many ads remain, syncs the notification switch and logs
 * account-info changes. Work runs either in viewModelScope coroutines against the ConfigRepository
 * from createRepository, or through Retrofit callbacks on welfareService. Results reach the UI
 * only through LiveData set with postValue, so loaders return their LiveData at once and observers
 * get the value later. Failures are swallowed and show up as null values or no change.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ConfigRepository
import api.UserRepository
import app.bus.ReportHelper
import app.tracking.PrefsStore
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.EventAccountInfoChanged
import com.torbedor.read.kt.model.IWelfareListItem
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.model.WelfarePageBody
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeWelfareViewModel : BaseViewModel<IWelfareListItem, ConfigRepository>() {
    /**
     * Count sent to repository.reportAd; nothing in this class assigns it, so it stays 0 unless a
     * caller sets it.
     */
    var remainCount = 0

    // 广告上报结果
    val adReportLiveData: MutableLiveData<AdReportBody?> = MutableLiveData()

    @JvmField
    val welfareService: UserRepository = UserRepository()

    // 剩余次数，无数据时为 3
    var adRemainCount: Int = 3

    var title: String = ""
    var subtitle: String = ""

    // 当前请求激励视频的模块，用于埋点
    private var adModuleName: String = ""
    private var adModuleId: String = ""

    // 列表是否正在下拉刷新
    val refreshing: MutableLiveData<Boolean> = MutableLiveData()

    fun getAdModuleName() = adModuleName

    fun setAdModuleName(name: String) {
        adModuleName = name
    }

    fun getAdModuleId() = adModuleId

    fun setAdModuleId(id: String) {
        adModuleId = id
    }

    fun getRemainAdCount() = adRemainCount

    /**
     * postValue lets this be called from any thread; observers receive the value on the main
     * thread.
     */
    fun updateRefreshState(refreshing: Boolean) {
        this.refreshing.postValue(refreshing)
    }

    // 看完激励视频：上报并取回奖励
    fun onAdRewarded() {
        // The report result reaches the UI only through adReportLiveData, so the returned LiveData
        // is ignored here.
        loadAdReport()
    }

    // 召回付费模板变化时重新拉取福利页
    fun reloadRecallFeeTpl() {
        loadWelfareList()
    }

    override fun createRepository(): ConfigRepository {
        return ConfigRepository()
    }

    //首页请求福利页面数据
    fun loadWelfareList(): MutableLiveData<List<IWelfareListItem>> {
        viewModelScope.launch {
            try {
                val bodyResult = repository.getWelfarePage()
                val model = bodyResult.body as? WelfarePageBody
                val list = if (bodyResult.isOk() && model!=null) {
                    // Conversion needs both an OK status and a WelfarePageBody; otherwise null is
                    // posted, the same as on an exception.
                    model.convertWelfareModelList(this@HomeWelfareViewModel)
                } else {
                    null
                }
                items.postValue(list)
            } catch (e: Throwable) {
                items.postValue(null)
            }
        }
        // Returned before the coroutine finishes, so callers must observe it rather than read its
        // value.
        return items
    }

    fun fetchUserInfo() {
        welfareService.fetchUserInfo().enqueue(object : Callback<Result<UserInfo>> {
            override fun onResponse(call: Call<Result<UserInfo>>, response: Response<Result<UserInfo>>) {
                val user = response.body()?.body as? UserInfo
                if (user!=null) {
                    ReportHelper.logEventSafe(EventAccountInfoChanged(user))
                }
            }

            // Network failures are ignored and no event is logged.
            override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {}
        })
    }

    // 上报广告，并更新剩余次数
    fun loadAdReport(): MutableLiveData<AdReportBody?> {
        viewModelScope.launch {
            try {
                val bodyResult = repository.reportAd(remainCount)
                val model = bodyResult.body as? AdReportBody
                // Falls back to 3 whenever the body is not an AdReportBody, even when the status
                // check below fails; for example, a null body gives adRemainCount = 3.
                adRemainCount = if (model == null) 3 else model.remain_count
                adReportLiveData.postValue(if(bodyResult.isOk()) bodyResult.body as AdReportBody? else null)
            } catch (e: Throwable) {
                adReportLiveData.postValue(null)
            }
        }
        return adReportLiveData
    }

    fun initNotificationSwitch(b: Boolean) {
        viewModelScope.launch {
            try {
                val bodyResult = repository.getSwitchState(if (b) 1 else 0)
                if (bodyResult.isOk()) {
                    // The flag is saved only on an OK response; an exception leaves it unset.
                    PrefsStore.putBoolean("HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS", true)
                }
            } catch (e: Throwable) {}
        }
    }
}

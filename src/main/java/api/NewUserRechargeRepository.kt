/*
 * Caches the new-user recharge activity in the MMKV store "activity_info" and exposes it through
 * static getters. scheduleFetch waits one second, then checkAndFetch starts fetchActivityInfo on
 * an IO coroutine, which writes the status, amount, URL and name or resets them, posting
 * EventNewUserRechargeActivity. Once that job ends, QuameVoManager is reloaded if the cached
 * status is true. The getters read the same keys and fall back to 0, an empty string or false when
 * the store cannot be opened or a key is absent.
 */
package api

import app.bus.ReportHelper
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.EventNewUserRechargeActivity
import com.torbedor.read.kt.opt.activity.model.NewUserRechargeItem
import quamevo.QuameVoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewUserRechargeRepository : BaseRepository() {

    companion object {
        fun scheduleFetch() {
            APP.postDelayed(1000L) {
                checkAndFetch()
            }
        }
        
        fun checkAndFetch() {
            // fetchActivityInfo only launches a coroutine and returns. The check below waits for
            // it to finish, so it reads the cache this fetch left.
            NewUserRechargeRepository().fetchActivityInfo().invokeOnCompletion {
                // The handler also runs if the job is cancelled, and in that case it sees whatever
                // the cache held before.
                if (isRechargeActive()) {
                    QuameVoManager.reloadData(true)
                    QuameVoManager.loadData()
                }
            }
        }
        
        fun getRechargeAmount(): Int {
            val mmkv = MMKV.mmkvWithID("activity_info") ?: return 0
            return mmkv.decodeInt("KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT", 0)
        }
        
        fun getRechargeUrl(): String {
            val mmkv = MMKV.mmkvWithID("activity_info") ?: return ""
            return mmkv.decodeString("KEY_NEW_USER_RECHARGE_ACTIVITY_URL", "") ?: ""
        }
        
        fun isRechargeActive(): Boolean {
            val mmkv = MMKV.mmkvWithID("activity_info") ?: return false
            return mmkv.decodeBool("KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS", false)
        }
        
        fun getRechargeName(): String {
            val mmkv = MMKV.mmkvWithID("activity_info") ?: return ""
            return mmkv.decodeString("KEY_NEW_USER_RECHARGE_ACTIVITY_NAME", "") ?: ""
        }
    }

    fun fetchActivityInfo(): Job {
        LOG.E("newUser", "getActivityInfo")

        // Each call creates its own scope that is not bound to any lifecycle; exceptions are
        // caught and dropped, so the cache keeps its earlier values.
        return CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = (getService() as ApiService).getNewUserRechargeActivity()
                if (result.isOk && result.body != null) {
                    val activityBody = result.body
                    val activityList = activityBody?.itemList
                    if (activityList != null && activityList.isNotEmpty()) {
                        // Only the first item of the list is cached.
                        val item = result.body?.itemList?.get(0)
                        saveRechargeItem(item)

                        // The name is written after saveRechargeItem has already posted its event,
                        // and it is skipped if the store cannot be opened.
                        val defaultMMKV = MMKV.mmkvWithID("activity_info") ?: return@launch
                        val name = result.body?.name ?: ""
                        defaultMMKV.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_NAME", name)
                    } else {
                        clearActivityCache()
                    }
                } else {
                    clearActivityCache()
                }
            } catch (e: Exception) {
            }
        }
    }
    
    // 无活动项或无法打开存储时清空缓存
    private fun saveRechargeItem(item: NewUserRechargeItem?) {
        item?.let {
            MMKV.mmkvWithID("activity_info")?.let { mmkv ->
                runCatching {
                    // The writes run in order inside runCatching; if giftList is empty, the index
                    // throws after status has already been set to true, and the amount, the URL
                    // and the event are skipped.
                    mmkv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS", true)
                    mmkv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT", it.giftList[0].rewardValue)
                    mmkv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_URL", it.url)
                    ReportHelper.post(EventNewUserRechargeActivity())
                }
            }
        } ?: runCatching {
            clearActivityCache()
        }
    }
    
    private fun clearActivityCache() {
        // Resets all four keys to the same defaults the getters fall back to; the event below is
        // posted even when the store is null.
        MMKV.mmkvWithID("activity_info")?.apply {
            encode("KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS", false)
            encode("KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT", 0)
            encode("KEY_NEW_USER_RECHARGE_ACTIVITY_URL", "")
            encode("KEY_NEW_USER_RECHARGE_ACTIVITY_NAME", "")
        }
        ReportHelper.post(EventNewUserRechargeActivity())
    }
}

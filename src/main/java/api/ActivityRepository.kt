/*
 * Wraps the activity, invitation, search-word and recharge countdown endpoints of ApiService. Each
 * method casts the shared service from BaseRepository and returns an unexecuted Retrofit Call for
 * the caller to enqueue or execute. None of these requests is signed here through buildParams.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.model.SearchWordAggregation
import com.torbedor.read.kt.model.ActivityCommonInfo
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.InvitationResultEntry
import com.torbedor.read.kt.model.Inviter

import lottery.doAchieveLottery

import retrofit2.Call

class ActivityRepository: BaseRepository() {

    @JvmField
    val activityTag = "ActivityRepository"

    /**
     * app统一弹窗获取接口
     */
    fun fetchActivityInfo(): Call<Result<ActivityCommonInfo>> {
        // This runs when the Call is created, so it happens even if the caller never executes the
        // returned request.
        doAchieveLottery("")
        return (getService() as ApiService)
            .getPopAggregationInfo("")
    }

    /**
     * 新邀请码输入
     */
    fun fetchInvitationResult(invitationCode: String): Call<Result<InvitationResultEntry>> {
        return (getService() as ApiService).inviteUserV2(invitationCode)
    }

    /**
     * 获取邀请人信息
     */
    fun fetchInviter(): Call<Result<Inviter>> {
        return (getService() as ApiService).getInvitationChapterEntry()
    }

    /**
     * 获取搜索词
     */
    fun fetchSearchWords(): Call<Result<SearchWordAggregation>> {
        return (getService() as ApiService).getSearchWordAggregation()
    }

    /**
     * 获取邀请入口信息
     */
    fun fetchInvitationEntry(): Call<Result<InvitationEntry>> {
        return (getService() as ApiService).getInvitationEntryV2()
    }

    fun fetchCountDown(countDownList: String): Call<Result<String>> {
        return (getService() as ApiService).reportRechargeCountDown(countDownList)
    }

    /**
     * 二级邀请页详情
     */
    fun fetchInvitationDetail(): Call<Result<InvitationEntry>> {
        return (getService() as ApiService).getInvitationPop()
    }
}

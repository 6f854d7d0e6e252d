/*
 * Wraps the sign-in, welfare, reading-task and gift endpoints of ApiService, returning Retrofit
 * Calls that the caller must execute or enqueue. None of these methods builds a signed header;
 * each forwards its arguments, and only getStoreWelfare and getWelfareDetail add a value computed
 * locally before the call.
 */
package api

import app.readtime.ReadTimeSignState
import app.util2.DateUtils
import com.torbedor.iReader.active.bean.MissionGiftRewardBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.model.ResultStatus
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.ChapterDataEntry
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.model.StoreWelfareBean
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.WelfareDetail
import com.torbedor.read.kt.opt.activity.model.SignEnter
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize
import retrofit2.Call

class SignRepository : BaseRepository() {
    /**
     * Holds the same string as BookTagRepository.repositoryName and is exposed as a plain Java
     * field.
     */
    @JvmField
    val repositoryName = "NewSignRepository"


    fun getSignEnter(type:Int): Call<Result<SignEnter>>  {
        return (getService() as ApiService).getNewSignInfo(type)
    }

    /**
     * Takes the same arguments as postSign but goes to resignSign instead of signInDay.
     */
    fun getSignReqByDate(signType: Int, signDate: String, type: Int): Call<Result<SignReq>>  {
        return (getService() as ApiService).resignSign(signType, signDate, type)
    }

    fun getSignEnterStatus(): Call<Result<SignEnter>>  {
        return (getService() as ApiService).getNewRewardVideoInfo()
    }

    fun getStoreWelfare(): Call<Result<StoreWelfareBean>> {
        // The new-user flag is sent as 1 when DateUtils.isNewUserWithinWeek is true, and as 0
        // otherwise.
        val isNewUser = if (DateUtils.isNewUserWithinWeek()) 1 else 0
        return (getService() as ApiService).getStoreWelfare(isNewUser)
    }

    fun postSign(signType: Int, signDate: String, type: Int): Call<Result<SignReq>>  {
        return (getService() as ApiService).signInDay(signType, signDate, type)
    }

    fun getWelfareDetail(): Call<Result<WelfareDetail>>  {
        // This value is read when the method runs, not when the returned Call executes.
        val remianSignCout = ReadTimeSignState.getReadFromSignCode()
        return (getService() as ApiService).getWelfareDetail(remianSignCout)
    }

    fun getRecBookSheet(): Call<Result<RecBookSheetBody>>  {
        return (getService() as ApiService).getRecommendBookSheet()
    }

    /**
     * The payload is a Result nested inside another Result, so callers must unwrap two levels.
     */
    fun getChapterData(chapterId: Int): Call<Result<Result<ChapterDataEntry>>>  {
        return (getService() as ApiService).getActivityChapterContent(chapterId)
    }

    /**
     * With no argument, activity_id 0 is sent.
     */
    fun getSuccessfulInt(activity_id: Int = 0): Call<Result<SuccessfulInt>>  {
        return (getService() as ApiService).drawAllTasksById(activity_id)
    }

    fun getGiftResult(giftType: String,giftAmount: String,gitKey:String): Call<Result<ResultStatus>>? {
        LOG.E("jdoe", "HomeNewWelfarefragment onAdEvent 4444")
        return (getService() as ApiService).obtainGiftByType(giftType,giftAmount,gitKey)
    }


    fun getMissionGiftReward(giftJson:String): Call<Result<MissionGiftRewardBean>>? {
        return (getService() as ApiService).drawAllTasksNew(giftJson)
    }

    fun getReadTaskPrize(taskId:Int,giftJson:String): Call<Result<ReadTaskReceivePrize>>? {
        return (getService() as ApiService).receiveReadPrize(taskId,giftJson)
    }

}

/*
 * Retention-activity repository: three methods return unexecuted Retrofit calls for activity and
 * prize state, entry display content and completing a task, while fetchActivityEntry gets the
 * entry content as a suspending call. Each goes straight to ApiService without building a header.
 */
package api;

import kotlin.coroutines.Continuation;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.ActivityEntryInfo;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.PrizeInfoBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

/**
 * @desc 挽留活动的数据获取
 */
public final class RetainRepository extends BaseRepository {

    @NotNull
    public final String repositoryName = "RetainRepository";

    /**
     * 获取活动信息及活动状态
     */
    @NotNull
    public final Call<Result<ActivityPrizeInfo>> getActivityPrize() {
        return getService().getActivityAndPrize();
    }

    /**
     * 获取活动的展示内容
     */
    @NotNull
    public final Call<Result<ActivityEntryInfo>> getActivityEntry() {
        return getService().getActivityEntryCall();
    }

    /**
     * 完成任务，领取奖品
     */
    @NotNull
    public final Call<Result<PrizeInfoBean>> getPrizeInfo(int activityId, int prizeId) {
        // Both ids pass unchanged to completeActivityTask.
        return getService().completeActivityTask(activityId, prizeId);
    }

    /**
     * 以挂起方式获取活动的展示内容
     */
    @Nullable
    public final Object fetchActivityEntry(@NotNull Continuation<? super Result<ActivityEntryInfo>> continuation) {
        return getService().getActivityEntryInfo(continuation);
    }
}

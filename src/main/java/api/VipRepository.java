/*
 * Builds the Retrofit call for the user's VIP subscription info, always sending vipType 2 with the
 * caller's subscription type.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.VipSubscribeInfo;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

/**
 * @desc VIP订阅信息的数据获取
 */
public final class VipRepository extends BaseRepository {
    @NotNull
    public final String repositoryName = "VipRepository";

    /**
     * 订阅vip类型
     */
    public final int vipType = 2;

    /**
     * 获取用户vip相关订阅信息
     *
     * @param subscribeType 订阅类型
     */
    @NotNull
    public final Call<Result<VipSubscribeInfo>> getVipSubscribeInfo(int subscribeType) {
        // The call is returned unexecuted for the caller to run.
        return getService().getVipPackageMine(vipType, subscribeType);
    }

}

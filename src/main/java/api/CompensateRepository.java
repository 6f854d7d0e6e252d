/*
 * Returns Retrofit Call objects for compensation info and for VIP payment info; nothing runs here,
 * so the caller must execute or enqueue each call.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.CompensateInfo;
import com.torbedor.read.kt.model.ResultCompensate;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

/**
 * @desc 补偿
 */
public final class CompensateRepository extends BaseRepository {
    @NotNull
    public final String repositoryName = "CompensateRepository";

    /**
     * 获取补偿信息
     */
    @NotNull
    public final Call<Result<CompensateInfo>> getCompensateInfo() {
        return getService().checkVipInfo();
    }

    /**
     * 获取支付信息
     */
    @NotNull
    public final Call<ResultCompensate> getPayForVip() {
        // Logs each request for payment info before the call object is created.
        LOG.E("jsmith", "getPayForVip");
        return getService().getVipPayInfo();
    }
}

/*
 * Payment repository with three suspending calls through ApiService: charge info by type, promo
 * code redemption and renewal coins. The first two build a parameter map, pass it to buildParams
 * with false, and send the returned header's sign, client and timestamp alongside the same values
 * as separate arguments; the renewal call sends no header.
 */
package api;

import kotlin.coroutines.Continuation;
import app.request.RequestHeader;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.RenewCoinsBody;
import com.torbedor.read.kt.model.SubscriptionInfoBody;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.MapUtil;

/**
 * @desc 充值相关API仓库
 */
public final class ChargeRepository extends BaseRepository {

    /**
     * 根据充值类型获取充值信息
     *
     * @param chargeType 充值类型
     * @return 订阅信息
     */
    @Nullable
    public final Object chargeByType(int chargeType, @NotNull Continuation<? super Result<SubscriptionInfoBody>> completion) {
        // The header is built from this map, so its keys and values must stay in step with the
        // arguments given to getVipPage.
        Map<String, String> params = MapUtil.mapOf(
                new Pair<>("charge_type", String.valueOf(chargeType))
        );
        RequestHeader header = buildParams(false, params);
        return getService().getVipPage(
                header.sign,
                header.client,
                header.timestamp,
                chargeType,
                completion
        );
    }

    /**
     * 校验优惠码
     *
     * @param clientId  客户端ID
     * @param promoCode 优惠码
     * @param productId 商品ID
     * @return 结果
     */
    @Nullable
    public final Object redeemPromoCode(@NotNull String clientId, @NotNull String promoCode, @NotNull String productId, @NotNull Continuation<? super Result<Object>> completion) {
        // LinkedHashMap keeps these entries in insertion order when buildParams reads them.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("client_id", clientId);
        params.put("promo_code", promoCode);
        params.put("product_id", productId);
        // The recharge type is fixed here and must match the literal passed to checkPromoCode
        // below.
        params.put("recharge_type", "36");
        RequestHeader header = buildParams(false, params);

        return getService().checkPromoCode(
                header.sign,
                header.client,
                header.timestamp,
                clientId,
                promoCode,
                productId,
                "36",
                completion
        );
    }

    /**
     * 获取续订信息
     *
     * @return 续订信息
     */
    @Nullable
    public final Object getRenewCoins(@NotNull Continuation<? super Result<RenewCoinsBody>> completion){
        return getService().getRenewCoinPage(completion);
    }

    /**
     * Default-argument entry: bit 1 of the mask replaces chargeType with 0, so mask 1 with type 5
     * requests type 0.
     */
    public static Object chargeByType$default(ChargeRepository chargeRepository, int i, Continuation continuation, int i2, Object obj) {
        return chargeRepository.chargeByType((i2 & 1) != 0 ? 0 : i, continuation);
    }
}

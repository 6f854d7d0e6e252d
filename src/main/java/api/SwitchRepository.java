/*
 * Reports switch settings to ApiService as suspending calls. updateSwitchState forwards type and
 * state without a header, while updateSwitch builds a one-entry map, passes it to buildParams with
 * false, and sends the header's sign, client and timestamp with the switch type.
 */
package api;

import kotlin.coroutines.Continuation;
import app.request.RequestHeader;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.MapUtil;

/**
 * @desc 开关设置相关API仓库的数据获取
 */
public final class SwitchRepository extends BaseRepository {

    /**
     * 更新开关状态
     *
     * @param switchType 开关类型
     * @param state      开关状态
     * @return 更新结果
     */
    @Nullable
    public final Object updateSwitchState(int switchType, @NotNull String state, @NotNull Continuation<? super Result<Object>> completion) {
        return getService().reportPushSwitch(switchType, state, completion);
    }

    /**
     * 上报我的开关状态
     *
     * @param switchType 开关类型
     * @return 上报结果
     */
    @Nullable
    public final Object updateSwitch(int switchType, @NotNull Continuation<? super Result<Object>> completion) {
        // The map holds the switch type as a string under the key switch, the same value passed to
        // reportSignSwitch.
        Map<String, String> params = MapUtil.mapOf(
                new Pair<>("switch", String.valueOf(switchType))
        );

        RequestHeader requestHeader = buildParams(false, params);
        return getService().reportSignSwitch(
                requestHeader.sign,
                requestHeader.client,
                requestHeader.timestamp,
                switchType,
                completion
        );
    }
}

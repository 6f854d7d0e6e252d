/*
 * Invite repository with two suspending calls: share-invite data for an id and a paged list of
 * invited users. Each builds a parameter map from its arguments, gets a header from buildParams
 * with false, and passes the header's sign, client and timestamp with the same arguments to
 * ApiService.
 */
package api;

import kotlin.coroutines.Continuation;
import app.request.RequestHeader;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.DataPaged;
import com.torbedor.read.kt.model.InviteUserBean;
import com.torbedor.read.kt.model.ShareInviteBody;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @desc VIP邀请相关
 */
public final class InviteRepository extends BaseRepository {

    /**
     * 获取分享邀请数据
     *
     * @param id ID
     * @return 分享邀请数据
     */
    @Nullable
    public final Object getShareInvite(int id, @NotNull Continuation<? super Result<ShareInviteBody>> continuation) {
        // Insertion-ordered map holding the single id entry, matching the id argument sent below.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(id));
        RequestHeader header = buildParams(false, params);
        return getService().getShareInvite(
                header.sign,
                header.client,
                header.timestamp,
                id,
                continuation
        );
    }

    /**
     * 获取邀请用户列表
     *
     * @param userGroup   用户组
     * @param currentPage 当前页
     * @param pageSize    页面大小
     * @return 用户列表
     */
    @Nullable
    public final Object getInviteUsers(@NotNull String userGroup, int currentPage, int pageSize, @NotNull Continuation<? super Result<DataPaged<InviteUserBean>>> continuation) {
        // This is a HashMap, so buildParams reads its three entries in hash order, not insertion
        // order.
        Map<String, String> params = new HashMap<>();
        params.put("user_group", userGroup);
        params.put("current_page", String.valueOf(currentPage));
        params.put("page_size", String.valueOf(pageSize));
        RequestHeader header = buildParams(false, params);
        return getService().getShareUserList(
                header.sign,
                header.client,
                header.timestamp,
                userGroup,
                currentPage,
                pageSize,
                continuation
        );
    }

    /**
     * Default-argument entry: bit 4 of the mask sets pageSize to 15 while userGroup and
     * currentPage pass through. Example: mask 4, page 2, size 50 requests page 2 with 15 entries.
     */
    public static Object getInviteUsers$default(InviteRepository inviteRepository, String str, int i, int i2, Continuation continuation, int i3, Object obj) {
        if ((i3 & 4) != 0) {
            i2 = 15;
        }
        return inviteRepository.getInviteUsers(str, i, i2, continuation);
    }
}

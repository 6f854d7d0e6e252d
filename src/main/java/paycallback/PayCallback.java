/*
 * Declares callbacks for errors, loaded or updated notice lists with a load-more flag, loading
 * state, messages, typed status strings and a membership check.
 */
package paycallback;

import app.message2.NoticeBean;
import java.util.List;

public interface PayCallback {
    public void onError(String msg);
    public void onItemsLoaded(List<NoticeBean> items, boolean isLoadMore);
    public void onItemsUpdated(List<NoticeBean> items, boolean isLoadMore);

    public void onStateChanged(boolean isLoading);
    public void onMessage(String msg);

    public void onStatus(String status, int type);
    public void onCheckResult(boolean isMember);
}

package mission;

import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;

import java.util.List;

/**
 * The task detail page as its presenter sees it: the rows of a task, the task itself, the loads
 * that failed and the outcome of claiming one gift or the gifts of one stage.
 */
public interface MissionDetailView {

    void onItemsLoaded(List<MissionDetailItemBean> items);

    /** The task could not be found by its id. */
    void showLoadFailed();

    /** The rows could not be loaded. */
    void showNetError();

    void onRewardFailed(int errorCode);

    void onGiftClaimed(int childPosition);

    /** Called on the worker thread that claimed the gifts. */
    void onBatchRewarded(int groupPosition, int periodIndex, int successCount, int totalCount);

    void onTaskUpdated(MissionRewardTaskBean taskBean);
}

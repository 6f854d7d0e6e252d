package presenter;

import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;

import java.util.List;

import app.callback6.MissionCallback;
import app.welfare.MissionRewardPresenter2;
import mission.MissionDetailView;

/**
 * The task detail page's presenter: {@link MissionRewardPresenter2} loading and claiming for the
 * page, its results handed on to the page's {@link MissionDetailView}.
 */
public class MissionDetailPresenter extends MissionRewardPresenter2 {

    public MissionDetailPresenter(MissionDetailView view, MissionRewardTaskBean rewardTask) {
        super(new MissionCallback() {
            @Override
            public void onLoading() {
                view.showNetError();
            }

            @Override
            public void onError(int errorCode) {
                view.onRewardFailed(errorCode);
            }

            @Override
            public void onEmpty() {
                view.showLoadFailed();
            }

            @Override
            public void onSelect(int position) {
                view.onGiftClaimed(position);
            }

            @Override
            public void onProgress(int groupPosition, int periodIndex, int successCount, int totalCount) {
                view.onBatchRewarded(groupPosition, periodIndex, successCount, totalCount);
            }

            @Override
            public void onTaskList(List<MissionDetailItemBean> taskList) {
                view.onItemsLoaded(taskList);
            }

            @Override
            public void onReward(MissionRewardTaskBean task) {
                view.onTaskUpdated(task);
            }
        }, rewardTask);
    }
}

/*
 * Lets a task-list query report its state, from loading through failure or emptiness to a loaded
 * list, along with events for selecting a task, its progress and its reward.
 */
package app.callback6;

import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;

import java.util.List;

/**
 * 任务列表查询回调
 */
public interface MissionCallback {

    void onLoading();//加载中

    void onError(int ErrorCode);//任务详情加载失败

    void onEmpty();//显示空布局

    void onSelect(int taskId);//任务点击回调

    /**
     * Carries the task id, its current achievements against the target, and a duration.
     */
    void onProgress(int taskId, int achievements,  int target,int duration);//更新任务进度

    void onTaskList(List<MissionDetailItemBean> taskList);

    void onReward(MissionRewardTaskBean task);
}

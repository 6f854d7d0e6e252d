package com.torbedor.iReader.active.bean;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreStatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the mission list: type 0 the level header (level), 1 to 8 a section title, 9 a task
 * (taskBean), 10 the footer.
 */
public class MissionRewardItemBean extends LoadMoreStatusBean {
    public int type;
    public MissionRewardLevelBean level;
    public MissionRewardTaskBean taskBean;

    /** One task row for each task, in order. */
    public static List<MissionRewardItemBean> createTaskBean(List<MissionRewardTaskBean> tasks) {
        List<MissionRewardItemBean> rows = new ArrayList<>();
        if (tasks != null) {
            for (MissionRewardTaskBean task : tasks) {
                MissionRewardItemBean row = new MissionRewardItemBean();
                row.type = 9;
                row.taskBean = task;
                rows.add(row);
            }
        }
        return rows;
    }
}

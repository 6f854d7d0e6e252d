package com.torbedor.iReader.active.bean;

import java.util.List;

/** The mission page: the user's level and the list of tasks. */
public class MissionRewardBean implements java.io.Serializable {
    public MissionRewardLevelBean level;
    public TaskList list;

    public static class TaskList implements java.io.Serializable {
        public List<MissionRewardTaskBean> task_list;
    }
}

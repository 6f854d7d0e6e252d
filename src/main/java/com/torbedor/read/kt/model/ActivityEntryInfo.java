package com.torbedor.read.kt.model;

/**
 * The activity entries of the welfare page.
 */
public class ActivityEntryInfo implements java.io.Serializable {
    public RewardVideoInfo reward_video_activity;
    /** The lucky-draw activity shown at the reader's corner, when there is one. */
    public luckDrawActivity luck_draw_activity;

    public RewardVideoInfo getReward_video_activity() {
        return reward_video_activity;
    }

    public void setReward_video_activity(RewardVideoInfo reward_video_activity) {
        this.reward_video_activity = reward_video_activity;
    }
}

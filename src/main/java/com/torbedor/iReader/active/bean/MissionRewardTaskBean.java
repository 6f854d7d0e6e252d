package com.torbedor.iReader.active.bean;

import com.torbedor.read.kt.model.Gift;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A mission task: its kind (type_id), names, the gifts it gives, whether one can be drawn, where
 * its link leads, whether it shows a progress bar, and for tasks with several stages the gifts
 * each stage of progress gives.
 */
public class MissionRewardTaskBean implements java.io.Serializable {
    public int id;
    public int type_id;
    public String name;
    public String display_name;
    public String description;
    public int show_progressbar;
    public List<Gift> gift_list;
    public OpInfo op_info;
    public Status status;
    public List<ProgressValue> progress_value;
    public TargetInfo target_info;

    public static class OpInfo implements java.io.Serializable {
        public String url;
        public String url_desc;
    }

    public static class Status implements java.io.Serializable {
        public boolean can_draw;
    }

    /** The user's progress towards the task's target. */
    public static class TargetInfo implements java.io.Serializable {
        public int current;
        public int quota;
    }

    /** A stage of progress and the ids of the gifts it gives. */
    public static class ProgressValue implements java.io.Serializable {
        public int progress;
        public List<Integer> gift_ids;
    }

    /** The gifts as one line of HTML, e.g. "+50 Coins +10 Vouchers". */
    public String getGiftListText() {
        StringBuilder text = new StringBuilder();
        if (gift_list != null) {
            for (Gift gift : gift_list) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append("+").append(gift.amount == null ? "" : gift.amount).append(' ').append(gift.name == null ? "" : gift.name);
            }
        }
        return text.toString();
    }

    public boolean hasMultiProgressValue() {
        return progress_value != null && progress_value.size() > 1;
    }

    /** Stage of progress to the ids of its gifts, in the order of progress. */
    public Map<Integer, List<Integer>> getProgressInfo() {
        Map<Integer, List<Integer>> info = new TreeMap<>();
        if (progress_value != null) {
            for (ProgressValue value : progress_value) {
                if (value.gift_ids != null) {
                    info.put(value.progress, value.gift_ids);
                }
            }
        }
        return info;
    }
}

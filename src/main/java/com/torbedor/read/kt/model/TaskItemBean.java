package com.torbedor.read.kt.model;

/**
 * A welfare task: its name, reward gifts, where "go" leads, its state and its target.
 */
public class TaskItemBean implements java.io.Serializable {
    public String description;
    public String display_name;
    public String id;
    public String show_type;
    public java.util.List<Gift> gift_list;
    public OpInfo op_info;
    public Status status;
    public TargetInfo target_info;
    public int vouncherAmount;

    public TaskItemBean(String description, String display_name, java.util.List<Gift> gift_list, String id, OpInfo op_info, Status status, TargetInfo target_info, String show_type) {
        this.description = description;
        this.display_name = display_name;
        this.gift_list = gift_list;
        this.id = id;
        this.op_info = op_info;
        this.status = status;
        this.target_info = target_info;
        this.show_type = show_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public java.util.List<Gift> getGift_list() {
        return gift_list;
    }

    public void setGift_list(java.util.List<Gift> gift_list) {
        this.gift_list = gift_list;
    }

    public OpInfo getOp_info() {
        return op_info;
    }

    public void setOp_info(OpInfo op_info) {
        this.op_info = op_info;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public TargetInfo getTarget_info() {
        return target_info;
    }

    public void setTarget_info(TargetInfo target_info) {
        this.target_info = target_info;
    }

    public int getVouncherAmount() {
        return vouncherAmount;
    }

    public void setVouncherAmount(int vouncherAmount) {
        this.vouncherAmount = vouncherAmount;
    }

    public static class OpInfo implements java.io.Serializable {
        public String url;

        public String getUrl() {
            return url;
        }
    }

    /** status 0 not done, 1 done and claimable, 2 claimed. */
    public static class Status implements java.io.Serializable {
        public int status;

        public boolean statusCanDraw() {
            return status == 1;
        }

        public boolean statusRewarded() {
            return status == 2;
        }
    }
}

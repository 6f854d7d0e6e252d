package com.torbedor.read.kt.model;

/**
 * What a task asks for: its kind (24 watch an ad), progress current of quota, and seconds to stay.
 */
public class TargetInfo implements java.io.Serializable {
    public int type_id;
    public int current;
    public int quota;
    public int stay_time;
    public int status;
    public int step;
    public int total;
    public String type_name;

    public TargetInfo(int type_id, String type_name, int current, int quota, int stay_time, int status, int step, int total) {
        this.type_id = type_id;
        this.type_name = type_name;
        this.current = current;
        this.quota = quota;
        this.stay_time = stay_time;
        this.status = status;
        this.step = step;
        this.total = total;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public int getStay_time() {
        return stay_time;
    }

    public void setStay_time(int stay_time) {
        this.stay_time = stay_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}

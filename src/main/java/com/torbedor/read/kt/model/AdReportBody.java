package com.torbedor.read.kt.model;

/**
 * Answer of a welfare ad report: vouchers given and the day's ad counts.
 */
public class AdReportBody implements java.io.Serializable {
    public int gift_amount;
    public int total_count;
    public int remain_count;
    /** 1 when the reward was granted. */
    public int receive_status;

    public int getGift_amount() {
        return gift_amount;
    }

    public void setGift_amount(int gift_amount) {
        this.gift_amount = gift_amount;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getRemain_count() {
        return remain_count;
    }

    public void setRemain_count(int remain_count) {
        this.remain_count = remain_count;
    }
}

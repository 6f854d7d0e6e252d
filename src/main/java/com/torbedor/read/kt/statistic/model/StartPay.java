package com.torbedor.read.kt.statistic.model;

import app.clock.ActivityStack;

/**
 * start_pay：发起充值上报. Each start gets a new page_arrive_key, kept in s_page_arrive_key so the
 * pay_success / pay_failure events that follow carry the same key.
 */
public class StartPay extends EventModel {
    public static String s_page_arrive_key = "";
    public static final Companion Companion = new Companion();

    public String fee_id;
    public String pay_amount;
    public String recharge_type;
    public String recharge_page;
    public String inner_order;
    private String product;

    public StartPay() {
        setEventName("start_pay");
        setEvent_time(String.valueOf(ActivityStack.INSTANCE.getJniTimestamp()));
    }

    public void setFee_id(String fee_id) {
        this.fee_id = fee_id;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setRecharge_type(String recharge_type) {
        this.recharge_type = recharge_type;
    }

    public void setRecharge_page(String recharge_page) {
        this.recharge_page = recharge_page;
    }

    /**
     * type is the pay way (36 Google Play), innerOrder the app's order (or "none"), product "1" or
     * "2" for the web card sheet without or with a saved card ("" otherwise).
     */
    public static StartPay getStarPayEvent(String type, String payAmount, String feeId, String page,
                                           Object innerOrder, String product) {
        StartPay event = new StartPay();
        event.setRecharge_type(type);
        event.setPay_amount(payAmount);
        event.setFee_id(feeId);
        event.setRecharge_page(page);
        event.inner_order = String.valueOf(innerOrder);
        event.product = product;
        event.setPageArriveKey();
        s_page_arrive_key = event.getPage_arrive_key();
        return event;
    }

    public static final class Companion {
        public StartPay getStarPayEvent(String type, String payAmount, String feeId, String page,
                                        Object innerOrder, String product) {
            return StartPay.getStarPayEvent(type, payAmount, feeId, page, innerOrder, product);
        }
    }
}

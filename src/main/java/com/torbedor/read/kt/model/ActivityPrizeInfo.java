package com.torbedor.read.kt.model;

/**
 * The payment-retention activity running now and the prize it holds for the user.
 */
public class ActivityPrizeInfo implements java.io.Serializable {
    public OnGoingActivity onGoingActivity;
    public ReceivePrize receivePrize;

    public ActivityPrizeInfo(OnGoingActivity onGoingActivity, ReceivePrize receivePrize) {
        this.onGoingActivity = onGoingActivity;
        this.receivePrize = receivePrize;
    }

    public OnGoingActivity getOnGoingActivity() {
        return onGoingActivity;
    }

    public void setOnGoingActivity(OnGoingActivity onGoingActivity) {
        this.onGoingActivity = onGoingActivity;
    }

    public ReceivePrize getReceivePrize() {
        return receivePrize;
    }

    public void setReceivePrize(ReceivePrize receivePrize) {
        this.receivePrize = receivePrize;
    }
}

/*
 * Forwards coupon popup button events to the reading activity held by a prize callback, clearing
 * the pending reward when the popup was opened with finish-on-close.
 */
package com.torbedor.iReader.read.ui;

import app.callback.CouponArrivalPopup;

public class CouponPopupListener implements CouponArrivalPopup.Listener {

    public final PrizeInfoCallback prizeCallback;

    public CouponPopupListener(PrizeInfoCallback prizeCallback) {
        this.prizeCallback = prizeCallback;
    }

    @Override
    public void onConfirm() {
        if (prizeCallback.finishOnClose) {
            Activity_BookBrowser_TXT.setRewardPending(prizeCallback.activity, false);
        }
    }

    @Override
    public void onClose(boolean isAutoReadingChanged) {
        if (isAutoReadingChanged) {
            Activity_BookBrowser_TXT.setShowingFee(prizeCallback.activity, true);
        }
        // The pending flag is cleared before finish, so the activity is no longer marked as
        // awaiting a reward when it closes.
        if (prizeCallback.finishOnClose) {
            Activity_BookBrowser_TXT.setRewardPending(prizeCallback.activity, false);
            prizeCallback.activity.finish();
        }
    }
}

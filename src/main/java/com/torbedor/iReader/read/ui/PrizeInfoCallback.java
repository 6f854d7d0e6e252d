/*
 * Handles the prize info reply for a reading task: a failed or empty reply clears the activity's
 * reward-pending flag, while a valid one records the countdown for the task and, if the countdown
 * is positive, shows a centred coupon popup. Every valid reply then requests the ongoing activity
 * prize, whose reply goes to a RetainTestCallback that keeps this callback.
 */
package com.torbedor.iReader.read.ui;

import android.view.Gravity;

import app.callback.CouponArrivalPopup;
import app.callback.PaymentActivityHelper;

import api.RetainRepository;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.PrizeInfoBean;
import com.torbedor.read.kt.model.Task;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrizeInfoCallback implements Callback<Result<PrizeInfoBean>> {
    public final Activity_BookBrowser_TXT activity;
    public final Task task;
    public final boolean finishOnClose;

    public PrizeInfoCallback(Activity_BookBrowser_TXT activity, Task task, boolean finishOnClose) {
        this.activity = activity;
        this.task = task;
        this.finishOnClose = finishOnClose;
    }

    @Override
    public void onFailure(Call<Result<PrizeInfoBean>> call, Throwable t) {
        Activity_BookBrowser_TXT.setRewardPending(activity, false);
    }

    @Override
    public void onResponse(Call<Result<PrizeInfoBean>> call, Response<Result<PrizeInfoBean>> response) {
        // A missing layer at any level (response, body or inner body) is treated the same as a
        // failure.
        if (response == null || response.body() == null || response.body().body == null) {
            Activity_BookBrowser_TXT.setRewardPending(activity, false);
            return;
        }

        PrizeInfoBean prizeInfo = response.body().body;
        Activity_BookBrowser_TXT.setAutoReadingChanged(activity, false);
        PaymentActivityHelper.getInstance().refresh();
        // The countdown is stored under the task id after being cast to int.
        PaymentActivityHelper.setFirsttTime(task.getId(), (int) prizeInfo.getCountDownNum());
        if (prizeInfo.getCountDownNum() > 0) {
            Activity_BookBrowser_TXT.setRewardPending(activity, true);

            // The popup is built once and kept on the activity; later replies reuse it without
            // passing their own prizeInfo here, and only its shown state is refreshed.
            if (Activity_BookBrowser_TXT.getViewHighLight(activity) == null) {
                Activity_BookBrowser_TXT.setPageLayout(activity, new CouponArrivalPopup(activity, finishOnClose, prizeInfo));
                Activity_BookBrowser_TXT.getViewHighLight(activity).setListener(new CouponPopupListener(this));
            }

            Activity_BookBrowser_TXT.getViewHighLight(activity).updateShown(Activity_BookBrowser_TXT.isAutoReadRunning(activity));
            // Showing is skipped when the popup is already visible, so repeated replies do not
            // show it twice.
            if (!Activity_BookBrowser_TXT.getViewHighLight(activity).isShowing()) {
                Activity_BookBrowser_TXT.getViewHighLight(activity).showAtLocation(Activity_BookBrowser_TXT.getPopupAnchor(activity), Gravity.CENTER, 0, 0);
            }
        }

        RetainRepository repository = new RetainRepository();
        Call<Result<ActivityPrizeInfo>> callActivity = repository.getActivityPrize();
        callActivity.enqueue(new RetainTestCallback(this));
    }
}

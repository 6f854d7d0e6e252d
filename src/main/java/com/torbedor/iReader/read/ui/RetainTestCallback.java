/*
 * Receives the ongoing activity prize that follows a prize info reply and, when the reply carries
 * a received prize, logs it and reports a task-completion event built from that prize. Failures
 * are only logged, and a reply lacking a body or prize is ignored.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.EventCompleteTask;

import app.bus.ReportHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetainTestCallback implements Callback<Result<ActivityPrizeInfo>> {
    public final PrizeInfoCallback prizeCallback;

    public RetainTestCallback(PrizeInfoCallback prizeCallback) {
        this.prizeCallback = prizeCallback;
    }

    @Override
    public void onFailure(Call<Result<ActivityPrizeInfo>> call, Throwable t) {
        LOG.E("getOnGoingActivity", "getActivityAndPrize getRetainTest onFailure");
    }

    @Override
    public void onResponse(Call<Result<ActivityPrizeInfo>> call, Response<Result<ActivityPrizeInfo>> response) {
        // The checks run outer to inner, so getReceivePrize is only called once both body layers
        // exist.
        if (response.body() == null ||
                response.body().body == null ||
                response.body().body.getReceivePrize() == null) {
            return;
        }

        LOG.E("retain", "getReceivePrize() != null");
        ReportHelper.logEventSafe(new EventCompleteTask(response.body().body.getReceivePrize()));
    }
}

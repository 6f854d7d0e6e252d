/*
 * Receives the result of a task reward claim request. An OK result stores the claim time for ad
 * rewards, writes a success log entry tagged with the task's display name and triggers a refresh
 * of that task through the adapter's listener. On failure it only logs the error message.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.SuccessfulInt;
import com.torbedor.read.kt.model.TaskItemBean;

import app.tracking.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimTaskRewardListener implements Callback<Result<SuccessfulInt>> {
    public final WelfareTaskAdapter adapter;
    public final boolean claimAd;
    public final TaskItemBean task;

    public ClaimTaskRewardListener(WelfareTaskAdapter adapter, boolean claimAd, TaskItemBean task) {
        this.adapter = adapter;
        this.claimAd = claimAd;
        this.task = task;
    }

    @Override
    public void onResponse(Call<Result<SuccessfulInt>> call, Response<Result<SuccessfulInt>> response) {
        // Missing response, missing body or a result that is not OK is ignored silently.
        if (response == null || response.body() == null || !response.body().isOk()) {
            return;
        }
        if (this.claimAd) {
            // Only ad reward claims record the time, stored as epoch milliseconds in PrefsStore.
            PrefsStore.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME", System.currentTimeMillis());
        }
        WelfareTaskAdapter.logTask(adapter, task.getDisplay_name(), "claimTaskReward() ok");
        // The listener receives the id converted to a string, for example 7 as "7".
        adapter.mListener.onTaskRefresh(String.valueOf(task.getId()));
    }

    @Override
    public void onFailure(Call<Result<SuccessfulInt>> call, Throwable t) {
        WelfareTaskAdapter.logTask(adapter, task.getDisplay_name(), "claimTaskReward() failed: " + t.getMessage());
    }
}

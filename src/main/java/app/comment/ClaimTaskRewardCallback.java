/*
 * Handles the response to a task reward claim. When the result is OK, it records the claim time if
 * this was an ad reward claim, logs success and asks the adapter's listener to refresh that task
 * by its id. A transport failure is only logged with the throwable's message.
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

public class ClaimTaskRewardCallback implements Callback<Result<SuccessfulInt>> {
    public final WelfareTaskAdapter adapter;
    public final boolean claimAd;
    public final TaskItemBean task;

    public ClaimTaskRewardCallback(WelfareTaskAdapter adapter, boolean claimAd, TaskItemBean task) {
        this.adapter = adapter;
        this.claimAd = claimAd;
        this.task = task;
    }

    @Override
    public void onResponse(Call<Result<SuccessfulInt>> call, Response<Result<SuccessfulInt>> response) {
        // A null response, an empty body or a non-OK result ends here without logging or
        // refreshing anything.
        if (response == null || response.body() == null || !response.body().isOk()) {
            return;
        }
        if (this.claimAd) {
            // Stores the current epoch-millisecond time under a fixed key, so only ad reward
            // claims update it.
            PrefsStore.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME", System.currentTimeMillis());
        }
        WelfareTaskAdapter.logTask(adapter, task.getDisplay_name(), "claimTaskReward() ok");
        // The task id is passed as text, so an id of 42 becomes "42".
        adapter.mListener.onTaskRefresh(String.valueOf(task.getId()));
    }

    @Override
    public void onFailure(Call<Result<SuccessfulInt>> call, Throwable t) {
        WelfareTaskAdapter.logTask(adapter, task.getDisplay_name(), "claimTaskReward() failed: " + t.getMessage());
    }
}

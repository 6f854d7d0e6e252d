/*
 * Drives a mission reward screen: fetches a reward task, turns a mission's gift list into typed
 * rows for a list, and claims gifts one at a time or in a batch, reporting every outcome through a
 * MissionCallback. The rewardTask given to the constructor decides which rows loadMissionDetail
 * builds, and its id is sent with every claim, so it must be non-null before either is used. Each
 * callback checks listener for null, so detach stops later reports without cancelling requests in
 * flight. The running flag lets only one batch claim run at a time.
 */
package app.welfare;

import android.text.TextUtils;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callback6.MissionCallback;
import app.mission.api.MissionApi;

public class MissionRewardPresenter2 {
    public MissionCallback listener;
    public MissionRewardTaskBean rewardTask;
    /**
     * Set while a claimGifts worker thread runs and cleared in that thread's finally block.
     */
    public AtomicBoolean running = new AtomicBoolean(false);
    public MissionApi api;

    public MissionRewardPresenter2(MissionCallback listener, MissionRewardTaskBean rewardTask) {
        this.listener = listener;
        this.rewardTask = rewardTask;
        api = new MissionApi();
    }

    /**
     * An ok result with data goes to onReward, an ok result without data to onEmpty, and a null or
     * non-ok body to onLoading.
     */
    public void loadRewardTask(String taskId) {
        Call<Result<MissionRewardTaskBean>> call = api.getMissionRewardTask(taskId);
        call.enqueue(new Callback<Result<MissionRewardTaskBean>>() {
            @Override
            public void onResponse(Call<Result<MissionRewardTaskBean>> call,
                                   Response<Result<MissionRewardTaskBean>> response) {
                if (response != null && response.body() != null && response.body().isOk()) {
                    MissionRewardTaskBean data = response.body().body;
                    if (listener != null) {
                        if (data != null) {
                            listener.onReward(data);
                        } else {
                            listener.onEmpty();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onLoading();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<MissionRewardTaskBean>> call, Throwable t) {
                // Cancelled calls report nothing; a network failure here reports onEmpty, while
                // loadMissionDetail reports onLoading for the same case.
                if (!call.isCanceled()) {
                    if (listener != null) {
                        listener.onEmpty();
                    }
                }
            }
        });
    }

    /**
     * Builds rows in a fixed order, each tagged by type: 0 one per gift, 1 a progress bar, 2 a
     * single grid of gifts grouped by progress, 3 a description row, 4 an op info row.
     * hasMultiProgressValue selects either type 0 or type 2, never both, and rows 1, 3 and 4 are
     * added with only their type set.
     */
    public void loadMissionDetail(String taskId) {
        Call<Result<MissionDetailBean>> call = api.getMissionDetail(taskId);
        call.enqueue(new Callback<Result<MissionDetailBean>>() {
            @Override
            public void onResponse(Call<Result<MissionDetailBean>> call,
                                   Response<Result<MissionDetailBean>> response) {
                if (response != null && response.body() != null && response.body().isOk()) {
                    MissionDetailBean data = response.body().body;
                    // An ok response with no data reports onLoading rather than an empty list.
                    if (data == null) {
                        if (listener != null) {
                            listener.onLoading();
                        }
                        return;
                    }
                    List<MissionDetailItemBean> dataList = new ArrayList<>();

                    if (!rewardTask.hasMultiProgressValue()) {
                        List<MissionDetailBean.GiftItem> giftList = data.gift_list;
                        if (giftList != null && giftList.size() > 0) {
                            for (int i = 0; i < data.gift_list.size(); i++) {
                                MissionDetailBean.GiftItem gift = data.gift_list.get(i);
                                MissionDetailItemBean req = new MissionDetailItemBean();
                                req.type = 0;
                                req.giftItem = gift;
                                dataList.add(req);
                            }
                        }
                    }

                    // show_progressbar must equal exactly 1; any other value omits the row.
                    if (rewardTask.show_progressbar == 1) {
                        MissionDetailItemBean req = new MissionDetailItemBean();
                        req.type = 1;
                        dataList.add(req);
                    }
                    if (rewardTask.hasMultiProgressValue()) {
                        List<MissionDetailBean.GiftItem> giftList = data.gift_list;
                        if (giftList != null && giftList.size() > 0) {
                            MissionDetailItemBean req = new MissionDetailItemBean();
                            req.type = 2;
                            // The TreeMap keeps the grid sorted by ascending progress key whatever
                            // order getProgressInfo returns. Example: progress info {30:[2],
                            // 10:[1,3]} with gift_list ids [1,2,3] yields {10:[gift 1, gift 3],
                            // 30:[gift 2]}; a progress whose ids match no gift still gets an empty
                            // list.
                            req.girdGiftMap = new TreeMap<>();
                            Map<Integer, List<Integer>> progressGiftMap = rewardTask.getProgressInfo();
                            for (int progress : progressGiftMap.keySet()) {
                                List<Integer> ig = progressGiftMap.get(progress);
                                List<MissionDetailBean.GiftItem> gfs = new ArrayList<>();
                                for (int i = 0; i < data.gift_list.size(); i++) {
                                    MissionDetailBean.GiftItem gift = data.gift_list.get(i);
                                    // Gifts keep their gift_list order within each progress, and a
                                    // gift listed under two progress keys appears under both.
                                    if (ig.contains(gift.id)) {
                                        gfs.add(gift);
                                    }
                                }
                                req.girdGiftMap.put(progress, gfs);
                            }
                            dataList.add(req);
                        }
                    }

                    if (!TextUtils.isEmpty(rewardTask.description)) {
                        MissionDetailItemBean req = new MissionDetailItemBean();
                        req.type = 3;
                        dataList.add(req);
                    }

                    MissionRewardTaskBean.OpInfo opInfo = rewardTask.op_info;
                    if (opInfo != null && !TextUtils.isEmpty(opInfo.url_desc)) {
                        MissionDetailItemBean req = new MissionDetailItemBean();
                        req.type = 4;
                        dataList.add(req);
                    }

                    // dataList is delivered even when no row applies and it is empty.
                    if (listener != null) {
                        listener.onTaskList(dataList);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoading();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<MissionDetailBean>> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (listener != null) {
                        listener.onLoading();
                    }
                }
            }
        });
    }

    /**
     * position is not sent to the server; it is only passed back to onSelect when the body's code
     * is 0, or to onError for any other code, a null body or a non-cancelled failure.
     */
    public void claimGiftReward(final int position, final MissionDetailBean.GiftItem gift) {
        api.getMissionGiftReward(String.valueOf(rewardTask.id), String.valueOf(gift.id))
                .enqueue(new Callback<Result<MissionGiftRewardBean>>() {
                    @Override
                    public void onResponse(Call<Result<MissionGiftRewardBean>> call,
                                           Response<Result<MissionGiftRewardBean>> response) {
                        if (response != null && response.body() != null && response.body().isOk()) {
                            MissionGiftRewardBean reward = response.body().body;
                            if (reward != null && reward.code == 0) {
                                if (listener != null) {
                                    listener.onSelect(position);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onError(position);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(position);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<MissionGiftRewardBean>> call, Throwable t) {
                        if (!call.isCanceled()) {
                            if (listener != null) {
                                listener.onError(position);
                            }
                        }
                    }
                });
    }

    /**
     * Claims each gift in order with blocking execute calls on a new thread, then reports once
     * through onProgress with the count whose code was 0 and the list size. Example: three gifts
     * where two return code 0 give onProgress(rewardId, groupId, 2, 3). rewardId and groupId are
     * only echoed back, and onProgress runs on the worker thread, not the caller's.
     */
    public void claimGifts(final int rewardId, final int groupId, final List<MissionDetailBean.GiftItem> gifts) {
        // Returns at once while an earlier batch still holds the flag.
        if (!running.compareAndSet(false, true)) return;
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int index = 0;
                        for (MissionDetailBean.GiftItem gift : gifts) {
                            // A null body or null inner body throws here; any exception ends the
                            // loop and reports 0 successes, even for gifts already claimed earlier
                            // in the loop.
                            Result<MissionGiftRewardBean> rsp = api.getMissionGiftReward(
                                    String.valueOf(rewardTask.id),
                                    String.valueOf(gift.id)).execute().body();
                            if (rsp.body.code == 0) index++;
                        }

                        if (listener != null) {
                            listener.onProgress(rewardId, groupId, index, gifts.size());
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            listener.onProgress(rewardId, groupId, 0, gifts.size());
                        }
                    } finally {
                        // Cleared in finally so an exception in the loop or in onProgress cannot
                        // block later batches.
                        running.set(false);
                    }
                }
            }).start();

        } catch (Exception e) {
            // Reached only if creating or starting the thread throws, when no worker exists to
            // clear the flag.
            running.set(false);
            e.printStackTrace();
        }
    }

    /**
     * Call when the view goes away; later callbacks, including a running batch, then find listener
     * null and skip reporting.
     */
    public void detach() {
        listener = null;
    }
}

/*
 * Shows one welfare reward task as a pull-to-refresh list, driven by a presenter that answers
 * through the MissionDetailView callbacks. The task arrives either as a serialized object or as an
 * id. The id path ends in onTaskUpdated, which stores the task and then runs the object path. The
 * loading flag is shared by both load methods, the result callbacks and the posted spinner
 * runnable, so a late post does not turn the spinner back on once a result is in. needRefresh goes
 * back to the caller on finish and finishNoAnim, and pendingRefresh makes onResume reload after
 * the user leaves to do the task.
 */
package com.torbedor.iReader.active.welfare;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.active.welfare.adapter.MissionDetailListAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventVideoAd;

import mission.MissionDetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import presenter.MissionDetailPresenter;

import app.ui.common.NetErrorView;

import app.api.ReportService;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import app.bus.EventBusHelper;

import app.datastore.NativeRouter;

/**
 * 福利系统 - 任务详情页
 * <p>
 * 职责：
 * 1. 接收从任务列表传递过来的任务数据
 * 2. 管理 RecyclerView 列表展示
 * 3. 处理下拉刷新交互
 */
public class ActivityMissionDetail extends ActivityBase implements MissionDetailView {

    /** 任务数据 */
    public MissionRewardTaskBean rewardTask;

    /** 下拉刷新控件 */
    public SwipeRefreshLayout refreshLayout;

    /** 列表控件 */
    public RecyclerView recyclerView;

    /** 列表适配器 */
    public MissionDetailListAdapter adapter;

    /** Presenter 层 */
    public MissionDetailPresenter presenter;

    /** 错误页（懒加载） */
    public NetErrorView errorView;

    /** 是否需要刷新上一页 */
    public boolean needRefresh = false;

    /** 是否需要在 onResume 时刷新当前页 */
    public boolean pendingRefresh = false;

    /** 是否正在加载 */
    public boolean loading = false;

    /** 关联的任务ID */
    public String taskId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onAdEvent receive events; onDestroy unregisters, including when
        // onCreate returns early below.
        EventBusHelper.register(this);

        setContentView(R.layout.mission_detail_layout);

        Intent intent = getIntent();
        // Without an intent there is no task to show; finishNoAnim still sets a result, with
        // needRefresh false.
        if (intent == null) {
            finishNoAnim();
            return;
        }

        // 获取任务数据
        rewardTask = (MissionRewardTaskBean) intent.getSerializableExtra("task_info");

        // Must run after the extra is read, because the title comes from rewardTask, and before
        // any load, because the load methods use refreshLayout.
        initViews();

        // Created even when rewardTask is null, because the id path below also needs the
        // presenter.
        presenter = new MissionDetailPresenter(this, rewardTask);
        // 初始加载任务数据（包含子任务列表）
        if (rewardTask != null) {
            loadDetail();
        }

        // 支持通过 task_id 加载任务详情
        taskId = intent.getStringExtra("task_id");
        // Both loads start when the intent carries both a task object and an id.
        if (taskId != null) {
            loadDetailById(taskId);
        }

        BEvent.firebaseScreenEvent("welfare_task_detail");
    }

    private void initViews() {
        // 设置标题栏
        ZYTitleBar titleBar = findViewById(R.id.public_title);
        if (rewardTask != null) {
            titleBar.setTitleText(rewardTask.display_name);
        }

        // 初始化 SwipeRefreshLayout
        refreshLayout = findViewById(R.id.mission_detail_swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(APP.getAppContext(), R.color.bookshelf_top_bg));

        // 初始化 RecyclerView
        recyclerView = findViewById(R.id.mission_detail_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // 底部留白：最后一项底部留 20dp
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Computed once for this decoration rather than on every layout pass.
            public int offset = Util.dipToPixel(APP.getAppContext(), 20);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Reads the activity's adapter field, which is assigned before setAdapter, so it
                // is set once rows are laid out; only the last position gets the bottom gap and
                // other rows keep zero offsets.
                if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                    outRect.set(0, 0, 0, offset);
                }
            }
        });

        // 设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(() -> {
            // Refresh prefers the task object over the id; with neither, the spinner is stopped at
            // once so it does not stay on.
            if (rewardTask != null) {
                loadDetail();
            } else if (taskId != null) {
                loadDetailById(taskId);
            } else {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 广告事件监听
     */
    @Subscribe
    public void onAdEvent(EventVideoAd eventVideoAd) {
        // Only a "rewarded" event whose source is "task" submits a report; every other event is
        // ignored.
        switch (eventVideoAd.getEvent()) {
            case "rewarded":
                if ("task".equals(eventVideoAd.getSource())) {
                    submitAdTask();
                }
                break;
            default:
                break;
        }
    }

    private void submitAdTask() {
        // The response body is not used, and a failure is only printed, so the page does not
        // change either way.
        new ReportService()
                .submitTaskReport(24, 0, "{}")
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(@NotNull Call<Result> httpCall, @NotNull Response<Result> httpResponse) {

                    }

                    @Override
                    public void onFailure(@NotNull Call<Result> httpCall, @NotNull Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * 加载任务详情数据
     */
    private void loadDetail() {
        loading = true;
        // A null handler means the layout is not attached yet, as during onCreate, so the spinner
        // start is posted; the loading check skips it if a result or error arrived first.
        if (refreshLayout.getHandler() == null) {
            mHandler.post(() -> {
                if (loading) {
                    refreshLayout.setRefreshing(true);
                }
            });
        } else {
            refreshLayout.setRefreshing(true);
        }
        // The task id goes to the presenter as a string; results come back through the
        // MissionDetailView methods below.
        presenter.loadMissionDetail(String.valueOf(rewardTask.id));
    }

    /**
     * 设置返回结果并通知上一页是否需要刷新
     */
    private void finishWithResult() {
        // Only sets the result; finish and finishNoAnim call this before their super call so the
        // result is in place when the activity closes.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("is_need_refresh", needRefresh);
        setResult(RESULT_OK, resultIntent);
    }

    @Override
    public void finish() {
        finishWithResult();
        super.finish();
        // Applied after super.finish so the exit uses the slide-right animation.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void finishNoAnim() {
        finishWithResult();
        super.finishNoAnim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter stays null when onCreate returned early for a missing intent.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果标记为需要刷新，则刷新列表并清除标记
        if (pendingRefresh) {
            // pendingRefresh is set by onTaskClick; clearing it after the reload means one reload
            // per return to this page.
            loadDetail();
            pendingRefresh = false;
        }
    }

    // ==================== MissionDetailView 实现 ====================

    @Override
    public void onItemsLoaded(List<MissionDetailItemBean> items) {
        // Clearing loading first makes any still-queued spinner post do nothing.
        loading = false;
        refreshLayout.setRefreshing(false);
        if (errorView != null) {
            errorView.hide();
        }
        // The first result creates the adapter and wires its listener once; later results only
        // replace the items.
        if (adapter == null) {
            adapter = new MissionDetailListAdapter(items, rewardTask);
            adapter.setOnGiftRewardListener(new MissionDetailListAdapter.OnGiftRewardListener() {
                @Override
                public void onTaskClick(View view) {
                    // 处理任务点击事件，并标记返回时刷新数据
                    if (!NativeRouter.open(rewardTask.op_info.url, "MissionDetail")) {
                        NativeRouter.open(URL.appendAllParams(rewardTask.op_info.url), null);
                        BEvent.firebaseEvent("welfare_click", "single_activity", String.valueOf(rewardTask.id), rewardTask.name);
                    }
                    pendingRefresh = true;
                }

                @Override
                public void onGiftReward(int childPosition, MissionDetailBean.GiftItem giftItem) {
                    // The dialog opened here is closed by onGiftClaimed or onRewardFailed.
                    APP.showProgressDialog(APP.getString(R.string.dealing_tip));
                    // 调用 Presenter 处理奖励逻辑
                    presenter.claimGiftReward(childPosition, giftItem);
                    BEvent.firebaseEvent("welfare_click", "single_activity_reward", String.valueOf(rewardTask.id), rewardTask.name);
                }

                @Override
                public void onGiftsReward(int groupPosition, int periodIndex, List<MissionDetailBean.GiftItem> items) {
                    // Anything thrown while starting the batch claim is printed instead of
                    // propagating to the adapter.
                    try {
                        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
                        presenter.claimGifts(groupPosition, periodIndex, items);
                        BEvent.firebaseEvent("welfare_click", "multiple_activity_reward", String.valueOf(rewardTask.id), rewardTask.name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }

    @Override
    public void showLoadFailed() {
        loading = false;
        refreshLayout.setRefreshing(false);
        // After the stub inflates, its id no longer resolves, so the error view is built only on
        // the first failure; this retry reloads by taskId, while showNetError's retry reloads the
        // task object.
        ViewStub viewStub = (ViewStub) findViewById(com.torbedor.read.storyaholic.R.id.loading_error_view_stub);
        if (viewStub != null) {
            errorView = NetErrorView.create(viewStub, view -> loadDetailById(taskId));
            errorView.showErrorWithRetry();
        }
    }

    @Override
    public void showNetError() {
        loading = false;
        refreshLayout.setRefreshing(false);
        ViewStub viewStub = (ViewStub) findViewById(com.torbedor.read.storyaholic.R.id.loading_error_view_stub);
        if (viewStub != null) {
            errorView = NetErrorView.create(viewStub, view -> loadDetail());
            errorView.showErrorWithRetry();
        }
    }

    @Override
    public void onRewardFailed(int errorCode) {
        APP.hideProgressDialog();
        APP.showToast(R.string.mission_detail_gift_reward_failure);
    }

    @Override
    public void onGiftClaimed(int childPosition) {
        APP.hideProgressDialog();
        // Other listeners learn of the reward, and needRefresh tells the previous page to reload
        // on return.
        EventBusHelper.notifyRewardReceived();
        APP.showToast(R.string.mission_detail_gift_reward_success);
        adapter.onGiftRewarded(childPosition);
        needRefresh = true;
    }

    @Override
    public void onBatchRewarded(int groupPosition, int periodIndex, int successCount, int totalCount) {
        // The UI work runs through the activity handler; any success counts, so successCount 1 of
        // totalCount 3 still shows the success toast and marks the whole period as rewarded.
        mHandler.post(() -> {
            APP.hideProgressDialog();
            if (successCount > 0) {
                EventBusHelper.notifyRewardReceived();
                APP.showToast(R.string.mission_detail_gift_reward_success);
                adapter.onGiftsRewarded(groupPosition, periodIndex);
                needRefresh = true;
            } else {
                APP.showToast(R.string.mission_detail_gift_reward_failure);
            }
        });
    }

    @Override
    public void onTaskUpdated(MissionRewardTaskBean taskBean) {
        loading = false;
        refreshLayout.setRefreshing(false);
        if (errorView != null) {
            errorView.hide();
        }
        
        // The activity and the presenter keep the same task, since loadDetail reads rewardTask.id.
        this.rewardTask = taskBean;
        // 同步更新 presenter 中的 rewardTask
        presenter.rewardTask = taskBean;
        
        // loadDetail sets loading again, so the spinner restarts right after being stopped above
        // while the item list loads.
        loadDetail();
        // 刷新标题栏
        ZYTitleBar titleBar = findViewById(R.id.public_title);
        if (rewardTask != null) {
            titleBar.setTitleText(rewardTask.display_name);
        }
    }

    /**
     * 通过任务 ID 加载任务详情
     */
    private void loadDetailById(String id) {
        // Same spinner handling as loadDetail, but the presenter is asked by id instead of by task
        // object.
        loading = true;
        if (refreshLayout.getHandler() == null) {
            mHandler.post(() -> {
                if (loading) {
                    refreshLayout.setRefreshing(true);
                }
            });
        } else {
            refreshLayout.setRefreshing(true);
        }
        presenter.loadRewardTask(id);
    }
}

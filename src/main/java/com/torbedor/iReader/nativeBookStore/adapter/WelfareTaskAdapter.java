/*
 * Shows welfare tasks as RecyclerView rows, each with a reward, a progress line and an action
 * button whose state comes from the task's status. setData copies the tasks and reads from
 * preferences the seconds since the last ad reward was claimed. It also measures the tallest task
 * name so every row uses the same line count. onBindViewHolder picks a branch per row: invite
 * tasks get a "go" button, rewarded tasks a disabled button, and claimable tasks a claim action
 * that calls TaskRepository and refreshes the account later. Unfinished tasks hide the button,
 * count down for ad tasks, or get a click handler that reports to EventTracker, BEvent and the
 * TaskActionListener.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.Gift;
import com.torbedor.read.kt.model.TargetInfo;
import com.torbedor.read.kt.model.TaskItemBean;
import com.torbedor.read.kt.statistic.model.ClickWelfareTaskEventModel;
import com.torbedor.read.kt.statistic.model.ShowWelfareTaskEventModel;

import ad.splash.WelfareRewardAd;

import app.datastore.NativeRouter;

import api.TaskRepository;

import app.tracking.PrefsStore;

import app.comment.RefreshAccountRunnable;
import app.comment.RefreshAccountTask;
import app.comment.ClaimTaskRewardListener;
import app.comment.ClaimTaskRewardCallback;

import app.stats.EventTracker;

import app.util3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 福利任务 Adapter
 */
public class WelfareTaskAdapter extends RecyclerView.Adapter<WelfareTaskAdapter.ViewHolder> {
    public static final String TAG = "WelfareTaskAdapter";

    /**
     * Rows read from this list, and setData replaces its contents in place rather than swapping
     * the reference.
     */
    public List<TaskItemBean> mList;
    public Activity mActivity;
    public WelfareRewardAd mWatchAdListener;

    /**
     * Line count given to every description view; it is 0 until setData runs and is capped at 3 by
     * computeMaxLines.
     */
    public int mMaxLines = 0;
    /**
     * Whole seconds since LAST_CLAIM_AD_REWARD_TIME, taken once per setData; binding an ad row may
     * raise it from 0 to 1. If the preference is missing, the default 0 makes this the full epoch
     * time in seconds, so no countdown appears.
     */
    public long mWatchAdTimeDelta = 0;

    /**
     * Added to the adapter position so that reported click and exposure indices run on across
     * several lists.
     */
    public int mBaseIndex;
    public TaskActionListener mListener = null;

    /**
     * The adapter starts empty, and rows appear only after setData.
     */
    public WelfareTaskAdapter(Activity activity) {
        this.mList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LOG.E(TAG, "onCreateViewHolder position ");
        View view = LayoutInflater.from(APP.getContext())
                .inflate(R.layout.task_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sets the elapsed ad time and the line count before notifyDataSetChanged, because every row
     * bound after it reads both fields.
     */
    public void setData(List<TaskItemBean> mList, int baseIndex) {
        this.mBaseIndex = baseIndex;
        // Example: a claim 45,000 ms ago gives 45, so an ad task later counts down from 120 - 45 =
        // 75 seconds.
        this.mWatchAdTimeDelta = (System.currentTimeMillis() - PrefsStore.INSTANCE.getLong("LAST_CLAIM_AD_REWARD_TIME", 0)) / 1000;
        this.mList.clear();
        this.mList.addAll(mList);
        // Measured from the incoming list, which holds the same items that were just copied into
        // mList.
        this.mMaxLines = computeMaxLines(mList);
        notifyDataSetChanged();
    }

    /**
     * Adds the integer amounts of a task's gifts; a null list gives 0 and empty amounts are
     * skipped. Example: "5", "" and "10" give 15, while a non-numeric amount makes
     * Integer.parseInt throw NumberFormatException.
     */
    private int sumGiftAmount(List<Gift> giftList) {
        int amount = 0;
        if (giftList == null) {
            return amount;
        }
        for (int i = 0, count = giftList.size(); i < count; i++) {
            if(!TextUtils.isEmpty(giftList.get(i).getAmount())) {
                amount += Integer.parseInt(giftList.get(i).getAmount());
            }
        }
        return amount;
    }

    /**
     * Lays out each non-empty name with StaticLayout at 12sp in a 90dp width and keeps the largest
     * line count. An empty list returns 0.
     */
    private int computeMaxLines(List<TaskItemBean> datas) {
        int lines = 0;
        int count = datas.size();

        TextPaint mPaint = new TextPaint();
        mPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12));
        for (int i = 0; i < count; i++) {
            TaskItemBean item = datas.get(i);
            if (!TextUtils.isEmpty(item.getDisplay_name())) {
                StaticLayout layout = new StaticLayout(item.getDisplay_name(), mPaint, Util.dipToPixel(APP.getAppContext(), 90), Layout.Alignment.ALIGN_NORMAL, 0, 0, false);
                lines = Math.max(lines, layout.getLineCount());
            }
        }
        //防止出现特殊情况，任务名太长，超过最大行数
        return Math.min(lines, 3);
    }

    /**
     * Resets the row's image, description and width first, then takes one status branch that sets
     * the button text, colours and click handlers.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LOG.E(TAG, "onBindViewHolder position : " + position);
        TaskItemBean item = mList.get(position);
        String display_name = item.getDisplay_name();
        if("task_invite_cash".equals(item.getDescription())){
            holder.rewardImage.setImageResource(R.drawable.ic_invite_new_dollar_large);
        }else{
            holder.rewardImage.setImageResource(R.drawable.welfare_task_bg);
        }

        // Giving all rows the shared maximum line count keeps rows of different name lengths the
        // same height.
        holder.descText.setLines(mMaxLines);
        holder.descText.setText(display_name);
        // The row width is 10/35 of the screen width less 35dp. Example: at 1080px wide and 3x
        // density, (1080 - 105) * 10 / 35 = 278 with integer division.
        int width = (DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 35));
        ViewGroup.LayoutParams layoutParams = holder.signInItemLayout.getLayoutParams();
        layoutParams.width = width * 10 / 35;
        holder.signInItemLayout.setLayoutParams(layoutParams);
        // Invite tasks always show an enabled "go" button with an arrow, whatever their status or
        // progress.
        if (item.getDescription() != null && ("task_invite".equals(item.getDescription()) || "task_invite_cash".equals(item.getDescription()))) {
            ShowWelfareTaskEventModel.Companion.traceExposeWelfareTaskEventMode(holder.itemView, item.getDisplay_name(), item.getId(), null, "go", 100, item.getId(), "go");
            holder.vouchersText.setText(item.getShow_type());
            holder.progressText.setText(APP.getString(R.string.welare_read_invatie_task_more));
            holder.claimButton.setText(APP.getString(R.string.welfare_go_text));
            holder.claimButton.setTextColor(APP.getColor(R.color.color_FF6445));
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.claimButton.setBackgroundResource(R.drawable.bg_rect_task_button_go);
            holder.claimButton.setEnabled(true);
            holder.rewardText.setVisibility(View.GONE);

            holder.claimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        EventTracker.trackEvent(new ClickWelfareTaskEventModel(item.getId(), item.getDisplay_name(), mBaseIndex + position, "go"));
                        mListener.onGoClicked();
                    }
                }
            });
            holder.signInItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        EventTracker.trackEvent(new ClickWelfareTaskEventModel(item.getId(), item.getDisplay_name(), mBaseIndex + position, "go"));
                        mListener.onGoClicked();
                    }
                }
            });
            // Returning here skips the gift sum, the progress text and the status branches, so
            // invite rows never show claim states.
            return;
        }
        if (item.getShow_type() != null && item.getShow_type().length() > 0) {
            holder.rewardText.setVisibility(View.VISIBLE);
            holder.rewardText.setText(item.getShow_type());
        } else {
            holder.rewardText.setVisibility(View.GONE);
        }

        holder.arrowImage.setVisibility(View.GONE);
        // The vouchers text shows the summed gift amount, so a task with no gifts shows "0".
        int amount = sumGiftAmount(item.getGift_list());
        holder.vouchersText.setText("" + amount);
        TargetInfo targetInfo = item.getTarget_info();
        //福利页 完成进度由任务接口中的字段 current/quota
        if (targetInfo != null) {
            // Without target info the progress text keeps whatever the inflated layout holds.
            holder.progressText.setText(APP.getFormattedString(R.string.task_done_progress, targetInfo.getCurrent(), targetInfo.getQuota()));
        }
        // Declared final so the click lambdas and the claim callbacks can capture it.
        final boolean isAd;
        if (targetInfo == null) {
            isAd = false;
        } else {
            isAd = targetInfo.getType_id() == 24;//24 为观看广告任务
        }

        // A null status leaves the button as inflated, with no click handler.
        if (item.getStatus() != null) {
            if (item.getStatus().statusRewarded()) {
                logForTask(item.getDisplay_name(), "已领取");

                holder.claimButton.setBackgroundResource(R.drawable.bg_btn_selector_task_item);
                holder.claimButton.setEnabled(false);
                holder.claimButton.setText(APP.getString(R.string.claimed));
                holder.claimButton.setTextColor(APP.getColor(R.color.public_white));
            } else if (item.getStatus().statusCanDraw()) {
                logForTask(item.getDisplay_name(), "已完成");
                holder.claimButton.setBackgroundResource(R.drawable.bg_btn_selector_task_item);
                holder.claimButton.setEnabled(true);
                holder.claimButton.setText(APP.getString(R.string.welfare_get_text));
                holder.claimButton.setTextColor(APP.getColor(R.color.public_white));
                ShowWelfareTaskEventModel.Companion.traceExposeWelfareTaskEventMode(holder.itemView, item.getDisplay_name(), item.getId(), null, "get", mBaseIndex + position, item.getId(), "done");
                // The row and the button both claim, but with different callback and refresh
                // classes. Here `this` is the adapter, so the callbacks can reach it. Each click
                // sends a new completeTask request.
                holder.signInItemLayout.setOnClickListener(v -> {
                    EventTracker.trackEvent(new ClickWelfareTaskEventModel(item.getId(), item.getDisplay_name(), mBaseIndex + position, "get"));
                    logForTask(item.getDisplay_name(), "setOnClickListener()");

                    TaskRepository taskRepository = new TaskRepository();
                    // Passes isAd and the item so the reply handler knows whether this was the
                    // watch-ad task.
                    taskRepository.completeTask(item.getId()).enqueue(new ClaimTaskRewardListener(this, isAd, item));

                    //要求两秒后再刷新
                    APP.postDelayed(new RefreshAccountRunnable(this), 2000L);

                    setClaimInProgress(false);

                    BEvent.firebaseEvent("welfare_click", "welfare_receive", String.valueOf(item.getId()));
                });
                holder.claimButton.setOnClickListener(v -> {
                    EventTracker.trackEvent(new ClickWelfareTaskEventModel(item.getId(), item.getDisplay_name(), mBaseIndex + position, "get"));
                    logForTask(item.getDisplay_name(), "setOnClickListener()");

                    TaskRepository taskRepository = new TaskRepository();
                    taskRepository.completeTask(item.getId()).enqueue(new ClaimTaskRewardCallback(this, isAd, item));

                    //要求两秒后再刷新
                    APP.postDelayed(new RefreshAccountTask(this), 2000L);

                    setClaimInProgress(false);

                    BEvent.firebaseEvent("welfare_click", "welfare_receive", String.valueOf(item.getId()));
                });
            } else {
                // Tasks that are neither rewarded nor claimable are treated as in progress.
                ShowWelfareTaskEventModel.Companion.traceExposeWelfareTaskEventMode(holder.itemView, item.getDisplay_name(), item.getId(), null, "go", mBaseIndex + position, item.getId(), "progress");
                logForTask(item.getDisplay_name(), "未完成");
                //op_info.url 为空表示进度类任务，无任何跳转
                if (item.getOp_info() == null || StringUtils.isNullText(item.getOp_info().getUrl())) {
                    logForTask(item.getDisplay_name(), "未完成 INVISIBLE");
                    // INVISIBLE rather than GONE keeps the button's space, so the row layout does
                    // not shift.
                    holder.claimButton.setVisibility(View.INVISIBLE);

                } else {
                    holder.claimButton.setVisibility(View.VISIBLE);

                    // Length of the cooldown, in seconds, after an ad reward is claimed, during
                    // which the ad task's button shows a countdown.
                    final long SECONDS = 2 * 60;
                    logForTask(item.getDisplay_name(), "未完成 VISIBLE  interval:  " + SECONDS + "  , watchAdTimeDelta: " + mWatchAdTimeDelta + "  , isAd: " + isAd);

                    if (isAd && mWatchAdTimeDelta < SECONDS) {
                        logForTask(item.getDisplay_name(), "未完成 showCountDown");
                        // A delta of 0 would start the countdown at 120, which formats as "01:60";
                        // bumping it to 1 starts at 119, shown as "01:59". The bump changes the
                        // shared field, so later rows see 1.
                        if (mWatchAdTimeDelta == 0) {
                            mWatchAdTimeDelta = 1;
                        }
                        // The countdown attaches the click listeners itself once it reaches zero.
                        showCountDown2(holder.signInItemLayout, holder.claimButton, item, SECONDS - mWatchAdTimeDelta, isAd, position);
                    } else {
                        logForTask(item.getDisplay_name(), "未完成 showToBeFinish");
                        // !isAd || mWatchAdTimeDelta >= SECONDS
                        showGoButton(item, holder.claimButton, isAd, position);
                        // Both the button and the whole row open the task.
                        setTaskClickListener(holder.claimButton, item, position);
                        setTaskClickListener(holder.signInItemLayout, item, position);
                    }
                }
            }
        }
    }

    /**
     * Logs only for the task titled "Ad Explorer", so the other tasks add no log noise.
     */
    private void logForTask(String title, String msg) {
        if ("Ad Explorer".equals(title)) {
            LOG.E(TAG, msg);
        }
    }

    /** logForTask for the reward-claim replies, which run outside the adapter. */
    public static void logTask(WelfareTaskAdapter adapter, String title, String msg) {
        // Gives the reward-claim handlers access to the private logger.
        adapter.logForTask(title, msg);
    }

    /**
     * Shows a mm:ss countdown on the button with clicks cleared, then reposts itself every 1000 ms
     * with one second less. At zero or below it shows the "go" button and attaches the listeners.
     * Example: 75 shows "01:15", 9 shows "00:09". Each step runs on APP.getCurrHandler() and holds
     * the row's views until it ends.
     */
    private void showCountDown2(final ViewGroup parent, final TextView view, final TaskItemBean bean, final long seconds, final boolean isAd, final int position) {
        logForTask(bean.getDisplay_name(), "未完成 showCountDown()");
        final long new_seconds = seconds;
        if (new_seconds <= 0) {
            showGoButton(bean, view, isAd, position);
            setTaskClickListener(parent, bean, position);
            setTaskClickListener(view, bean, position);
            return;
        }
        view.setBackgroundResource(R.drawable.bg_rect_task_button_go);
        if (new_seconds > 60) {
            long _second = new_seconds - 60;
            view.setText("01:" + (_second < 10 ? "0" + _second : _second + ""));
        } else {
            view.setText("00:" + (new_seconds < 10 ? "0" + new_seconds : new_seconds + ""));
        }
        // Clearing both listeners stops the task from being opened before the countdown ends.
        view.setOnClickListener(null);
        parent.setOnClickListener(null);
        view.setTextColor(APP.getColor(R.color.color_50_FF6445));
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showCountDown2(parent, view, bean, new_seconds - 1, isAd, position);
            }
        }, 1000);
    }

    /**
     * Does nothing when there is no current activity, it is finishing, or the view or item is
     * null. Otherwise it turns the button into an enabled orange "go" button.
     */
    private void showGoButton(TaskItemBean item, TextView view, boolean isAd, int position) {
        Activity act = APP.getCurrActivity();
        if (act == null || act.isFinishing() || view == null || item == null) {
            return;
        }
        view.setBackgroundResource(R.drawable.bg_rect_task_button_go);
        view.setEnabled(true);
        view.setText(APP.getString(R.string.welfare_go_text));
        view.setTextColor(APP.getColor(R.color.color_FF6445));
    }

    private void setTaskClickListener(View viewButton, TaskItemBean item, int position) {
        if (viewButton == null) {
            return;
        }
        viewButton.setOnClickListener(v -> {
            EventTracker.trackEvent(new ClickWelfareTaskEventModel(item.getId(), item.getDisplay_name(), mBaseIndex + position, "go"));
            LOG.E(TAG, "ClickWelfareTaskEventModel");
            BEvent.firebaseEvent("welfare_click", "welfare_click", String.valueOf(item.getId()));
            if (item.getOp_info() == null) {
                return;
            }

            if ("native://bookstore".equals(item.getOp_info().getUrl())) {
                navigateToBookStore();
                if (item.getTarget_info() != null && item.getTarget_info().getStay_time() > 0) {
                    // The stay time is converted from seconds to milliseconds for the listener.
                    // Example: a stay_time of 30 is reported as 30000.
                    mListener.onStayTimeReport(item.getTarget_info().getType_id(), Objects.requireNonNull(item.getTarget_info()).getStay_time() * 1000);
                }
            } else if (!TextUtils.isEmpty(item.getOp_info().getUrl()) && item.getOp_info().getUrl().startsWith("native://watchad")) {
                if(mWatchAdListener != null) {
                    mWatchAdListener.setSource("from_task");
                }
            } else if (NativeRouter.isUrlOfType(item.getOp_info().getUrl(), "sign_task")) {
                if (item.getTarget_info() != null && item.getTarget_info().getStay_time() > 0) {
                    mListener.onStayTimeReport(item.getTarget_info().getType_id(), Objects.requireNonNull(item.getTarget_info()).getStay_time() * 1000);
                }
            }
        });
    }

    /**
     * Acts only when the current activity is a HomeActivity, and then calls setShown(true) on it.
     */
    private void navigateToBookStore() {
        if (APP.getCurrActivity() == null) {
            return;
        }
        Activity activity = APP.getCurrActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setShown(true);
        }

    }

    // 空实现
    private void setClaimInProgress(boolean inProgress) {
    }

    /**
     * The listener gets the go clicks and stay-time reports, and the invite branch checks it
     * before tracking.
     */
    public void setListener(TaskActionListener listener) {
        this.mListener = listener;
    }

    /**
     * task 操作监听，ActionListener
     */
    public interface TaskActionListener {
        /**
         * 去看书,报数
         */
        void onStayTimeReport(int typeId, int time);

        //点击跳转
        void onNavigate(String url);

        /**
         * 去做任务
         */
        void onGoClicked();

        /** A task changed (e.g. its reward was claimed); from names what changed it. */
        void onTaskRefresh(String from);
    }

    /**
     * 自定义 ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView rewardText;
        public TextView vouchersText;
        public TextView progressText;
        public TextView claimButton;
        public TextView descText;
        public LinearLayout signInItemLayout;
        public ImageView arrowImage;
        public ImageView rewardImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // All views are found once when the holder is built from task_item_layout.
            signInItemLayout = (LinearLayout) itemView.findViewById(R.id.layout_signined_item);
            rewardText = (TextView) itemView.findViewById(R.id.task_item_reward);
            vouchersText = (TextView) itemView.findViewById(R.id.tv_task_vouchers);
            progressText = (TextView) itemView.findViewById(R.id.tv_done_progress);
            descText = (TextView) itemView.findViewById(R.id.tv_task_desc);
            // The button id comes from a different R class than the other views in this row.
            claimButton = (TextView) itemView.findViewById(com.torbedor.read.storyaholic.R.id.tv_claim);
            arrowImage = (ImageView) itemView.findViewById(R.id.iv_array_bottom);
            rewardImage = (ImageView) itemView.findViewById(R.id.task_item_reward_pic);
            // A non-recyclable holder is never placed in the recycled pool, so its views and any
            // countdown running on them are not handed to another row.
            setIsRecyclable(false);
        }
    }
}

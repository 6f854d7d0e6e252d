/*
 * Drives the welfare page: a seven-day sign-in grid, rows of welfare tasks, a reading-time reward
 * bar, invitation entries, a floating reward-video ball and an operations banner.
 * requestWelfareDetail is the hub. Its response fills signDates and signActivity, then feeds
 * updateSignList, updateWelfareCells and updateReadTask, which bind the sign cells, the task rows
 * and ReadTaskAdapter. Taps on sign cells go through onSignItemClick to the sign APIs, then
 * through success popups back to updateSignedState and another detail load. onCreateView, onResume
 * and onHiddenChanged re-issue the separate entry requests, and EventBus handlers registered in
 * onCreate react to banner, ad-limit and payment events until onDestroy; the recommended book
 * sheet is cached in a static field shared with the static helpers.
 */
package com.torbedor.iReader.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ad.splash.BaseAdController;
import ad.splash.WelfareRewardAd;

import api.ActivityRepository;
import api.RetainRepository;
import api.SignRepository;
import api.UserRepository;

import app.invite.banner.Banner;

import app.callback.ReadRewardedVideoDialog;
import app.callback.SignInNotPopup;
import app.callback.SignSuccessPopup;

import app.callback3.ResultListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.activity.ActivityVoucherRecoder;
import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.nativeBookStore.model.SignBean;
import com.torbedor.iReader.nativeBookStore.ui.view.SignCardView;
import com.torbedor.iReader.persional.model.PersionalBean;
import com.torbedor.iReader.rewards.recommandbooksheet.ActivityRewardBookSheetRec;
import com.torbedor.iReader.rewards.recommandbooksheet.DialogSignRecBookSheet;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.LayoutReadingMarkRewardBinding;
import com.torbedor.read.databinding.NewSignLayoutBinding;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.ActivityEntryInfo;
import com.torbedor.read.kt.model.EventCloseWelfareBanner;
import com.torbedor.read.kt.model.EventCountLimitToday;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.model.RecBookSheetBody;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.model.SignActivity;
import com.torbedor.read.kt.model.SignDate;
import com.torbedor.read.kt.model.SignReq;
import com.torbedor.read.kt.model.TargetInfo;
import com.torbedor.read.kt.model.TaskItemBean;
import com.torbedor.read.kt.model.TaskRewardResult;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.model.WelfareCell;
import com.torbedor.read.kt.model.WelfareDetail;
import com.torbedor.read.kt.opt.readtime.ReadTaskInSign;
import com.torbedor.read.kt.opt.readtime.ReadTaskList;
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize;
import com.torbedor.read.kt.rank.dialog.WelfareRuleDialog;
import com.torbedor.read.kt.statistic.model.ClickNotHightUserBallEventModel;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.ReadTaskClickEventModel;
import com.torbedor.read.kt.statistic.model.ReadTaskShowEventModel;
import com.torbedor.read.kt.statistic.model.ShowWelfareBannerEventModel;
import com.torbedor.read.kt.statistic.model.WelfareSignContentClickEventModel;
import com.torbedor.read.kt.statistic.model.WelfareSignContentShowEventModel;
import com.torbedor.read.kt.statistic.model.WelfareSignContentTopClickEventModel;
import com.torbedor.read.kt.statistic.model.clickInviteFriendsEventModel;
import com.torbedor.read.kt.statistic.model.showInviteFriendsEventModel;
import com.torbedor.read.kt.statistic.model.showNotHightUserBallEventModel;
import com.torbedor.read.kt.view.ZYHorRecyclerView;
import com.torbedor.read.kt.view.readingprogress.ReadTaskProgressView;
import com.torbedor.read.kt.viewmodel.TaskViewModel;

import config.RemoteConfig;

import app.bus.EventBusUtil;

import app.dialog2.GroupButtonDialog;

import experiment.ExperimentConfig;

import quamevo.QuameVoManager;

import app.popup.PopupManager;

import app.datastore.PopupQueue;
import app.datastore.NativeRouter;

import app.dialog3.InvitationPopup;

import java.util.ArrayList;
import java.util.List;

import app.crypto.LocaleHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.RechargeLauncher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.CouponApi;
import app.api.ReportService;

import setting.AdSetting;

import app.stats.EventTracker;

import app.util3.StringUtils;

import app.drawable.ToastUtils;

import app.tracking.PrefsStore;
import app.tracking.SensorDataHelper;

import util.CartoonChapter;
import app.clock.EventThrottle;
import app.clock.NotificationPermission;

/**
 * Fragment for the welfare page. It is also the TaskActionListener of every task row adapter it
 * builds, so taps inside those rows come back through onNavigate, onGoClicked, onTaskRefresh and
 * onStayTimeReport. Most handlers write into binding, which exists only after onCreateView has
 * run.
 */
public class HomeNewWelfareFragment extends BookStoreFragmentBase implements View.OnClickListener,
        WelfareTaskAdapter.TaskActionListener {
    /**
     * Log tag for every LOG.E call in this class; it has the same text as START_TAG.
     */
    public static final String TAG = "HomeNewSignFragment";
    /**
     * launchSign puts this under KEY_START_TAG in the bundle it hands to LoginActivity.
     */
    public static final String START_TAG = "HomeNewSignFragment";
    /**
     * What-code for refresh messages on this.handler; cancelRefreshMessage removes any pending
     * ones when the fragment stops.
     */
    public static final int MSG_REFRESH_TASKS = 666666;
    // Whether the page was shown the last time its visibility changed.
    public boolean isUserVisible;
    /**
     * What-code on the application-wide handler, which lets onStayTimeReport drop a pending report
     * before it queues a new one.
     */
    public static final int MSG_REPORT_TASK = 666667;
    // 签到点击间隔：2000毫秒
    public static final int SIGN_CLICK_INTERVAL = 2000;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;
    /**
     * Process-wide cache of the last recommended book sheet. Every successful network response in
     * fetchRecBookSheet writes it, with or without books, and a fetch with refresh false reads it
     * first.
     */
    public static RecBookSheetBody sRecBookSheet;
    /**
     * Cleared in onResume and when onVisibleChanged records a change from hidden to visible.
     */
    public static boolean sNeedRefresh;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Prize amount parsed from the latest sign or re-sign response, or 0 if parsing throws.
     * obtainIvouchers claims this many vouchers and does nothing when the value is 0 or less.
     */
    public int voucherCount;
    public LinearLayout taskListLayout;
    public LinearLayout taskRowsLayout;
    public TextView taskTagText;
    public TextView taskTitleText;
    public LinearLayout taskTagLayout;
    public TaskViewModel taskViewModel;
    public ImageWithDelete bannerView;
    public LinearLayout bannerLayout;
    public NewSignLayoutBinding binding;
    /**
     * taskName and taskAmountText are read only by trackMissionClick, which parses the amount with
     * Util.parseDouble.
     */
    public String taskName;
    public String taskAmountText;
    /**
     * Latest entry from requestInvitationEntry. The invite click handlers and onGoClicked read it,
     * and initNewTaskView uses it to decide whether to prepend an invite task.
     */
    public InvitationEntry invitationEntry;
    /**
     * Read-task data from the last detail load with updateViews true. claimReadTaskPrize takes the
     * activity id from it, and onSignSuccess checks whether every tier is finished.
     */
    public ReadTaskList readTaskList;
    /**
     * Banner popup created in onCreateView only while APP.welfareBannerClosed is false. While its
     * popup is showing, updateBanner leaves the regular banner alone.
     */
    public InvitationPopup bannerManager;
    /**
     * Sign activity from the last detail response, null until one arrives. It supplies the
     * activity id for sign calls, the rule text and the remaining re-sign count.
     */
    public SignActivity signActivity;
    // 上次点击签到的时间
    public long lastSignClickTime;
    public View topContent;
    public ImageView backButton;
    public TextView titleText;
    public LinearLayout titleBar;
    public ViewGroup signedContent;
    public ViewGroup signTopContainer;
    public ViewGroup signBottomContainer;
    public LinearLayout signLayout;
    public LinearLayout signedLayout;
    public TextView signCountText;
    public GroupButtonDialog welfareDialog;
    public SignBean signBean = new SignBean();
    /**
     * Set by onPause and at the start and on failure of every requestWelfareDetail.
     * refreshTasksIfNeeded schedules a refresh only while it is true.
     */
    public boolean isPaused = false;
    /**
     * Read from the "showBack" argument in onCreate. When true, initTitleBar shows a back button
     * that finishes the host activity.
     */
    public boolean showBackButton = false;
    public ReadTaskAdapter readTaskAdapter = null;
    /**
     * pageType and bookstoreUrl are passed to NativeRouter when a read-task "go" tap finds no
     * recommended books and the host is not HomeActivity.
     */
    public String pageType = "welfare_v2";
    // 可领取的阅读奖励档位，逗号分隔
    public String readTaskIds = null;
    // 1：存在可领取的阅读奖励
    public int readTaskStatus = 0;
    public String bookstoreUrl = "native://bookstore";
    /**
     * Created lazily by showWelfareDialog and reused afterwards. Unhiding the page and the retry
     * button set it back to null, so the next show builds a new dialog from the current
     * rewardVideoInfo.
     */
    public ReadRewardedVideoDialog rewardVideoDialog = null;
    /**
     * One entry per day of the sign cycle; the bind methods require exactly seven. Each detail
     * response replaces the list, and markTodaySigned edits it locally.
     */
    public ArrayList<SignDate> signDates = new ArrayList<>();
    /**
     * Reward-video activity from requestRewardVideoEntry. While it is null the floating ball is
     * hidden and a tap on the ball does nothing.
     */
    public RewardVideoInfo rewardVideoInfo = null;
    /**
     * Inviter prize from requestActivityCommonInfo; it falls back to 0 on failure or when any
     * level of the response is missing. initNewTaskView shows it as the reward of the invite task.
     */
    public int inviterPrizeAmount = 0;
    /**
     * Operation id of the last tracked banner exposure, so non-forced redraws of the same banner
     * send the exposure event only once.
     */
    public String lastBannerOperationId = "";
    /**
     * Reward-ad helper built in onCreate for an account with a token, with loginCallback as its
     * handler. addTaskRow gives it to every row adapter, and onDestroy releases it.
     */
    public WelfareRewardAd eventHandler = null;
    /**
     * Handles reward-ad results. Status 2 with a non-empty extra grants the reward for that
     * source: "from_sign" claims the sign vouchers and "from_task" reports task type 24. Status 3
     * or 4 shows the no-ad toast, and any other status is ignored.
     */
    public ResultListener loginCallback = new ResultListener() {
        @Override
        public void onResult(int statusCode, @Nullable String message, @Nullable String extra) {
            if (statusCode != 2) {
                if (statusCode == 3 || statusCode == 4) {
                    APP.showToast(R.string.tips_no_ad);
                }
            } else if (!TextUtils.isEmpty(extra)) {
                // 看完激励视频后，按来源领取对应奖励
                switch (extra) {
                    case "from_sign":
                        obtainIvouchers();
                        break;
                    case "from_task":
                        reportTask(24);
                        break;
                }
            }
        }
    };
    public int counter = 0;

    /**
     * Claims every read-reward tier listed in readTaskIds with a single request, and does nothing
     * unless updateReadTask found a claimable tier. A body status of 1 reloads the detail and the
     * user info so the bar and the balance update. Any other outcome shows the failure toast,
     * except a canceled call, which stays silent.
     */
    private void claimReadTaskPrize() {
        if (readTaskIds != null && readTaskList != null) {
            new SignRepository().getReadTaskPrize(readTaskList.getActId(), readTaskIds.toString())
                    .enqueue(new Callback<Result<ReadTaskReceivePrize>>() {
                @Override
                public void onFailure(Call<Result<ReadTaskReceivePrize>> call, Throwable e) {
                    if (!call.isCanceled()) {
                        onRewardFailure();
                    }
                }

                @Override
                public void onResponse(Call<Result<ReadTaskReceivePrize>> call,
                        Response<Result<ReadTaskReceivePrize>> response) {
                    if (response != null && response.body() != null && response.body().isOk()) {
                        if (response.body().body.getStatus() == 1) {
                            requestWelfareDetail(true);
                            requestUserInfo();
                        } else {
                            onRewardFailure();
                        }
                        return;
                    }
                    onRewardFailure();
                }
            });
        }
    }

    /**
     * Fetches the profile and writes the voucher label and balance into the header; a failure is
     * only logged. Successful claims and signs call it so the header shows the new amount.
     */
    private void requestUserInfo() {
        new UserRepository().fetchUserInfo().enqueue(new Callback<Result<UserInfo>>() {
            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable e) {
                LOG.E(TAG, "onFailure");
            }

            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null) {
                    PersionalBean bean = response.body().body.toPersionalBean();
                    LOG.E(TAG, "requestUserInfo getVouncherAmount : " + bean.getVouncherAmount());
                    binding.tvTitileVouchers.setText(APP.getString(R.string.fee_vouchers) + ":");
                    binding.tvUserIvouchers.setText(String.valueOf(bean.getVouncherAmount()));
                }
            }
        });
    }

    /**
     * Sets today's entry in signDates to status 2 without a network call, stopping at the first
     * entry whose isToday is 1. Called before updateSignedState so the panel can switch to the
     * signed view at once.
     */
    private void markTodaySigned() {
        int size = signDates.size();
        for (int i = 0; i < size; i++) {
            if (signDates.get(i).isToday() == 1) {
                signDates.get(i).setSignStatus(2);
                break;
            }
        }
    }

    /**
     * Shows the popup for a user with no re-signs left; its confirm and close handlers do nothing.
     * The isShowing check keeps a second showAtLocation off a popup that is already on screen.
     */
    private void showResignDialog() {
        SignInNotPopup popup = new SignInNotPopup(getActivity());
        popup.setListener(new SignInNotPopup.Listener() {
            @Override
            public void onConfirm() {}

            @Override
            public void onClose() {}
        });
        popup.updateEnabled(true);
        if (!popup.isShowing()) {
            popup.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Sets the signed-days title and the re-sign subtitle. With 1 signed day the singular string
     * is used, with 5 the plural format receives 5, and with 0 the title is hidden. The subtitle
     * shows only when hasResignSlot finds a slot, and getReSignNum picks the none, one or count
     * text; a negative count leaves the previous text.
     */
    private void updateSignTitle() {
        int signCount = CartoonChapter.countSignedDays(signDates);
        String titleStr = signCount == 1 ? APP.getString(R.string.welfare_sign_title_one)
                : String.format(APP.getString(R.string.welfare_sign_title_more),
                Integer.valueOf(signCount));
        if (signCount > 0) {
            binding.signItemNumCount.setVisibility(View.VISIBLE);
            binding.signItemNumCount.setText(titleStr);
        } else {
            binding.signItemNumCount.setVisibility(View.GONE);
        }
        if (!CartoonChapter.hasResignSlot(signDates)) {
            binding.layoutTilteSub.setVisibility(View.GONE);
        } else {
            binding.layoutTilteSub.setVisibility(View.VISIBLE);
            int reSignNum = signActivity.getReSignNum();
            if (reSignNum == 0) {
                binding.signItemNumCountSub.setText(APP.getString(R.string.welfare_title_sub_none));
            } else if (reSignNum == 1) {
                binding.signItemNumCountSub.setText(APP.getString(R.string.welfare_title_sub_one));
            } else if (reSignNum > 1) {
                String signSubCountStr = String.format(APP.getString(R.string.welfare_title_sub_more),
                        Integer.valueOf(signActivity.getReSignNum()));
                binding.signItemNumCountSub.setText(signSubCountStr);
            }
        }
    }

    /**
     * Opens the reward-video dialog from the floating ball; the ball's click handler checks first
     * that rewardVideoInfo is non-null. On dismiss the entry is fetched again, so the ball
     * reflects the new ad limits.
     */
    private void showWelfareDialog() {
        if (rewardVideoDialog == null) {
            rewardVideoDialog = new ReadRewardedVideoDialog(APP.getAppContext(), rewardVideoInfo, 0);
        }
        rewardVideoDialog.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        rewardVideoDialog.setCloseable(true);
        rewardVideoDialog.setVouchers(rewardVideoInfo.getRewardCount());
        rewardVideoDialog.resetCountDown();
        rewardVideoDialog.setUserTag("welfare");
        rewardVideoDialog.setOnDismissListener(() -> requestRewardVideoEntry());
    }

    /**
     * Removes pending MSG_REFRESH_TASKS messages when a handler exists; onStop calls it.
     */
    private void cancelRefreshMessage() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(MSG_REFRESH_TASKS);
        }
    }

    /**
     * 清除签到item的动画并恢复默认背景
     */
    private void resetSignItemStyles() {
        // Walks every child of the top and bottom rows, restores the plain backgrounds and stops
        // and hides the rotating halo; texts and text colors stay as they are. initSigninView
        // calls it first so only one cell stays highlighted, and the sign success path calls it to
        // stop the halo.
        int topCount = signTopContainer.getChildCount();
        for (int i = 0; i < topCount; i++) {
            signTopContainer.getChildAt(i).findViewById(R.id.iv_animate).clearAnimation();
            signTopContainer.getChildAt(i).findViewById(R.id.iv_animate).setVisibility(View.GONE);
            RelativeLayout layout = (RelativeLayout) signTopContainer.getChildAt(i)
                    .findViewById(R.id.layout_signin_item);
            TextView tvSignDay = (TextView) signTopContainer.getChildAt(i).findViewById(R.id.tv_signin_item_day);
            TextView tvSignState = (TextView) signTopContainer.getChildAt(i).findViewById(R.id.tv_sign_item_state);
            layout.setBackgroundResource(R.drawable.bg_rect_signin_item_normal_bg);
            tvSignDay.setBackgroundResource(R.drawable.bg_rect_sign_item_day_3dp);
            tvSignState.setBackgroundResource(R.drawable.bg_rect_signed_item_bottom_bg);
        }
        int bottomCount = signBottomContainer.getChildCount();
        for (int i = 0; i < bottomCount; i++) {
            signBottomContainer.getChildAt(i).findViewById(R.id.iv_animate).clearAnimation();
            signBottomContainer.getChildAt(i).findViewById(R.id.iv_animate).setVisibility(View.GONE);
            RelativeLayout layout = (RelativeLayout) signBottomContainer.getChildAt(i)
                    .findViewById(R.id.layout_signin_item);
            TextView tvSignDay = (TextView) signBottomContainer.getChildAt(i).findViewById(R.id.tv_signin_item_day);
            TextView tvSignState = (TextView) signBottomContainer.getChildAt(i)
                    .findViewById(R.id.tv_sign_item_state);
            layout.setBackgroundResource(R.drawable.bg_rect_signin_item_normal_bg);
            tvSignDay.setBackgroundResource(R.drawable.bg_rect_sign_item_day_3dp);
            tvSignState.setBackgroundResource(R.drawable.bg_rect_signed_item_bottom_bg);
        }
    }

    /**
     * Calls setShown(true) when the host is a HomeActivity; any other host is left alone.
     */
    private void updateHomeTabState() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setShown(true);
        }
    }

    private AdSetting getAdSetting() {
        return RemoteConfig.INSTANCE.getAdSetting();
    }

    /**
     * Loads the sign success drawable and sets its bounds to its intrinsic size, which a compound
     * drawable needs before it is drawn.
     */
    private Drawable getSignSuccessDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.sign_success);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Wires the back button and the scroll-dependent title colors. The threshold is 15dp in
     * pixels: at density 2 that is 30, so a scrollY of 31 gives black text on a white bar and a
     * scrollY of 30 or less gives white text on a transparent bar.
     */
    private void initTitleBar() {
        int threshold = Util.dipToPixel(getResources(), 15);
        if (showBackButton) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setImageTintList(ColorStateList.valueOf(APP.getResColor(R.color.white)));
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        getActivity().finish();
                        Util.overridePendingTransitionFinish(getActivity());
                    }
                }
            });
        } else {
            backButton.setVisibility(View.GONE);
        }
        // 滚动超过阈值后标题栏变为白底黑字
        binding.nsvContainer.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            titleText.setTextColor(scrollY > threshold ? APP.getResColor(R.color.black)
                    : APP.getResColor(R.color.white));
            titleBar.setBackgroundResource(scrollY <= threshold ? R.color.transparent : R.color.white);
        });
    }

    /**
     * Caches views from the binding, attaches every click handler, then calls initTitleBar, which
     * needs backButton, titleText and titleBar assigned first. No data is requested here;
     * onCreateView loads data after this returns.
     */
    private void initViews() {
        NewSignLayoutBinding binding = this.binding;
        backButton = binding.titlebarImage;
        titleText = binding.titlebarContent;
        titleBar = binding.layoutTitleBar1;
        taskRowsLayout = binding.llTasks;
        taskListLayout = binding.otherTaskLayout;
        signLayout = binding.signLayoutContent;
        signedLayout = binding.signedLayoutContent;
        taskTagLayout = binding.layoutTaskHeader;
        taskTagText = binding.tvTaskVouchers;
        taskTitleText = binding.tvTaskName;
        signedContent = (ViewGroup) findContentView(R.id.signed_layout_content);
        signTopContainer = (ViewGroup) findContentView(R.id.sign_layout_content_top);
        signBottomContainer = (ViewGroup) findContentView(R.id.sign_layout_content_bottom);
        topContent = findContentView(R.id.top_content);
        signCountText = (TextView) findContentView(R.id.sign_item_num_count);
        this.binding.tvTaskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the task title scrolls the page up by 2000 pixels, toward the top.
                HomeNewWelfareFragment.this.binding.nsvContainer.smoothScrollBy(0, -2000);
            }
        });
        View.OnClickListener inviteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without acting when EventThrottle.isViewClickAllowed reports true; the
                // read-task button uses the same check.
                if (EventThrottle.INSTANCE.isViewClickAllowed()) {
                    return;
                }
                if (invitationEntry != null && invitationEntry.getInviter() != null) {
                    EventTracker.track(new clickInviteFriendsEventModel(invitationEntry.isCashType()));
                    Online.openUrl(APP.getCurrActivity(), invitationEntry.getInviter().getLinkUrl(), -1, "",
                            false);
                }
            }
        };
        this.binding.layoutInviteFriends.setOnClickListener(inviteClickListener);
        this.binding.layoutInviteGetCash.setOnClickListener(inviteClickListener);
        this.binding.floatRewardedClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeNewWelfareFragment.this.binding.floatImageViewRewarded.setVisibility(View.GONE);
                EventTracker.track(new ClickNotHightUserBallEventModel("close"));
                // Closing the ball stores false under key_welfare_is_show_float, and
                // requestRewardVideoEntry keeps the ball hidden while that flag is false.
                SPHelper.getInstance().setBoolean("key_welfare_is_show_float", false);
            }
        });
        this.binding.floatImageViewRewarded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rewardVideoInfo != null) {
                    EventTracker.track(new ClickNotHightUserBallEventModel("sure"));
                    showWelfareDialog();
                }
            }
        });
        (bannerView = (ImageWithDelete) findContentView(R.id.banner_view_id)).setRadius(16.0F);
        bannerLayout = (LinearLayout) findContentView(R.id.banner_view_layout);
        findContentView(R.id.layout_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (signActivity != null) {
                    EventTracker.track(new WelfareSignContentTopClickEventModel("rule", "rule"));
                    // CartoonChapter.joinLines joins the rule lines; an exception from showing the
                    // dialog is caught and printed.
                    String rule = CartoonChapter.joinLines(signActivity.getSignRule().getTextList());
                    try {
                        new WelfareRuleDialog(rule).show(getParentFragmentManager(), "sign rule");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        this.binding.signItemNumCountSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the re-sign subtitle opens the recharge flow with the source "resign".
                RechargeLauncher.launch(getContext(), "resign");
            }
        });
        this.binding.layoutVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.track(new WelfareSignContentTopClickEventModel("ivoucher:"
                        + HomeNewWelfareFragment.this.binding.tvUserIvouchers.getText(), "ivoucher"));
                ActivityVoucherRecoder.start(APP.getTopContext());
            }
        });
        initTitleBar();
        this.binding.btnReadTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EventThrottle.INSTANCE.isViewClickAllowed()) {
                    return;
                }
                String action;
                // readTaskStatus 1 means a finished tier is unclaimed, so the tap claims it and
                // tracks "get". Otherwise it loads the book sheet, cache first, and opens the
                // sheet screen, or when the sheet is empty switches to the store tab or routes to
                // bookstoreUrl, tracking "go".
                if (readTaskStatus == 1) {
                    claimReadTaskPrize();
                    action = "get";
                } else {
                    loadRecBookSheet(new RecBookSheetCallback() {
                        @Override
                        public void onLoaded(RecBookSheetBody body) {
                            Activity activity = getActivity();
                            if (activity == null) {
                                activity = APP.getCurrActivity();
                            }
                            if (activity != null) {
                                activityStartActivity(activity, new Intent(activity, ActivityRewardBookSheetRec.class));
                                Util.overridePendingTransition(activity);
                            }
                        }

                        @Override
                        public void onEmpty() {
                            if (getActivity() instanceof HomeActivity) {
                                ((HomeActivity) getActivity()).selectTab(R.id.home_store);
                            } else {
                                NativeRouter.route(bookstoreUrl, pageType);
                            }
                        }
                    });
                    action = "go";
                }
                EventTracker.track(new ReadTaskClickEventModel(action));
            }
        });
    }

    // 读取首页带入的自动签到标记，读取后清除
    private boolean consumeAutoSign() {
        // One-shot: returns true once after a live HomeActivity sets autoSign, and clears the
        // flag, so later detail loads that rebind the sign list do not sign again.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            if (homeActivity.autoSign) {
                homeActivity.autoSign = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Claims the sign-reward vouchers after a successful reward ad with the "from_sign" extra. On
     * success it refreshes the balance, shows a toast, posts a global refresh and dismisses
     * welfareDialog if it exists. A missing body or an unsuccessful status shows the failure
     * toast; a network failure is only printed.
     */
    private void obtainIvouchers() {
        LOG.E(TAG, "obtainIvouchers : " + voucherCount);
        if (voucherCount <= 0) {
            return;
        }
        LOG.E(TAG, "getCouponByActivity");
        new CouponApi().sendGift("2", String.valueOf(voucherCount), "")
                .enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onFailure(@NotNull Call<Result<ResultStatus>> call, @NotNull Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NotNull Call<Result<ResultStatus>> call,
                    @NotNull Response<Result<ResultStatus>> response) {
                Result<ResultStatus> result = response.body();
                if (result != null) {
                    ResultStatus body = result.body;
                    if (body != null && body.successful) {
                        LOG.E(TAG, "getCouponByActivity result.body.successful");
                        requestUserInfo();
                        APP.showToast(R.string.claim_success);
                        EventBusUtil.postRefresh();
                        if (welfareDialog != null) {
                            welfareDialog.dismiss();
                        }
                        return;
                    }
                }
                APP.showToast(R.string.claim_failed);
            }
        });
    }

    /**
     * Requests notification permission when it is off and the page is visible or force is true.
     * The host must be a live HomeActivity whose popup queue is null or is neither showing nor
     * showing type 4, so the request does not go out while that queue is showing.
     */
    private void checkNotificationPermission(boolean force) {
        if (!NotificationPermission.INSTANCE.isEnabled() && (isUserVisible || force)) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && activity instanceof HomeActivity) {
                PopupManager dialog = ((HomeActivity) activity).getPopupQueue();
                if (dialog == null || !dialog.isShowing() && !dialog.isShowingType(4)) {
                    NotificationPermission.INSTANCE.request(activity, 16, null);
                }
            }
        }
    }

    /**
     * Schedules refreshTasks after 1500 ms for an account with a token, but only once isPaused has
     * been set.
     */
    private void refreshTasksIfNeeded() {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken() && isPaused) {
            LOG.E(TAG, "onResume refreshTasks");
            APP.runDelayed(1500L, () -> refreshTasks());
        }
    }

    /**
     * Reloads the balance and the full welfare detail with view updates.
     */
    private void refreshTasks() {
        LOG.E(TAG, "refreshTasks");
        requestUserInfo();
        requestWelfareDetail(true);
    }

    /**
     * Tracks the exposure of the read-task bar. It walks the tiers in order, skips finished ones,
     * tracks the first unfinished tier with its amount, its step and "progress", then stops. If
     * every tier is finished, the last index is tracked with "done". Example: with tiers 0 and 1
     * finished and tier 2 not, one event goes out, for index 2.
     */
    private void reportReadTaskShow() {
        ReadTaskList list = readTaskList;
        if (list != null && list.getReadList() != null) {
            ArrayList<ReadTaskInSign> readList = readTaskList.getReadList();
            int i = 0;
            while (i < readList.size()) {
                ReadTaskInSign sign = readList.get(i);
                boolean finished = readTaskList.isFinished(sign);
                String none = "none";
                if (finished) {
                    if (i == readList.size() - 1) {
                        ContentParam param = new ContentParam("none", 0, "none", "done");
                        EventTracker.track(new ReadTaskShowEventModel(i, param));
                    }
                    i++;
                    continue;
                }
                String amount = "" + sign.getAmount();
                String content = !TextUtils.isEmpty(amount) ? amount : none;
                ContentParam param = new ContentParam(content, i, String.valueOf(sign.getStep()), "progress");
                EventTracker.track(new ReadTaskShowEventModel(i, param));
                return;
            }
        }
    }

    /**
     * Shows the signed view when signDates says today is signed. Otherwise, with reload true, it
     * keeps the sign panel and reloads the detail without rebinding views; with reload false
     * nothing changes.
     */
    private void updateSignedState(boolean reload) {
        boolean todaySigned = CartoonChapter.isTodaySigned(signDates);
        if (todaySigned) {
            signLayout.setVisibility(View.GONE);
            signedLayout.setVisibility(View.VISIBLE);
            initSignedView(signDates);
        }
        if (!todaySigned && reload) {
            requestWelfareDetail(false);
            signLayout.setVisibility(View.VISIBLE);
            signedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the inviter prize amount, or 0 on failure or when any level of the response is
     * missing.
     */
    private void requestActivityCommonInfo() {
        new ActivityRepository().fetchActivityInfo().enqueue(new Callback<Result<ActivityCommonInfo>>() {
            @Override
            public void onFailure(Call<Result<ActivityCommonInfo>> call, Throwable e) {
                inviterPrizeAmount = 0;
            }

            @Override
            public void onResponse(Call<Result<ActivityCommonInfo>> call, Response<Result<ActivityCommonInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null
                        && response.body().body.getInvitationEntry() != null) {
                    InvitationEntry entry = response.body().body.getInvitationEntry();
                    if (entry != null && entry.getInviter() != null) {
                        inviterPrizeAmount = entry.getInviter().getPrizeAmount();
                    } else {
                        inviterPrizeAmount = 0;
                    }
                } else {
                    inviterPrizeAmount = 0;
                }
            }
        });
    }

    /**
     * Shows at most one of the two invite entries: the cash layout with the formatted prize when
     * isCashType is true, otherwise the plain invite layout. Neither is shown on failure, a
     * missing body, a missing inviter or getCanInvite false. A shown entry sends one exposure
     * event per response.
     */
    private void requestInvitationEntry() {
        new ActivityRepository().fetchInvitationEntry().enqueue(new Callback<Result<InvitationEntry>>() {
            @Override
            public void onFailure(Call<Result<InvitationEntry>> call, Throwable e) {
                binding.layoutInviteFriends.setVisibility(View.GONE);
                binding.layoutInviteGetCash.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<Result<InvitationEntry>> call, Response<Result<InvitationEntry>> response) {
                if (response.body() != null && response.body().body != null) {
                    invitationEntry = response.body().body;
                    if (invitationEntry != null && invitationEntry.getInviter() != null
                            && invitationEntry.getInviter().getCanInvite()) {
                        EventTracker.track(new showInviteFriendsEventModel(invitationEntry.isCashType()));
                        if (invitationEntry.isCashType()) {
                            binding.layoutInviteFriends.setVisibility(View.GONE);
                            binding.layoutInviteGetCash.setVisibility(View.VISIBLE);
                            String text = String.format(APP.getString(R.string.get_x),
                                    Integer.valueOf(invitationEntry.getInviter().getPrizeAmount()));
                            binding.tvCashInvitationTitle.setText(text);
                        } else {
                            binding.layoutInviteFriends.setVisibility(View.VISIBLE);
                            binding.layoutInviteGetCash.setVisibility(View.GONE);
                        }
                    } else {
                        binding.layoutInviteFriends.setVisibility(View.GONE);
                        binding.layoutInviteGetCash.setVisibility(View.GONE);
                    }
                } else {
                    binding.layoutInviteFriends.setVisibility(View.GONE);
                    binding.layoutInviteGetCash.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Refreshes the reward-video entry and the floating ball. The ball shows only when the entry
     * exists, key_welfare_is_show_float is still true and today's ad limit is not reached. The
     * hourly ad count is copied to SPHelperTemp whenever that flag is true, even if the limit
     * hides the ball.
     */
    private void requestRewardVideoEntry() {
        new RetainRepository().getActivityEntry().enqueue(new Callback<Result<ActivityEntryInfo>>() {
            @Override
            public void onFailure(Call<Result<ActivityEntryInfo>> call, Throwable e) {
                rewardVideoInfo = null;
                binding.floatImageViewRewarded.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<Result<ActivityEntryInfo>> call, Response<Result<ActivityEntryInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null
                        && response.body().body.getReward_video_activity() != null) {
                    rewardVideoInfo = response.body().body.getReward_video_activity();
                    if (rewardVideoInfo != null) {
                        if (SPHelper.getInstance().getBoolean("key_welfare_is_show_float", true)) {
                            SPHelperTemp.getInstance()
                                    .setInt("key_show_rewarded_video_hour_count", rewardVideoInfo.getAdCountHour());
                            if (rewardVideoInfo.getAdCountLimitToday()) {
                                binding.floatImageViewRewarded.setVisibility(View.GONE);
                            } else {
                                binding.floatImageViewRewarded.setVisibility(View.VISIBLE);
                                EventTracker.track(new showNotHightUserBallEventModel());
                            }
                        } else {
                            binding.floatImageViewRewarded.setVisibility(View.GONE);
                        }
                    } else {
                        rewardVideoInfo = null;
                        binding.floatImageViewRewarded.setVisibility(View.GONE);
                    }
                } else {
                    rewardVideoInfo = null;
                    binding.floatImageViewRewarded.setVisibility(View.GONE);
                }
            }
        });
    }

    // 任务列表里的任务 url
    @Override
    public void onNavigate(String url) {
        // Opens the task's URL on the current activity.
        Online.openUrl(APP.getCurrActivity(), url, -1, "", false);
    }

    @Override
    public void onGoClicked() {
        // Same action as the invite entry click: tracks the click with the cash flag, then opens
        // the inviter's link.
        InvitationEntry entry = invitationEntry;
        if (entry != null && entry.getInviter() != null) {
            EventTracker.track(new clickInviteFriendsEventModel(invitationEntry.isCashType()));
            Online.openUrl(APP.getCurrActivity(), invitationEntry.getInviter().getLinkUrl(), -1, "", false);
        }
    }

    // The page's view is gone once onDestroyView has run.
    public boolean isDestroyedView() {
        return getView() == null;
    }

    /**
     * True while the view exists and the fragment is attached. The welfare-detail callbacks check
     * it and drop responses that arrive after the view is gone.
     */
    public boolean isAlive() {
        return !isDestroyedView() && !isDetached();
    }

    /**
     * Hides the progress dialog and shows the failure toast; claimReadTaskPrize calls it on every
     * failed outcome.
     */
    public void onRewardFailure() {
        APP.hideProgressDialog();
        APP.showToast(R.string.mission_detail_gift_reward_failure);
    }

    public void onRewardSuccess() {
        APP.hideProgressDialog();
        APP.showToast(R.string.mission_detail_gift_reward_success);
    }

    @Subscribe
    public void onActivityBannerClose(EventCloseWelfareBanner banner) {
        // Closes the banner popup if it is showing whenever an EventCloseWelfareBanner is posted,
        // including the one this fragment posts from the popup's onClose.
        InvitationPopup popup = bannerManager;
        if (popup != null && popup.isPopupShowing()) {
            bannerManager.closePopup();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK for this request code triggers the permission check.
        if (requestCode == 28672 && resultCode == Activity.RESULT_OK) {
            // Passes force false, so the request also needs the page to be visible.
            checkNotificationPermission(false);
        }
    }

    @Subscribe
    public void onAdEvent(EventCountLimitToday today) {
        // Hides the floating reward ball when the event for today's ad limit arrives.
        binding.floatImageViewRewarded.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so the subscriptions follow the
        // fragment's lifetime, not its view's.
        EventBusUtil.register(this);
        // Status bar setup, the back-button argument and the reward-ad helper apply only to an
        // account with a token; otherwise eventHandler stays null.
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            SystemBarUtil.initMainStatusBar(getActivity());
            if (getArguments() != null) {
                showBackButton = getArguments().getBoolean("showBack");
            }
            (eventHandler = new WelfareRewardAd()).setAdHandler(loginCallback);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // Inflates the binding and sets contentView, then wires views before any request, because
        // the callbacks write into the binding. The detail load passes true so sign grid, tasks
        // and read bar are all bound. The book sheet is fetched with no callback only to fill the
        // static cache.
        contentView = (binding = NewSignLayoutBinding.inflate(getLayoutInflater())).getRoot();
        initViews();
        requestUserInfo();
        ExperimentConfig.INSTANCE.refresh();
        requestWelfareDetail(true);
        fetchRecBookSheet(true, null);
        // The banner popup is created only while it has not been closed in this process. Its
        // onShow shows the container and hides the regular banner. Its onClose sets the closed
        // flag, redraws the regular banner and broadcasts the close event.
        if (!APP.welfareBannerClosed && getActivity() != null) {
            (bannerManager = new InvitationPopup(getActivity(), binding.bannerViewLayout, 0))
                    .setPopupListener(new Banner.BannerListener() {
                @Override
                public void onShow() {
                    bannerLayout.setVisibility(View.VISIBLE);
                    bannerView.setVisibility(View.GONE);
                }

                @Override
                public void onClose() {
                    APP.welfareBannerClosed = true;
                    HomeNewWelfareFragment fragment = HomeNewWelfareFragment.this;
                    fragment.updateBanner(fragment.isVisible(), false);
                    EventBusUtil.post(new EventCloseWelfareBanner());
                }

                @Override
                public void onHide() {}
            });
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Drops the reference to welfareDialog without dismissing it, then unregisters from
        // EventBus and releases the reward-ad helper.
        if (welfareDialog != null) {
            welfareDialog = null;
        }
        super.onDestroy();
        EventBusUtil.unregister(this);
        BaseAdController rewardAd = this.eventHandler;
        if (rewardAd != null) {
            rewardAd.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove remove) {
        // Hides the regular banner, the float image or both when the removed id matches the
        // Integer tag on that view; a view without an Integer tag is left as it is.
        FrameLayout layout = bannerView;
        if (layout != null) {
            Object tag = layout.getTag();
            if (tag instanceof Integer) {
                int id = (Integer) tag;
                if (remove.getId() == id) {
                    bannerLayout.setVisibility(View.GONE);
                    bannerView.setVisibility(View.GONE);
                }
            }
        }
        FrameLayout quameVo = binding.floatImageView;
        if (quameVo != null) {
            Object tag = quameVo.getTag();
            if (tag instanceof Integer) {
                int id = (Integer) tag;
                if (remove.getId() == id) {
                    binding.floatImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult result) {
        // Redraws the banner without forced exposure tracking, so an operation already tracked is
        // not tracked twice.
        updateBanner(isVisible(), false);
    }

    @Subscribe
    public void onEventPayResult(EventPayResult result) {
        // Waits 3000 ms after a payment result, then refreshes the balance and the tasks.
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshTasks();
            }
        }, 3000L);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the page is shown again it drops the cached reward dialog and refreshes tasks if
        // due. It also reloads every entry request, refreshes the book sheet cache and, while the
        // popup banner is still allowed, asks that banner to load again.
        if (!hidden) {
            rewardVideoDialog = null;
            refreshTasksIfNeeded();
            requestRewardVideoEntry();
            requestActivityCommonInfo();
            requestInvitationEntry();
            fetchRecBookSheet(true, null);
            if (!APP.welfareBannerClosed) {
                InvitationPopup popup = bannerManager;
                if (popup != null) {
                    popup.requestActivityInfo();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears sNeedRefresh and redraws the banner with forced exposure tracking. The task
        // refresh is skipped while the page is hidden; onHiddenChanged runs it when the page is
        // shown.
        sNeedRefresh = false;
        updateBanner(isVisible(), true);
        if (!isHidden()) {
            refreshTasksIfNeeded();
        }
        if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).refreshWelfareTab();
        }
        requestInvitationEntry();
        requestRewardVideoEntry();
        requestActivityCommonInfo();
        // The effective language is upper-cased before the comparison, so "th-th" matches "TH-TH"
        // and gets the Thai reward icon; every other language gets the English one.
        String language = LocaleHelper.getEffectiveLanguage().toUpperCase();
        if (language != null && language.equals("TH-TH")) {
            NewSignLayoutBinding binding = this.binding;
            if (binding != null) {
                binding.ivRewardedId.setImageResource(R.drawable.icon_welfare_rewarded_th);
                return;
            }
        }
        binding.ivRewardedId.setImageResource(R.drawable.icon_welfare_rewarded_en);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing pending refresh messages on stop keeps them from firing while the fragment is
        // stopped.
        cancelRefreshMessage();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    /**
     * Reports a task type with 0 and an empty JSON object; the response is ignored and a failure
     * is only logged. The reward ad calls it with 24, and onStayTimeReport calls it with the type
     * it received.
     */
    private void reportTask(int taskType) {
        LOG.E(TAG,
                "\u770b\u6fc0\u52b1\u89c6\u9891\u540e\uff0c\u5f00\u59cb\u8c03\u7528\u63a5\u53e3\uff1areportTask()");
        new ReportService().reportTask(taskType, 0, "{}").enqueue(new Callback<Result>() {
            @Override
            public void onFailure(@NotNull Call<Result> call, @NotNull Throwable e) {
                LOG.E(TAG,
                        "\u770b\u6fc0\u52b1\u89c6\u9891\u540e\uff0creportTask failed: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call<Result> call, @NotNull Response<Result> response) {}
        });
    }

    /**
     * Logs each task's display name with its index.
     */
    private void logTaskList(ArrayList<TaskItemBean> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            LOG.E(TAG, "i : " + i + " , name: " + list.get(i).getDisplay_name());
        }
    }

    /**
     * 高亮今日签到位置：0-3 在上排，4-5 在下排，6 为下排最后一个大格
     */
    private void initSigninView(int position) {
        resetSignItemStyles();
        // Valid positions are 0 to 6. Example: position 2 is top child 2, position 5 is bottom
        // child 1 (5 − 4), and position 6 is bottom child 2. Any other value is logged and nothing
        // is highlighted, although the reset above has already run.
        if (position <= 6 && position >= 0) {
            if (position <= 3) {
                RelativeLayout layout = (RelativeLayout) signTopContainer.getChildAt(position)
                        .findViewById(R.id.layout_signin_item);
                TextView tvSignDay = (TextView) signTopContainer.getChildAt(position)
                        .findViewById(R.id.tv_signin_item_day);
                TextView tvSignState = (TextView) signTopContainer.getChildAt(position)
                        .findViewById(R.id.tv_sign_item_state);
                layout.setBackgroundResource(R.drawable.bg_rect_signin_item_today_bg);
                tvSignDay.setBackgroundResource(R.drawable.bg_rect_sign_item_today_day);
                tvSignState.setBackgroundResource(R.drawable.bg_rect_signin_item_bottom_red_bg);
                tvSignDay.setTextColor(APP.getResColor(R.color.public_white));
                tvSignState.setTextColor(APP.getResColor(R.color.public_white));
                tvSignDay.setText(APP.getString(R.string.welfare_today_text));
                tvSignState.setText(APP.getString(R.string.welfare_checkin));
                startRotateAnimation(signTopContainer.getChildAt(position).findViewById(R.id.iv_animate));
            } else if (position > 3 && position < 6) {
                int index = position - 4;
                RelativeLayout layout = (RelativeLayout) signBottomContainer.getChildAt(index)
                        .findViewById(R.id.layout_signin_item);
                TextView tvSignDay = (TextView) signBottomContainer.getChildAt(index)
                        .findViewById(R.id.tv_signin_item_day);
                TextView tvSignState = (TextView) signBottomContainer.getChildAt(index)
                        .findViewById(R.id.tv_sign_item_state);
                layout.setBackgroundResource(R.drawable.bg_rect_signin_item_today_bg);
                tvSignDay.setBackgroundResource(R.drawable.bg_rect_sign_item_today_day);
                tvSignState.setBackgroundResource(R.drawable.bg_rect_signin_item_bottom_red_bg);
                tvSignDay.setTextColor(APP.getResColor(R.color.public_white));
                tvSignState.setTextColor(APP.getResColor(R.color.public_white));
                tvSignDay.setText(APP.getString(R.string.welfare_today_text));
                tvSignState.setText(APP.getString(R.string.welfare_checkin));
                startRotateAnimation(signBottomContainer.getChildAt(index).findViewById(R.id.iv_animate));
            } else if (position == 6) {
                // The large last cell also turns its triple label and middle number white.
                RelativeLayout layout = (RelativeLayout) signBottomContainer.getChildAt(2)
                        .findViewById(R.id.layout_signin_item);
                TextView tvSignDay = (TextView) signBottomContainer.getChildAt(2)
                        .findViewById(R.id.tv_signin_item_day);
                TextView tvSignState = (TextView) signBottomContainer.getChildAt(2)
                        .findViewById(R.id.tv_sign_item_state);
                TextView tvTriple = (TextView) signBottomContainer.getChildAt(2)
                        .findViewById(R.id.tv_signin_last_day_triple);
                TextView tvMidNumber = (TextView) signBottomContainer.getChildAt(2)
                        .findViewById(R.id.tv_signin_item_mid_number);
                layout.setBackgroundResource(R.drawable.bg_rect_signin_item_today_bg);
                tvSignDay.setBackgroundResource(R.drawable.bg_rect_sign_item_today_day);
                tvSignState.setBackgroundResource(R.drawable.bg_rect_signin_item_bottom_red_bg);
                tvSignDay.setTextColor(APP.getResColor(R.color.public_white));
                tvTriple.setTextColor(APP.getResColor(R.color.public_white));
                tvMidNumber.setTextColor(APP.getResColor(R.color.public_white));
                tvSignState.setTextColor(APP.getResColor(R.color.public_white));
                tvSignState.setTextColor(APP.getResColor(R.color.public_white));
                tvSignDay.setText(APP.getString(R.string.welfare_today_text));
                tvSignState.setText(APP.getString(R.string.welfare_checkin));
                startRotateAnimation(signBottomContainer.getChildAt(2).findViewById(R.id.iv_animate));
            }
            // 最后一格占两格宽度
            if (signBottomContainer.getChildCount() == 3) {
                // Example: if the second bottom cell is 100 px wide and 7dp is 14 px, the last
                // cell becomes 214 px, two cells plus the gap. This runs only for a valid position
                // and only when the bottom row has exactly three children.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) signBottomContainer.getChildAt(1)
                        .getLayoutParams();
                View lastItem = signBottomContainer.getChildAt(2);
                LinearLayout.LayoutParams lastParams = (LinearLayout.LayoutParams) lastItem.getLayoutParams();
                lastParams.width = layoutParams.width * 2 + Util.dipToPixel(APP.getAppContext(), 7);
                lastItem.setLayoutParams(lastParams);
            }
            return;
        }
        LOG.E(TAG, "initSigninView error pos > 6 || pos < 0");
    }

    /**
     * Binds the compact signed view and needs exactly seven entries; otherwise it logs and leaves
     * the view as it was. Each cell gets "day i+1", "+gift", a click handler to onSignItemClick, a
     * style for its status and an exposure event.
     */
    private void initSignedView(ArrayList<SignDate> list) {
        if (list == null) {
            LOG.E(TAG, "initSigndInview signDateList == null");
            return;
        }
        if (list.size() != 7) {
            LOG.E(TAG, "initSigndInview ignDateList.size() != 7");
            return;
        }
        for (int i = 0; i < 7; i++) {
            SignDate date = list.get(i);
            int signStatus = date.getSignStatus();
            EventTracker.track(new WelfareSignContentShowEventModel(date.getSignStatus(), i));
            TextView giftText = (TextView) signedContent.getChildAt(i).findViewById(R.id.signed_item_day);
            ShapeableImageView iconView = (ShapeableImageView) signedContent.getChildAt(i)
                    .findViewById(R.id.signed_item_image);
            TextView stateText = (TextView) signedContent.getChildAt(i).findViewById(R.id.tv_signed_item_state);
            String dayFormat = APP.getString(R.string.welfare_day_text);
            stateText.setText(String.format(dayFormat, i + 1));
            giftText.setText("+" + date.getCurrentGift());
            // Copy of i for the click listener. date is captured the same way, so a tap acts on
            // the entry used for this bind, not on a later signDates.
            int position = i;
            signedContent.getChildAt(i).findViewById(R.id.layout_signined_item)
                    .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.track(new WelfareSignContentClickEventModel(date.getSignStatus(), position));
                    onSignItemClick(position, date);
                }
            });
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            // Status 1 relabels the cell to check-in, and status 2 uses the 24x24dp voucher icon,
            // greys both texts and relabels today's cell. Status 3 greys the day label; status 4
            // also does this and sets the gift color. Statuses 1, 3 and 4 use the 20x24dp sign-in
            // icon, and any other status keeps only the texts.
            if (signStatus != 1) {
                if (signStatus != 2) {
                    if (signStatus != 3) {
                        if (signStatus == 4) {
                            giftText.setTextColor(APP.getResColor(R.color.color_class_font_local_book));
                            stateText.setTextColor(APP.getResColor(R.color.color_4c666666));
                            iconView.setImageResource(R.drawable.icon_state_signin);
                            layoutParams.width = Util.dipToPixel(APP.getAppContext(), 20);
                            layoutParams.height = Util.dipToPixel(APP.getAppContext(), 24);
                        }
                    } else {
                        stateText.setTextColor(APP.getResColor(R.color.color_4c666666));
                        iconView.setImageResource(R.drawable.icon_state_signin);
                        layoutParams.width = Util.dipToPixel(APP.getAppContext(), 20);
                        layoutParams.height = Util.dipToPixel(APP.getAppContext(), 24);
                    }
                } else {
                    giftText.setTextColor(APP.getResColor(R.color.color_4c666666));
                    stateText.setTextColor(APP.getResColor(R.color.color_4c666666));
                    iconView.setImageResource(R.drawable.signed_get_vouchers);
                    layoutParams.width = Util.dipToPixel(APP.getAppContext(), 24);
                    layoutParams.height = Util.dipToPixel(APP.getAppContext(), 24);
                    if (date.isToday() == 1) {
                        stateText.setText(APP.getString(R.string.welfare_today_text));
                    }
                }
            } else {
                stateText.setText(APP.getString(R.string.welfare_checkin));
                giftText.setTextColor(APP.getResColor(R.color.color_class_font_local_book));
                stateText.setTextColor(APP.getResColor(R.color.color_class_font_local_book));
                iconView.setImageResource(R.drawable.icon_state_signin);
                layoutParams.width = Util.dipToPixel(APP.getAppContext(), 20);
                layoutParams.height = Util.dipToPixel(APP.getAppContext(), 24);
            }
            // The seventh cell overrides the icon: the voucher icon once its status is 2,
            // otherwise the box image at 28x24dp.
            if (i == 6) {
                if (signStatus == 2) {
                    iconView.setImageResource(R.drawable.signed_get_vouchers);
                    layoutParams.width = Util.dipToPixel(APP.getAppContext(), 20);
                    layoutParams.height = Util.dipToPixel(APP.getAppContext(), 24);
                } else {
                    iconView.setImageResource(R.drawable.signed_box_bg);
                    layoutParams.width = Util.dipToPixel(APP.getAppContext(), 28);
                    layoutParams.height = Util.dipToPixel(APP.getAppContext(), 24);
                }
            }
            iconView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Loads the welfare detail after showing the content container and hiding the no-data view. On
     * failure, if the page is still alive, it hides content and task sections and shows a retry
     * view. On success it replaces signDates and signActivity and updates the title. updateViews
     * true also rebinds the sign list, the task cells and the read bar; false only refreshes the
     * data and title.
     */
    private void requestWelfareDetail(boolean updateViews) {
        isPaused = true;
        binding.noDataView.setVisibility(View.GONE);
        binding.layoutContainer.setVisibility(View.VISIBLE);
        new SignRepository().getWelfareDetail().enqueue(new Callback<Result<WelfareDetail>>() {
            @Override
            public void onFailure(Call<Result<WelfareDetail>> call, Throwable e) {
                isPaused = true;
                if (!isAlive()) {
                    return;
                }
                binding.layoutContainer.setVisibility(View.GONE);
                binding.llNewTasks.setVisibility(View.GONE);
                binding.llReadingTask.setVisibility(View.GONE);
                binding.noDataView.setVisibility(View.VISIBLE);
                // The retry button repeats the full first load: balance, detail, reward entry,
                // book sheet cache, and the popup banner if it is still allowed.
                binding.noDataView.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isAlive()) {
                            return;
                        }
                        binding.noDataView.setVisibility(View.GONE);
                        rewardVideoDialog = null;
                        requestUserInfo();
                        refreshTasks();
                        requestRewardVideoEntry();
                        fetchRecBookSheet(true, null);
                        if (!APP.welfareBannerClosed && bannerManager != null) {
                            bannerManager.requestActivityInfo();
                        }
                    }
                });
                LOG.E(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call<Result<WelfareDetail>> call, Response<Result<WelfareDetail>> response) {
                if (!isAlive()) {
                    return;
                }
                if (response != null && response.body() != null && response.body().body != null) {
                    if (response.body().body.getSign_info() != null) {
                        // signDates is replaced even when updateViews is false, so later taps and
                        // markTodaySigned work on the new list.
                        signDates = response.body().body.getSign_info().getSignDateList();
                        signActivity = response.body().body.getSign_info().getSignActivity();
                        updateSignTitle();
                        if (updateViews) {
                            updateSignList(response.body().body.getSign_info().getSignDateList());
                        }
                    }
                    // The task and reading sections are shown or hidden only by whether task_info
                    // is present; read_task_info may still be null, and then updateReadTask only
                    // clears its state.
                    if (response.body().body.getTask_info() != null) {
                        binding.llNewTasks.setVisibility(View.VISIBLE);
                        binding.llReadingTask.setVisibility(View.VISIBLE);
                        if (updateViews) {
                            updateWelfareCells(response.body().body.getTask_info());
                            updateReadTask(response.body().body.getRead_task_info());
                        }
                    } else {
                        binding.llNewTasks.setVisibility(View.GONE);
                        binding.llReadingTask.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    // 连续签到天数文案中第一个数字单独设置样式
    private void updateSignDayCount(int days) {
        // Builds the plural days text and styles the single character at the first digit. Example:
        // for "5 days" the digit is at index 0, so only "5" takes the sign_count_num style. Flag
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        Resources resources = getResources();
        int start = 0;
        String quantityString = resources.getQuantityString(R.plurals.sign_day_text, days, days);
        for (; start < quantityString.length() && !Character.isDigit(quantityString.charAt(start)); start++) {}
        SpannableString string = new SpannableString(quantityString);
        string.setSpan(new TextAppearanceSpan(APP.getAppContext(), R.style.sign_count_num), start, start + 1, 33);
        signCountText.setText(string);
    }

    /**
     * Binds the seven sign cells in order and sends an exposure event for each; a null list or a
     * size other than 7 is logged and skipped.
     */
    private void initSignView(ArrayList<SignDate> list) {
        if (list == null) {
            LOG.E(TAG, "initSignView signDateList == null");
            return;
        }
        if (list.size() != 7) {
            LOG.E(TAG, "initSignViesignDateList.size() != 7");
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            bindSignItem(list.get(i), i);
            EventTracker.track(new WelfareSignContentShowEventModel(list.get(i).getSignStatus(), i));
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Only a change from not visible to visible redraws the banner with forced tracking;
        // repeated calls with true do nothing until false is recorded.
        if (visible && !this.isUserVisible) {
            sNeedRefresh = false;
            updateBanner(true, true);
        }
        this.isUserVisible = visible;
    }

    /**
     * Every cell whose main_task_type is 2 goes to initNewTaskView; if none matches, the new-task
     * section is hidden. With several matching cells, each one rebinds the same rows in turn and
     * the last one wins.
     */
    private void updateWelfareCells(ArrayList<WelfareCell> list) {
        int size = list.size();
        boolean found = false;
        for (int i = 0; i < size; i++) {
            if (list.get(i).getMain_task_type() == 2) {
                initNewTaskView(list.get(i));
                found = true;
            }
        }
        if (!found) {
            LinearLayout taskLayout = binding.llNewTasks;
            if (taskLayout != null) {
                taskLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends sign_module_click with the button name.
     */
    private void trackSignClick(String button) {
        SensorDataHelper.INSTANCE.trackEvent("sign_module_click", "source", "", "button_click", button);
    }

    /**
     * Shows the view and spins it around its center, one turn every 8 s, forever and at constant
     * speed; fillAfter keeps the last frame. resetSignItemStyles stops the spin with
     * clearAnimation.
     */
    private void startRotateAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setFillAfter(true);
        animation.setDuration(8000L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    private void trackSignExpose(String sign) {
        SensorDataHelper.INSTANCE.trackEvent("sign_module_expose", "source", "", "sign", sign);
    }

    /**
     * On success it disables the claim button of the item at the result's position and collapses
     * that item. Its height animates from the current value to 0 over 250 ms after a 100 ms delay.
     * At the end the item is removed, an ad claim stores LAST_CLAIM_AD_REWARD_TIME, and the tasks
     * reload. A position past the last child skips the animation, but the success toast still
     * shows.
     */
    private void onTaskRewardResult(TaskRewardResult result) {
        if (result.getSuccessful()) {
            APP.showToast(R.string.claim_success);
            EventBusUtil.postRefresh();
            LinearLayout layout = taskListLayout;
            if (layout != null && layout.getChildCount() > result.getPosition()) {
                View item = taskListLayout.getChildAt(result.getPosition());
                ((TextView) item.findViewById(com.torbedor.read.storyaholic.R.id.tv_claim)).setEnabled(false);
                // 领取成功后收起该任务项
                ValueAnimator animator = ValueAnimator.ofInt(item.getHeight(), 0).setDuration(250L);
                animator.addUpdateListener(animation -> {
                    ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                    layoutParams.height = (Integer) animation.getAnimatedValue();
                    item.setLayoutParams(layoutParams);
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        item.setVisibility(View.GONE);
                        LinearLayout listLayout = taskListLayout;
                        if (listLayout != null) {
                            listLayout.removeView(item);
                        }
                        if (result.isAd()) {
                            PrefsStore.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME", System.currentTimeMillis());
                        }
                        refreshTasks();
                    }
                });
                animator.setStartDelay(100L);
                animator.start();
            }
        } else {
            APP.showToast(R.string.claim_failed);
        }
    }

    /**
     * Sends mission_click with the button, the current task name, the parsed amount and whether
     * the claim succeeded.
     */
    public void trackMissionClick(String button, boolean success) {
        SensorDataHelper.INSTANCE.trackEvent("mission_click", "source", "", "button_click", button, "mission_name",
                taskName, "amount", Util.parseDouble(taskAmountText), "is_success_claim", success);
    }

    /**
     * Chooses between the signed and the sign panel. When today is unsigned and HomeActivity asked
     * for auto-sign, it taps today's cell directly without drawing the sign panel. Otherwise it
     * highlights today before binding every cell, an order that lets bindSignItem keep the "today"
     * label set by initSigninView.
     */
    private void updateSignList(ArrayList<SignDate> list) {
        if (CartoonChapter.isTodaySigned(list)) {
            signLayout.setVisibility(View.GONE);
            signedLayout.setVisibility(View.VISIBLE);
            initSignedView(list);
        } else {
            int todayIndex = CartoonChapter.getTodayIndex(list);
            if (consumeAutoSign()) {
                onSignItemClick(todayIndex, list.get(todayIndex));
            } else {
                signLayout.setVisibility(View.VISIBLE);
                signedLayout.setVisibility(View.GONE);
                initSigninView(todayIndex);
                initSignView(list);
            }
        }
    }

    /**
     * Positions 0 to 3 are top-row children, 4 and 5 are bottom children 0 and 1, and 6 is bottom
     * child 2, which has no icon view. Day text is set only for entries that are not today,
     * because the today cell keeps initSigninView's label. Statuses 1 and 3 show the check-in
     * label, 2 shows a greyed "+gift", and 4 shows a greyed wait label.
     */
    private void bindSignItem(SignDate date, int position) {
        int signStatus = date.getSignStatus();
        TextView dayText = null;
        ShapeableImageView iconView;
        TextView giftText;
        TextView stateText;
        if (position < 4) {
            stateText = (TextView) signTopContainer.getChildAt(position).findViewById(R.id.tv_sign_item_state);
            dayText = (TextView) signTopContainer.getChildAt(position).findViewById(R.id.tv_signin_item_day);
            iconView = (ShapeableImageView) signTopContainer.getChildAt(position)
                    .findViewById(R.id.tv_signin_item_mid_image);
            giftText = (TextView) signTopContainer.getChildAt(position).findViewById(R.id.tv_signin_item_mid_number);
            signTopContainer.getChildAt(position).findViewById(R.id.layout_signin_item)
                    .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.track(new WelfareSignContentClickEventModel(date.getSignStatus(), position));
                    onSignItemClick(position, date);
                }
            });
        } else if (position > 3 && position < 6) {
            int index = position - 4;
            dayText = (TextView) signBottomContainer.getChildAt(index).findViewById(R.id.tv_signin_item_day);
            stateText = (TextView) signBottomContainer.getChildAt(index).findViewById(R.id.tv_sign_item_state);
            iconView = (ShapeableImageView) signBottomContainer.getChildAt(index)
                    .findViewById(R.id.tv_signin_item_mid_image);
            giftText = (TextView) signBottomContainer.getChildAt(index).findViewById(R.id.tv_signin_item_mid_number);
            signBottomContainer.getChildAt(index).findViewById(R.id.layout_signin_item)
                    .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.track(new WelfareSignContentClickEventModel(date.getSignStatus(), position));
                    onSignItemClick(position, date);
                }
            });
        } else if (position == 6) {
            dayText = (TextView) signBottomContainer.getChildAt(2).findViewById(R.id.tv_signin_item_day);
            stateText = (TextView) signBottomContainer.getChildAt(2).findViewById(R.id.tv_sign_item_state);
            giftText = (TextView) signBottomContainer.getChildAt(2).findViewById(R.id.tv_signin_item_mid_number);
            signBottomContainer.getChildAt(2).findViewById(R.id.layout_signin_item)
                    .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.track(new WelfareSignContentClickEventModel(date.getSignStatus(), position));
                    onSignItemClick(6, date);
                }
            });
            iconView = null;
        } else {
            iconView = null;
            giftText = null;
            stateText = null;
        }
        if (date.isToday() != 1) {
            dayText.setText(String.format(APP.getString(R.string.welfare_day_text), Integer.valueOf(position + 1)));
        }
        giftText.setText("+" + date.getCurrentGift());
        if (signStatus != 1) {
            if (signStatus != 2) {
                if (signStatus != 3) {
                    if (signStatus == 4) {
                        stateText.setText(APP.getString(R.string.welfare_wait_text));
                        stateText.setTextColor(APP.getResColor(R.color.general__shared__color_666666));
                        stateText.setAlpha(0.3F);
                        if (iconView != null) {
                            iconView.setImageResource(R.drawable.icon_state_signin);
                        }
                    }
                } else {
                    stateText.setText(APP.getString(R.string.welfare_checkin));
                    stateText.setTextColor(APP.getResColor(R.color.white));
                    stateText.setAlpha(1.0F);
                    if (iconView != null) {
                        iconView.setImageResource(R.drawable.icon_state_signin);
                    }
                }
            } else {
                stateText.setText("+" + date.getCurrentGift());
                stateText.setTextColor(APP.getResColor(R.color.general__shared__color_666666));
                stateText.setAlpha(0.3F);
                // Day 7 has no icon view, so the voucher icon and its 36dp size apply only to
                // positions 0 to 5.
                if (position != 6) {
                    if (iconView != null) {
                        iconView.setImageResource(R.drawable.signed_get_vouchers);
                    }
                    ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                    layoutParams.width = Util.dipToPixel(APP.getAppContext(), 36);
                    layoutParams.height = Util.dipToPixel(APP.getAppContext(), 36);
                    iconView.setLayoutParams(layoutParams);
                }
            }
        } else {
            stateText.setText(APP.getString(R.string.welfare_checkin));
            stateText.setTextColor(APP.getResColor(R.color.color_font_default_hint_));
            if (iconView != null) {
                iconView.setImageResource(R.drawable.icon_state_signin);
            }
            stateText.setAlpha(1.0F);
        }
    }

    @Override
    public void onTaskRefresh(String from) {
        // A refresh request from a task row reloads the balance and the full detail.
        requestUserInfo();
        requestWelfareDetail(true);
    }

    /**
     * Handles a tap on a sign cell; taps within 2000 ms of the last accepted tap are dropped,
     * whatever their status. Status 3 posts today's sign with the 1-based day. Status 1 re-signs a
     * past day while re-signs remain, otherwise it shows the out-of-re-signs popup. Status 4
     * toasts how many days are left, and 2 does nothing.
     */
    private void onSignItemClick(int position, SignDate date) {
        if (System.currentTimeMillis() - lastSignClickTime <= SIGN_CLICK_INTERVAL) {
            return;
        }
        lastSignClickTime = System.currentTimeMillis();
        LOG.E(TAG, "\u7b7e\u5230");
        int signStatus = date.getSignStatus();
        SignRepository retainRepository = new SignRepository();
        if (signStatus != 1) {
            if (signStatus != 3) {
                if (signStatus == 4) {
                    // Example: tapping index 5 while today is index 2 gives 3, so the multi-day
                    // toast says 3; a gap of 1 or less uses the single-day toast.
                    int days = position - CartoonChapter.getTodayIndex(signDates);
                    if (days < 2) {
                        ToastUtils.showToast(APP.getString(R.string.welfare_get_toast_one));
                    } else {
                        ToastUtils.showToast(String.format(APP.getString(R.string.welfare_get_toast_more),
                                Integer.valueOf(days)));
                    }
                }
            } else {
                LOG.E(TAG, "\u4eca\u65e5\u7b7e\u5230");
                retainRepository.postSign(signActivity.getId(), date.getSignDate(), position + 1)
                        .enqueue(new Callback<Result<SignReq>>() {
                    @Override
                    public void onFailure(Call<Result<SignReq>> call, Throwable e) {
                        LOG.E(TAG, "retainRepository.Signing onFailure");
                    }

                    @Override
                    public void onResponse(Call<Result<SignReq>> call, Response<Result<SignReq>> response) {
                        if (response != null && response.body() != null && response.body().isOk()
                                && response.body().body != null) {
                            // Stops the halo and clears the highlight before the success flow; the
                            // detail reload that follows rebinds the grid.
                            resetSignItemStyles();
                            SignReq result = response.body().body;
                            try {
                                voucherCount = Util.parseInt(result.getPrizeAmount());
                            } catch (Exception e) {
                                voucherCount = 0;
                            }
                            // The success flow starts when PopupQueue calls this task's onShow,
                            // not straight from the response.
                            PopupQueue.getInstance().add(new PopupQueue.Task() {
                                @Override
                                public void onShow() {
                                    onSignSuccess(result);
                                }
                            });
                        }
                    }
                });
            }
        } else if (signActivity.getReSignNum() == 0) {
            LOG.E(TAG,
                    "\u8865\u7b7e\u72b6\u6001\u72b6\u6001\u4e0b\uff0c\u7b7e\u5230\u6b21\u6570\u5df2\u7528\u5b8c");
            showResignDialog();
        } else {
            // Re-signs a past day; an ok response stores the prize in voucherCount and opens the
            // success popup in re-sign mode. A failure is only logged.
            retainRepository.getSignReqByDate(signActivity.getId(), date.getSignDate(), position + 1)
                    .enqueue(new Callback<Result<SignReq>>() {
                @Override
                public void onFailure(Call<Result<SignReq>> call, Throwable e) {
                    LOG.E(TAG, "retainRepository.resign onFailure");
                }

                @Override
                public void onResponse(Call<Result<SignReq>> call, Response<Result<SignReq>> response) {
                    if (response != null && response.body() != null && response.body().isOk()
                            && response.body().body != null) {
                        try {
                            voucherCount = Util.parseInt(response.body().body.getPrizeAmount());
                        } catch (Exception e) {
                            voucherCount = 0;
                        }
                        showSignSuccessPopup(response.body().body, true);
                    }
                }
            });
        }
    }

    /**
     * After a normal sign it shows the book-sheet dialog instead of the plain success popup when a
     * read-task list exists, at least one tier is unfinished and the experiment switch is not "1".
     * If the sheet is empty or the fetch fails, the plain popup is shown instead. Dismissing the
     * sheet marks today as signed locally and switches the panel.
     */
    private void onSignSuccess(SignReq signReq) {
        ReadTaskList list = readTaskList;
        if (list != null && !list.isAllFinished() && !ExperimentConfig.INSTANCE.getRecBookSheetSwitch().equals("1")) {
            loadRecBookSheet(new RecBookSheetCallback() {
                @Override
                public void onLoaded(RecBookSheetBody body) {
                    Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        DialogSignRecBookSheet sheet = new DialogSignRecBookSheet(activity, signReq, body);
                        sheet.show(binding.getRoot());
                        sheet.setListener(new DialogSignRecBookSheet.DismissListener() {
                            @Override
                            public void onDismiss() {
                                markTodaySigned();
                                updateSignedState(true);
                            }
                        });
                    }
                }

                @Override
                public void onEmpty() {
                    showSignSuccessPopup(signReq, false);
                }
            });
        } else {
            showSignSuccessPopup(signReq, false);
        }
    }

    /**
     * Uses the cached sheet when it has books, otherwise fetches. A non-null callback gets exactly
     * one of onLoaded or onEmpty.
     */
    public static void loadRecBookSheet(RecBookSheetCallback callback) {
        fetchRecBookSheet(false, callback);
    }

    // refresh 为 false 且已有缓存书单时直接回调缓存
    public static void fetchRecBookSheet(boolean refresh, RecBookSheetCallback callback) {
        if (!refresh) {
            RecBookSheetBody cached = HomeNewWelfareFragment.sRecBookSheet;
            if (cached != null && cached.hasRecBook() && callback != null) {
                callback.onLoaded(HomeNewWelfareFragment.sRecBookSheet);
                return;
            }
        }
        // Reached with refresh true or with no usable cache. A response body always replaces the
        // cache, even without books; a failure leaves the cache unchanged.
        new SignRepository().getRecBookSheet().enqueue(new Callback<Result<RecBookSheetBody>>() {
            @Override
            public void onFailure(Call<Result<RecBookSheetBody>> call, Throwable e) {
                LOG.error(e.toString());
                if (callback != null) {
                    callback.onEmpty();
                }
            }

            @Override
            public void onResponse(Call<Result<RecBookSheetBody>> call, Response<Result<RecBookSheetBody>> response) {
                if (response != null && response.body() != null && response.body().body != null) {
                    if ((HomeNewWelfareFragment.sRecBookSheet = response.body().body).hasRecBook()) {
                        if (callback != null) {
                            callback.onLoaded(HomeNewWelfareFragment.sRecBookSheet);
                        }
                    } else {
                        if (callback != null) {
                            callback.onEmpty();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onEmpty();
                    }
                }
            }
        });
    }

    /**
     * Needs a live activity, otherwise nothing happens, not even the refresh. It reloads the
     * balance and the detail at once, then shows the popup. Both buttons call updateSignedState
     * with isResign, so a re-sign triggers one more detail reload while today is still unsigned.
     * Confirm also gives the reward-ad helper "from_sign", the string loginCallback's switch
     * handles.
     */
    private void showSignSuccessPopup(SignReq signReq, boolean isResign) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            requestUserInfo();
            requestWelfareDetail(true);
            SignSuccessPopup popup = new SignSuccessPopup(activity, signReq, isResign);
            popup.setListener(new SignSuccessPopup.SignSuccessListener() {
                @Override
                public void onSure() {
                    updateSignedState(isResign);
                    if (eventHandler != null) {
                        eventHandler.setSource("from_sign");
                    }
                }

                @Override
                public void onClose() {
                    updateSignedState(isResign);
                }
            });
            popup.updateInitialized(true);
            if (!popup.isShowing()) {
                popup.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Builds the new-task rows from one cell; a null cell hides the section. An invite task is
     * prepended when the entry allows inviting and its prize is above 0. The cash type shows "$"
     * plus the amount, the other type the plain amount, and both use inviterPrizeAmount. The tasks
     * are then split into rows of at most six.
     */
    private void initNewTaskView(WelfareCell cell) {
        if (cell == null) {
            LOG.E(TAG, "initNewTaskView welfareCell == null");
            LinearLayout taskLayout = binding.llNewTasks;
            if (taskLayout != null) {
                taskLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (!TextUtils.isEmpty(cell.getMain_title())) {
            taskTitleText.setText(cell.getMain_title());
        }
        // A non-empty tag shows the tag layout; an empty tag does not hide it, so it keeps its
        // earlier visibility.
        boolean empty = TextUtils.isEmpty(cell.getTask_tag());
        int start = 0;
        if (!empty) {
            taskTagLayout.setVisibility(View.VISIBLE);
            taskTagText.setText(cell.getTask_tag());
        }
        ArrayList<TaskItemBean> list = new ArrayList<>();
        InvitationEntry entry = invitationEntry;
        // 可邀请时在任务列表前插入邀请任务
        if (entry != null && entry.getInviter() != null && invitationEntry.getInviter().getCanInvite()) {
            int prizeAmount = invitationEntry.getInviter().getPrizeAmount();
            if (invitationEntry.getInviter().getCanInvite() && prizeAmount > 0) {
                TaskItemBean bean;
                if (invitationEntry.isCashType()) {
                    TargetInfo info = new TargetInfo(1, "", 1, 1, 1, 1, 1, 1);
                    bean = new TaskItemBean("task_invite_cash",
                            APP.getString(R.string.get_cash_by_invitation), null,
                            StringUtils.orDefault(invitationEntry.getActId(), "0"), null, null, info,
                            "$" + String.valueOf(inviterPrizeAmount));
                } else {
                    TargetInfo info = new TargetInfo(1, "", 1, 1, 1, 1, 1, 1);
                    bean = new TaskItemBean("task_invite",
                            APP.getString(R.string.welare_read_invatie_task_invite), null,
                            StringUtils.orDefault(invitationEntry.getActId(), "0"), null, null, info,
                            String.valueOf(inviterPrizeAmount));
                }
                list.add(bean);
            }
        }
        list.addAll(cell.getContent());
        if (list.size() == 0) {
            binding.llNewTasks.setVisibility(View.GONE);
        } else {
            binding.llNewTasks.setVisibility(View.VISIBLE);
        }
        int size = list.size();
        ArrayList<TaskItemBean> rowItems = new ArrayList<>();
        int row = 0;
        // 每行最多 6 个任务
        for (; start < size; start += 6) {
            // Example: 14 tasks give the slices [0,6), [6,12) and [12,14) as rows 0, 1 and 2;
            // rowItems is cleared after each row is handed to addTaskRow.
            rowItems.addAll(list.subList(start, Math.min(6, size - start) + start));
            addTaskRow(row, rowItems);
            row++;
            rowItems.clear();
        }
    }

    /**
     * Row N, counted from 0, reuses child N of taskRowsLayout when it exists; otherwise a new
     * horizontal RecyclerView with its own adapter is appended. Rows are built in order, so a new
     * row lands at index N. Each row's data gets id base (N+1)*100: 100, 200, 300.
     */
    private void addTaskRow(int row, ArrayList<TaskItemBean> list) {
        int rowNumber = row + 1;
        if (rowNumber > taskRowsLayout.getChildCount()) {
            ZYHorRecyclerView recyclerView = new ZYHorRecyclerView(getActivity());
            WelfareTaskAdapter adapter = new WelfareTaskAdapter(APP.getCurrActivity());
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
            adapter.setData(list, rowNumber * 100);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(APP.getTopContext(), 0, false));
            recyclerView.setPadding(0, Util.dipToPixel(APP.getAppContext(), 20), 0, 0);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent,
                        @NonNull RecyclerView.State state) {
                    super.getItemOffsets(rect, view, parent, state);
                    // Adds a 10dp gap to the right of every item.
                    rect.right = Util.dipToPixel(APP.getAppContext(), 10);
                }
            });
            // Gives the row the page's reward-ad helper, so ad tasks in the row go through
            // loginCallback too.
            adapter.mWatchAdListener = eventHandler;
            taskRowsLayout.addView(recyclerView);
        } else {
            View childAt = taskRowsLayout.getChildAt(row);
            if (childAt instanceof RecyclerView) {
                ((WelfareTaskAdapter) ((RecyclerView) childAt).getAdapter()).setData(list, rowNumber * 100);
            }
        }
    }

    /**
     * Opens the sign activity for a result when the account has a token and the context is an
     * activity. Otherwise it starts login as a new task, which also covers a logged-in user
     * calling with a context that is not an activity.
     */
    public static void openSign(Context context, String from) {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken() && context instanceof Activity) {
            Intent intent = new Intent(context, ActivitySign.class);
            intent.putExtra("from", from);
            Activity activity = (Activity) context;
            activityStartActivityForResult(activity, intent, 8195);
            Util.overridePendingTransition(activity);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contextStartActivity(context, intent);
        }
    }

    /**
     * Like openSign but always given an activity. The login branch also uses
     * startActivityForResult with the same request code and adds START_TAG under KEY_START_TAG. A
     * passed bundle is forwarded in both branches, and the transition is overridden in both.
     */
    public static void launchSign(@NotNull Activity activity, @Nullable Bundle bundle) {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            Intent intent = new Intent(activity, ActivitySign.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activityStartActivityForResult(activity, intent, 8195);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("KEY_START_TAG", START_TAG);
            intent.putExtras(bundle);
            activityStartActivityForResult(activity, intent, 8195);
        }
        Util.overridePendingTransition(activity);
    }

    // 延迟上报任务，重复触发时只保留最后一次
    @Override
    public void onStayTimeReport(int taskType, int delay) {
        LOG.E(TAG, "onReportTask");
        // Uses the application handler, so a pending report can outlive this fragment; removing
        // MSG_REPORT_TASK first keeps only the latest call. Example: calls at 0 s and 1 s with
        // delay 5000 send one report at 6 s, with the second call's task type.
        Handler handler = IreaderApplication.getInstance().getHandler();
        handler.removeMessages(MSG_REPORT_TASK);
        Message message = Message.obtain(handler, () -> reportTask(taskType));
        message.what = MSG_REPORT_TASK;
        handler.sendMessageDelayed(message, delay);
    }

    /**
     * Binds the read-reward bar, clearing readTaskIds first and rebuilding it from claimable
     * tiers. Received tiers are skipped, and a received last tier hides the button. An unreceived
     * finished tier sets "get" and readTaskStatus 1 and appends its step. The first unreceived
     * unfinished tier ends the loop, showing "go" only if nothing was claimable. Example: steps
     * 10, 20, 30, received true, false, false, finished true, true, false give "get" with ids
     * "20".
     */
    private void updateReadTask(ReadTaskList list) {
        readTaskList = list;
        readTaskIds = null;
        if (list == null) {
            return;
        }
        // A null or empty tier list hides the reading section; a null list returns earlier and
        // leaves the section's visibility unchanged.
        if (list.getReadList() != null && list.getReadList().size() != 0) {
            String activityName = list.getActivityName();
            String title = TextUtils.isEmpty(activityName) ? APP.getString(R.string.reading_rewards)
                    : activityName;
            binding.tvReadTaskTitle.setText(title);
            readTaskStatus = 0;
            ArrayList<ReadTaskInSign> readList = list.getReadList();
            for (int i = 0; i < readList.size(); i++) {
                ReadTaskInSign sign = readList.get(i);
                if (sign.getReceiveStatus()) {
                    if (i >= readList.size() - 1) {
                        binding.btnReadTask.setVisibility(View.GONE);
                        readTaskIds = null;
                    }
                } else {
                    binding.btnReadTask.setVisibility(View.VISIBLE);
                    if (!list.isFinished(sign)) {
                        if (readTaskStatus == 1) {
                            break;
                        }
                        binding.btnReadTask.setText(R.string.welfare_go_text);
                        binding.btnReadTask.setBackgroundResource(R.drawable.shape_bg_reading_task_btn_go);
                        binding.btnReadTask.setTextColor(APP.getResColor(R.color.color_FF6445));
                        readTaskStatus = 0;
                        break;
                    }
                    if (readTaskStatus != 1) {
                        binding.btnReadTask.setText(R.string.welfare_get_text);
                        binding.btnReadTask.setBackgroundResource(R.drawable.shape_bg_reading_task_btn_get);
                        binding.btnReadTask.setTextColor(APP.getResColor(R.color.public_white));
                    }
                    readTaskStatus = 1;
                    if (readTaskIds == null) {
                        readTaskIds = String.valueOf(sign.getStep());
                    } else {
                        readTaskIds = readTaskIds + "," + sign.getStep();
                    }
                }
            }
            // The bar takes its maximum and current progress from the server's max_curr_min and
            // user_curr_min.
            int maxCurrMin = list.getMax_curr_min();
            int userCurrMin = list.getUser_curr_min();
            binding.rpvReadProgress.setTimeMax(maxCurrMin);
            binding.rpvReadProgress.setTimeProgress(userCurrMin);
            // The adapter is created once and reused; later loads only replace its data.
            if (readTaskAdapter == null) {
                ReadTaskAdapter adapter = readTaskAdapter = new ReadTaskAdapter();
                binding.rpvReadProgress.setAdapter(adapter);
            }
            readTaskAdapter.setData(list);
            reportReadTaskShow();
            return;
        }
        binding.llReadingTask.setVisibility(View.GONE);
    }

    /**
     * Draws the regular banner unless the popup banner is showing. When
     * QuameVoManager.showFloatOrBanner reports a banner, the container shows and the exposure is
     * tracked; otherwise the container is hidden.
     */
    private void updateBanner(boolean visible, boolean forceTrace) {
        if (!APP.welfareBannerClosed) {
            InvitationPopup popup = bannerManager;
            if (popup != null && popup.isPopupShowing()) {
                return;
            }
        }
        boolean hasBanner = QuameVoManager.INSTANCE.showFloatOrBanner(6, bannerView, -1, "welfare");
        LinearLayout layout = bannerLayout;
        if (layout != null) {
            if (hasBanner) {
                layout.setVisibility(View.VISIBLE);
                traceBannerExpose(bannerView, forceTrace, visible);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tracks an exposure only when the page is visible and bannerView holds, under
     * statistic_property_id, a String of JSON with operation_id and url; a missing key is caught
     * and printed. Forced calls always track, other calls only when the operation id changed.
     */
    private void traceBannerExpose(ImageWithDelete view, boolean force, boolean visible) {
        if ((visible || isPageVisible()) && view != null) {
            Object tag = view.getTag(R.id.statistic_property_id);
            if (tag != null && tag instanceof String) {
                try {
                    JSONObject object = new JSONObject((String) tag);
                    String operationId = object.getString("operation_id");
                    String url = object.getString("url");
                    if (force) {
                        ShowWelfareBannerEventModel.Companion.traceExposeWelfareBannerEventMode(view, url, operationId,
                                null);
                        lastBannerOperationId = operationId;
                    } else if (!lastBannerOperationId.equals(operationId)) {
                        ShowWelfareBannerEventModel.Companion.traceExposeWelfareBannerEventMode(view, url, operationId,
                                null);
                        lastBannerOperationId = operationId;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Logs a fixed trace line, then starts the activity; a null intent is ignored.
     */
    public static void activityStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same as activityStartActivity, but starts the activity for a result with the given request
     * code.
     */
    public static void activityStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same pattern on a plain Context; callers that pass a non-activity context add
     * FLAG_ACTIVITY_NEW_TASK, as openSign does.
     */
    public static void contextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Empty; the handlers set in initViews are separate listener objects.
     */
    @Override
    public void onClick(View view) {}

    /**
     * Feeds ReadTaskProgressView with one span per read tier. A span is completed when its tier is
     * received and active when taskList marks it finished. An index error, or a null taskList,
     * makes these checks return false.
     */
    public static class ReadTaskAdapter extends ReadTaskProgressView.TaskAdapter {
        public ReadTaskList taskList;
        public ArrayList<ReadTaskInSign> items = new ArrayList<>();

        @Override
        public boolean isSpanCompleted(int position) {
            try {
                return items.get(position).getReceiveStatus();
            } catch (Exception e) {
                LOG.error(e.getMessage());
                return false;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View view, ViewGroup group) {
            if (view == null) {
                view = LayoutInflater.from(group.getContext())
                        .inflate(R.layout.layout_reading_mark_reward, group, false);
            }
            // Rebinding on every call works for new and recycled views alike; each cell shows only
            // the tier's amount.
            LayoutReadingMarkRewardBinding binding = LayoutReadingMarkRewardBinding.bind(view);
            ReadTaskInSign item = getItem(position);
            binding.tvReadingRewardText.setText("" + item.getAmount());
            return view;
        }

        @Override
        public boolean isSpanActive(int position) {
            try {
                return taskList.isFinished(items.get(position));
            } catch (Exception e) {
                LOG.error(e.getMessage());
                return false;
            }
        }

        /**
         * Removes and notifies only for an index in range; any other index is ignored.
         */
        public void removeItem(int position) {
            if (getCount() > 0 && position >= 0 && position < getCount()) {
                items.remove(position);
                notifyDataSetChanged();
            }
        }

        /**
         * Clears the items, keeps the list object and copies its tiers; a null list or null tiers
         * leave the adapter empty but still notify.
         */
        public void setData(ReadTaskList taskList) {
            items.clear();
            this.taskList = taskList;
            if (taskList != null && taskList.getReadList() != null) {
                items.addAll(taskList.getReadList());
            }
            notifyDataSetChanged();
        }

        @Override
        public ReadTaskInSign getItem(int position) {
            return items.get(position);
        }

        public void addItem(ReadTaskInSign sign) {
            if (sign != null) {
                items.add(sign);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getSpanTime(int position) {
            try {
                return items.get(position).getReadTimeConfig();
            } catch (Exception e) {
                LOG.error(e.getMessage());
                // Fallback when the tier is missing: 30 per position counted from 1, so position 2
                // gives 90.
                return (position + 1) * 30;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * BaseAdapter with a fixed count of six SignCardView cells, reusing a passed view when there
     * is one. getItem returns null and every id is 0; position and values are only stored and
     * returned.
     */
    public class SignCardAdapter extends BaseAdapter {
        public int position;
        public List<Integer> values;

        @Override
        public View getView(int i, View view, ViewGroup group) {
            return view == null ? new SignCardView(APP.getAppContext()) : view;
        }

        public List<Integer> getValues() {
            return values;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setValues(List<Integer> values) {
            this.values = values;
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0L;
        }
    }

    /**
     * Result of fetchRecBookSheet and loadRecBookSheet: onLoaded receives a sheet with books, and
     * onEmpty covers no books, no body or a failed call.
     */
    public interface RecBookSheetCallback {
        void onEmpty();

        void onLoaded(RecBookSheetBody body);
    }
}

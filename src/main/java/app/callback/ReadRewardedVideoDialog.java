/*
 * Shows a full-screen popup that offers rewarded video ads, shows daily watch progress on its
 * button, and limits that button by a daily remaining count and an hourly cap. The constructor and
 * setRewardData copy the counts from a RewardVideoInfo, and updateLimitState compares the stored
 * watch times in RewardVideoState with the hourly cap to either re-enable the button or start a
 * countdown. showAtLocation logs a show event and creates the ad placement once. When the
 * placement reports result 2, postRewardVideo tells the server, and on success
 * requestRewardedVideo2 refreshes the counts, shows a reward toast and re-runs updateLimitState.
 * dismiss releases the placement, and the close button, resetCountDown and setTouchInterceptor
 * cancel the countdown.
 */
package app.callback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.BaseResult;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventCountDownTime;
import com.torbedor.read.kt.model.EventCountLimitToday;
import com.torbedor.read.kt.model.EventDoneRewardedVideoAd;
import com.torbedor.read.kt.model.EventReardedForFeeView;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.statistic.model.ClickRewardedVideoEventModel;
import com.torbedor.read.kt.statistic.model.ShowRewardedVideoEventModel;

import app.callback3.ResultListener;

import ad.splash.ReadAdPlacement;

import api.AdRepository;

import app.stats.EventTracker;

import app.bus.ReportHelper;

import reward.RewardVideoState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReadRewardedVideoDialog extends BasePopupWindow {

    public Context context;
    /**
     * Chooses the flag sent in EventDoneRewardedVideoAd when the close button is tapped; an
     * outside touch logs that event only while this is true.
     */
    public boolean closeable = true;
    /**
     * Non-null only while an hourly-limit countdown runs; every place that cancels it also sets it
     * to null so a later check sees no timer.
     */
    public CountDownTimer countDownTimer;
    public TextView hourText, secondText, vouchersText;
    public LinearLayout timeLayout;
    public Button watchButton;
    public ImageView closeButton;
    public RewardVideoInfo rewardInfo;
    public RelativeLayout rewardedLayout;
    public String userTag;
    public int position;
    public int watchedCount = 0; // 每天看的次数
    public int totalCount = 0;   // 每天分配的总次数
    public int leftCount = 0;    // 每天剩余观看观点
    public int rewardCount = 0;  // 看一次视频奖励的I卷数量
    /**
     * Hourly cap from getAdCountHour; updateLimitState starts limiting once the number of stored
     * watch times reaches it.
     */
    public int watchVideoLimit;

    /**
     * Written on each countdown tick; they hold the minutes and seconds shown in the time panel.
     */
    public long minutesLeft = 0L;
    public long secondsLeft = 0L;

    public String source = "none";
    /**
     * Created on the first show by startTask, then released and nulled by dismiss, so the next
     * show builds a fresh placement.
     */
    public ReadAdPlacement task = null;
    public static final int ONE_HOUR_MILLIS = 60 * 60 * 1000;
    public static final String TAG = "ReadRewardedVideoDialog";
    public static final int INTERVAL_MILLIS = 1000;
    /**
     * Static, so one value is shared by every instance; isClickAllowed reads and overwrites it on
     * every call.
     */
    public static long lastClickTime;

    public ReadRewardedVideoDialog(Context context, RewardVideoInfo info, int position) {
        LOG.E(TAG, "ReadRewardedVideoDialog()");
        this.context = context;
        this.rewardInfo = info;
        this.position = position;
        // Derives the watched count as total minus left, clamped at zero. For example, total 10
        // and left 3 give 7, while left 12 with total 10 would give -2 and is clamped to 0.
        leftCount = rewardInfo.getLeftAdWatchCountDay();
        totalCount = rewardInfo.getAdCountDay();
        rewardCount = rewardInfo.getRewardCount();
        watchedCount = totalCount - leftCount;
        if (watchedCount < 0)
            watchedCount = 0;
        watchVideoLimit = rewardInfo.getAdCountHour();
        // initView must run before the next two calls because both use watchButton, which it looks
        // up.
        initView(context);
        updateWatchText(watchedCount, totalCount);
        updateLimitState();
    }

    @Override
    public void dismiss() {
        // Only the placement is released here; a running countdown keeps going unless it was
        // cancelled elsewhere.
        super.dismiss();
        if (task != null) {
            task.release();
            task = null;
        }
    }

    @Override
    public void setTouchInterceptor(View.OnTouchListener listener) {
        // Setting an interceptor also stops any running countdown before handing the listener to
        // the base popup.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.setTouchInterceptor(listener);
    }

    private void initView(Context context2) {
        // Inflated with the application context; the popup fills the screen with a translucent
        // background and takes focus so that outside touches reach it.
        View contentView = LayoutInflater.from(APP.getAppContext())
                .inflate(R.layout.read_rewarded_video_ad_layout, null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));

        watchButton = contentView.findViewById(R.id.btn_new_watch_ad_video);
        LOG.E(TAG, "initview(), " + "btnWatchVideo hash: " + " , toString" + watchButton.toString());
        vouchersText = contentView.findViewById(R.id.text_ear_vourches);
        closeButton = contentView.findViewById(R.id.image_close);
        timeLayout = (LinearLayout) contentView.findViewById(R.id.layout_time);
        hourText = (TextView) contentView.findViewById(R.id.tv_hour);
        secondText = (TextView) contentView.findViewById(R.id.tv_second);
        rewardedLayout = contentView.findViewById(R.id.rewarded_layout);
        // 拦截点击，避免点到内容区域时关闭弹窗
        rewardedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        setClippingEnabled(false);
        // Any touch on the outer layout closes the popup. Returning false leaves the event
        // unconsumed, and the done event is logged only when closeable is true.
        contentView.findViewById(R.id.layout)
                .setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (closeable) {
                            ReportHelper.logEventSafe(new EventDoneRewardedVideoAd(true, leftCount, totalCount));
                        }
                        dismiss();
                        return false;
                    }
                });

        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked before any check, so refused taps are counted too. The
                // checks then run in order: daily remaining count, the hourly limit in
                // RewardVideoState, then the server permission in canShowAd.
                EventTracker.trackEvent(new ClickRewardedVideoEventModel("sure", position, source));
                LOG.E(TAG, "btnWatchVideo.setOnClickListener, leftTime: " + leftCount + " , showtime: " + watchedCount);
                if (leftCount <= 0) {
                    // 如果用户剩余看视频次数为0次，则显示
                    watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
                    APP.showToast(R.string.read_rewarded_voide_limit_number);
                    return;
                }
                if (RewardVideoState.isAdCountLimited()) {
                    APP.showToast(APP.getString(R.string.limit_wathch_video));
                    return;
                }

                // The stored watch count goes up whenever canShowAd passes, even if no placement
                // exists yet to refresh.
                if (canShowAd()) {
                    if (task != null) {
                        // task is null before the first showAtLocation, so a tap before the popup
                        // is shown plays nothing.
                        task.refresh();
                    }
                    RewardVideoState.setWatchCount(RewardVideoState.getWatchCount() + 1);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancels the timer before logging and dismissing, so no later tick updates views
                // of a closed popup.
                EventTracker.trackEvent(new ClickRewardedVideoEventModel("close", position, source));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                if (closeable) {
                    ReportHelper.logEventSafe(new EventDoneRewardedVideoAd(true, leftCount, totalCount));
                } else {
                    ReportHelper.logEventSafe(new EventDoneRewardedVideoAd(false, leftCount, totalCount));
                }
                dismiss();
            }
        });
    }

    public void setVouchers(int vouchers) {
        // Skipped when the text view was not found, so calling this early does not throw.
        if (vouchersText != null) {
            vouchersText.setText(String.format(APP.getString(R.string.read_rewarded_voide_vouchers_earn_number), vouchers));
        }
    }

    public void updateWatchText(int previewNumber, int totalNumber) {
        // Fills the label's format string with watched and total counts, for example 7 and 10.
        String showString = String.format(APP.getString(R.string.read_wathch_video), previewNumber, totalNumber);
        LOG.E(TAG, "showString: " + showString);
        watchButton.setText(showString);
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    private void startCountDown(long millis) {
        // The button is greyed at once and on every tick, so nothing restyles it back until
        // onFinish.
        watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
        ReportHelper.logEventSafe(new EventCountDownTime(millis));
        LOG.E(TAG, "createTimer() seconds: " + millis);
        countDownTimer = new CountDownTimer(millis, INTERVAL_MILLIS) {
            @Override
            public void onTick(long mis) {
                // Splits the remaining milliseconds into units. For example, 125000 ms gives 0
                // days, 0 hours, 2 minutes and 5 seconds, shown as "02" and "05". Whole hours are
                // not displayed, because hourText receives minutesLeft.
                long days = mis / (1000 * 60 * 60 * 24);
                long hours = (mis - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                minutesLeft = (mis - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                secondsLeft = (mis - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutesLeft * (1000 * 60)) / (1000);
                timeLayout.setVisibility(View.VISIBLE);
                if (minutesLeft > 9) {
                    hourText.setText(minutesLeft + "");
                } else {
                    hourText.setText("0" + minutesLeft);
                }
                if (secondsLeft > 9) {
                    secondText.setText(secondsLeft + "");
                } else {
                    secondText.setText("0" + secondsLeft);
                }
                watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
            }

            @Override
            public void onFinish() {
                LOG.E(TAG, "onFinish() ");
                // When the wait ends, drops the oldest stored watch time and clears the watch
                // state so a new watch can count. It does not re-run updateLimitState.
                RewardVideoState.removeFirstWatch();
                RewardVideoState.clearWatchState();
                timeLayout.setVisibility(View.GONE);
                watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
            }
        }.start();
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Cancels first so that updateLimitState, which may start a new timer, does not leave the old
     * one running as well.
     */
    public void resetCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        updateLimitState();
    }

    public void reportShow() {
        // Reports the ad as available only when the hourly limit is not reached, the left count is
        // not zero and the watched count is below the total. showAtLocation uses the same test.
        boolean adAble = !RewardVideoState.isAdCountLimited() && !(leftCount == 0) && !(watchedCount >= totalCount);
        EventTracker.trackEvent(new ShowRewardedVideoEventModel(rewardCount + " ivouchers", adAble, position, source));
    }

    /**
     * Repeats the constructor's count derivation but leaves the countdown and button style alone;
     * call resetCountDown to re-evaluate them.
     */
    public void setRewardData(RewardVideoInfo rewardInfo) {
        LOG.E(TAG, "setReadRewardedVideoData");
        this.rewardInfo = rewardInfo;
        leftCount = rewardInfo.getLeftAdWatchCountDay();
        totalCount = rewardInfo.getAdCountDay();
        rewardCount = rewardInfo.getRewardCount();
        watchedCount = totalCount - leftCount;
        if (watchedCount < 0)
            watchedCount = 0;
        watchVideoLimit = rewardInfo.getAdCountHour();
        updateWatchText(watchedCount, totalCount);
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public void onPopupShow() {

    }

    public void onPopupDismiss() {

    }

    private void startTask() {
        // The guard keeps one placement per show; without it each show would replace the handler
        // owner and leak the previous placement.
        if (task != null) {
            return;
        }
        task = new ReadAdPlacement();
        task.setAdHandler(new ResultListener() {
            @Override
            public void onResult(int i, @Nullable String s, @Nullable String s1) {

                // Result 2 (the ad closed) reports the watch; the watch state is kept while a
                // reward is still pending. Results 3 and 4 (no ad) say so.
                if (i == 2) {
                    postRewardVideo();

                    if (!RewardVideoState.isRewardPending()) {
                        RewardVideoState.clearWatchState();
                    }
                    // leftCount still holds the value from before postRewardVideo's asynchronous
                    // refresh, so this greys the button by the old count.
                    if (leftCount == 0)
                        watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
                } else if (i == 3 || i == 4) {
                    // No ad could be loaded or shown: nothing is watched and nothing rewarded.
                    APP.showToast(R.string.tips_no_ad);
                }
            }
        });
    }

    /**
     * 向服务器上报看完视频
     */
    public void postRewardVideo() {
        LOG.E(TAG, "postRewardVide()");
        // A new repository is built per call. Nothing is sent when rewardInfo is null, and a
        // network failure is ignored.
        AdRepository adRepository = new AdRepository();
        if (rewardInfo != null) {
            Call<BaseResult> call = adRepository.fetchBaseResultCall(rewardInfo.getAdId());
            call.enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    try {
                        // Only code 0 leads to the refresh. A non-zero code or an exception, such
                        // as a null body, is only logged and no toast is shown.
                        if (response.body().code == 0) {
                            LOG.E(TAG, "postRewardVide response.body().code == 0");
                            requestRewardedVideo2();
                        } else {
                            LOG.E(TAG, "postRewardVide response.body().code == 0");
                        }
                    } catch (Exception e) {
                        LOG.E(TAG, "postRewardVide response.body().code == 0");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable throwable) {
                }
            });
        }
    }

    private void requestRewardedVideo2() {
        LOG.E(TAG, "requestRewardedVideo()");
        AdRepository adRepository = new AdRepository();
        // Asks the server for fresh reward info after a successful report, so the counts shown
        // match the server's tally.
        Call<Result<RewardVideoInfo>> call = adRepository.fetchRewardVideoInfoCall();
        call.enqueue(new Callback<Result<RewardVideoInfo>>() {

            @Override
            public void onFailure(Call<Result<RewardVideoInfo>> call, Throwable throwable) {

            }

            @Override
            public void onResponse(Call<Result<RewardVideoInfo>> call, Response<Result<RewardVideoInfo>> response) {
                LOG.E(TAG, "RewardedAdUtil.saveFirstWatchVideoLocalTime():  ");
                // Stores the current local time as the first watch time on any response, before
                // the body is checked.
                RewardVideoState.saveFirstWatchTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                try {
                    if (response.body().isOk() && response.body().body != null) {
                        RewardVideoInfo info = response.body().body;
                        // Updates the counts with the same clamp as the constructor. rewardInfo
                        // itself is not replaced, so canShowAd and postRewardVideo keep using the
                        // info given earlier.
                        totalCount = info.getAdCountDay();
                        leftCount = response.body().body.getLeftAdWatchCountDay();
                        watchedCount = totalCount - leftCount;
                        if (watchedCount < 0)
                            watchedCount = 0;
                        rewardCount = response.body().body.getRewardCount();
                        LOG.E(TAG, "requestRewardedVideo() response.body().code == 0  leftTime: " + leftCount + "  , showTime: " + watchedCount);
                        if (info.getAdCountLimitToday()) {
                            ReportHelper.logEventSafe(new EventCountLimitToday());
                        }
                        APP.showToast((String.format(APP.getString(R.string.done_wathch_video), rewardCount)));
                        ReportHelper.logEventSafe(new EventReardedForFeeView(true));
                        // With a non-negative left count, the label is redrawn and the hourly
                        // limit re-evaluated; a negative count leaves both unchanged.
                        if (leftCount >= 0) {
                            updateWatchText(watchedCount, response.body().body.getAdCountDay());
                            LOG.E(TAG, "showBtnWatchVideo() showString: " + String.format(APP.getString(R.string.read_wathch_video), watchedCount, totalCount));
                            updateLimitState();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean canShowAd() {
        // Requires info to exist, the ad permission to be set and the daily server limit not to be
        // reached.
        return (rewardInfo != null) && rewardInfo.getAdAuthority() && !rewardInfo.getAdCountLimitToday();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The show event is logged after the popup is on screen, then the placement is created.
        // This order means the watch button works only after the first show.
        super.showAtLocation(parent, gravity, x, y);
        boolean adAble = !RewardVideoState.isAdCountLimited() && !(leftCount == 0) && !(watchedCount >= totalCount);
        EventTracker.trackEvent(new ShowRewardedVideoEventModel(rewardCount + " ivouchers", adAble, position, source));
        startTask(); //在这开始任务
    }

    private void updateLimitState() {
        // 剩余次数为0时直接置灰；一小时内观看次数达到配置上限时开始倒计时
        LOG.E(TAG, "handleLimitEvent() :  leftTIme: " + leftCount + ",  totalTime: " + totalCount);

        // A zero left count ends the check here, so the hourly countdown is never started for an
        // exhausted day.
        if (leftCount == 0) {
            watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
            if (timeLayout != null) {
                timeLayout.setVisibility(View.GONE);
            }
            return;
        }

        ArrayList<String> list = RewardVideoState.getWatchTimes();
        // A null list counts as no stored watches.
        int size = list != null ? list.size() : 0;

        LOG.E(TAG, "count： " + size + "  ，mAdWahtchVideoSize：  " + watchVideoLimit);
        // Below the hourly limit, or with no stored watches, the button is re-enabled and any
        // countdown panel is hidden.
        if (size == 0 || size < watchVideoLimit) {
            // Unlike the branch above, timeLayout is used without a null check here.
            timeLayout.setVisibility(View.GONE);
            watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
            LOG.E(TAG, "看视频次数小于配置的次数");
        } else {
            // When the first stored time is more than an hour old by isTimeAfter, only that one
            // entry is removed per call and the button is re-enabled.
            if (RewardVideoState.isTimeAfter(list.get(0), ONE_HOUR_MILLIS)) {//现在时间大于第一次看视频时间，需要删除第一次
                RewardVideoState.removeFirstWatch();
                LOG.E(TAG, "现在时间大于第一次看视频时间，需要删除第一次");
                timeLayout.setVisibility(View.GONE);
                watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
            } else {
                // Otherwise the first and last stored times are compared; if isLastOverOneHour
                // holds, the first entry is dropped and the button enabled.
                if (RewardVideoState.isLastOverOneHour(
                        list.get(0),
                        list.get(size - 1), ONE_HOUR_MILLIS)) {
                    RewardVideoState.removeFirstWatch();
                    timeLayout.setVisibility(View.GONE);
                    watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
                    LOG.E(TAG, "最后一次 大于 第一次看视频时间，需要删除第一次");
                } else {
                    // With the cap reached inside one hour, the wait length comes from
                    // getRemainingMillis and drives the countdown. For example, cap 3 with 3
                    // recent watches leads here.
                    long times = RewardVideoState.getRemainingMillis(list.get(0), list.get(size - 1), ONE_HOUR_MILLIS);
                    LOG.E(TAG, "开始倒计时：" + times);
                    startCountDown(times);
                }
            }
        }
    }

    public static boolean isClickAllowed() {
        // Allows a click only if at least 1000 ms have passed since the previous call. Every call
        // resets the stamp, even a refused one. For example, calls at 10000, 10600, 11500 and
        // 12600 ms give allowed, refused (600), refused (900) and allowed (1100).
        long curTime = System.currentTimeMillis();
        boolean flag = curTime - lastClickTime >= 1000;
        lastClickTime = curTime;
        return flag;
    }
}

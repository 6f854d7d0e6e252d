/*
 * Measures how long the app stays in the foreground and uploads the accumulated times. Activity
 * lifecycle callbacks count started activities and reset startTime when a visible session begins.
 * When the count falls to zero, reportUsage appends the elapsed seconds to a per-day record kept
 * in SPHelper under use_time_recoder and posts it on a single background thread. A successful
 * upload clears the stored record; a failed one leaves it to go out with the next session.
 * Tracking happens only after registerActivityCallbacks is called with the Application.
 */
package app.usage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.UseTimeUploadBean;
import com.torbedor.iReader.task.TaskUtil;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import json.JsonHelper;

import app.api.ReportService;

public class UseTimeTracker {

    public static UseTimeTracker instance;

    public static UseTimeTracker getInstance() {
        if (instance == null) {
            synchronized (UseTimeTracker.class) {
                if (instance == null) {
                    instance = new UseTimeTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Single thread, so uploads run one at a time in submission order.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Count of started activities not yet stopped; a stop caused by a configuration change leaves
     * it unchanged, so a rotation does not end the session.
     */
    public int sessionCount = 0;

    /**
     * Uptime in milliseconds when the current session began; uptime does not advance during deep
     * sleep.
     */
    public long startTime;

    /**
     * Set when an activity stops for a configuration change, so the matching restart clears the
     * flag instead of incrementing sessionCount.
     */
    public boolean foreground = false;

    public boolean pendingResume = false;

    /**
     * Set once an activity resumes with the screen on and kept until sessionCount returns to zero.
     * While it is set, starts of further activities do not reset startTime.
     */
    public boolean configChanging = false;

    /**
     * Records the seconds since startTime as a session and returns the full JSON, so each call
     * also appends to the stored record.
     */
    public String getUsageJson() {
        return recordSession(-1);
    }

    public void registerActivityCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Trace: the first activity starts with count 0, so startTime resets and count
                // becomes 1, then it resumes with the screen on and sets configChanging. A second
                // activity then starts without resetting startTime, and count goes to 2. If the
                // screen was off at resume, configChanging stays false and the next start restarts
                // the clock.
                if (sessionCount == 0 || !configChanging) {
                    pendingResume = true;
                    startTime = SystemClock.uptimeMillis();
                }

                if (foreground) {
                    foreground = false;
                } else {
                    sessionCount++;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (pendingResume && isScreenOn(activity)) {
                    configChanging = true;
                }
                
                if (configChanging) {
                    pendingResume = false;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // A rotation's stop leaves sessionCount unchanged and sets foreground, which the
                // following start clears, so the stop-start pair nets to zero.
                if (activity.isChangingConfigurations()) {
                    foreground = true;
                } else {
                    sessionCount--;
                    // The last visible activity has stopped: the session ends, configChanging is
                    // cleared so the next start resets startTime, and the elapsed time is
                    // uploaded.
                    if (sessionCount == 0) {
                        configChanging = false;
                        reportUsage();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

        });
    }

    public void reportUsage() {
        uploadUsage(false);
    }

    /**
     * delta is taken on the calling thread before queuing, so it measures time up to this call,
     * not up to when the executor runs. A response code of 0 clears the stored record so sessions
     * are not sent again. When pause is true the clock also restarts, so the next measurement
     * leaves out the uploaded span.
     */
    public void uploadUsage(boolean pause) {
        final long delta = (SystemClock.uptimeMillis() - startTime) / 1000L;
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    String jsonStr = recordSession((int) delta);
                    ResponseBody responseBody = (ResponseBody) new ReportService().reportReading(jsonStr,
                            UUID.randomUUID().toString(), 1).execute().body();
                    if (responseBody != null) {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        if (jsonObject.optInt("code") == 0) {
                            SPHelper.getInstance().setString("use_time_recoder", "");
                            if (pause) {
                                startTime = SystemClock.uptimeMillis();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Appends a session length (in seconds) to today's record; a negative duration means "since startTime".
    public String recordSession(int duration) {
        try {
            // e.g. with startTime 10000 ms ago and duration -1, seconds is 10.
            int seconds = duration < 0 ? (int) ((SystemClock.uptimeMillis() - startTime) / 1000L) : (int) duration;
            String originalJson = SPHelper.getInstance().getString("use_time_recoder", "");
            JsonHelper jsonHelper = new JsonHelper();
            UseTimeUploadBean useTimeUploadBean = jsonHelper.fromJson(originalJson, UseTimeUploadBean.class);
            if (useTimeUploadBean == null) {
                useTimeUploadBean = new UseTimeUploadBean();
            }
            if (useTimeUploadBean.today == null) {
                useTimeUploadBean.today = new UseTimeUploadBean.UseTime();
            }
            String day = TaskUtil.formatDay(new Date(TaskUtil.currentTimeMillisOrNative()));
            // A new day moves the previous day's record into history.
            if (!TextUtils.isEmpty(useTimeUploadBean.today.day) && !day.equals(useTimeUploadBean.today.day)) {
                useTimeUploadBean.history.add(useTimeUploadBean.today);
                useTimeUploadBean.today = new UseTimeUploadBean.UseTime();
            }
            // Fills in the day for a fresh record, including the one just created by the rollover.
            if (TextUtils.isEmpty(useTimeUploadBean.today.day)) {
                useTimeUploadBean.today.day = day;
            }
            useTimeUploadBean.today.sessions.add(seconds);
            String nextJson = jsonHelper.toJson(useTimeUploadBean);
            SPHelper.getInstance().setString("use_time_recoder", nextJson);
            return nextJson;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Uses isInteractive from API 20 and the older isScreenOn below that; false when no
     * PowerManager is available.
     */
    private boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            if (Build.VERSION.SDK_INT >= 20) {
                return pm.isInteractive();
            } else {
                return pm.isScreenOn();
            }
        }
        return false;
    }
}

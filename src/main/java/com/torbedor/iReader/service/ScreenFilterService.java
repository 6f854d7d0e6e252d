/*
 * Runs a started Android service that keeps one ScreenFilterView overlay, built from the read
 * config's eye-protection color, intensity and dim values. Callers use the static helpers.
 * requestUpdateWithForceHide sends update and forceHide extras, but only when eye protection is
 * enabled in config. onStartCommand routes an update request to refreshFilter and any other extras
 * request to hideWhenOtherAppForeground, then applies forceHide; a start without extras creates
 * the overlay or restyles it. filterView is the state shared across commands, onCreate must set
 * keyguardManager before either helper runs, and onDestroy tears the overlay down.
 */
package com.torbedor.iReader.service;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torbedor.iReader.View.box.ScreenFilterView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.List;

public class ScreenFilterService extends Service {
    /**
     * When true, onStartCommand re-shows the overlay through refreshFilter; when false, it routes
     * to hideWhenOtherAppForeground instead.
     */
    public static final String EXTRA_UPDATE = "update";
    public static final String EXTRA_FORCE_HIDE = "forceHide";
    /**
     * The single overlay reused by every start command; it stays null until first created and is
     * cleared in onDestroy only if it was shown.
     */
    public ScreenFilterView filterView;
    /**
     * Set in onCreate and read by refreshFilter and hideWhenOtherAppForeground, so both depend on
     * onCreate having passed its current-activity check.
     */
    public KeyguardManager keyguardManager;

    public ScreenFilterService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }

    /**
     * Exits early if the overlay is already attached or the keyguard restricts input. Otherwise it
     * creates and shows the overlay on first use, or refreshes a detached one.
     */
    private void refreshFilter() {
        if (filterView != null && filterView.isAttached()) {
            return;
        }
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            // 熄屏或者屏幕已锁定
            return;
        }
        if (filterView == null) {
            filterView = new ScreenFilterView(getApplicationContext(),
                    ConfigMgr.getInstance().getReadConfig().mProtectEyesColor,
                    ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity,
                    ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
            filterView.show();
        } else {
            // The mProtectEyes check applies only to an existing view; a newly created view above
            // is shown without it.
            if (!filterView.isAttached() && ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                filterView.refresh();
            }
        }
    }

    /**
     * Hides an attached overlay when any one of three things holds: the top task's base activity
     * belongs to another package, isAppForeground reports this process as not foreground, or the
     * keyguard restricts input.
     */
    private void hideWhenOtherAppForeground() {
        if (filterView != null && !filterView.isAttached()) {
            return;
        }
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName componentName = null;
        if (am != null) {
            // getRunningTasks(1) asks for the top task only, and its base activity decides the
            // package comparison.
            componentName = am.getRunningTasks(1).get(0).baseActivity;
        }
        if (componentName != null) {
            String currentPackageName = componentName.getPackageName();
            boolean isPkgEquals = false;
            if (filterView != null && filterView.isAttached()) {
                // Any single condition is enough; for example, with this package on top but
                // process importance not foreground, the overlay is still hidden.
                isPkgEquals = isPkgEquals || !currentPackageName.equals(getPackageName()) || !isAppForeground() || keyguardManager.inKeyguardRestrictedInputMode();
                if (isPkgEquals) {
                    filterView.hide();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        // With no current activity the service stops itself and returns before keyguardManager is
        // assigned.
        if (APP.getCurrActivity() == null) {
            stopSelf();
            return;
        }
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Only a shown view is destroyed and cleared; a view that is not shown keeps its
        // reference.
        if (filterView != null && filterView.isShown()) {
            filterView.destroy();
            filterView = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Requests built by requestUpdateWithForceHide always carry both extras and take this
            // path. Plain starts from startFilterService carry neither and go to the
            // create-or-restyle branch.
            if (intent != null && intent.hasExtra(EXTRA_UPDATE) || intent.hasExtra(EXTRA_FORCE_HIDE)) {
                if (intent.getBooleanExtra(EXTRA_UPDATE, false)) {
                    refreshFilter();
                } else {
                    hideWhenOtherAppForeground();
                }
                // forceHide is applied after either branch, so update=true with hide=true
                // refreshes first and then hides.
                if (filterView != null && intent.getBooleanExtra(EXTRA_FORCE_HIDE, false)) {
                    filterView.hide();
                }
            } else {
                if (filterView == null) {
                    filterView = new ScreenFilterView(getApplicationContext(),
                            ConfigMgr.getInstance().getReadConfig().mProtectEyesColor,
                            ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity,
                            ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
                    filterView.show();
                } else {
                    // An existing overlay only has its style updated from config; it is not
                    // re-shown here.
                    filterView.updateStyle(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor,
                            ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity,
                            ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
                }
            }
        } catch (Exception | Error e) {
            // Both Exception and Error are caught and printed, so overlay failures do not
            // propagate out of onStartCommand.
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Finds this process by pid among the running app processes and reports foreground only for
     * IMPORTANCE_FOREGROUND. If the manager, the list or a matching entry is missing, the result
     * stays true.
     */
    public boolean isAppForeground() {
        // Treated as foreground unless this process is found with a lower importance
        boolean isForeGround = true;
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) IreaderApplication.getInstance().getSystemService
                (ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningProcessInfo = activityManager
                    .getRunningAppProcesses();
            if (runningProcessInfo != null && !runningProcessInfo.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo app : runningProcessInfo) {
                    if (app.pid == pid) {
                        if (app.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            isForeGround = false;
                        } else {
                            isForeGround = true;
                        }
                        break;
                    }
                }
            }

        }
        return isForeGround;
    }

    public static void stopFilterService(Context context) {
        context.stopService(new Intent(context, ScreenFilterService.class));
    }

    public static void startFilterService(Context context) {
        context.startService(new Intent(context, ScreenFilterService.class));
    }

    public static void requestUpdate(Context context, boolean update) {
        requestUpdateWithForceHide(context, update, false);
    }

    public static void requestUpdateWithForceHide(Context context, boolean update, boolean hide) {
        // When eye protection is off in config, nothing is sent, so the service receives no update
        // or hide request.
        if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
            Intent intent = new Intent(context, ScreenFilterService.class);
            intent.putExtra(EXTRA_UPDATE, update);
            intent.putExtra(EXTRA_FORCE_HIDE, hide);
            try {
                // A failure to start the service is printed and does not reach the caller.
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

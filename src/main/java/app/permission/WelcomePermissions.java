/*
 * Decides whether the launch screen must obtain storage permission before continuing, and drives
 * WelcomeActivity through its grant, rationale and denial dialogs. startWelcome either calls
 * onPermissionGranted at once or enters requestStoragePermission. That method checks the grant,
 * shows one of the activity's dialogs, or asks the system with REQUEST_CODE. The activity must
 * forward results to onRequestPermissionsResult, which continues on a full grant or picks a
 * never-ask or denied dialog. WelcomePermissionCallback holds the activity weakly, so a tip dialog
 * that outlives the activity does not keep it alive.
 */
package app.permission;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.lang.ref.WeakReference;

/**
 * 启动页权限处理
 */
public class WelcomePermissions {

    /**
     * Differs from the 4101 code of PermissionUtils, so each result handler ignores the other's
     * requests.
     */
    public static final int REQUEST_CODE = 0;
    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 启动入口
     */
    public static void startWelcome(WelcomeActivity activity) {
        // The check runs only when one of the two APP flags is set. The skip conditions match
        // PermissionUtils.checkMigrationPermission: Android R and above, a new user, or
        // has_migrated_data already true.
        if (APP.isStoragePermissionCheckEnabled() || APP.isStoragePermissionCheckForced()) {
            if (Util.isAndroidVersionAtLeastR() || Util.isNewUser() || SPHelper.getInstance().getBoolean("has_migrated_data", false)) {
                activity.onPermissionGranted();
            } else {
                requestStoragePermission(activity, true);
            }
        } else {
            activity.onPermissionGranted();
        }
    }

    /**
     * 申请写入sd卡的权限
     *
     * @param useDialog 是否先通过弹窗提示申请
     */
    public static void requestStoragePermission(WelcomeActivity context, boolean useDialog) {
        // With useDialog false, both dialogs are skipped and the system is asked directly, through
        // requestPermissionsOnCurrentActivity.
        if (PermissionUtils.hasPermissions(context, storagePermissions)) {
            context.onPermissionGranted();
        } else if (useDialog) {
            //权限申请提示
            if (PermissionUtils.shouldShowRationale(context, storagePermissions)) {
                context.showSdcardPermissionTip(new WelcomePermissionCallback(context));
            } else {
                // No rationale is due, as on a first request, so the activity explains its reason
                // before any system prompt.
                context.showSdcardPermissionReasonDialog();
            }
        } else {
            requestPermissionsOnCurrentActivity();
        }
    }

    /**
     * 只在启动页申请权限
     */
    public static void requestPermissionsOnCurrentActivity() {
        // The request goes to APP.getCurrActivity() rather than to a passed activity, and is
        // dropped silently when another screen is in front.
        if (APP.getCurrActivity() instanceof WelcomeActivity) {
            ActivityCompat.requestPermissions(APP.getCurrActivity(), storagePermissions, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(WelcomeActivity activity, int requestCode, int[] grantResults) {
        // Example: grantResults {PERMISSION_GRANTED} continues. A denial with no rationale pending
        // shows the never-ask dialog; any other denial shows the denied dialog.
        if (requestCode == REQUEST_CODE) {
            if (PermissionUtils.allGranted(grantResults)) {
                activity.onPermissionGranted();
            } else if (!PermissionUtils.shouldShowRationale(activity, storagePermissions)) {
                activity.showPermissionNeverAskDialog();
            } else {
                activity.showSdcardPermissionDeniedDialog();
            }
        }
    }

    /**
     * Each method returns early once the activity has been collected, so a late button press on
     * the tip does nothing.
     */
    public static final class WelcomePermissionCallback implements PermissionCallback {
        public final WeakReference<WelcomeActivity> activityRef;

        public WelcomePermissionCallback(WelcomeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            //拒绝
            WelcomeActivity activity = activityRef.get();
            if (activity == null) return;

            activity.showSdcardPermissionDeniedDialog();
        }

        @Override
        public void retryPermission() {
            WelcomeActivity activity = activityRef.get();
            // Re-requests with REQUEST_CODE so the result reaches onRequestPermissionsResult
            // above.
            if (activity == null) return;
            //请求权限
            ActivityCompat.requestPermissions(activity, WelcomePermissions.storagePermissions, REQUEST_CODE);
        }
    }
}

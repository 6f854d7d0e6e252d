/*
 * Checks and requests the external-storage write permission needed to migrate data, plus generic
 * grant and rationale helpers. The Activity request paths first test current grants with
 * hasPermissions, then either show a rationale tip from PermissionDialogs or ask the system
 * directly, under request code 4101. The hosting Activity must forward its permission result to
 * onRequestPermissionsResult, which shows either the settings redirect or a retry message when
 * storage was refused. The Activity-based request methods return true while a prompt is pending,
 * whereas requestPermissionsForFragment returns true only when everything is already granted.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * <p>
 * 权限工具类
 * </p>
 * 迁移数据检查SD卡权限
 */
public final class PermissionUtils {

    /**
     * Holds only WRITE_EXTERNAL_STORAGE. The same array is requested under 4101 and checked again
     * when that code's result arrives.
     */
    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * 申请SD卡权限
     */
    public static boolean checkOrRequestStorage(Activity activity) {
        // With no activity, nothing can be requested and true is returned.
        if (activity == null) return true;
        // When Util.isAndroidVersionAtLeastR() holds, no request is made and false is returned, so
        // callers proceed without waiting.
        if (Util.isAndroidVersionAtLeastR()) return false;
        return requestPermissionsWithRationale(activity, storagePermissions, 4101);
    }

    /**
     * Returns false at the first entry that is not PERMISSION_GRANTED. An empty array yields true.
     */
    public static boolean allGranted(int... grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 非系统方法，不会起到申请的作用，只是返回当前的权限状态
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns false at the first permission not granted, and true for an empty list. Nothing
        // is requested here.
        for (String permission : permissions) {
            int permissionResult = PermissionChecker.checkSelfPermission(context, permission);
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否应该展示合理的提示
     */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        // True as soon as any one permission warrants a rationale. An empty list gives false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 使用fragment申请多个权限
     */
    public static boolean requestPermissionsForFragment(Fragment fragment, String[] permissions, int requestCode) {
        // Returns true only when every permission is already granted. A null or detached fragment,
        // a shown tip or a fired request all return false.
        if (fragment == null) return false;

        FragmentActivity context = fragment.getActivity();
        if (context == null) return false;

        if (hasPermissions(context, permissions)) {
            return true;
        } else if (shouldShowRationale(context)) {
            // The tip has no callback, so its buttons only close it.
            PermissionDialogs.showPermissionTipRes(context, R.string.sdcard_permission_tip, null);
        } else {
            // Requesting through the fragment delivers the result to that fragment's own
            // onRequestPermissionsResult.
            fragment.requestPermissions(permissions, requestCode);
        }
        return false;
    }

    /**
     * 检查迁移数据的权限
     */
    public static boolean checkMigrationPermission(Activity context) {
        if (context == null) return true;
        // Skips with false on Android R and above, for new users, or once the has_migrated_data
        // preference (default false) is true. Otherwise it requests storage as
        // checkOrRequestStorage does.
        if (Util.isAndroidVersionAtLeastR() || Util.isNewUser() || SPHelper.getInstance().getBoolean("has_migrated_data",false))
            return false;
        return requestPermissionsWithRationale(context, storagePermissions, 4101);
    }

    /**
     * Returns false only when every permission is already granted. Otherwise it starts a rationale
     * tip or a system request and returns true; a null activity also returns true.
     */
    public static boolean requestPermissionsWithRationale(final Activity activity, final String[] permissions, final int requestCode) {
        if (activity == null) return true;

        if (hasPermissions(activity, permissions)) {
            return false;
        } else if (shouldShowRationale(activity, permissions)) {
            // Allow re-requests the same permissions with the same code. Deny escalates to the
            // settings redirect dialog.
            PermissionDialogs.showPermissionTipRes(activity, R.string.sdcard_permission_tip, new PermissionCallback() {
                @Override
                public void cancel() {
                    PermissionDialogs.showPermissionDeniedDialog(activity);
                }

                @Override
                public void retryPermission() {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
        return true;
    }

    /**
     * 权限申请结果回调
     */
    public static void onRequestPermissionsResult(final Activity context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results under 4101 are handled. Other codes and a full grant do nothing.
        if (requestCode == 4101) {
            //sd卡写入
            if (!PermissionUtils.allGranted(grantResults)) {
                // After a denial, the rationale flag decides between the settings redirect and an
                // in-app retry message. The retry button re-requests under 4101, so its result
                // returns here and the cycle repeats until the user grants or blocks further
                // prompts.
                if (!PermissionUtils.shouldShowRationale(context, PermissionUtils.storagePermissions)) {
                    // 拒绝并且勾选了不在提示
                    PermissionDialogs.showPermissionDeniedDialog(context);
                } else {
                    // 拒绝了提示
                    PermissionDialogs.showMessageWithButton(context, APP.getString(R.string.sdcard_permission_denied), APP.getString(R.string.sdcard_permission_update),
                            (dialog, which) -> ActivityCompat.requestPermissions(context, PermissionUtils.storagePermissions, 4101));
                }
            }
        }
    }
}

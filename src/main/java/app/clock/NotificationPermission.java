package app.clock;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * Whether the app may show notifications, and asking for it: the runtime permission on Android 13
 * and later, else the app's notification settings page.
 */
public final class NotificationPermission {
    public static final int REQUEST_CODE = 0x4e01;

    public static final NotificationPermission INSTANCE = new NotificationPermission();

    private NotificationPermission() {
    }

    /**
     * Once per source: with notifications off, asks whether to turn them on (then asks for them)
     * and runs onClose when the question is answered. True when the question is shown.
     */
    public boolean request(Activity activity, int source, Runnable onClose) {
        String key = "notification_permission_asked_" + source;
        if (activity == null || isEnabled() || SPHelper.getInstance().getBoolean(key, false)) {
            return false;
        }
        SPHelper.getInstance().setBoolean(key, true);
        new AlertDialog.Builder(activity)
                .setMessage(R.string.setting_notification_setting)
                .setPositiveButton(R.string.btn_notify_me, (dialog, which) -> requestPermission(activity))
                .setNegativeButton(R.string.btn_not_notify_me, null)
                .setOnDismissListener(dialog -> {
                    if (onClose != null) {
                        onClose.run();
                    }
                })
                .show();
        return true;
    }

    public static boolean isEnabled() {
        return NotificationManagerCompat.from(APP.getAppContext()).areNotificationsEnabled();
    }

    public static void requestPermission(Activity activity) {
        if (activity == null || isEnabled()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
        } else {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        }
    }
}

package app.clock;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.torbedor.iReader.app.APP;

/**
 * Whether the app may show notifications, and asking for it: the runtime permission on Android 13
 * and later, else the app's notification settings page.
 */
public final class NotificationPermission {
    public static final int REQUEST_CODE = 0x4e01;

    private NotificationPermission() {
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

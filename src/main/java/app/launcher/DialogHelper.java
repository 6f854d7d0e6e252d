package app.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFontDialog;
import com.torbedor.iReader.fileDownload.UI.ActivityDownload;
import com.torbedor.iReader.fileDownload.UI.ActivityPluginMain;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.setting.ui.ActivitySettingDefault;

import app.slide.SlideConfigManager;

/**
 * Opens the app's management screens: home, downloads, the plugin centre (where the PDF, office
 * and dictionary plugins are installed), fonts and the reading settings. A request code
 * other than 0 starts the screen for a result (the reader re-applies its settings on return).
 */
public class DialogHelper {

    private static void start(Activity activity, Class<?> screen, Bundle extras, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (requestCode == 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openHome(Activity activity, Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HomeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void openDownloadPage(Activity activity, Bundle extras) {
        start(activity, ActivityDownload.class, extras, 0);
    }

    public static void openDownload(Activity activity, Bundle extras) {
        start(activity, ActivityDownload.class, extras, 0);
    }

    public static void showDownloadDialog(Activity activity, Bundle extras) {
        start(activity, ActivityDownload.class, extras, 0);
    }

    /** Game downloads are managed on the download screen. */
    public static void openGameManager(Activity activity, Bundle extras) {
        start(activity, ActivityDownload.class, extras, 0);
    }

    /** The plugin centre lists the plugins of the side bar's enabled slide. */
    private static Bundle plugins(Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putSerializable("SliedeRow", SlideConfigManager.getInstance().getEnabledSlide());
        return bundle;
    }

    public static void openPlugin(Activity activity, Bundle extras) {
        start(activity, ActivityPluginMain.class, plugins(extras), 0);
    }

    public static void openDictPlugin(Activity activity) {
        start(activity, ActivityPluginMain.class, plugins(null), 0);
    }

    public static void showPdfInstallPrompt(Activity activity) {
        start(activity, ActivityPluginMain.class, plugins(null), 0);
    }

    public static void showOfficeInstallPrompt(Activity activity) {
        start(activity, ActivityPluginMain.class, plugins(null), 0);
    }

    /** After the user agreed to install a plugin whose package will be saved at the given paths. */
    public static void showDialog(Activity activity, String[] paths) {
        Bundle extras = plugins(null);
        extras.putStringArray("downloads", paths);
        start(activity, ActivityPluginMain.class, extras, 0);
    }

    /** The font list, as the plugin centre's Font entry opens it (request code 0: no result). */
    public static void show(Activity activity, Bundle extras, int requestCode) {
        start(activity, ActivityAllFont.class, extras, requestCode);
    }

    public static void showFontSettings(Activity activity, Bundle extras, int requestCode) {
        start(activity, ActivityAllFont.class, extras, requestCode);
    }

    public static void openBookDialog(Activity activity, Bundle extras, int requestCode) {
        start(activity, ActivityAllFontDialog.class, extras, requestCode);
    }

    /** The reading settings tab (as the reader's own settings entry opens it). */
    public static void openSettingDialog(Activity activity, Bundle extras, int requestCode, int progress) {
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putInt("SetType", 1);
        start(activity, ActivitySettingDefault.class, bundle, requestCode);
    }

    public static void openPageDialog(Activity activity, int requestCode, int index, boolean autoTurn) {
        Bundle bundle = new Bundle();
        bundle.putInt("SetType", 1);
        start(activity, ActivitySettingDefault.class, bundle, requestCode);
    }
}

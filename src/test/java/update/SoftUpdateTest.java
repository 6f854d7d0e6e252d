package update;

import static com.torbedor.iReader.setting.ui.SettingsTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.read.R;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a phone without the store app, the automatic check (the config alarm's task 1) finds the newer build and
 * the home screen shows the update dialog; Update now downloads the APK and hands it to the package installer.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftUpdateTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void newerBuildDownloadsAndGoesToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true); // only what is installed opens: no store app, the system's installer
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        apk.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apk);

        HomeActivity home = SettingsTestSupport.launch();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send(); // a second after the start
        idle(2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.soft_update_submit).performClick();
        Intent install = null;
        for (int i = 0; i < 50 && install == null; i++) {
            idle(100);
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("ireader_8.7.0.apk", install.getData().getLastPathSegment());
    }

    /** A web page's update link that asks for the update window checks for an update and shows the newer build. */
    @Test
    public void webPageUpdateLinkShowsTheUpdateWindow() throws Exception {
        StoreTestSupport.start();
        ActivityWeb web = StoreTestSupport.webStore();
        JavascriptAction js = (JavascriptAction) shadowOf(web.getWebView2()).getJavascriptInterface("TorbeDorJS");
        js.do_command("{\"Action\":\"Client\",\"Data\":{\"Enable\":\"apkUpdate\",\"ShowUpdateWindow\":true}}");
        BooleanSupplier shown = () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.soft_update_submit) != null;
        StoreTestSupport.waitFor(shown);
        assertTrue(shown.getAsBoolean());
    }
}

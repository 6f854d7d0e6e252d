package com.torbedor.iReader.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.read.Config.ConfigMgr;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The settings hub (Mine tab, Settings) stores read-progress display and night mode (its language row is hidden:
 *  the README lists the language picker among the screens no place opens); About's web pages below. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingAbroadTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void switchesAreStored() throws Exception {
        ActivitySettingAbroad hub = SettingsTestSupport.settings(SettingsTestSupport.launch());
        Config_General cfg = ConfigMgr.getInstance().getGeneralConfig();
        boolean shown = cfg.showReadProgress;
        hub.showProgressSwitch.performClick();
        assertEquals(!shown, cfg.prefs.getBoolean("showReadProgress", shown));
        hub.nightModeSwitch.performClick();
        assertTrue(cfg.prefs.getBoolean("EnableNight", false));
    }

    /** The page a web screen's WebView loaded, as the server answers it. */
    public static String page(View v) throws Exception {
        if (v instanceof WebView) {
            try (InputStream in = new java.net.URL(shadowOf((WebView) v).getLastLoadedUrl()).openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String found = page(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** About's terms, privacy and feedback rows open their web pages, which the server serves. */
    @Test
    public void aboutPagesLoad() throws Exception {
        ActivitySettingAbroad hub = SettingsTestSupport.settings(SettingsTestSupport.launch());
        hub.aboutItem.performClick();
        ActivityAbout about = SettingsTestSupport.next(hub);
        String[] titles = {"Terms of Service", "Privacy Policy", "Help centre"};
        View[] rows = {about.serviceItem, about.privacyItem, about.feedbackItem};
        for (int i = 0; i < rows.length; i++) {
            Thread.sleep(600); // the rows drop taps within 500 ms of the last
            rows[i].performClick();
            ActivityWeb web = SettingsTestSupport.next(about);
            assertTrue(page(web.getWindow().getDecorView()).contains("<h1>" + titles[i] + "</h1>"));
        }
    }
}

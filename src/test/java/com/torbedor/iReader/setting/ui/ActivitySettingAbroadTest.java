package com.torbedor.iReader.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.read.Config.ConfigMgr;

import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.crypto.LocaleHelper;

/** J59: the settings hub stores read-progress display and night mode, the language picker saves a language; J62: its About opens the privacy terms. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingAbroadTest {

    @Test
    public void switchesAndLanguageAreStored() {
        ActivitySettingAbroad hub = Robolectric.buildActivity(ActivitySettingAbroad.class).setup().get();
        Config_General cfg = ConfigMgr.getInstance().getGeneralConfig();
        boolean shown = cfg.showReadProgress;
        hub.showProgressSwitch.performClick();
        assertEquals(!shown, cfg.prefs.getBoolean("showReadProgress", shown));
        hub.nightModeSwitch.performClick();
        assertTrue(cfg.prefs.getBoolean("EnableNight", false));

        ActivitySettingLanguage lang = Robolectric.buildActivity(ActivitySettingLanguage.class).setup().get();
        lang.listView.performItemClick(null, 3, 3); // Español
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocaleHelper.CODE_SPANISH, LocaleHelper.getSavedLanguage());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void aboutOpensPrivacyTerms() {
        ActivitySettingAbroad hub = Robolectric.buildActivity(ActivitySettingAbroad.class).setup().get();
        hub.aboutItem.performClick();
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        about.privacyItem.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(ActivityWeb.class.getName(), web.getComponent().getClassName());
        assertEquals(about.getString(R.string.privacy_url), web.getStringExtra("url"));
    }
}

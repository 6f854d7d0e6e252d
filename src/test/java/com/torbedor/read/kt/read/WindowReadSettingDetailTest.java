package com.torbedor.read.kt.read;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXTTest;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.config.InternalBookLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: a larger text size chosen in the reader's settings panel is stored and lays the page out anew. */
@RunWith(RobolectricTestRunner.class)
public class WindowReadSettingDetailTest {

    @Test
    public void fontSizeFromSettingsPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The bundled themes go to this device's preferences folder, as the start copies them.
        PATH.sharedPrefsDir = app.getDataDir() + "/shared_prefs/";
        SPHelper.getInstance().setInt("file_internal_theme_ver", 0);
        InternalBookLoader.getInstance().copyThemeFiles();
        for (String name : new File(PATH.sharedPrefsDir).list()) {
            // Preferences the start read before the copy are read again, as in a new process.
            app.getSharedPreferences(name.replace(".xml", ""), Context.MODE_MULTI_PROCESS).getAll();
        }
        Activity_BookBrowser_TXT reader = Activity_BookBrowser_TXTTest.openStory();
        int lines = reader.layoutCore.getPageContent().split("\n").length;
        int level = ConfigMgr.getInstance().getReadConfig().mFontSizeLevel;

        reader.showReadSettingWindow();
        shadowOf(Looper.getMainLooper()).idle();
        reader.settingDetailWindow.findViewById(R.id.iv_font_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(level + 1, ConfigMgr.getInstance().getReadConfig().mFontSizeLevel);
        assertTrue(reader.layoutCore.getPageContent().split("\n").length < lines);
    }
}

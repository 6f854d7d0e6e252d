package com.torbedor.read.kt.read;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXTTest;
import com.torbedor.iReader.read.ui.ReaderTestSupport;
import android.view.View;

import app.config3.PrioritizedItem;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings panel from the reader's menu changes text size, background and line spacing of the page. */
@RunWith(RobolectricTestRunner.class)
public class WindowReadSettingDetailTest {

    @Test
    public void panelChangesThePage() throws Exception {
        Activity_BookBrowser_TXT reader = (Activity_BookBrowser_TXT) ReaderTestSupport.openFromShelf("Lantern.txt", Activity_BookBrowser_TXTTest.chapters());
        int chars = reader.layoutCore.getPageContent().length();
        int level = ConfigMgr.getInstance().getReadConfig().mFontSizeLevel;
        ReaderTestSupport.menu(reader, 7);

        reader.settingDetailWindow.findViewById(R.id.iv_font_add).performClick();
        ReaderTestSupport.idle(300);
        assertEquals(level + 1, ConfigMgr.getInstance().getReadConfig().mFontSizeLevel);
        int larger = reader.layoutCore.getPageContent().length();
        assertTrue(larger < chars);

        // a background other than the one in use
        View two = reader.settingDetailWindow.findViewById(R.id.radio_button_two), four = reader.settingDetailWindow.findViewById(R.id.radio_button_four);
        View other = ((PrioritizedItem) four.getTag()).path.equals(ConfigMgr.getInstance().getReadConfig().mUseTheme) ? two : four;
        other.performClick();
        ReaderTestSupport.idle(300);
        assertEquals(((PrioritizedItem) other.getTag()).path, ConfigMgr.getInstance().getReadConfig().mUseTheme);

        reader.settingDetailWindow.findViewById(R.id.ll_line_space_default).performClick();
        ReaderTestSupport.idle(300);
        float second = reader.layoutCore.pageLines().get(1)[2];
        reader.settingDetailWindow.findViewById(R.id.ll_line_space_add).performClick();
        ReaderTestSupport.idle(300);
        assertTrue(reader.layoutCore.pageLines().get(1)[2] > second);
    }
}

package com.torbedor.iReader.cartoon.ui;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertFalse;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXTTest;
import com.torbedor.iReader.tools.FILE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.GroupButtonDialog;
import cartoon.CartoonUtil;
import stubs.server.BackendServer;

/** J16: the comic's download page lists the server's chapters and the picked ones are ordered and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCartoonDownloadNewTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
        APP.setCurrActivity(null); // no screen in front: an earlier test's one would take the started screens
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void pickedChaptersDownload() throws Exception {
        Activity_BookBrowser_TXTTest.deviceState();
        CartoonUtil.openDownloadPage("90001", "Harbour Lights", 0);
        ActivityCartoonDownloadNew page = Robolectric.buildActivity(ActivityCartoonDownloadNew.class,
                ActivityCartoonTest.next()).setup().get();
        waitUntil(() -> page.adapter.getCount() == 3);
        page.gridView.performItemClick(null, 0, 0);
        page.gridView.performItemClick(null, 2, 2);
        page.downloadButton.performClick();
        ((GroupButtonDialog) ShadowDialog.getLatestDialog()).groupButton.getBottomLayout().getChildAt(1).performClick();
        waitUntil(() -> FILE.isExist(PATH.epubPath("90001", "1")) && FILE.isExist(PATH.epubPath("90001", "3")));
        assertFalse(FILE.isExist(PATH.epubPath("90001", "2")));
    }
}

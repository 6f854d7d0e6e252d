package com.torbedor.iReader.cartoon.ui;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import cartoon.CartoonUtil;
import stubs.server.BackendServer;

/** J15: a comic chapter picked in the comic's contents opens in the comic viewer and its pages show. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCartoonTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
        APP.setCurrActivity(null); // no screen in front: an earlier test's one would take the started screens
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void chapterPagesShow() throws Exception {
        Activity_BookBrowser_TXTTest.deviceState();
        try (InputStream in = new java.net.URL(BackendServer.url() + "/comic/90001/1.zip").openStream()) {
            FILE.writeFile(in.readAllBytes(), PATH.epubPath("90001", "1")); // the chapter as its download leaves it
        }
        CartoonUtil.openChapters("90001", 1, "Harbour Lights");
        ActivityCartoonChapters contents = Robolectric.buildActivity(ActivityCartoonChapters.class, next()).setup().get();
        waitUntil(() -> contents.chaptersList.getCount() == 3);
        contents.chaptersList.performItemClick(null, 0, 0);
        ViewPager pages = Robolectric.buildActivity(ActivityCartoon.class, next()).setup().get().binding.cartoonContentVp;
        assertEquals(4, pages.getAdapter().getCount());
        assertNotNull(((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap());
    }
}

package com.torbedor.read.kt.dalvaro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.FeeApi;
import stubs.server.PayApi;

/** A paid chapter's fee page offers its wait: the tap starts the countdown; once the wait has passed it reads free. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's height: the fee window leaves the page's text and link above it
public class DalvaRoActivityTest {
    private String user;

    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    @Before
    public void setUp() throws Exception {
        StoreReaderSupport.startSteps();
        user = ServerTestSupport.signInNewUser(true);
    }

    private static FeeResultBean fee() throws Exception {
        return new FeeApi().getFeeInfo("104", "2", 0, "").execute().body().body;
    }

    @Test
    public void aWaitedChapterUnlocksOnlyAfterItsWait() throws Exception {
        Activity_BookBrowser_TXT reader = StoreReaderSupport.tapBook(StoreReaderSupport.storeTab(), "The Quiet Engine");
        for (int i = 0; i < 4 && !reader.layoutCore.isHtmlFeePageCur(); i++) {
            StoreReaderSupport.turnPage(reader);
            StoreReaderSupport.runUntil(reader.layoutCore::isHtmlFeePageCur, 3000);
        }
        StoreReaderSupport.runUntil(() -> !reader.layoutCore.mFeeLinks.getOrDefault(1, java.util.List.of()).isEmpty(), 3000);
        assertEquals("Wait to unlock this chapter for free", reader.layoutCore.mFeeLinks.get(1).get(0)[1]); // a paid chapter that can be waited for
        View page = reader.findViewById(R.id.bookview);
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        float[] link = reader.layoutCore.mLinkRects.get(0); // "Wait to unlock this chapter for free"
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f, y = (link[0] + link[1]) / 2;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        StoreReaderSupport.runUntil(() -> false, 2000);

        assertEquals(0, fee().delayInfo.getStatus()); // this chapter waits
        assertTrue(fee().delayInfo.getCount_down() > 0);
        assertFalse(fee().isFree());
        PayApi.passWaitTime(user, 2);
        assertTrue(fee().isFree());
    }
}

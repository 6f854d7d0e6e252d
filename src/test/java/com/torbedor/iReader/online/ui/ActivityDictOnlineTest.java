package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXTTest;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21: a word long-pressed in the reader is looked up in the web dictionary. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDictOnlineTest {

    @Test
    public void longPressedWordOpensWebDictionary() throws Exception {
        Activity_BookBrowser_TXT reader = Activity_BookBrowser_TXTTest.openStory();
        float[] line = reader.layoutCore.pageLines().get(0);
        View page = reader.findViewById(R.id.bookview);
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, line[1] + 2, line[2] - 2, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, line[1] + 2, line[2] - 2, 0));
        // The selection view reports the finished selection to the reader (message 2000).
        Message.obtain(reader.mHandler, 2000, new TwoPointF()).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        ((WindowReadHighlight) reader.mControl.getWindow(900000003)).google.performClick();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals("http://www.google.com/search?&as_epq=Line", intent.getStringExtra("url"));

        ActivityDictOnline dict = Robolectric.buildActivity(ActivityDictOnline.class, intent).setup().get();
        // The page is loaded through the app's server setting (in tests the replacement server).
        String loaded = shadowOf(dict.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(URL.toServer("http://www.google.com/search?&as_epq=Line")));
    }
}

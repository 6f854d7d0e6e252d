package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.online.ui.ActivityWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37: the web store page opens in the app's web view, from the replacement server, with the JS bridge TorbeDorJS. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    @Before
    public void setUp() throws Exception {
        StoreTestSupport.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void webStoreOpens() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Online.start(from, URL.CHANNEL_INDEX_URL_V2, 0, null, null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ActivityWeb.class.getName(), intent.getComponent().getClassName());
        ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView view = shadowOf(web.getWebView2());
        assertTrue(view.getLastLoadedUrl().startsWith("http://127.0.0.1:18080/zyhw/app/app.php?ca=Channel.Index"));
        assertNotNull(view.getJavascriptInterface("TorbeDorJS"));
    }
}

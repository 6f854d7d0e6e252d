package com.torbedor.iReader.Entrance;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.nativeBookStore.fragment.HomePageView;
import com.torbedor.iReader.online.ui.ActivityWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37: the store's Topics tab links to the web store, which opens in the app's web view (with the JS bridge
 *  TorbeDorJS) on the page the server renders from its books. */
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
    public void webStoreOpens() throws Exception {
        HomeActivity home = StoreTestSupport.storeTab();
        HomePageView store = (HomePageView) home.getSupportFragmentManager().findFragmentByTag("HomePageView");
        StoreTestSupport.waitFor(() -> store.pagerAdapter != null && store.pagerAdapter.getCount() > 2);
        StoreTestSupport.tap(store.getView(), "Topics");
        StoreTestSupport.waitFor(() -> StoreTestSupport.shows(store.getView(), "The web store"));
        StoreTestSupport.tap(store.getView(), "The web store");
        ActivityWeb web = StoreTestSupport.next(ActivityWeb.class);
        ShadowWebView view = shadowOf(web.getWebView2());
        String url = view.getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/zyhw/app/app.php?ca=Channel.Index"));
        assertNotNull(view.getJavascriptInterface("TorbeDorJS"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>The Lantern Keeper</h2>"));
        }
    }
}

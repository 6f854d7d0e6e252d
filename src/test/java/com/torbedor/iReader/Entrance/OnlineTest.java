package com.torbedor.iReader.Entrance;

import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.online.ui.ActivityWeb;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's Topics tab links to the web store, which opens in the app's web view (with the JS bridge
 *  TorbeDorJS) on the page the server renders from its books. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    @Test
    public void webStoreOpens() throws Exception {
        ActivityWeb web = StoreTestSupport.webStore();
        ShadowWebView view = shadowOf(web.getWebView2());
        String url = view.getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/zyhw/app/app.php?ca=Channel.Index"));
        assertNotNull(view.getJavascriptInterface("TorbeDorJS"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>The Lantern Keeper</h2>"));
        }
    }
}

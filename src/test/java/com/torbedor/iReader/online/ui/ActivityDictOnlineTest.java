package com.torbedor.iReader.online.ui;

import android.content.Intent;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXTTest;
import com.torbedor.iReader.read.ui.ReaderTestSupport;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

import stubs.server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text long-pressed in the reader is looked up in the dictionary, which the server's word list explains. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDictOnlineTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void longPressedTextExplained() throws Exception {
        Activity_BookBrowser_TXT reader = (Activity_BookBrowser_TXT) ReaderTestSupport.openFromShelf("Lantern.txt", Activity_BookBrowser_TXTTest.chapters());
        ReaderTestSupport.longPressLine(reader, 2);
        reader.findViewById(R.id.tex_read_highlight_google).performClick();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        ActivityDictOnline dict = Robolectric.buildActivity(ActivityDictOnline.class, intent).setup().get();
        String loaded = shadowOf(dict.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(BackendServer.url() + "/search?&as_epq=The lantern keeper walked"));
        try (InputStream in = new URL(loaded.replace(" ", "%20")).openStream()) {
            String page = new String(in.readAllBytes(), "UTF-8");
            assertTrue(page, page.contains("<h2>lantern</h2><p><i>noun</i> a lamp with a transparent case"));
            assertTrue(page, page.contains("<h2>wind</h2>"));
        }
    }
}

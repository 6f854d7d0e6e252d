package com.torbedor.iReader.read.ui;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import httpserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CHM and HTML files of the user's opened from the shelf. */
@RunWith(RobolectricTestRunner.class)
public class Activity_BookBrowser_HTMLTest {

    @After
    public void tearDown() {
        LocalServer.getInstance().stop();
    }

    /** A CHM (ITSF v3) holding /a.htm and the reset table and LZXC control data, all uncompressed. */
    static byte[] chm(String html) {
        ByteBuffer data = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        data.putInt(0).putInt(0).putInt(8).putInt(40).putLong(0).putLong(0).putLong(0x8000);
        data.putInt(6).put("LZXC".getBytes()).putInt(2).putInt(1).putInt(1).putInt(1).putInt(0);
        data.put(html.getBytes());
        ByteBuffer dir = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        entry(dir, "::DataSpace/Storage/MSCompressed/Transform/{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable", 0, 40);
        entry(dir, "::DataSpace/Storage/MSCompressed/ControlData", 40, 28);
        entry(dir, "/a.htm", 68, html.length());
        int dirLength = 20 + dir.position();
        ByteBuffer f = ByteBuffer.allocate(180 + dirLength + data.position()).order(ByteOrder.LITTLE_ENDIAN);
        f.put("ITSF".getBytes()).putInt(3).position(72);
        f.putLong(96).putLong(84 + dirLength).putLong(180 + dirLength);
        f.put("ITSP".getBytes()).putInt(1).putInt(84).putInt(0).putInt(dirLength).position(96 + 44);
        f.putInt(1).position(180);
        f.put("PMGL".getBytes()).putInt(0).putInt(0).putInt(-1).putInt(-1);
        f.put(dir.array(), 0, dir.position()).put(data.array(), 0, data.position());
        return f.array();
    }

    static void entry(ByteBuffer b, String name, int offset, int length) {
        b.put((byte) name.length()).put(name.getBytes()).put((byte) 0);
        b.put((byte) (0x80 | offset >> 7)).put((byte) (offset & 0x7f));
        b.put((byte) (0x80 | length >> 7)).put((byte) (length & 0x7f));
    }

    /** A CHM of the user's, tapped on the shelf, opens in the HTML reader, whose web view loads its page from the local server; the menu's catalog opens. */
    @Test
    public void chmFromShelfAndItsCatalog() throws Exception {
        Activity_BookBrowser_HTML reader = (Activity_BookBrowser_HTML) ReaderTestSupport.openFromShelf("Guide.chm",
                chm("<html><body>Chapter one of the guide.</body></html>"));
        for (int i = 0; i < 100 && shadowOf(reader.bookView).getLastLoadedUrl() == null; i++) {
            ReaderTestSupport.idle(100);
        }
        String url = shadowOf(reader.bookView).getLastLoadedUrl();
        assertEquals(LocalServer.getInstance().getUrl() + "/a.htm", url);
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            in.transferTo(page);
            assertTrue(page.toString(), page.toString().contains("Chapter one of the guide."));
        }
        ReaderTestSupport.menu(reader, 5);
        assertTrue(reader.mControl.isShowing(900000008));
    }

    /** With the reader set to follow the system's brightness, a CHM opens at the system's brightness, not at full. */
    @Test
    public void chmFollowsSystemBrightness() throws Exception {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(true);
        Activity_BookBrowser_HTML reader = (Activity_BookBrowser_HTML) ReaderTestSupport.openFromShelf("Dim.chm",
                chm("<html><body>Read in the dark.</body></html>"));
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.01f); // 51 of 255
        ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(false);
    }

    /**
     * An HTML file handed over by another app ("open with", typed text/html): the system finds the app for it, the app
     * starts with it and shows its text in the reader.
     */
    @Test
    public void htmlHandedOverOpensInTheReader() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Download/Harbor.html");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "<html><body><p>Ships came in at dawn.</p></body></html>".getBytes());
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/html");
        List<ResolveInfo> apps = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, apps.size());
        view.setClassName(RuntimeEnvironment.getApplication(), apps.get(0).activityInfo.targetActivity);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, view).setup().get();
        HomeActivity home = SettingsTestSupport.next(welcome);
        Activity_BookBrowser_TXT reader = SettingsTestSupport.next(home);
        ReaderTestSupport.idle(2000);
        assertEquals("Ships came in at dawn.", reader.layoutCore.getPageContent().trim());
    }

    /** An HTML file of the user's, tapped on the shelf, shows its text in the reader. */
    @Test
    public void htmlFromShelfShowsItsText() throws Exception {
        Activity_BookBrowser_TXT reader = (Activity_BookBrowser_TXT) ReaderTestSupport.openFromShelf("Harbor.html",
                "<html><head><title>Harbor</title></head><body><h1>The Harbor</h1><p>Ships came in at dawn.</p></body></html>");
        assertEquals("The Harbor\nShips came in at dawn.", reader.layoutCore.getPageContent().trim());
    }
}

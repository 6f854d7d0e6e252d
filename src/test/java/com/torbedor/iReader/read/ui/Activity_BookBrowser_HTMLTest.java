package com.torbedor.iReader.read.ui;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import app.launcher.BookOpener;
import httpserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: a CHM file opens in the HTML reader, whose web view loads its page from the local server. */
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

    @Test
    public void opensChmPageInWebView() throws Exception {
        Activity_BookBrowser_TXTTest.deviceState();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Guide.chm");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(chm("<html><body>Chapter one of the guide.</body></html>"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookOpener.readerClass(file.getPath()));
        intent.putExtra("FilePath", file.getPath());
        Activity_BookBrowser_HTML reader = Robolectric.buildActivity(Activity_BookBrowser_HTML.class, intent).setup().get();
        for (int i = 0; i < 100 && shadowOf(reader.bookView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        String url = shadowOf(reader.bookView).getLastLoadedUrl();
        assertEquals(LocalServer.getInstance().getUrl() + "/a.htm", url);
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            in.transferTo(page);
            assertTrue(page.toString(), page.toString().contains("Chapter one of the guide."));
        }
    }
}

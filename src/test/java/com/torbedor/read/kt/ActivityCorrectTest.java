package com.torbedor.read.kt;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A content error reported from a long-pressed passage is stored by the server and the panel closes. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCorrectTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void reportedErrorStoredByServer() throws Exception {
        Activity_BookBrowser_TXT reader = (Activity_BookBrowser_TXT) ReaderTestSupport.openFromShelf("Lantern.txt", Activity_BookBrowser_TXTTest.chapters());
        ReaderTestSupport.longPressLine(reader, 2);
        reader.findViewById(R.id.tex_read_highlight_correct).performClick();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        ActivityCorrect correct = Robolectric.buildActivity(ActivityCorrect.class, intent).setup().get();
        ((EditText) correct.findViewById(R.id.et_content)).setText("The keeper is named twice.");
        correct.findViewById(R.id.btn_submit).performClick();
        for (int i = 0; i < 100 && !correct.isFinishing(); i++) {
            ReaderTestSupport.idle(50);
        }
        assertTrue(correct.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(correct).getResultCode());
        Field f = Class.forName("stubs.server.ReaderApi").getDeclaredField("corrections");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Map<String, String>> stored = (List<Map<String, String>>) f.get(null);
        Map<String, String> last = stored.get(stored.size() - 1);
        assertEquals("The keeper is named twice.", last.get("revise_context"));
        assertTrue(last.get("ori_context"), last.get("ori_context").startsWith("The lantern keeper walked the hill in chapter 1, line "));
    }
}

package com.torbedor.iReader.read.ui;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.book3.BookMark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11, J19, J20: a TXT file read in the reader; listening, in-book search and bookmarks on it. */
@RunWith(RobolectricTestRunner.class)
public class Activity_BookBrowser_TXTTest {

    /** A device with mounted storage and free space. */
    public static void deviceState() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SDCARD.mountState = -1;
        SDCARD.cachedDir = null;
        ShadowStatFs.registerStats(SDCARD.getStorageDir(), 100000, 100000, 100000);
    }

    /** Opens a 400-line TXT the test writes ("Line i of the story.") in the reader, as the shelf does. */
    public static Activity_BookBrowser_TXT openStory() throws Exception {
        deviceState();
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Story.txt");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 400; i++) sb.append("Line ").append(i).append(" of the story.\n");
        try (FileOutputStream out = new FileOutputStream(txt)) {
            out.write(sb.toString().getBytes("UTF-8"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_BookBrowser_TXT.class);
        intent.putExtra("FilePath", txt.getPath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return reader;
    }

    /** J11: the page holds the file's text, and a tap on the right turns the page. */
    @Test
    public void opensTxtAndTurnsPage() throws Exception {
        Activity_BookBrowser_TXT reader = openStory();
        String first = reader.layoutCore.getPageContent();
        assertTrue(first, first.startsWith("Line 0 of the story.\n"));

        View page = reader.findViewById(R.id.bookview);
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() * 0.9f, y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        int shown = first.split("\n").length;
        String second = reader.layoutCore.getPageContent();
        assertTrue(second, second.startsWith("Line " + shown + " of the story."));
    }

    /** J20: in-book search goes to the page of the hit, and a bookmark there is stored at that position. */
    @Test
    public void searchHitThenBookmark() throws Exception {
        Activity_BookBrowser_TXT reader = openStory();
        reader.searcher.searchFromCurrent("line 250 ", true);
        for (int i = 0; i < 100 && !reader.searcher.getResults().isSearchEnd(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(reader.searcher.findNext());
        assertTrue(reader.layoutCore.getPageContent().contains("Line 250 of the story."));

        assertFalse(reader.bookHolder.isBookMarked(null, 0, 0));
        assertTrue(reader.bookHolder.addBookMark(null, 0, 0));
        BookMark mark = reader.bookHolder.getBookMarks().get(0);
        assertEquals(reader.layoutCore.getPosition(), mark.position);
        assertTrue(reader.bookHolder.isBookMarked(null, 0, 0));
    }

    /** J19: listening starts Android's speech engine; with no voice for the language the reader says so and stays silent. */
    @Test
    public void listenWithoutVoiceTellsUser() throws Exception {
        Activity_BookBrowser_TXT reader = openStory();
        reader.startTts();
        // The engine comes up, but has no voice for the language.
        shadowOf(reader.ttsManager.mTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals(reader.getString(R.string.tts_no_voice), toast.getText().toString());
        assertFalse(reader.ttsManager.isTTSVaild());
    }
}

package com.torbedor.iReader.cloud3.ui;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;

import app.book2.BookSummary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** J10: the notebook list shows the books whose notes went to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMyCloudNoteListTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void notebookListsTheBookWithItsNote() throws Exception {
        long id = ActivityCloudTest.shelfBook();
        BookHighLight note = new BookHighLight();
        note.bookId = id;
        note.positionS = "s1";
        note.positionE = "e1";
        note.summary = "the lantern was lit";
        note.remark = "remember this";
        DBAdapter.getInstance().insertHighLight(note);
        ActivityCloudTest.upload(id);

        ActivityMyCloudNoteList notes = Robolectric.buildActivity(ActivityMyCloudNoteList.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list loads 800 ms after opening
        waitUntil(() -> notes.adapter.getCount() > 0);
        assertEquals(1, notes.adapter.getCount());
        BookSummary book = (BookSummary) notes.adapter.getItem(0);
        assertEquals("101", book.bookId);
        assertEquals(1, book.noteNum);
    }
}

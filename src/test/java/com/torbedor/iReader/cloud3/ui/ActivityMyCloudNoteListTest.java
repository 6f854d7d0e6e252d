package com.torbedor.iReader.cloud3.ui;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;

import app.book2.BookSummary;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.iReader.read.ui.ReaderTestSupport;
import com.torbedor.read.R;

import com.torbedor.iReader.app.APP;
import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notebook list shows the books whose notes went to the cloud; a note there is edited and shared. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMyCloudNoteListTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    /**
     * The store's book 101 on a signed-in user's shelf with a note that went to the cloud; the notebook as the user
     * opens it: the Mine tab's My books, then the cloud shelf's note icon.
     */
    static ActivityMyCloudNoteList openNotebook() throws Exception {
        long id = ActivityCloudTest.shelfBook();
        BookHighLight note = new BookHighLight();
        note.bookId = id;
        note.positionS = "s1";
        note.positionE = "e1";
        note.summary = "the lantern was lit";
        note.remark = "remember this";
        DBAdapter.getInstance().insertHighLight(note);
        ActivityCloudTest.upload(id);

        ActivityCloud cloud = ActivityCloudTest.openCloud();
        ActivityMyCloudNoteList notes = MineTab.open(cloud, cloud.findViewById(R.id.title_tv_note), ActivityMyCloudNoteList.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list loads 800 ms after opening
        waitUntil(() -> notes.adapter.getCount() > 0);
        return notes;
    }

    @Test
    public void notebookListsTheBookWithItsNote() throws Exception {
        ActivityMyCloudNoteList notes = openNotebook();
        assertEquals(1, notes.adapter.getCount());
        BookSummary book = (BookSummary) notes.adapter.getItem(0);
        assertEquals("101", book.bookId);
        assertEquals(1, book.noteNum);
    }

    /** A note of the notebook is edited and saved with its one Save button; its text shared shows the excerpt. */
    @Test
    public void noteEditedSavedAndShared() throws Exception {
        ActivityMyCloudNoteList notes = openNotebook();
        notes.noteList.getChildAt(0).findViewById(R.id.lineBg).performClick();
        ActivityController<ActivityBookNoteList> list = Robolectric.buildActivity(ActivityBookNoteList.class,
                shadowOf(notes).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> list.get().adapter.getCount() > 1);
        View row = list.get().noteListView.getChildAt(1);
        row.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(list.get()).getNextStartedActivity();
        ActivityEditNote editor = Robolectric.buildActivity(ActivityEditNote.class, edit).setup().get();
        editor.noteEdit.setText("lit at dusk");
        ViewGroup buttons = (ViewGroup) editor.groupButton.getChildAt(0);
        assertEquals(1, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        assertTrue(editor.isFinishing());
        list.get().onActivityResult(5, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TextView remark = list.get().noteListView.getChildAt(1).findViewById(R.id.cloudRemark);
        assertTrue(remark.getText().toString(), remark.getText().toString().endsWith("lit at dusk"));

        list.get().findViewById(R.id.title_tv_export).performClick();
        ViewGroup menu = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ReaderTestSupport.byText(menu, list.get().getString(R.string.menu_share_text)).performClick();
        String text = shadowOf(APP.getCurrActivity()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Excerpt: the lantern was lit") && text.contains("lit at dusk"));
    }
}

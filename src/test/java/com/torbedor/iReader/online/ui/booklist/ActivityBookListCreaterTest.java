package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.read.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the web store's "My book lists", a list is created: a nameless one is not sent, a named one is made on
 *  the server and opens the add-book screen for it; its edit window saves a new description, closes, and the
 *  list keeps its books. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBookListCreaterTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    @Before
    public void setUp() throws Exception {
        ServerTestSupport.signInNewUser(true);
    }

    @Test
    public void createdListOpensAddBook() throws Exception {
        ActivityBookListChannelTest.link(StoreTestSupport.webStore(), "MyBookList");
        ActivityMyBookList mine = StoreTestSupport.next(ActivityMyBookList.class);
        StoreTestSupport.tap(mine.getWindow().getDecorView(), "Create a book list");
        ActivityBookListCreater act = StoreTestSupport.next(ActivityBookListCreater.class);
        act.submitView.performClick();
        ServerTestSupport.idle();
        assertNull(shadowOf(act).peekNextStartedActivity());

        act.inputView.setText("Sea stories");
        act.submitView.performClick();
        ActivityBookListAddBook add = StoreTestSupport.next(ActivityBookListAddBook.class);
        Intent next = add.getIntent();
        assertEquals("Sea stories", next.getStringExtra("BOOK_LIST_NAME"));
        assertTrue(next.getIntExtra("BOOK_LIST_ID", 0) > 0);

        add.findViewById(R.id.book_list__add_book_view__input_view).performClick(); // add a found book, then edit the list
        ((EditText) add.findViewById(R.id.book_list__search_book_result_view__input_view)).setText("lantern");
        add.findViewById(R.id.book_list__search_book_result_view__search_view).performClick();
        ListView found = add.findViewById(R.id.book_list__search_book_result_view__list);
        StoreReaderSupport.runUntil(() -> StoreTestSupport.shows(found, "The Lantern Keeper"), 10000); // the search's answer
        assertTrue(StoreTestSupport.shows(add.findViewById(R.id.book_list__search_book_result_view__search_title), "Books (1)")); // books found, not the page size
        found.performItemClick(found.getChildAt(0), 0, 0);
        StoreTestSupport.tap(add.getWindow().getDecorView(), "Done");
        ActivityDetail detail = StoreTestSupport.next(ActivityDetail.class);
        StoreReaderSupport.runUntil(() -> StoreTestSupport.shows(detail.getWindow().getDecorView(), "Edit"), 10000);
        StoreTestSupport.tap(detail.getWindow().getDecorView(), "Edit");
        ActivityDetailEdit edit = StoreTestSupport.next(ActivityDetailEdit.class);
        StoreTestSupport.waitFor(() -> StoreTestSupport.shows(edit.listView, "The Lantern Keeper"));
        View last = edit.listView.getAdapter().getView(edit.listView.getCount() - 1, null, edit.listView);
        assertTrue(StoreTestSupport.shows(last, "Added by readers")); // the readers' part below the list's books

        // a note on the book: its window asks for one, and once saved the book's row shows it
        StoreTestSupport.tap(edit.listView, "Add a note");
        EditText note = edit.mControl.getWindow(900000010).findViewById(R.id.booklist_intruduce_etv);
        assertEquals("Add a note about this book", note.getHint().toString());
        note.setText("Quiet nights by the sea");
        edit.mControl.getWindow(900000010).findViewById(R.id.booklist_name_complete).performClick();
        StoreReaderSupport.runUntil(() -> StoreTestSupport.shows(edit.listView, "Quiet nights by the sea"), 10000);
        assertTrue(StoreTestSupport.shows(edit.listView, "Quiet nights by the sea"));
        StoreTestSupport.waitFor(() -> !edit.mControl.isShowing(900000010));

        // the list's name tapped: its edit window; a new description saved closes it, and the list keeps its books
        edit.findViewById(R.id.booklist_name_tv).performClick();
        StoreTestSupport.waitFor(() -> false);
        View window = edit.mControl.getWindow(900000010);
        assertEquals(1, count(window, R.id.booklist_name_complete)); // one form, not a second one under it
        ((EditText) window.findViewById(R.id.booklist_intruduce_etv)).setText("Stories of the sea");
        window.findViewById(R.id.booklist_name_complete).performClick();
        StoreReaderSupport.runUntil(() -> StoreTestSupport.shows(edit.listView, "Stories of the sea"), 10000); // saved
        StoreTestSupport.waitFor(() -> window.getParent() == null);
        assertNull(window.getParent());
        assertFalse(edit.mControl.isShowing(900000010));
        ActivityDetail again = Robolectric.buildActivity(ActivityDetail.class, detail.getIntent()).setup().get();
        StoreReaderSupport.runUntil(() -> again.booklist != null && again.booklist.books != null && !again.booklist.books.isEmpty(), 10000);
        assertEquals("Stories of the sea", again.booklist.meta.description);
        assertEquals("The Lantern Keeper", again.booklist.books.get(0).bookName);
        StoreReaderSupport.runUntil(() -> StoreTestSupport.shows(again.listView, "Quiet nights by the sea"), 10000);
        assertEquals("Quiet nights by the sea", ((TextView) again.findViewById(R.id.book_referee_tv)).getText().toString()); // the note, not "Recommended by" it
    }

    @Test
    public void requestIsAnswered() throws Exception {
        ActivityBookListCreater act = Robolectric.buildActivity(ActivityBookListCreater.class, new Intent()
                .putExtra(ActivityBookListCreater.EXTRA_CREATE_TYPE, ActivityBookListCreater.MODE_REQUEST)).setup().get();
        act.nameInputView.setText(" "); // the server refuses a list with no name: its message shows, the screen stays
        act.requestSubmitView.performClick();
        StoreTestSupport.waitFor(() -> "a book list needs a name".equals(MineTab.toast()));
        assertEquals("a book list needs a name", MineTab.toast());
        assertFalse(act.isFinishing());

        act.nameInputView.setText("Sea stories"); // sent: said so, and the screen closes
        act.requestSubmitView.performClick();
        StoreTestSupport.waitFor(act::isFinishing);
        assertTrue(act.isFinishing());
        assertEquals("Submitted successfully", MineTab.toast());
    }

    static int count(View v, int id) {
        int n = v.getId() == id ? 1 : 0;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                n += count(((android.view.ViewGroup) v).getChildAt(i), id);
            }
        }
        return n;
    }
}

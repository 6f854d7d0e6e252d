package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: from the web store's "My book lists", a list is created: a nameless one is not sent, a named one is made on
 *  the server and opens the add-book screen for it. */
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
    }
}

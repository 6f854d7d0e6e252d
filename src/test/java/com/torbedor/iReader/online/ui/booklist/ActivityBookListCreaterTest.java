package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: from the web store's "My book lists", a list is created: a nameless one is not sent, a named one is made on
 *  the server and opens the add-book screen for it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBookListCreaterTest {
    @Before
    public void setUp() throws Exception {
        StoreTestSupport.start();
        ServerTestSupport.signInNewUser(true);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void createdListOpensAddBook() throws Exception {
        ActivityBookListChannelTest.link(ActivityBookListChannelTest.webStore(), "MyBookList");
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

package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: a book list named on the create screen is made on the server and opens the add-book screen for it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBookListCreaterTest {
    @Before
    public void setUp() throws Exception {
        StoreTestSupport.start();
        ServerTestSupport.signInNewUser(false);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void createdListOpensAddBook() throws Exception {
        Intent intent = new Intent().putExtra(ActivityBookListCreater.EXTRA_CREATE_TYPE, 0);
        ActivityBookListCreater act = Robolectric.buildActivity(ActivityBookListCreater.class, intent).setup().get();
        act.inputView.setText("Sea stories");
        act.submitView.performClick();
        StoreTestSupport.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActivityBookListAddBook.class.getName(), next.getComponent().getClassName());
        assertEquals("Sea stories", next.getStringExtra("BOOK_LIST_NAME"));
        assertTrue(next.getIntExtra("BOOK_LIST_ID", 0) > 0);
    }
}

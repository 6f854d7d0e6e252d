package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.booklist.BookSearchParams;
import booklist.BookListManager;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;

/** J34: the book list channel shows the public lists users made, with their books counted. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBookListChannelTest {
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
    public void channelShowsMadeList() throws Exception {
        int[] made = {0};
        BookListManager.getInstance().createBookList(1, "Harbour tales", "", new String[]{"102", "101"}, new BookListManager.CreateBookListCallback() {
            public void onSuccess(int bkId) {
                made[0] = bkId;
            }

            public void onError(int code, String message) {
                made[0] = -1;
            }
        });
        for (int i = 0; i < 100 && made[0] == 0; i++) {
            Thread.sleep(20);
        }
        ActivityBookListChannel act = Robolectric.buildActivity(ActivityBookListChannel.class).setup().get();
        StoreTestSupport.waitFor(() -> !(act.adapter.getCount() == 0));
        BookSearchParams first = act.adapter.items.get(0);
        assertEquals("Harbour tales", first.name);
        assertEquals(2, first.bookCount);
    }
}

package com.torbedor.iReader.nativeBookStore.fragment;

import android.content.Intent;
import android.os.Looper;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailCommentOnWindow;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.server.BackendServer;
import stubs.server.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment page a book's detail links to (its reviews count, on the detail page the store's cover opens) shows
 *  the first comment written on the book as soon as it is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // the store shows the book further down than a small screen's first rows
public class DetailCommentFragmentTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    @Before
    public void setUp() throws Exception {
        ServerTestSupport.signInNewUser(true);
    }

    @Test
    public void firstCommentShowsAtOnce() throws Exception {
        Activity_BookBrowser_TXT reader = StoreReaderSupport.tapBook(StoreReaderSupport.storeTab(), "Letters to the Orchard");
        StoreReaderSupport.runUntil(() -> reader.isBookDetailShowing, 5000);
        reader.getDelegate().getReadDetailView().findViewById(R.id.reviewer).performClick();
        BookStoreMainActivity act = StoreTestSupport.next(BookStoreMainActivity.class);
        DetailCommentFragment page = (DetailCommentFragment) act.getSupportFragmentManager().getFragments().get(0);
        StoreTestSupport.waitFor(() -> page.netErrorContainer.isShown()); // no comments yet
        act.findViewById(R.id.add_comment_root_layout).performClick();
        StoreTestSupport.waitFor(() -> page.windowControl != null && page.windowControl.isShowing(900000012));
        BookDetailCommentOnWindow window = (BookDetailCommentOnWindow) page.windowControl.getWindow(900000012);
        window.commentEditText.setText("Lovely letters");
        window.addButton.performClick();
        StoreTestSupport.waitFor(() -> !page.windowControl.isShowing(900000012));
        assertEquals("Lovely letters", ((CommentTypeBean) page.adapter.getItem(0)).mCommentBean.mContent);
        assertEquals(false, page.netErrorContainer.isShown());
    }

    /** A comment the server refuses says it could not be posted. */
    @Test
    public void refusedCommentSaysSo() throws Exception {
        BackendServer.Handler add = BackendServer.find("/store/comment/add");
        BackendServer.route("/store/comment/add", req -> Reply.fail(1, "busy"));
        try {
            Activity_BookBrowser_TXT reader = StoreReaderSupport.tapBook(StoreReaderSupport.storeTab(), "Letters to the Orchard");
            StoreReaderSupport.runUntil(() -> reader.isBookDetailShowing, 5000);
            reader.getDelegate().getReadDetailView().findViewById(R.id.reviewer).performClick();
            BookStoreMainActivity act = StoreTestSupport.next(BookStoreMainActivity.class);
            DetailCommentFragment page = (DetailCommentFragment) act.getSupportFragmentManager().getFragments().get(0);
            StoreTestSupport.waitFor(() -> page.netErrorContainer.isShown());
            act.findViewById(R.id.add_comment_root_layout).performClick();
            StoreTestSupport.waitFor(() -> page.windowControl != null && page.windowControl.isShowing(900000012));
            BookDetailCommentOnWindow window = (BookDetailCommentOnWindow) page.windowControl.getWindow(900000012);
            window.commentEditText.setText("Lovely letters");
            window.addButton.performClick();
            StoreTestSupport.waitFor(() -> APP.getString(R.string.book_comment_send_error).equals(MineTab.toast()));
            assertEquals(APP.getString(R.string.book_comment_send_error), MineTab.toast());
        } finally {
            BackendServer.route("/store/comment/add", add);
        }
    }

    /** Leaving the comment page at once, before the write window it was opened with shows, does not crash the app. */
    @Test
    public void leavingBeforeTheWriteWindowShows() throws Exception {
        StoreTestSupport.storeTab();
        DetailCommentFragment.launch("1", true);
        Intent open;
        do { // past any screen the store tab opened itself
            open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!BookStoreMainActivity.class.getName().equals(open.getComponent().getClassName()));
        ActivityController<BookStoreMainActivity> page = Robolectric.buildActivity(BookStoreMainActivity.class, open).setup();
        assertTrue(page.get().getSupportFragmentManager().getFragments().get(0) instanceof DetailCommentFragment);
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}

package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailCommentOnWindow;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;

/** J33: the comment page a book's detail links to (store page 2) shows the first comment written on the book as soon
 *  as it is sent. */
@RunWith(RobolectricTestRunner.class)
public class DetailCommentFragmentTest {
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
    public void firstCommentShowsAtOnce() throws Exception {
        StoreTestSupport.storeTab();
        Bundle args = new Bundle();
        args.putString("topicId", "103"); // as the detail page's "comments" link (BookDetailItemViewModel.onViewAllClick)
        BookStoreFragmentManager.getInstance().startFragment(2, args);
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
}

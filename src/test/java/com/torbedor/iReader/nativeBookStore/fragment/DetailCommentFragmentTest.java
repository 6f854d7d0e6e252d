package com.torbedor.iReader.nativeBookStore.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailCommentOnWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

import static org.junit.Assert.assertTrue;

/** J33: a comment written on a book's comment page (store page 2) is sent, and the page lists it when opened again. */
@RunWith(RobolectricTestRunner.class)
public class DetailCommentFragmentTest {
    @Before
    public void setUp() throws Exception {
        StoreTestSupport.start();
        ServerTestSupport.signInNewUser(false);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private DetailCommentFragment open() throws InterruptedException {
        Bundle args = new Bundle();
        args.putString("topicId", "103");
        Intent intent = new Intent().putExtra("type", 2).putExtra("bundle", args);
        BookStoreMainActivity act = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        return (DetailCommentFragment) act.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void writtenCommentIsListed() throws Exception {
        DetailCommentFragment page = open();
        page.presenter.showSendCommentWindow("");
        BookDetailCommentOnWindow window = (BookDetailCommentOnWindow) page.windowControl.getWindow(900000012);
        window.commentEditText.setText("Lovely letters");
        window.addButton.performClick();
        StoreTestSupport.waitFor(() -> !page.windowControl.isShowing(900000012));
        DetailCommentFragment again = open();
        StoreTestSupport.waitFor(() -> again.adapter.getCount() > 1);
        boolean listed = false;
        for (int i = 0; i < again.adapter.getCount(); i++) {
            CommentTypeBean row = (CommentTypeBean) again.adapter.getItem(i);
            listed |= row.mCommentBean != null && "Lovely letters".equals(row.mCommentBean.mContent);
        }
        assertTrue(listed);
    }
}

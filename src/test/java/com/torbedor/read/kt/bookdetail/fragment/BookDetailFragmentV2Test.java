package com.torbedor.read.kt.bookdetail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;

/** J29: a book's detail page (store page 1) loads the book from the server and shows its name and author. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailFragmentV2Test {
    @Before
    public void setUp() throws Exception {
        StoreTestSupport.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void detailShowsBook() throws Exception {
        Bundle args = new Bundle();
        args.putString(BookDetailFragmentV2.ARGUMENTS_BOOK_ID, "101");
        Intent intent = new Intent().putExtra("type", 1).putExtra("bundle", args);
        BookStoreMainActivity act = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragmentV2 detail = (BookDetailFragmentV2) act.getSupportFragmentManager().getFragments().get(0);
        StoreTestSupport.waitFor(() -> !(detail.getTitleView().getText().length() == 0));
        assertEquals("The Lantern Keeper", detail.getTitleView().getText().toString());
        BookDetailItemFragment page = (BookDetailItemFragment) detail.getChildFragmentManager().getFragments().get(0);
        assertEquals("Mara Ellison", ((TextView) page.requireView().findViewById(com.torbedor.read.R.id.tv_author)).getText().toString());
    }
}

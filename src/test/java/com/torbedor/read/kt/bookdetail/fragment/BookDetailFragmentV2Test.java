package com.torbedor.read.kt.bookdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import stubs.server.BackendServer;

/**
 * A tap on a store cover opens the book in the reader on its detail page; a page on, its first chapter's text;
 * with the server gone, a free chapter not fetched yet says it could not load and offers only a reload.
 * A tap on a tag of the detail page opens the tag's page with the tag's books.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailFragmentV2Test {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    @Before
    public void setUp() {
        StoreReaderSupport.startSteps();
    }

    @Test
    public void storeTapShowsDetailThenText() {
        HomeActivity home = StoreReaderSupport.storeTab();
        Activity_BookBrowser_TXT reader = StoreReaderSupport.tapBook(home, "The Lantern Keeper");
        StoreReaderSupport.runUntil(() -> reader.isBookDetailShowing, 5000);
        TextView name = reader.getDelegate().getReadDetailView().findViewById(R.id.tv_book_name);
        TextView author = reader.getDelegate().getReadDetailView().findViewById(R.id.tv_author);
        assertEquals("The Lantern Keeper", name.getText().toString());
        assertEquals("Mara Ellison", author.getText().toString());

        StoreReaderSupport.turnPage(reader);
        StoreReaderSupport.runUntil(() -> reader.layoutCore.getPageContent().contains("Every evening Ilse"), 5000);
        assertTrue(reader.layoutCore.getPageContent(), reader.layoutCore.getPageContent().startsWith("Chapter 1 The Last Light"));

        BackendServer.stop();
        for (int i = 0; i < 12 && reader.layoutCore.getChapIndexCur() < 2; i++) StoreReaderSupport.turnPage(reader);
        StoreReaderSupport.runUntil(() -> reader.layoutCore.mFeeLinks.getOrDefault(2, List.of()).size() > 1, 5000);
        List<String[]> links = reader.layoutCore.mFeeLinks.get(2); // chapter 3's page: its message and a reload, no wait link
        assertEquals("Could not load. Tap to try again.", links.get(0)[1]);
        assertEquals(List.of("fee_reload", "fee_reload"), links.stream().map(l -> l[0]).collect(Collectors.toList()));
    }

    @Test
    public void tagOpensItsBooks() throws Exception {
        HomeActivity home = StoreReaderSupport.storeTab();
        Activity_BookBrowser_TXT reader = StoreReaderSupport.tapBook(home, "The Lantern Keeper");
        StoreReaderSupport.runUntil(() -> reader.isBookDetailShowing, 5000);
        ViewGroup tags = reader.getDelegate().getReadDetailView().findViewById(R.id.flow_tags);
        assertEquals("Fantasy", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();

        BookStoreMainActivity page = StoreTestSupport.next(BookStoreMainActivity.class);
        StoreReaderSupport.runUntil(() -> StoreTestSupport.shows(page.getWindow().getDecorView(), "Mara Ellison"), 5000);
        assertTrue(StoreTestSupport.shows(page.getWindow().getDecorView(), "The Lantern Keeper"));
    }
}

package com.torbedor.read.ui.activity;

import android.graphics.Rect;
import android.os.Looper;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.search.ui.SearchDefaultFragment;
import com.torbedor.iReader.search.ui.SearchRecomMarkTextView;
import com.torbedor.iReader.search.ui.SearchResultFragment;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.ItemInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the store tab's search bar, the search page shows a full-width box with a hint, hot words and covers apart; a keyword lists the books whose title or author holds it; a keyword no book
 *  holds shows the line that asks for the book. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentActivityTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    @Test
    public void searchListsMatchingBooks() throws Exception {
        HomeActivity home = StoreTestSupport.storeTab();
        home.findViewById(R.id.tv_search).performClick();
        SearchFragmentActivity act = StoreTestSupport.next(SearchFragmentActivity.class);
        SearchDefaultFragment box = (SearchDefaultFragment) act.getSupportFragmentManager().getFragments().get(0);
        StoreTestSupport.waitFor(() -> box.hotWordLayout.getChildCount() > 0 && box.recommendContainer.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        Rect words = new Rect(), covers = new Rect();
        assertTrue(box.hotWordLayout.getGlobalVisibleRect(words) && box.recommendContainer.getGlobalVisibleRect(covers));
        assertFalse(Rect.intersects(words, covers)); // hot words and covers each in their own place
        assertTrue(box.searchEditText.getWidth() > act.getWindow().getDecorView().getWidth() / 2); // the box spans the width
        assertTrue(box.searchEditText.getHint().length() > 0); // and says what to type
        box.searchEditText.setText("harrow");
        box.searchEditText.onEditorAction(3);
        shadowOf(Looper.getMainLooper()).idle();
        SearchResultFragment result = (SearchResultFragment) act.getSupportFragmentManager().findFragmentByTag("SearchResultFragment#1");
        StoreTestSupport.waitFor(() -> !(result.resultAdapter.getCount() == 0));
        assertEquals(1, result.resultAdapter.getCount());
        assertEquals("Tides of Harrow Bay", ((ItemInfo) result.resultAdapter.getItem(0).parent).bookName);
        assertTrue(result.resultListView.getChildAt(0).findViewById(R.id.title_info_panel).getHeight() > 0); // the title shows

        result.searchEditText.setText("zebra");
        result.searchEditText.onEditorAction(3);
        StoreTestSupport.waitFor(() -> result.bottomTextView.isShown());
        assertEquals(0, result.resultAdapter.getCount());
        assertTrue(result.bottomTextView.isShown());
        StoreTestSupport.waitFor(() -> result.suggestGridView.getChildCount() > 0); // "you may like", best rated first
        SearchRecomMarkTextView liked = result.suggestGridView.getChildAt(0).findViewById(R.id.search_result_suggest_text);
        assertEquals("Letters to the Orchard", liked.mTitle);
        assertEquals("4K popularity", liked.mReaderNum); // its 4,400 readers, in thousands
    }
}

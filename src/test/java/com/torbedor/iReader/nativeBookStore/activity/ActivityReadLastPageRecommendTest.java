package com.torbedor.iReader.nativeBookStore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Turning past the end of a finished book opens its last page: books to read next (no card of the author's
 * books when the author has no other), and a button to its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityReadLastPageRecommendTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    @Test
    public void theLastPageRecommendsAndOpensComments() {
        HomeActivity home = StoreReaderSupport.storeTab();
        Activity_BookBrowser_TXT reader = StoreReaderSupport.tapBook(home, "Letters to the Orchard");
        Intent[] last = new Intent[1];
        for (int i = 0; i < 8 && last[0] == null; i++) {
            StoreReaderSupport.turnPage(reader);
            StoreReaderSupport.runUntil(() -> {
                Intent next = shadowOf(reader).getNextStartedActivity();
                if (next != null && ActivityReadLastPageRecommend.class.getName().equals(next.getComponent().getClassName())) {
                    last[0] = next;
                }
                return last[0] != null;
            }, 1500);
        }
        assertNotNull(last[0]);

        ActivityReadLastPageRecommend page = Robolectric.buildActivity(ActivityReadLastPageRecommend.class, last[0]).setup().get();
        StoreReaderSupport.runUntil(() -> ((TextView) page.findViewById(R.id.tv_book_name)).length() > 0, 5000);
        assertEquals("The Lantern Keeper", ((TextView) page.findViewById(R.id.tv_book_name)).getText().toString());
        // the author has no other book: no card of the author's books
        assertEquals(View.GONE, page.findViewById(R.id.cv_author_books).getVisibility());

        page.findViewById(R.id.mbtn_comment).performClick();
        Intent[] comments = new Intent[1];
        StoreReaderSupport.runUntil(() -> (comments[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 3000);
        assertNotNull(comments[0]);
        assertEquals(BookStoreMainActivity.class.getName(), comments[0].getComponent().getClassName());
    }
}

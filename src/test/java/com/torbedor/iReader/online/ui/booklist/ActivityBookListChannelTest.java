package com.torbedor.iReader.online.ui.booklist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Layout;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web store's "Book lists" link (through the app's JS bridge) opens the book list channel with the server's
 *  lists and tags; a list opens with its books, a book's "Add to library" downloads it, and a comment sent on its comments page, and a reply on the comment's
 *  page, show there at once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // draws a book's "Add to library" button
public class ActivityBookListChannelTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    /** Follows a link of the web store page, as its anchor calls the bridge. */
    static void link(ActivityWeb web, String action) {
        JavascriptAction js = (JavascriptAction) shadowOf(web.getWebView2()).getJavascriptInterface("TorbeDorJS");
        js.do_command("{\"Action\":\"Client\",\"Data\":{\"Enable\":\"booklist\",\"Action\":\"" + action + "\"}}");
    }

    @Test
    public void channelOpensList() throws Exception {
        ServerTestSupport.signInNewUser(true);
        link(StoreTestSupport.webStore(), "BookListChannel");
        ActivityBookListChannel act = StoreTestSupport.next(ActivityBookListChannel.class);
        StoreTestSupport.waitFor(() -> act.tagGroups.size() > 0 && act.adapter.getCount() > 0);
        StoreTestSupport.tap(act.getWindow().getDecorView(), "Search");
        assertTrue(StoreTestSupport.shows(act.getWindow().getDecorView(), "Fantasy")); // a tag by its name
        assertTrue(StoreTestSupport.shows(act.findViewById(R.id.booklist_channel_search_ll), "Search book lists")); // the bar says what it is for
        TextView genre = (TextView) StoreReaderSupport.find(act.tagsContainer, "Science Fiction");
        Layout name = genre.getLayout(); // the genre's name laid out inside its box, not cut or shortened
        assertTrue(name.getWidth() <= genre.getWidth() && name.getEllipsisCount(name.getLineCount() - 1) == 0);
        StoreTestSupport.tap(act.getWindow().getDecorView(), "Search"); // and back to the lists
        int row = 0;
        while (!"Keepers of the light".equals(act.adapter.items.get(row).name)) {
            row++; // past lists other tests made
        }
        act.listView.getChildAt(row).findViewById(R.id.booklist_bottom_ll).performClick();
        ActivityDetail detail = StoreTestSupport.next(ActivityDetail.class);
        StoreTestSupport.waitFor(() -> detail.booklist != null && detail.booklist.books != null);
        assertEquals("Keepers of the light", detail.booklist.meta.listName);
        assertEquals("The Lantern Keeper", detail.booklist.books.get(0).bookName);
        assertEquals(2, detail.booklist.books.size());
        TextView add = detail.findViewById(R.id.book_add_to_bookshelf_tv); // its icon and words drawn whole, in the middle
        Bitmap drawn = Bitmap.createBitmap(add.getWidth(), add.getHeight(), Bitmap.Config.ARGB_8888);
        add.draw(new Canvas(drawn));
        int left = add.getWidth(), right = 0;
        for (int x = 0; x < add.getWidth(); x++) {
            for (int y = 0; y < add.getHeight(); y++) {
                if (drawn.getPixel(x, y) != drawn.getPixel(0, 0)) {
                    left = Math.min(left, x);
                    right = x;
                }
            }
        }
        assertEquals(left, add.getWidth() - 1 - right, 2); // as much room right of the words as left of the icon
        int bookId = Integer.parseInt(detail.booklist.books.get(0).bookId);
        add.performClick(); // "Add to library": the book is downloaded
        StoreReaderSupport.runUntil(() -> DBAdapter.getInstance().queryBookIDIsExist(bookId), 15000);
        assertTrue(DBAdapter.getInstance().queryBookIDIsExist(bookId));
        int before = detail.booklist.commentNum;
        detail.findViewById(R.id.booklist_comment_num_tv).performClick(); // its comments: the first page arrives
        ActivityComment comments = StoreTestSupport.next(ActivityComment.class);
        StoreTestSupport.waitFor(() -> comments.emptyView2.isShown() || comments.adapter.getCount() > 0);
        assertTrue(comments.emptyView2.isShown() || comments.adapter.getCount() > 0);
        comments.replenishContainer.commentEdit.setText("A fine list of lights");
        comments.replenishContainer.submitButton.performClick();
        StoreTestSupport.waitFor(() -> StoreTestSupport.shows(comments.listView, "A fine list of lights"));
        assertTrue(StoreTestSupport.shows(comments.listView, "A fine list of lights"));
        comments.listView.getChildAt(0).findViewById(R.id.comment_num_tv).performClick(); // its replies: a reply shows too
        ActivityCommentDetail thread = StoreTestSupport.next(ActivityCommentDetail.class);
        StoreTestSupport.waitFor(() -> thread.comment != null);
        thread.replenishContainer.commentEdit.setText("Agreed, lovely");
        thread.replenishContainer.submitButton.performClick();
        StoreTestSupport.waitFor(() -> thread.adapter.getCount() > 0);
        TextView reply = thread.listView.getChildAt(0).findViewById(R.id.comment_content_tv);
        assertTrue(reply.isShown() && reply.getText().toString().endsWith(" : Agreed, lovely")); // "<writer> : <reply>"
        comments.finish(); // back on the list's page, its count counts the new comment
        shadowOf(detail).receiveResult(comments.getIntent(), shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        assertEquals("Comments " + (before + 1), ((TextView) detail.findViewById(R.id.booklist_comment_num_tv)).getText().toString());
    }

    @Test
    public void searchFindsListsHoldingTheBook() throws Exception {
        link(StoreTestSupport.webStore(), "BookListChannel");
        ActivityBookListChannel act = StoreTestSupport.next(ActivityBookListChannel.class);
        act.findViewById(R.id.booklist_channel_search_ll).performClick();
        ActivityBookListChannelSearch search = StoreTestSupport.next(ActivityBookListChannelSearch.class);
        search.inputView.setText("Lantern");
        search.findViewById(R.id.book_list__search_book_result_view__search_view).performClick();
        StoreTestSupport.waitFor(() -> !search.searchResults.isEmpty());
        assertTrue(search.searchResults.stream().anyMatch(l -> "Keepers of the light".equals(l.name)));
        assertTrue(search.resultList.isShown());
        assertTrue(StoreTestSupport.shows(search.getWindow().getDecorView(), "Search results (" + search.searchResults.size() + ")")); // lists found, not the page size
    }
}

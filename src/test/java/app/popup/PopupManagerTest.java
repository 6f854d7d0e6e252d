package app.popup;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbedor.iReader.EngageTestSupport;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cloud.dalvetec.CloudSyncManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The day's check-in popup greets the new reader; closed, the next tab brings the invite popup, whose picture opens
 * the rewards. Leaving a store book offers the store's other books when three or more are off the shelf; with fewer, a
 * card of one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    static PopupWindow showing() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void checkInThenInvitePopup() throws Exception {
        HomeActivity home = EngageTestSupport.launch(null).get();
        PopupWindow checkIn = showing();
        assertTrue(checkIn.isShowing());
        assertNotNull(checkIn.getContentView().findViewById(R.id.ll_list).findViewById(R.id.tv_action));
        checkIn.getContentView().findViewById(R.id.iv_close).performClick();

        home.bottomNav.setSelectedItemId(R.id.home_rank);
        ServerTestSupport.idle();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        ServerTestSupport.idle();
        PopupWindow invite = showing();
        assertTrue(invite.isShowing());
        ImageView picture = invite.getContentView().findViewById(R.id.iv_cover);
        assertNotNull(picture.getDrawable());
        picture.performClick();
        assertEquals(ActivityWelfare.class.getName(), EngageTestSupport.next(home).getComponent().getClassName());
    }

    @Test
    public void exitOfferListsBooksNotOnShelf() throws Exception {
        View offer = readAndLeave(homeWithSettings());
        assertEquals("Before you go: readers of this book also liked", ((TextView) offer.findViewById(R.id.title_txt)).getText().toString());
        ListView books = offer.findViewById(R.id.recommond_book_list_id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < books.getAdapter().getCount(); i++) {
            names.add(((TextView) books.getAdapter().getView(i, null, books).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(List.of("Letters to the Orchard", "Tides of Harrow Bay", "The Quiet Engine"), names);
    }

    @Test
    public void exitOfferCardOfOneBookNotOnShelf() throws Exception {
        HomeActivity home = homeWithSettings();
        for (int id : new int[]{102, 103}) { // two of the store's other books are on the shelf, and in the cloud as the reader leaves them
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), id + ".txt");
            Files.write(file.toPath(), new byte[]{' '});
            BookItem book = new BookItem(file.getPath());
            book.mType = 10;
            book.mBookID = id;
            CloudSyncManager.getInstance().startUpload(DBAdapter.getInstance().insertBook(book), "Pixel");
            ServerTestSupport.idle();
        }
        View card = readAndLeave(home);
        for (int id : new int[]{102, 103}) {
            DBAdapter.getInstance().deleteBookByBookId(id); // the shelf (its database outlives the test) as the store's tests find it
        }
        TextView title = card.findViewById(R.id.tv_title), name = card.findViewById(R.id.tv_name);
        View cover = card.findViewById(R.id.book_image), start = card.findViewById(R.id.btn_browser);
        assertEquals("The Quiet Engine", name.getText().toString()); // the one book left off the shelf
        assertEquals("Readers of The Lantern Keeper also read", title.getText().toString()); // a heading, then the book's name once
        int[] c = new int[2], n = new int[2];
        cover.getLocationOnScreen(c);
        name.getLocationOnScreen(n);
        assertTrue(cover.getWidth() > 0 && c[0] + cover.getWidth() <= n[0] && name.getWidth() > 0); // the cover at the left of its name
        assertEquals("Start reading", ((TextView) start).getText().toString());
        assertTrue(start.isShown() && start.getHeight() > 0 && start.getTop() >= cover.getBottom());
    }

    /** Home, its first popup closed, with the server's settings that the config alarm fetches (no book DRM). */
    private static HomeActivity homeWithSettings() throws InterruptedException {
        HomeActivity home = EngageTestSupport.launch(null).get();
        showing().getContentView().findViewById(R.id.iv_close).performClick();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent());
        ServerTestSupport.idle();
        return home;
    }

    /** Opens The Lantern Keeper from the store tab, reads a page and goes back; answers the popup then shown. */
    private static View readAndLeave(HomeActivity home) throws InterruptedException {
        home.bottomNav.setSelectedItemId(R.id.home_store);
        StoreReaderSupport.runUntil(() -> StoreReaderSupport.findInStore(home, "The Lantern Keeper") != null, 10000);
        Activity_BookBrowser_TXT reader = StoreReaderSupport.tapBook(home, "The Lantern Keeper");
        StoreReaderSupport.turnPage(reader); // past the book's detail page
        StoreReaderSupport.turnPage(reader);
        reader.finish(); // back, as the system ends a screen above home
        ServerTestSupport.idle();
        return showing().getContentView();
    }
}

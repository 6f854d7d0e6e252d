package com.torbedor.iReader.local.filelocal;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import app.book.FileItem;
import app.filebrowser.FileListAdapter2;

import static com.torbedor.iReader.read.ui.ReaderTestSupport.idle;
import static com.torbedor.iReader.home.fragment.HomeBookShelfFragmentTest.openShelf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Books found on the phone are added to the shelf from its add icon; a file of another kind is refused. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLocalBookTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void booksFoundOnThePhoneAreAddedFromTheShelf() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Books");
        dir.mkdirs();
        String[] names = {"Harbor Lights", "Quiet Orchard"};
        for (String name : names) {
            try (FileWriter out = new FileWriter(new File(dir, name + ".txt"))) {
                // The smart import leaves out TXT files under 10 KB.
                for (int i = 0; i < 400; i++) out.write("Line " + i + " of " + name + ".\n");
            }
        }
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeBookShelfFragment shelf = openShelf(homeController.get());
        int shown = shelf.adapter.getData().getCountSafe();

        homeController.get().findViewById(R.id.bookshelf_head_add_icon).performClick();
        Intent next = shadowOf(homeController.get()).getNextStartedActivity();
        assertEquals(ActivityLocalBook.class.getName(), next.getComponent().getClassName());
        homeController.pause();
        ActivityController<ActivityLocalBook> local = Robolectric.buildActivity(ActivityLocalBook.class, next).setup();
        idle(2000);
        ListView found = local.get().findViewById(R.id.viewpager).findViewById(R.id.file_browser_list_id);
        for (int i = 0; i < found.getChildCount(); i++) {
            View box = found.getChildAt(i).findViewById(R.id.selectBox);
            if (box != null) box.performClick();
        }
        idle(300);
        assertEquals(View.VISIBLE, local.get().findViewById(R.id.search_edit_bottom_content).getVisibility());
        local.get().findViewById(R.id.local_book_add).performClick();
        idle(2000);
        local.pause().stop().destroy();
        homeController.resume();
        idle(300);

        for (String name : names) {
            BookItem book = DBAdapter.getInstance().queryBook(new File(dir, name + ".txt").getPath());
            assertNotNull(name, book);
        }
        assertEquals(shown + 2, shelf.adapter.getData().getCountSafe());
    }

    @Test
    public void aPictureHandedToTheAppIsRefusedWithAMessage() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.example.files/shared/photo.jpg"));
        view.setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Robolectric.buildActivity(HomeActivity.class, view).setup();
        idle(1000);

        TextView message = (TextView) ((android.view.ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_openbook_fail_nosupport),
                message.getText().toString());
    }

    /** A file row of a list that is not in edit mode is drawn. */
    @Test
    public void fileRowShowsOutsideEditMode() throws Exception {
        File book = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Row.txt");
        new FileWriter(book).close();
        ArrayList<FileItem> items = new ArrayList<>();
        items.add(new FileItem(book));
        FileListAdapter2 adapter = new FileListAdapter2(RuntimeEnvironment.getApplication(), null, items, 2);
        assertNotNull(adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication())));
    }
}

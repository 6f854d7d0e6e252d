package com.torbedor.iReader.cartoon.ui;

import static com.torbedor.iReader.setting.ui.SettingsTestSupport.idle;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.next;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.EngageTestSupport;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragmentTest;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.datastore.NativeRouter;
import app.dialog2.GroupButtonDialog;
import app.download2.DownloadJob;
import app.download2.DownloadManager;
import stubs.server.BackendServer;

import java.util.ArrayList;
import java.util.List;

/**
 * A comic's link opens the comic viewer, which offers to fetch the missing chapter; on the download page two
 * picked chapters (1 and 3) show ticked, the confirm gives their size in MB, they download, a downloaded chapter's cell
 * draws its box, name and state apart, and it opens in the viewer with its pages.
 * A comic of the store's Comics row opens in the viewer from its detail page; back from its download the viewer shows
 * the pages, and the comic's shelf row, under the comic's name, opens the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a comic cell's text measured as drawn
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the app's database outlives a test: the link's comic is not on the shelf yet
public class ActivityCartoonTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void comicLinkDownloadAndRead() throws Exception {
        HomeActivity home = SettingsTestSupport.launch();
        NativeRouter.open("native://trialread?id=90001", "");
        ActivityCartoon viewer = next(home);
        View retry = viewer.findViewById(R.id.cartoon_loading_view);
        assertEquals(View.VISIBLE, viewer.binding.cartoonLoadingErrorView.getVisibility()); // chapter 1 is not here yet
        retry.performClick();

        ActivityCartoonDownloadNew download = next(viewer);
        for (int i = 0; i < 100 && download.adapter.getCount() < 3; i++) {
            idle(100);
        }
        HomeBookShelfFragmentTest.press(download.gridView, 0, 50);
        HomeBookShelfFragmentTest.press(download.gridView, 2, 50);
        download.gridView.requestLayout(); // a phone's list lays its rows out again on a tap; Robolectric's does not
        idle(100);
        // the picked rows draw their box ticked, the other one empty
        boolean[] ticked = new boolean[3];
        for (int i = 0; i < 3; i++) ticked[i] = ((CartoonDownloadView) download.gridView.getChildAt(i)).getSelected();
        assertTrue(ticked[0] && !ticked[1] && ticked[2]);
        download.downloadButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.delete_source_show)).getText().toString().matches("Chapters selected: 2 \\([0-9.]+ MB in total\\)"));
        ((GroupButtonDialog) confirm).groupButton.getBottomLayout().getChildAt(1).performClick();
        for (int i = 0; i < 100 && !(FILE.isExist(PATH.epubPath("90001", "1")) && FILE.isExist(PATH.epubPath("90001", "3"))); i++) {
            idle(100);
        }
        assertTrue(FILE.isExist(PATH.epubPath("90001", "3")));
        assertFalse(FILE.isExist(PATH.epubPath("90001", "2")));
        // the downloaded cell's box, name and state ("Downloaded") lie inside it and apart
        CartoonDownloadView cell = (CartoonDownloadView) download.gridView.getChildAt(0);
        List<RectF> drawn = new ArrayList<>();
        cell.draw(new Canvas(Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint p) {
                drawn.add(new RectF(l, t, r, b));
            }

            @Override
            public void drawText(String text, float x, float y, Paint p) {
                drawn.add(new RectF(x, y + p.ascent(), x + p.measureText(text), y + p.descent()));
            }
        });
        assertEquals(3, drawn.size());
        for (int i = 0; i < 3; i++) {
            assertTrue(new RectF(0, 0, cell.getWidth(), cell.getHeight()).contains(drawn.get(i)));
            assertFalse(RectF.intersects(drawn.get(i), drawn.get((i + 1) % 3)));
        }

        download.gridView.performItemClick(null, 0, 0); // a downloaded chapter opens in the viewer
        ViewPager pages = ((ActivityCartoon) next(download)).binding.cartoonContentVp;
        assertEquals(4, pages.getAdapter().getCount());
        assertNotNull(((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap());
    }

    @Test
    public void storeComicDownloadsAndOpensFromShelf() throws Exception {
        ActivityController<HomeActivity> home = EngageTestSupport.launch(null);
        home.get().bottomNav.setSelectedItemId(R.id.home_store);
        StoreTestSupport.waitFor(() -> StoreTestSupport.shows(home.get().getWindow().getDecorView(), "Most read"));
        RecyclerView rows = home.get().findViewById(R.id.home_page_recycleview);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the Comics row, last of the featured rows
        idle(500);
        Util.resetLastClickTime();
        StoreTestSupport.tap(rows, "Harbour Lights");
        Activity detail = next(home.get());
        idle(1000);
        detail.findViewById(R.id.btn_read).performClick();
        ActivityController<ActivityCartoon> viewer = Robolectric.buildActivity(ActivityCartoon.class, started(detail, 5000)).setup();
        assertEquals(View.VISIBLE, viewer.get().binding.cartoonLoadingErrorView.getVisibility());
        viewer.get().findViewById(R.id.cartoon_loading_view).performClick();

        ActivityController<ActivityCartoonDownloadNew> download = Robolectric.buildActivity(ActivityCartoonDownloadNew.class,
                started(viewer.get(), 5000)).setup();
        viewer.pause().stop();
        for (int i = 0; i < 100 && download.get().adapter.getCount() < 3; i++) {
            idle(100);
        }
        download.get().gridView.performItemClick(null, 0, 0);
        download.get().downloadButton.performClick();
        ((GroupButtonDialog) ShadowDialog.getLatestDialog()).groupButton.getBottomLayout().getChildAt(1).performClick();
        for (int i = 0; i < 100 && !FILE.isExist(PATH.epubPath("90001", "1")); i++) {
            idle(100);
        }
        download.pause().stop().destroy(); // back to the viewer
        viewer.restart().start().resume();
        assertEquals(4, viewer.get().binding.cartoonContentVp.getAdapter().getCount());

        viewer.pause().stop().destroy();
        home.pause().resume();
        HomeBookShelfFragment shelf = HomeBookShelfFragmentTest.openShelf(home.get());
        // the name drawn under the cover: the comic's, not its chapter file's
        assertEquals("Harbour Lights", ((BookImageView) shelf.gridShelf.getChildAt(0)).bookNameLayout.getText().toString());
        HomeBookShelfFragmentTest.press(shelf.gridShelf, 0, 50);
        assertEquals(ActivityCartoon.class.getName(), started(home.get(), 5000).getComponent().getClassName());
    }

    @Test
    public void theSameChapterDownloadsAgainInANewJob() throws Exception {
        APP.initCore();
        String head = "http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/zyhw/u/p/order.php?Act=getOrderTmpInfo&bid=90001&cp=2&head=1";
        DownloadJob first = DownloadManager.getInstance().createJob("90001", 2, "", head);
        first.start();
        for (int i = 0; i < 100 && first.getTaskInfo().status != 4; i++) {
            idle(100);
        }
        FILE.delete(PATH.epubPath("90001", "2")); // the chapter deleted, then fetched again by a new job
        DownloadJob again = DownloadManager.getInstance().createJob("90001", 2, "", head);
        again.start();
        for (int i = 0; i < 100 && again.getTaskInfo().status != 4; i++) {
            idle(100);
        }
        assertEquals(4, again.getTaskInfo().status);
        assertTrue(FILE.isExist(PATH.epubPath("90001", "2")));
        FILE.delete(PATH.epubPath("90001", "2"));
    }
}

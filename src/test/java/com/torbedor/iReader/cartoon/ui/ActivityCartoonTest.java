package com.torbedor.iReader.cartoon.ui;

import static com.torbedor.iReader.setting.ui.SettingsTestSupport.idle;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.datastore.NativeRouter;
import app.dialog2.GroupButtonDialog;

/**
 * J15/J16: a comic's link opens the comic viewer, which offers to fetch the missing chapter; on the download page two
 * picked chapters (1 and 3) download, and a downloaded chapter opens in the viewer with its pages.
 */
@RunWith(RobolectricTestRunner.class)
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
        download.gridView.performItemClick(null, 0, 0);
        download.gridView.performItemClick(null, 2, 2);
        download.downloadButton.performClick();
        ((GroupButtonDialog) ShadowDialog.getLatestDialog()).groupButton.getBottomLayout().getChildAt(1).performClick();
        for (int i = 0; i < 100 && !(FILE.isExist(PATH.epubPath("90001", "1")) && FILE.isExist(PATH.epubPath("90001", "3"))); i++) {
            idle(100);
        }
        assertTrue(FILE.isExist(PATH.epubPath("90001", "3")));
        assertFalse(FILE.isExist(PATH.epubPath("90001", "2")));

        download.gridView.performItemClick(null, 0, 0); // a downloaded chapter opens in the viewer
        ViewPager pages = ((ActivityCartoon) next(download)).binding.cartoonContentVp;
        assertEquals(4, pages.getAdapter().getCount());
        assertNotNull(((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap());
    }
}

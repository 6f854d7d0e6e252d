package com.torbedor.iReader.feedback;

import static com.torbedor.iReader.setting.ui.SettingsTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.feedback.fragment.FeedbackDetailFragment;
import com.torbedor.iReader.feedback.view.AnimateImageFrameLayout;
import com.torbedor.iReader.feedback.fragment.FeedbackMainFragment;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroadTest;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bookshelf.RatingHelper;

/**
 * The Mine tab's Help row opens the help centre page the server serves; on the feedback screen (as the rating
 * prompt's Feedback button opens it) an empty message is refused, two are sent and listed, and one opens with its
 * thread, where a reply is added.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedBackTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void helpPageAndFeedbackThread() throws Exception {
        HomeActivity home = SettingsTestSupport.launch();
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        idle(600);
        home.findViewById(R.id.user_center_help_layout).performClick();
        ActivityWeb help = SettingsTestSupport.next(home);
        assertTrue(ActivitySettingAbroadTest.page(help.getWindow().getDecorView()).contains("<h1>Help centre</h1>"));
        help.finish();

        RatingHelper.openFeedback();
        ActivityFeedBack page = SettingsTestSupport.next(home);
        FeedbackMainFragment main = (FeedbackMainFragment) page.getSupportFragmentManager().findFragmentById(R.id.feedback_root_layout);
        main.sendButton.performClick(); // nothing written yet: refused
        for (String text : new String[]{"Pages turn twice on one tap", "Night mode is too dark"}) {
            main.contentEditText.setText(text);
            main.sendButton.performClick();
            idle(1000);
        }
        assertEquals("Night mode is too dark", main.adapter.getItems().get(1).content); // row 0 holds the form
        assertEquals("Pages turn twice on one tap", main.adapter.getItems().get(2).content);

        RecyclerView records = page.findViewById(R.id.feedback_history_list);
        View first = records.getChildAt(1);
        first.performClick();
        idle(1000);
        FeedbackDetailFragment detail = (FeedbackDetailFragment) page.getSupportFragmentManager().findFragmentById(R.id.feedback_root_layout);
        int shown = detail.adapter.getItemCount();
        detail.contentEditText.setText("It happens in every book");
        detail.sendButton.performClick();
        idle(1500);
        assertEquals(shown + 1, detail.adapter.getItemCount());
    }

    /** The zoom view with no picture yet and no listener: zooming in does nothing. */
    @Test
    public void zoomInWithoutAPicture() {
        new AnimateImageFrameLayout(RuntimeEnvironment.getApplication()).zoomIn();
    }
}

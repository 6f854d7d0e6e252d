package com.torbedor.iReader.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.EngageTestSupport;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.SignDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import api.SignRepository;
import util.CartoonChapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the Rewards tab: the day's check-in pays its vouchers once and tells how many times the first day's vouchers
 * the week's last day gives; a day still ahead tells when it can be checked in; a done task's Claim shows the new
 * balance; read time the reader reports is claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewWelfareFragmentTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    static HomeNewWelfareFragment openTab(HomeActivity home) throws InterruptedException {
        home.bottomNav.setSelectedItemId(R.id.home_welfare);
        ServerTestSupport.idle();
        return (HomeNewWelfareFragment) home.currentFragment;
    }

    @Test
    public void checkInOncePerDay() throws Exception {
        HomeNewWelfareFragment welfare = openTab(EngageTestSupport.launch(null).get());
        assertEquals(View.VISIBLE, welfare.binding.llNewTasks.getVisibility());
        assertEquals(View.VISIBLE, welfare.binding.llReadingTask.getVisibility());
        int today = CartoonChapter.getTodayIndex(welfare.signDates);
        SignDate day = welfare.signDates.get(today);
        View cell = today < 4 ? welfare.signTopContainer.getChildAt(today) : welfare.signBottomContainer.getChildAt(today - 4);
        cell.findViewById(R.id.layout_signin_item).performClick();
        ServerTestSupport.idle();
        assertEquals(day.getCurrentGift(), welfare.voucherCount);
        View done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String label = ((TextView) done.findViewById(R.id.tv_continuous_sign_label)).getText().toString();
        assertTrue(label, label.contains("6x rewards")); // day 7 gives 30, six times day 1's 5
        done.findViewById(R.id.image_close).performClick();
        if (today < 6) { // a day still ahead, tapped after the grid's two-second tap lock (wall clock)
            Thread.sleep(HomeNewWelfareFragment.SIGN_CLICK_INTERVAL);
            welfare.signedContent.getChildAt(today + 1).findViewById(R.id.layout_signined_item).performClick();
            assertEquals("You can check in for this day tomorrow", MineTab.toast());
        }
        assertFalse(new SignRepository().postSign(welfare.signActivity.getId(), day.getSignDate(), today + 1).execute().body().isOk());
        assertTrue(CartoonChapter.isTodaySigned(new SignRepository().getWelfareDetail().execute().body().body.getSign_info().getSignDateList()));
    }

    @Test
    public void claimedTaskRefreshesBalance() throws Exception {
        HomeActivity home = EngageTestSupport.launch(null).get();
        HomeNewWelfareFragment welfare = openTab(home);
        int today = CartoonChapter.getTodayIndex(welfare.signDates);
        assertTrue(new SignRepository().postSign(welfare.signActivity.getId(), welfare.signDates.get(today).getSignDate(), today + 1).execute().body().isOk());
        home.bottomNav.setSelectedItemId(R.id.home_store);
        welfare = openTab(home); // back on the tab, the sign-in task is done
        int balance = Integer.parseInt(welfare.binding.tvUserIvouchers.getText().toString());
        ((View) MineTab.byText(welfare.binding.llTasks, "Sign in today").getParent()).findViewById(R.id.tv_claim).performClick();
        ServerTestSupport.idle();
        assertEquals(String.valueOf(balance + 10), welfare.binding.tvUserIvouchers.getText().toString());
        View task = (View) MineTab.byText(welfare.binding.llTasks, "Sign in today").getParent();
        assertEquals(home.getString(R.string.claimed), ((TextView) task.findViewById(R.id.tv_claim)).getText().toString());
    }

    @Test
    public void readTimeIsClaimedOnTheTab() throws Exception {
        ActivityController<HomeActivity> home = EngageTestSupport.launch(null);
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Story.txt");
        Files.write(txt.toPath(), "A short story.\n".repeat(200).getBytes("UTF-8"));
        Intent read = new Intent(home.get(), Activity_BookBrowser_TXT.class).putExtra("FilePath", txt.getPath());
        ActivityController<Activity_BookBrowser_TXT> reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, read).setup();
        ServerTestSupport.idle();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11)); // the first step asks for 10 minutes
        reader.pause().stop();
        ServerTestSupport.idle();

        HomeNewWelfareFragment welfare = openTab(home.get());
        assertEquals(home.get().getString(R.string.welfare_get_text), welfare.binding.btnReadTask.getText().toString());
        welfare.binding.btnReadTask.performClick();
        ServerTestSupport.idle();
        assertEquals("20", welfare.binding.tvUserIvouchers.getText().toString());
        assertEquals(View.VISIBLE, welfare.binding.btnReadTask.getVisibility()); // the 30-minute step is still to go
        assertEquals(home.get().getString(R.string.welfare_go_text), welfare.binding.btnReadTask.getText().toString());
    }
}

package app.gift;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.read.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.api.CouponApi;
import app.config.ConfigHandler;
import app.filecache.ConfigTask;
import app.filecache.TaskCache;
import app.filecache.TaskSchedule;
import app.filecache.TaskScheduler;

/** The server's gift tip (config task 18) shows on the home screen; its button claims the coupon and opens the coupons. */
@RunWith(RobolectricTestRunner.class)
public class PopupTipManagerTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Before
    public void setUp() throws Exception {
        ServerTestSupport.signInNewUser(true);
    }

    /** The home screen as it opens once the config request has brought the gift tip. */
    private static HomeActivity homeWithTip() throws Exception {
        TaskCache.getInstance().deleteCache("18"); // files of earlier runs stay on this machine
        SPHelper.getInstance().setString("dialog_tip_json", "");
        // the config request as the scheduler's refresh dispatches it (refresh itself runs once in 10 s)
        TaskScheduler.getInstance().initDefaultSource(RuntimeEnvironment.getApplication(), new ConfigHandler());
        TaskScheduler.getInstance().dispatchTask(new ConfigTask(TaskSchedule.TASK_ID_DEFAULT_DELAY_MS, "N"));
        waitUntil(() -> !SPHelper.getInstance().getString("dialog_tip_json", "").isEmpty());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(PopupTipManager.getTipDialog().isShowing());
        return home;
    }

    @Test
    public void closingTipAsksFirst() throws Exception {
        homeWithTip();
        PopupTipManager.getTipDialog().findViewById(R.id.close).performClick();
        SettingsTestSupport.idle(300); // the confirm comes through the screen's handler
        SettingsTestSupport.tapDialog("Keep it");
        assertTrue(PopupTipManager.getTipDialog().isShowing());
        PopupTipManager.getTipDialog().findViewById(R.id.close).performClick();
        SettingsTestSupport.idle(300);
        SettingsTestSupport.tapDialog("Close");
        assertFalse(PopupTipManager.getTipDialog().isShowing());
    }

    @Test
    public void giftTipClaimsCouponAndOpensCoupons() throws Exception {
        HomeActivity home = homeWithTip();
        TextView message = PopupTipManager.getTipDialog().findViewById(R.id.content), claim = PopupTipManager.getTipDialog().findViewById(R.id.btn_content);
        assertEquals("Claim", claim.getText().toString()); // a small card: the message, the Claim button under it
        assertTrue(message.length() > 0 && message.getHeight() > 0 && claim.getHeight() > 0 && claim.getTop() >= message.getBottom());
        PopupTipManager.getTipDialog().findViewById(R.id.btn_content).performClick();
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ActivityCoupon.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        List<CouponBean> coupons = new CouponApi().getCouponPage(1, 20, 0).execute().body().body.data;
        assertEquals(1, coupons.size());
        assertEquals(0.8f, coupons.get(0).discount, 0.001f);
    }

    /** An update tip (popType 1): its description is the dialog's text, its button label the button's. */
    @Test
    public void updateTipShowsItsDescription() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject tip = new JSONObject().put("popType", 1).put("title", "A new version")
                .put("content", "Faster page turns.").put("btContent", "Update")
                .put("startTime", today + " 00:00:00").put("endTime", today + " 23:59:59")
                .put("giftInfo", new JSONObject().put("target_version", Integer.MAX_VALUE).toString());
        PopupTipManager.cacheTipJson(tip.toString()); // config task 18 as ConfigHandler hands it over
        Robolectric.buildActivity(android.app.Activity.class).setup();
        PopupTipManager.ensureTipShown(); // as the home screen does when it resumes
        assertTrue(PopupTipManager.getTipDialog().isShowing());
        try {
            TextView content = PopupTipManager.getTipDialog().findViewById(R.id.update_content);
            TextView button = PopupTipManager.getTipDialog().findViewById(R.id.confirm);
            assertEquals("Faster page turns.", content.getText().toString());
            assertEquals("Update", button.getText().toString());
        } finally {
            PopupTipManager.getTipDialog().findViewById(R.id.close).performClick();
        }
        assertFalse(PopupTipManager.getTipDialog().isShowing());
    }

    /** A tip shows only from its start day to its end day: one that has ended or not yet begun is dropped. */
    @Test
    public void tipShowsOnlyBetweenItsDates() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis(), d = 86400000L;
        for (long[] range : new long[][]{{-70, -40}, {40, 70}, {-10, 10}}) {
            JSONObject tip = new JSONObject().put("popType", 1).put("title", "A new version").put("btContent", "Update")
                    .put("startTime", day.format(new Date(now + range[0] * d)) + " 00:00:00")
                    .put("endTime", day.format(new Date(now + range[1] * d)) + " 23:59:59")
                    .put("giftInfo", new JSONObject().put("target_version", Integer.MAX_VALUE).toString());
            PopupTipManager.cacheTipJson(tip.toString());
            PopupTipManager.ensureTipShown();
            boolean shown = PopupTipManager.getTipDialog() != null && PopupTipManager.getTipDialog().isShowing();
            assertEquals("days " + range[0] + " to " + range[1], range[0] < 0 && range[1] > 0, shown);
            assertEquals("", SPHelper.getInstance().getString("dialog_tip_json", ""));
        }
        PopupTipManager.getTipDialog().findViewById(R.id.close).performClick();
    }
}

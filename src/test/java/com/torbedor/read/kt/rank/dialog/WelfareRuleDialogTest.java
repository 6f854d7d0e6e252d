package com.torbedor.read.kt.rank.dialog;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.EngageTestSupport;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The check-in rules sheet on the Rewards tab. */
@RunWith(RobolectricTestRunner.class)
public class WelfareRuleDialogTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();


    /** Opened from the Rewards tab and shown while the screen turns, the sheet comes back with the same rules. */
    @Test
    public void rulesStayWhenTheScreenTurns() throws Exception {
        ActivityController<HomeActivity> screen = EngageTestSupport.launch(null);
        screen.get().bottomNav.setSelectedItemId(R.id.home_welfare);
        ServerTestSupport.idle();
        screen.get().findViewById(R.id.layout_rule).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ruleText(screen);
        assertTrue(shown, shown.startsWith("Check in every day"));
        screen.recreate();
        ServerTestSupport.idle();
        assertEquals(shown, ruleText(screen));
    }

    private static String ruleText(ActivityController<HomeActivity> screen) {
        WelfareRuleDialog rules = (WelfareRuleDialog) screen.get().getSupportFragmentManager().findFragmentByTag("sign rule");
        return ((TextView) rules.getView().findViewById(R.id.text_view_id)).getText().toString();
    }

    /** Rules whose paragraphs wrap over many lines are held to three quarters of the screen, scrolling inside. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the rule text measured and wrapped as drawn
    public void longRulesAreCappedToTheScreen() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        String paragraph = "Check in every day of the week to collect vouchers, which can be spent on any paid chapter in the store. ".repeat(4);
        new WelfareRuleDialog((paragraph + "\n").repeat(8)).show(screen.get().getSupportFragmentManager(), "sign rule");
        shadowOf(Looper.getMainLooper()).idle();
        WelfareRuleDialog rules = (WelfareRuleDialog) screen.get().getSupportFragmentManager().findFragmentByTag("sign rule");
        assertEquals(DeviceInfor.DisplayHeight() * 3 / 4 - Util.dipToPixel(screen.get(), 50),
                rules.getView().findViewById(R.id.bottom_layout).getLayoutParams().height);
    }
}

package com.torbedor.read.kt.rank.dialog;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The VIP rules sheet. */
@RunWith(RobolectricTestRunner.class)
public class VipRuleDialogTest {

    /** Shown while the screen turns, the sheet comes back with the same rules. */
    @Test
    public void rulesStayWhenTheScreenTurns() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new VipRuleDialog("https://www.app.example/vip/rules").show(screen.get().getSupportFragmentManager(), "sign rule");
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        VipRuleDialog rules = (VipRuleDialog) screen.get().getSupportFragmentManager().findFragmentByTag("sign rule");
        assertEquals("https://www.app.example/vip/rules", rules.getRuleUrl());
    }
}

package com.torbedor.read.kt.subscribe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.api.FeeApi;
import app.datastore.PayManager;
import stubs.server.BackendServer;
import stubs.server.PayApi;

/** J48: a VIP subscription through Play, which the billing stand-in cannot complete, grants no VIP. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySubscribeTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
        String user = PayApi.newUser();
        Account.getInstance().loginSimple(user, "0", user, "");
    }

    @After
    public void tearDown() {
        PayManager.getInstance().release();
        BackendServer.stop();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void anUnpaidSubscriptionGrantsNoVip() throws Exception {
        PayManager.getInstance().initBillingManager();
        ActivitySubscribe page = Robolectric.buildActivity(ActivitySubscribe.class).setup().get();
        idle();
        RecyclerView cards = page.findViewById(R.id.subscribe_card_container);
        assertEquals(2, cards.getAdapter().getItemCount());

        cards.getChildAt(0).findViewById(R.id.subscribe_btn).performClick();
        idle();

        TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals(APP.getString(R.string.recharge_no_gp_service_tip), toast.getText().toString());
        assertEquals(0, new FeeApi().getFeeInfo("102", "3", 0, "").execute().body().body.vipInfo.getVipStatus());
    }
}

package com.torbedor.read.kt.subscribe;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import app.api.FeeApi;
import app.datastore.PayManager;
import stubs.server.BackendServer;

/** J48: a VIP subscription through Play, which the billing stand-in cannot complete, grants no VIP. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySubscribeTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
        ServerTestSupport.signInNewUser(false);
    }

    @After
    public void tearDown() {
        PayManager.getInstance().release();
        BackendServer.stop();
    }

    @Test
    public void anUnpaidSubscriptionGrantsNoVip() throws Exception {
        PayManager.getInstance().initBillingManager();
        ActivitySubscribe page = Robolectric.buildActivity(ActivitySubscribe.class).setup().get();
        ServerTestSupport.idle();
        RecyclerView cards = page.findViewById(R.id.subscribe_card_container);
        assertEquals(2, cards.getAdapter().getItemCount());

        cards.getChildAt(0).findViewById(R.id.subscribe_btn).performClick();
        ServerTestSupport.idle();

        TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals(APP.getString(R.string.recharge_no_gp_service_tip), toast.getText().toString());
        assertEquals(0, new FeeApi().getFeeInfo("102", "3", 0, "").execute().body().body.vipInfo.getVipStatus());
    }
}

package com.torbedor.read.kt.subscribe;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;

import app.api.FeeApi;
import app.datastore.PayManager;
import stubs.server.BackendServer;
import stubs.server.PayApi;

/**
 * The Mine tab's VIP cards; a subscription through Play, which the billing stand-in cannot
 * complete, grants no VIP; a paid one (paid by the test) shows as subscribed and opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySubscribeTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server(true); // signed out, whatever an earlier test left

    @After
    public void tearDown() {
        PayManager.getInstance().release();
    }

    @Test
    public void onlyAPaidSubscriptionGrantsVip() throws Exception {
        PayManager.getInstance().initBillingManager();
        MineTab tab = new MineTab();
        tab.signIn("5550111");
        RecyclerView cards = tab.mine.binding.subscribeCardContainer;
        waitUntil(() -> cards.getAdapter() != null && cards.getChildCount() > 0);
        assertEquals(2, cards.getAdapter().getItemCount());

        MineTab.press(cards.getChildAt(0).findViewById(R.id.subscribe_btn));
        waitUntil(() -> APP.getString(R.string.recharge_no_gp_service_tip).equals(MineTab.toast()));
        assertEquals(0, new FeeApi().getFeeInfo("102", "3", 0, "").execute().body().body.vipInfo.getVipStatus());

        URL url = new URL(BackendServer.url() + "/account/charge/info/android?fee_id=vip_month&usr=" + Account.getInstance().getUserName());
        try (InputStreamReader in = new InputStreamReader(url.openStream())) {
            PayApi.markPaid(JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("body").get("order_id").getAsString());
        }
        tab.back();
        waitUntil(() -> cards.getChildCount() == 1 && cards.getChildAt(0).findViewById(R.id.subscribed_id_title) != null);
        ActivitySubscribe page = MineTab.open(tab.home, cards.getChildAt(0), ActivitySubscribe.class);
        waitUntil(() -> page.findViewById(R.id.subscribed_expire) != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.subscribed_expire).getVisibility());
        assertEquals("VIP", ((TextView) page.findViewById(R.id.subscribed_id_title)).getText().toString());
    }
}

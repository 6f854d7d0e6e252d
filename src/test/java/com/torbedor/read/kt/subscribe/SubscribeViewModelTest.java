package com.torbedor.read.kt.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;

import app.api.FeeApi;
import stubs.server.BackendServer;
import stubs.server.PayApi;
import com.torbedor.iReader.ServerTestSupport;

/** A paying VIP receives the daily VIP right (vouchers) once a day; a user without VIP none. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeViewModelTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    private static int report(SubscribeViewModel model) throws Exception {
        model.reportVipRight();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return new FeeApi().getFeeInfo("102", "3", 0, "").execute().body().body.fee_info.vouchers_balance;
    }

    @Test
    public void aVipReceivesTheDailyRightOnce() throws Exception {
        String user = ServerTestSupport.signInNewUser(false);
        SubscribeViewModel model = new SubscribeViewModel();
        assertEquals(0, report(model));
        assertNull(model.getDescLiveData().getValue());

        URL url = new URL(BackendServer.url() + "/account/charge/info/android?fee_id=vip_month&usr=" + user);
        try (InputStreamReader in = new InputStreamReader(url.openStream())) {
            PayApi.markPaid(JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("body").get("order_id").getAsString());
        }
        assertEquals(10, report(model));
        assertEquals("VIP daily right: 10 vouchers received", model.getDescLiveData().getValue());
        assertEquals(10, report(model));
    }
}

package com.torbedor.iReader.nativeBookStore.activity;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.SignRepository;
import app.api.CouponApi;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.home.fragment.MineTab;

/** J50b: the voucher records list the vouchers credited for a check-in and its ad bonus, which is granted once. */
@RunWith(RobolectricTestRunner.class)
public class ActivityVoucherRecoderTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server(true); // signed out, whatever an earlier test left

    @Test
    public void listsCreditedVouchers() throws Exception {
        MineTab tab = new MineTab();
        tab.signIn("5550117");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String prize = new SignRepository().postSign(1, today, 1).execute().body().body.getPrizeAmount();
        assertTrue(new CouponApi().sendGift("2", prize, "").execute().body().body.successful);
        assertFalse(new CouponApi().sendGift("2", prize, "").execute().body().body.successful);

        ActivityAccountDetail account = tab.open(tab.mine.binding.userCenterMyAccountLayout, ActivityAccountDetail.class);
        ActivityVoucherRecoder records = MineTab.open(account, account.binding.voucherLayout, ActivityVoucherRecoder.class);
        waitUntil(() -> records.pageAdapters.get(0) != null && records.pageAdapters.get(0).getCount() == 2);
        assertEquals(78, records.pageAdapters.get(0).items.get(0).getGiftType()); // newest first: the ad gift
    }
}

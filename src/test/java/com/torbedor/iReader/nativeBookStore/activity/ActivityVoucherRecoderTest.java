package com.torbedor.iReader.nativeBookStore.activity;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.read.R;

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

    /** With 12 vouchers, a load-more adds the second page to the first, and a pull then shows the first page again. */
    @Test
    public void loadMoreAddsTheNextPageAndRefreshStartsOver() throws Exception {
        String user = ServerTestSupport.signInNewUser(true);
        Field f = Class.forName("stubs.server.PayApi").getDeclaredField("voucherRecords");
        f.setAccessible(true);
        List<Map<String, Object>> records = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> r = new HashMap<>();
            r.put("available_date", "2024-01-01 00:00:00");
            r.put("expiration_time", "");
            r.put("gift_type", 0);
            r.put("use_status", 3);
            r.put("value", i);
            r.put("use_amount", 0);
            records.add(r);
        }
        ((Map<String, List<Map<String, Object>>>) f.get(null)).put(user, records);

        MineTab tab = new MineTab();
        ActivityAccountDetail account = tab.open(tab.mine.binding.userCenterMyAccountLayout, ActivityAccountDetail.class);
        ActivityVoucherRecoder screen = MineTab.open(account, account.binding.voucherLayout, ActivityVoucherRecoder.class);
        waitUntil(() -> screen.pageAdapters.get(0) != null && screen.pageAdapters.get(0).getCount() == 10);
        ViewLoadMorePinned list = screen.pageViews.get(0).findViewById(R.id.listview_pinned);
        list.notifyLoadMore();
        waitUntil(() -> screen.pageAdapters.get(0).getCount() != 10);
        assertEquals(12, screen.pageAdapters.get(0).getCount());
        assertEquals(12, screen.pageAdapters.get(0).items.get(0).getValue()); // newest first, page 1 kept
        assertEquals(1, screen.pageAdapters.get(0).items.get(11).getValue());

        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull calls
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(screen.pageViews.get(0).findViewById(R.id.refresh))).onRefresh();
        waitUntil(() -> screen.pageAdapters.get(0).getCount() != 12);
        assertEquals(10, screen.pageAdapters.get(0).getCount());
        assertTrue(list.getFooterViewsCount() > 0); // more can be loaded again
    }
}

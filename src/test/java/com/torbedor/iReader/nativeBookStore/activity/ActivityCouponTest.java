package com.torbedor.iReader.nativeBookStore.activity;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.tap;
import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.nativeBookStore.adapter.CouponAdapter;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityTopUpCard;
import com.torbedor.read.kt.fragment.TopUpCardListFragment;
import com.torbedor.read.kt.model.TopUpCardItem;

import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;
import stubs.server.PayApi;

/** J49: "My account" opens the coupons and top-up cards the server holds for the user; expired ones are not usable. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCouponTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    static <T extends Activity> T open(Activity from, View entry, Class<T> type) throws Exception {
        tap(entry);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list (name:status) of the page whose argument key has the value. */
    static String page(FragmentActivity a, String key, int value) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt(key) == value && f.getView() != null) {
                RecyclerView list = f instanceof TopUpCardListFragment ? ((TopUpCardListFragment) f).binding.recyclerView
                        : f.getView().findViewById(R.id.coupon_recycler_view);
                return list.getAdapter() instanceof CouponAdapter ? ((CouponAdapter) list.getAdapter()).items.stream()
                        .map(c -> c.voucherName + ":" + c.status).collect(Collectors.joining(","))
                        : ((PagingDataAdapter<TopUpCardItem, ?>) list.getAdapter()).snapshot().getItems().stream()
                        .map(c -> c.id + ":" + c.status).collect(Collectors.joining(","));
            }
        }
        return null;
    }

    @Test
    public void heldCouponsAndCardsShow() throws Exception {
        String user = ServerTestSupport.signInNewUser(true);
        PayApi.giveCoupon(user, "Autumn", 0.8f, 7);
        PayApi.giveCoupon(user, "Spring", 0.9f, -1);
        int card = PayApi.giveCard(user, 0.1f, 4, 7);
        ActivityAccountDetail account = Robolectric.buildActivity(ActivityAccountDetail.class).setup().get();

        ActivityCoupon coupons = open(account, account.binding.discountLayout, ActivityCoupon.class);
        waitUntil(() -> "Autumn:0".equals(page(coupons, "type", 0)) && "Spring:2".equals(page(coupons, "type", 3)));

        ActivityTopUpCard cards = open(account, account.binding.topupCardLayout, ActivityTopUpCard.class);
        waitUntil(() -> (card + ":0").equals(page(cards, "status", 0)) && "".equals(page(cards, "status", 3)));
        // a usable card opens the top-up with it
        ((TopUpCardListFragment) cards.getSupportFragmentManager().getFragments().get(0)).binding.recyclerView.getChildAt(0).performClick();
        assertEquals(card, shadowOf(cards).getNextStartedActivity().getIntExtra("use_voucher_id", 0));
    }
}

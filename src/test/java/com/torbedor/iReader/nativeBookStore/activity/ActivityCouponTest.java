package com.torbedor.iReader.nativeBookStore.activity;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.iReader.nativeBookStore.adapter.CouponAdapter;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityTopUpCard;
import com.torbedor.read.kt.fragment.TopUpCardListFragment;
import com.torbedor.read.kt.model.TopUpCardItem;

import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;
import stubs.server.PayApi;
import stubs.server.Reply;

/** The Mine tab's "My account" opens the coupons and top-up cards the server holds for the user; expired ones are not usable. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCouponTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    static <T extends Activity> T open(Activity from, View entry, Class<T> type) throws Exception {
        return MineTab.open(from, entry, type);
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

    /** The top-up card page of the status (its fragment). */
    static TopUpCardListFragment cards(FragmentActivity a, int status) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopUpCardListFragment && f.getArguments().getInt("status") == status) {
                return (TopUpCardListFragment) f;
            }
        }
        return null;
    }

    @Test
    public void heldCouponsAndCardsShow() throws Exception {
        Account.getInstance().clearAccount();
        MineTab tab = new MineTab();
        tab.signIn("5550112");
        String user = Account.getInstance().getUserName();
        PayApi.giveCoupon(user, "Autumn", 0.8f, 7);
        PayApi.giveCoupon(user, "Spring", 0.9f, -1);
        int card = PayApi.giveCard(user, 0.1f, 4, 7);
        ActivityAccountDetail account = tab.open(tab.mine.binding.userCenterMyAccountLayout, ActivityAccountDetail.class);

        ActivityCoupon coupons = open(account, account.binding.discountLayout, ActivityCoupon.class);
        waitUntil(() -> "Autumn:0".equals(page(coupons, "type", 0)) && "Spring:2".equals(page(coupons, "type", 3)));

        ActivityTopUpCard cards = open(account, account.binding.topupCardLayout, ActivityTopUpCard.class);
        // the cards show without the empty view; the empty page shows it
        waitUntil(() -> (card + ":0").equals(page(cards, "status", 0)) && "".equals(page(cards, "status", 3))
                && cards(cards, 3).binding.noDataView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cards(cards, 0).binding.noDataView.getVisibility());
        // a usable card opens the top-up with it
        MineTab.press(cards(cards, 0).binding.recyclerView.getChildAt(0));
        assertEquals(card, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("use_voucher_id", 0));
    }

    /** A card's bonus shows as its whole percent: 0.53 reads "+53%", not "+52%". */
    @Test
    public void aCardShowsItsExactBonusPercent() throws Exception {
        Account.getInstance().clearAccount();
        MineTab tab = new MineTab();
        tab.signIn("5550114");
        int card = PayApi.giveCard(Account.getInstance().getUserName(), 0.53f, 4, 7);
        ActivityAccountDetail account = tab.open(tab.mine.binding.userCenterMyAccountLayout, ActivityAccountDetail.class);

        ActivityTopUpCard cards = open(account, account.binding.topupCardLayout, ActivityTopUpCard.class);
        waitUntil(() -> (card + ":0").equals(page(cards, "status", 0)) && cards(cards, 0).binding.recyclerView.getChildCount() > 0);
        View row = cards(cards, 0).binding.recyclerView.getChildAt(0);
        assertEquals("+53%", ((TextView) row.findViewById(R.id.vouncher_value)).getText().toString());
    }

    /** A second page of coupons that the server fails leaves the first page shown, with a retry below it. */
    @Test
    public void aFailedSecondPageKeepsTheFirst() throws Exception {
        Account.getInstance().clearAccount();
        MineTab tab = new MineTab();
        tab.signIn("5550113");
        String user = Account.getInstance().getUserName();
        for (int i = 1; i <= 12; i++) {
            PayApi.giveCoupon(user, "Coupon " + i, 0.8f, 7);
        }
        BackendServer.Handler list = BackendServer.find("/account/voucher/list");
        BackendServer.route("/account/voucher/list", req -> req.num("current_page", 1) > 1 ? Reply.fail(1, "busy") : list.handle(req));
        try {
            ActivityAccountDetail account = tab.open(tab.mine.binding.userCenterMyAccountLayout, ActivityAccountDetail.class);
            ActivityCoupon coupons = open(account, account.binding.discountLayout, ActivityCoupon.class);
            View usable = null;
            for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
                if (f.getArguments().getInt("type") == 0 && f.getView() != null) {
                    usable = f.getView();
                }
            }
            CouponAdapter adapter = (CouponAdapter) ((RecyclerView) usable.findViewById(R.id.coupon_recycler_view)).getAdapter();
            waitUntil(() -> adapter.loadMoreBean.getLoadStatus() == -1 || adapter.loadMoreBean.getLoadStatus() == 2);

            assertEquals(-1, adapter.loadMoreBean.getLoadStatus());
            assertEquals(View.GONE, usable.findViewById(R.id.no_data_view).getVisibility());
            assertEquals(11, page(coupons, "type", 0).split("Coupon ").length); // the first page's 10
        } finally {
            BackendServer.route("/account/voucher/list", list);
        }
    }
}

package presenter;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate;
import com.torbedor.iReader.nativeBookStore.fragment.RechargeListFragment;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.NewUserRechargeRepository;
import app.api.FeeApi;
import com.tencent.mmkv.MMKV;
import quamevo.QuameVoManager;
import stubs.server.BackendServer;
import stubs.server.PayApi;
import stubs.server.Reply;

import java.lang.reflect.Field;

/**
 * Top up on the Mine tab shows the pay ways and packs; Play billing (none here) says so, a web
 * payment leaves its order unpaid, and only a paid order credits the pack.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargePresenterTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server(true); // signed out, whatever an earlier test left

    private static int coins() throws Exception {
        return new FeeApi().getFeeInfo("102", "3", 0, "").execute().body().body.fee_info.coin_balance;
    }

    @Test
    public void aPackIsCreditedOnlyWhenItsOrderIsPaid() throws Exception {
        MineTab tab = new MineTab();
        tab.signIn("5550110");
        ActivityController<ActivityRechargeIntermediate> controller =
                MineTab.start(tab.home, tab.mine.rechargeItemButton, ActivityRechargeIntermediate.class);
        ActivityRechargeIntermediate page = controller.get();
        waitUntil(() -> page.getCurrentFragment() != null && page.getCurrentFragment().presenter.chargeList != null);
        assertEquals(2, page.tabLayout.getTabCount());
        assertEquals(3, page.getCurrentFragment().presenter.chargeList.size());

        MineTab.press(page.binding.topUpButton); // Play billing
        waitUntil(() -> APP.getString(R.string.recharge_no_gp_service_tip).equals(MineTab.toast()));

        page.tabLayout.getTabAt(1).select(); // the web payment
        waitUntil(() -> page.getCurrentFragment().presenter.payWay == 45 && page.getCurrentFragment().presenter.chargeList != null);
        RechargeListFragment web = page.getCurrentFragment();
        MineTab.press(page.binding.topUpButton);
        waitUntil(() -> web.presenter.payFlow.getQueryParam() != null);
        Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String order = web.presenter.payFlow.getQueryParam().getOrderId();
        assertTrue(cashier.getExtras().toString().contains("/pay/cashier?order_id=" + order));

        controller.pause().resume(); // back from the payment page, unpaid
        Thread.sleep(500);
        assertEquals(0, coins());

        PayApi.markPaid(order);
        controller.pause().resume();
        waitUntil(() -> web.presenter.payFlow.getQueryParam() == null);
        assertEquals(500, coins());
    }

    /** A pull after a failed load brings the packs and takes the failed load's retry panel away. */
    @Test
    public void packsAfterAFailedLoadHideItsRetryPanel() throws Exception {
        BackendServer.Handler packs = BackendServer.find("/account/charge");
        BackendServer.route("/account/charge", req -> Reply.fail(500, "busy"));
        try {
            MineTab tab = new MineTab();
            tab.signIn("5550111");
            ActivityRechargeIntermediate page = MineTab.start(tab.home, tab.mine.rechargeItemButton, ActivityRechargeIntermediate.class).get();
            waitUntil(() -> page.getCurrentFragment() != null && page.getCurrentFragment().loadingView != null
                    && page.getCurrentFragment().loadingView.errorView != null);
            RechargeListFragment list = page.getCurrentFragment();
            assertEquals(View.VISIBLE, list.loadingView.errorView.getVisibility());

            BackendServer.route("/account/charge", packs);
            Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull calls
            pull.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) pull.get(list.refreshLayout)).onRefresh();
            waitUntil(() -> list.presenter.chargeList != null);
            assertEquals(3, list.presenter.chargeList.size());
            assertEquals(View.GONE, list.loadingView.errorView.getVisibility());
        } finally {
            BackendServer.route("/account/charge", packs);
        }
    }

    /** The new-user offer check after a top-up reads the server's fresh answer (no offer here), not the one an earlier check kept. */
    @Test
    public void theOfferCheckAfterATopUpWaitsForTheFreshAnswer() throws Exception {
        MMKV.mmkvWithID("activity_info").encode("KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS", true);
        QuameVoManager.INSTANCE.getDataLoaded().set(true);
        NewUserRechargeRepository.Companion.checkAndFetch();
        for (int i = 0; i < 100 && NewUserRechargeRepository.Companion.isRechargeActive(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        assertTrue(QuameVoManager.INSTANCE.getDataLoaded().get()); // the float and banners were not reloaded for an ended offer
    }
}

package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.api.FeeApi;
import contract.RechargeView;
import stubs.server.BackendServer;
import stubs.server.PayApi;

/** J47: a coin pack paid through a web pay way is credited only once its order is paid. */
@RunWith(RobolectricTestRunner.class)
public class RechargePresenterTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
        ServerTestSupport.signInNewUser(false);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static int coins() throws Exception {
        return new FeeApi().getFeeInfo("102", "3", 0, "").execute().body().body.fee_info.coin_balance;
    }

    @Test
    public void aPackIsCreditedOnlyWhenItsOrderIsPaid() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        APP.setCurrActivity(page);
        RechargePresenter[] shown = new RechargePresenter[1];
        RechargePresenter presenter = new RechargePresenter(new RechargeView() {
            public View getRootView() { return null; }
            public void refresh() { }
            public void showLoadComplete() { }
            public Resources getResourcesCompat() { return page.getResources(); }
            public void onExtraEvent(long time, String event, String p) { }
            public void showChargeList(List<ChargeBean> list) { shown[0].setChargeList(list, null); }
        }, 45);
        shown[0] = presenter;
        presenter.init();
        presenter.loadData();
        ServerTestSupport.idle();
        presenter.pay(0);
        ServerTestSupport.idle();
        String order = presenter.payFlow.getQueryParam().getOrderId();
        assertNotNull(shadowOf(page).getNextStartedActivity());

        presenter.onResume();
        ServerTestSupport.idle();
        assertEquals(0, coins());

        PayApi.markPaid(order);
        presenter.onResume();
        ServerTestSupport.idle();
        assertNull(presenter.payFlow.getQueryParam());
        assertEquals(500, coins());
    }
}

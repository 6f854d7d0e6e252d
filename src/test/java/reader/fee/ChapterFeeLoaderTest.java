package reader.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPayResult;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.FeeApi;
import app.api.RechargeService;
import stubs.server.PayApi;

/**
 * Turning onto a paid chapter shows its fee window; with too few coins it offers the top-up packs, whose order
 * stays unpaid and the chapter locked; once the top-up is paid, the chapter is bought for its price and shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's height: the store's third row (recently updated) shows the book
public class ChapterFeeLoaderTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    @Before
    public void setUp() throws Exception {
        StoreReaderSupport.startSteps();
        ServerTestSupport.signInNewUser(true);
    }

    private static int coins() throws Exception {
        return new FeeApi().getFeeInfo("104", "2", 0, "").execute().body().body.fee_info.coin_balance;
    }

    /** Opens The Quiet Engine (chapter 2 costs 3 coins) from the store and turns onto chapter 2: its fee window. */
    private static Activity_BookBrowser_TXT feeWindow() {
        HomeActivity home = StoreReaderSupport.storeTab();
        Activity_BookBrowser_TXT reader = StoreReaderSupport.tapBook(home, "The Quiet Engine");
        for (int i = 0; i < 4 && !reader.layoutCore.isHtmlFeePageCur(); i++) {
            StoreReaderSupport.turnPage(reader);
            StoreReaderSupport.runUntil(reader.layoutCore::isHtmlFeePageCur, 3000);
        }
        assertEquals(1, reader.layoutCore.getChapIndexCur());
        StoreReaderSupport.runUntil(() -> reader.layoutCore.mPageView.findViewById(R.id.btn_action) != null, 3000);
        return reader;
    }

    @Test
    public void aChapterIsBoughtOnlyWithCoins() throws Exception {
        Activity_BookBrowser_TXT reader = feeWindow();
        StoreReaderSupport.runUntil(() -> StoreReaderSupport.find(reader.layoutCore.mPageView, "$4.99") != null, 3000);
        assertNotNull(StoreReaderSupport.find(reader.layoutCore.mPageView, "$4.99")); // too few coins: the top-up panel's packs
        reader.layoutCore.mPageView.findViewById(R.id.tv_auto_buy).performClick(); // "Auto buy next chapter" (ticked at first) off
        reader.layoutCore.mPageView.findViewById(R.id.btn_action).performClick(); // its pack through Play billing: unavailable here
        StoreReaderSupport.runUntil(() -> false, 1000);
        assertTrue(reader.layoutCore.isHtmlFeePageCur());
        assertEquals(0, coins());

        String order = new RechargeService().submitCodapayOrder("coins_4d99", 45, 0, "", "", 0, "", "").execute().body().string();
        PayApi.markPaid(new JSONObject(order).getJSONObject("body").getJSONObject("data").getString("order_id"));
        EventBus.getDefault().post(new EventPayResult(0, 36)); // the top-up's paid result, as the pay flow posts it: buys the chapter
        StoreReaderSupport.runUntil(() -> reader.layoutCore.getPageContent().contains("Juno read the engine log"), 5000);
        StoreReaderSupport.runUntil(() -> false, 2000); // the next chapter's fee page loads, and is not bought
        assertFalse(reader.layoutCore.isHtmlFeePageCur());
        assertEquals(497, coins());
    }
}

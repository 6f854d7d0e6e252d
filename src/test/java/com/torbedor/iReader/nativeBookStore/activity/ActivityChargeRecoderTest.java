package com.torbedor.iReader.nativeBookStore.activity;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.comment.ChargeRecordAdapter;
import stubs.server.BackendServer;
import stubs.server.PayApi;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.fragment.AssetDetailFragment;
import com.torbedor.iReader.account.ui.ActivityAccountAsset;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;

/**
 * The recharge history lists the user's paid top-ups only; in the purchase history a paid VIP month shows once
 * under Other, and a bought chapter's Download puts its book on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityChargeRecoderTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server(true); // signed out, whatever an earlier test left

    /** A coin pack order as the cashier makes it (unpaid). */
    static String order(String user, String pack) throws Exception {
        URL url = new URL(BackendServer.url() + "/account/charge/info/android?fee_id=" + pack + "&usr=" + user);
        try (InputStreamReader in = new InputStreamReader(url.openStream())) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("body").get("order_id").getAsString();
        }
    }

    @Test
    public void listsPaidTopUps() throws Exception {
        MineTab tab = new MineTab();
        tab.signIn("5550116");
        String user = Account.getInstance().getUserName();
        PayApi.markPaid(order(user, "coins_4d99"));
        order(user, "coins_9d99"); // never paid

        ActivityAccountDetail account = tab.open(tab.mine.binding.userCenterMyAccountLayout, ActivityAccountDetail.class);
        ActivityChargeRecoder history = MineTab.open(account, account.binding.rechargeRecordLayout, ActivityChargeRecoder.class);
        waitUntil(() -> !history.refreshLayout.isRefreshing());
        assertEquals(2, history.chargeAdapter.getCount()); // the month's header and the paid top-up
        assertEquals("+500", history.chargeAdapter.getItem(1).getFontText());

        // laid out: the list under the title bar; in the row the kind left, the amount right, the date under the kind
        waitUntil(() -> history.listView.getChildCount() == 2 && history.listView.getChildAt(1).getWidth() > 0);
        ChargeRecordAdapter.ChargeItemHolder row = (ChargeRecordAdapter.ChargeItemHolder) history.listView.getChildAt(1).getTag();
        Rect title = onScreen(history.titleBar), list = onScreen(history.listView);
        Rect kind = onScreen(row.nameView), amount = onScreen(row.valueView), date = onScreen(row.dateView);
        assertTrue(title.height() > 0 && title.bottom <= list.top && list.height() > title.height());
        assertTrue(kind.width() > 0 && amount.width() > 0 && date.width() > 0);
        assertTrue(kind.right < amount.left && kind.bottom <= date.top && date.right < amount.left);
    }

    static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test
    public void boughtChapterDownloadsItsBookUnderItsName() throws Exception {
        MineTab tab = new MineTab();
        tab.signIn("5550117");
        String user = Account.getInstance().getUserName();
        PayApi.markPaid(order(user, "coins_4d99"));
        new URL(BackendServer.url() + "/download/chapter?book_id=104&chapter_id=2&usr=" + user).openStream().close(); // chapter 2 bought
        PayApi.markPaid(order(user, "vip_month")); // one VIP month

        ActivityAccountAsset asset = tab.open(tab.mine.binding.userCenterConsumeHistory, ActivityAccountAsset.class);
        View root = asset.getWindow().getDecorView();
        waitUntil(() -> StoreReaderSupport.find(root, "See details") != null && StoreReaderSupport.find(root, "Other purchases") != null);
        AssetDetailFragment history = (AssetDetailFragment) asset.getSupportFragmentManager().getFragments().get(0);
        MineTab.press((View) StoreReaderSupport.find(root, "Other").getParent()); // the Other tab
        waitUntil(() -> !history.presenter.rechargeLoading.get() && history.otherAdapter.footerBean.mLoadStatus == 2);
        assertEquals(1, history.otherAdapter.getItemCount()); // the VIP month is listed once
        MineTab.press(StoreReaderSupport.find(root, "See details")); // the book's purchases
        waitUntil(() -> StoreReaderSupport.find(root, "Download") != null);
        MineTab.press(StoreReaderSupport.find(root, "Download"));
        File book = new File(PATH.booksDir(), "The Quiet Engine.ebk3");
        StoreReaderSupport.runUntil(() -> DBAdapter.getInstance().queryBook(book.getPath()) != null, 5000);
        assertEquals("The Quiet Engine", DBAdapter.getInstance().queryBook(book.getPath()).mName); // on the shelf under its name
    }
}

package com.torbedor.iReader.setting.ui;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.tap;
import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.auth.PhoneBindDialog;
import stubs.server.AccountApi;
import stubs.server.BackendServer;

/** J41: account settings show the bound accounts; a guest binds a phone with the code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAccountSettingTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
        Account.getInstance().clearAccount(); // signed out, whatever an earlier test left
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void guestBindsAPhone() throws Exception {
        APP.initAppServices();
        waitUntil(() -> Account.getInstance().hasToken());
        String guest = Account.getInstance().getUserName();
        ActivityAccountSetting settings = Robolectric.buildActivity(ActivityAccountSetting.class).setup().get();
        waitUntil(() -> settings.boundPhone != null);
        assertTrue(settings.phoneBindBox.canClick());

        tap(settings.phoneBindBox);
        PhoneBindDialog dialog = settings.phoneBindHelper;
        String to = dialog.mRegionCodeView.getText() + "5550103";
        dialog.mPhoneEdit.setText("5550103");
        tap(dialog.mGetCodeButton);
        waitUntil(() -> dialog.mPopupWindow.isShowing());
        ListView types = (ListView) dialog.mPopupWindow.getContentView();
        types.performItemClick(null, 0, 0); // by SMS
        waitUntil(() -> AccountApi.sentCode(to) != null);
        dialog.mPcodeEdit.setText(AccountApi.sentCode(to));
        tap(dialog.mOkButton);
        waitUntil(() -> !settings.phoneBindBox.canClick());
        assertEquals(to, settings.boundPhone);
        assertEquals(guest, Account.getInstance().getUserName());
    }
}

package com.torbedor.iReader.setting.ui;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static com.torbedor.iReader.home.fragment.MineTab.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailActivity;
import com.torbedor.iReader.account.Login.ui.LoginMailRegCodeFragment;
import com.torbedor.iReader.account.Login.ui.LoginMailRegFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.auth.PhoneBindDialog;
import stubs.server.AccountApi;

/** Mine, Settings, Account: the bound accounts; binding a phone or a mail address shows it bound. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAccountSettingTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server(true); // signed out, whatever an earlier test left

    static ActivityAccountSetting accountSettings(MineTab tab) throws Exception {
        ActivitySettingAbroad settings = tab.open(tab.mine.binding.userCenterSetting, ActivitySettingAbroad.class);
        ActivityAccountSetting account = MineTab.open(settings, settings.findViewById(R.id.setting_abroad_account), ActivityAccountSetting.class);
        waitUntil(() -> account.boundPhone != null);
        return account;
    }

    @Test
    public void guestBindsAPhone() throws Exception {
        APP.initAppServices();
        waitUntil(() -> Account.getInstance().hasToken());
        String guest = Account.getInstance().getUserName();
        ActivityAccountSetting settings = accountSettings(new MineTab());
        assertTrue(settings.phoneBindBox.canClick());

        press(settings.phoneBindBox);
        PhoneBindDialog dialog = settings.phoneBindHelper;
        String to = dialog.mRegionCodeView.getText() + "5550103";
        dialog.mPhoneEdit.setText("5550103");
        press(dialog.mGetCodeButton);
        waitUntil(() -> dialog.mPopupWindow.isShowing());
        ListView types = (ListView) dialog.mPopupWindow.getContentView();
        types.performItemClick(null, 0, 0); // by SMS
        waitUntil(() -> AccountApi.sentCode(to) != null);
        dialog.mPcodeEdit.setText(AccountApi.sentCode(to));
        press(dialog.mOkButton);
        waitUntil(() -> !settings.phoneBindBox.canClick());
        assertEquals(to, settings.boundPhone);
        assertEquals(guest, Account.getInstance().getUserName());
    }

    @Test
    public void aBoundMailShowsBound() throws Exception {
        MineTab tab = new MineTab();
        tab.signIn("5550113");
        ActivityAccountSetting settings = accountSettings(tab);
        press(settings.mailBindBox);
        Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        LoginMailActivity mail = Robolectric.buildActivity(LoginMailActivity.class, asked).setup().get();
        LoginMailRegFragment form = (LoginMailRegFragment) mail.getSupportFragmentManager().findFragmentByTag("LoginMailRegFragment");
        form.accountInput.setText("owl@mail.test");
        form.pwdInput.setText("abc123");
        press(form.confirmButton);
        waitUntil(() -> AccountApi.sentCode("owl@mail.test") != null
                && mail.getSupportFragmentManager().findFragmentByTag("LoginMailRegCodeFragment") != null);
        LoginMailRegCodeFragment code = (LoginMailRegCodeFragment) mail.getSupportFragmentManager().findFragmentByTag("LoginMailRegCodeFragment");
        code.codeInput.setText(AccountApi.sentCode("owl@mail.test"));
        press(code.confirmButton);
        waitUntil(() -> mail.findViewById(R.id.bind_status_confirm) != null);
        press(mail.findViewById(R.id.bind_status_confirm));
        assertTrue(mail.isFinishing());

        shadowOf(settings).receiveResult(asked, shadowOf(mail).getResultCode(), shadowOf(mail).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(mail).getResultCode());
        for (int i = 0; i < 50 && !"owl@mail.test".equals(settings.boundEmail); i++) {
            ServerTestSupport.idle();
        }
        assertEquals("owl@mail.test", settings.boundEmail);
        assertFalse(settings.mailBindBox.canClick());
    }
}

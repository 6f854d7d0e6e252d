package com.torbedor.read.kt;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static com.torbedor.iReader.home.fragment.MineTab.press;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.iReader.setting.ui.ActivityAccountSetting;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.read.R;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Mine, Settings, Account, Delete account puts the account under review and shows the day
 * it goes; the same row then offers to reopen it, which says so and lifts the review.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCancelAccountTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server(true); // signed out, whatever an earlier test left

    @Test
    public void deletionIsUnderReviewUntilReopened() throws Exception {
        MineTab tab = new MineTab();
        tab.signIn("5550114");
        ActivitySettingAbroad settings = tab.open(tab.mine.binding.userCenterSetting, ActivitySettingAbroad.class);
        ActivityAccountSetting account = MineTab.open(settings, settings.findViewById(R.id.setting_abroad_account), ActivityAccountSetting.class);
        ActivityCancelAccount page = MineTab.open(account, account.findViewById(R.id.cancel_account_id), ActivityCancelAccount.class);
        assertFalse(page.binding.cancelAccountButton.isEnabled());
        page.binding.readCheckBox.setChecked(true);
        press(page.binding.cancelAccountButton);
        waitUntil(() -> page.binding.cancellationTipText.length() > 0);
        assertTrue(page.binding.cancellationTipText.getText().toString().matches(".*\\d{4}-\\d\\d-\\d\\d.*"));
        assertTrue(CancelAccountViewModel.Companion.isCancelPending());

        press(account.findViewById(R.id.cancel_account_id));
        Dialog reopen = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) reopen.findViewById(R.id.alert_group_btn_id)).getChildAt(0);
        press(buttons.getChildAt(1)); // Reopen account
        waitUntil(() -> APP.getString(R.string.you_have_canceled_your_account_cancellation).equals(MineTab.toast()));
        assertFalse(CancelAccountViewModel.Companion.isCancelPending());
    }
}

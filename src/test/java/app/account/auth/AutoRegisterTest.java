package app.account.auth;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.MineTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 4: the start's account check logs the device in as a guest, and the server's answer lands in Account and on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AutoRegisterTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server(true); // signed out, whatever an earlier test left

    @Test
    public void startLogsInAGuest() throws Exception {
        assertFalse(Account.getInstance().hasAccount());
        APP.initAppServices();
        waitUntil(() -> Account.getInstance().hasToken());
        assertEquals("0", Account.getInstance().getUserType());
        assertFalse(Account.getInstance().getUserName().isEmpty());
        // the Mine tab shows the guest, with no account rows
        MineTab tab = new MineTab();
        assertEquals(Account.getInstance().getNickName(), tab.mine.userNameText.getText().toString());
        assertEquals(View.GONE, tab.mine.binding.userCenterMyAccountLayout.getVisibility());
    }
}

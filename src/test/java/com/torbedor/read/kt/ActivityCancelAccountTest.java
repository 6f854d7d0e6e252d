package com.torbedor.read.kt;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.tap;
import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** J42: asking to delete the account puts it under review and shows the day it goes. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCancelAccountTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void deletionRequestIsUnderReview() throws Exception {
        ServerTestSupport.signInNewUser(false);
        ActivityCancelAccount page = Robolectric.buildActivity(ActivityCancelAccount.class).setup().get();
        assertFalse(page.binding.cancelAccountButton.isEnabled());
        page.binding.readCheckBox.setChecked(true);
        tap(page.binding.cancelAccountButton);
        waitUntil(() -> page.binding.cancellationTipText.length() > 0);
        assertTrue(page.binding.cancellationTipText.getText().toString().matches(".*\\d{4}-\\d\\d-\\d\\d.*"));
        assertTrue(CancelAccountViewModel.Companion.isCancelPending());
    }
}

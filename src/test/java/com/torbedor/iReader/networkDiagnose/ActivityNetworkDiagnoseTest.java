package com.torbedor.iReader.networkDiagnose;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;

import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** J63: the network diagnosis probes the (replacement) server and reports the network normal. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNetworkDiagnoseTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void networkIsNormal() throws Exception {
        ActivityNetworkDiagnose diagnose = Robolectric.buildActivity(ActivityNetworkDiagnose.class).setup().get();
        waitUntil(() -> diagnose.queueFinished && diagnose.screenshotButton.isShown());
        assertEquals(diagnose.getString(R.string.diagnose_result_normal), diagnose.resultText.getText().toString());
        assertEquals(diagnose.getString(R.string.diagnose_normal), diagnose.linkResultText.getText().toString().replaceAll(".*/ms ", ""));
    }
}

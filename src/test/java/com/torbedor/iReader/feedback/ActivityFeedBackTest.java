package com.torbedor.iReader.feedback;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;

import com.torbedor.iReader.feedback.fragment.FeedbackMainFragment;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** J61: feedback sent from the customer-service page shows in its list of records. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedBackTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void feedbackIsSentAndListed() throws Exception {
        ActivityFeedBack page = Robolectric.buildActivity(ActivityFeedBack.class).setup().get();
        FeedbackMainFragment main = (FeedbackMainFragment) page.getSupportFragmentManager().findFragmentById(R.id.feedback_root_layout);
        main.contentEditText.setText("Pages turn twice on one tap");
        main.sendButton.performClick();
        waitUntil(() -> main.adapter.getItems().size() > 1 && main.adapter.getItems().get(1).content != null); // row 0 holds the header
        assertEquals("Pages turn twice on one tap", main.adapter.getItems().get(1).content);
    }
}

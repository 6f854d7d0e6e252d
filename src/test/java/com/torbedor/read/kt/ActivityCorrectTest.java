package com.torbedor.read.kt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: a content error reported from the reader is sent to the server and the panel closes. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCorrectTest {

    @Before
    public void server() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void submittedCorrectionClosesPanel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCorrect.class);
        intent.putExtra("summary", "Teh dog barked.");
        intent.putExtra("bookId", "101");
        intent.putExtra("chapterId", "1");
        ActivityCorrect correct = Robolectric.buildActivity(ActivityCorrect.class, intent).setup().get();
        ((EditText) correct.findViewById(R.id.et_content)).setText("The dog barked.");
        correct.findViewById(R.id.btn_submit).performClick();
        for (int i = 0; i < 100 && !correct.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(correct.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(correct).getResultCode());
    }
}

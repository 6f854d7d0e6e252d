package com.torbedor.iReader.nativeBookStore.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.BackendServer;

/** J27: the last page of a book recommends another book to read next. */
@RunWith(RobolectricTestRunner.class)
public class ActivityReadLastPageRecommendTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theLastPageShowsARecommendedBook() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityReadLastPageRecommend.class)
                .putExtra("topicId", "102");
        ActivityReadLastPageRecommend page = Robolectric.buildActivity(ActivityReadLastPageRecommend.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_recommend_content).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_read).getVisibility());
    }
}

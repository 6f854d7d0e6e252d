package com.torbedor.iReader.catchGift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;


import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;
import com.torbedor.iReader.ServerTestSupport;

/** J53: past the camera gate, the catch screen gets its image pack, and a catch is drawn by the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCameraPermissionTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    /** Runs the main looper task by task (its endless animation never lets it idle) until done holds. */
    static void stepUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 20000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(i % 10 == 0 ? 1 : 0);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void catchIsDrawnByTheServer() throws Exception {
        ServerTestSupport.signInNewUser(false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, ActivityCameraPermission.class).putExtra("activeId", 1).putExtra("drawTimes", 3)
                .putExtra("resVersion", 1).putExtra("resUrl", BackendServer.url() + "/activity/catch_gift/res?activeId=1");
        ActivityCameraPermission gate = Robolectric.buildActivity(ActivityCameraPermission.class, intent).create().get();

        ActivityCatchGift screen = Robolectric.buildActivity(ActivityCatchGift.class, shadowOf(gate).getNextStartedActivity())
                .create().start().visible().resume().get(); // visible() idles: before the endless animation starts
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Robolectric runs the animation but draws no frames: each step draws the view as the screen would.
        stepUntil(() -> {
            screen.birdView.draw(frame);
            return screen.birdView.sprites.size() == ActivityCatchGift.GIFT_COUNT && screen.birdView.isHit();
        });
        screen.catchButton.performClick();
        stepUntil(() -> screen.hasCaught);
        assertEquals(2, screen.remainCount);
        assertEquals(2, screen.catchController.getResultWindow().result.getRemainCount());
    }
}

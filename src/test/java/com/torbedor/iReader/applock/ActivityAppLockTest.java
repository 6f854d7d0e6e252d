package com.torbedor.iReader.applock;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.account.command.AppFacade;
import stubs.server.BackendServer;

/** J60: a lock pattern set from the settings hub locks the app after it idles in the background; a wrong pattern is refused, the right one unlocks. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAppLockTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    /** Draws a pattern through the grid's cells (row * 3 + column) with the finger. */
    static void draw(LocusPassWordView v, int... cells) {
        if (!v.initialized) {
            v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            geometry.FloatPoint p = v.m_points[cells[Math.min(i, cells.length - 1)] / 3][cells[Math.min(i, cells.length - 1)] % 3];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.onTouchEvent(MotionEvent.obtain(t, t, action, p.x, p.y, 0));
        }
    }

    @Test
    public void setLockThenUnlock() throws Exception {
        APP.initAppServices();
        waitUntil(() -> Account.getInstance().hasToken());
        ActivitySettingAbroad hub = Robolectric.buildActivity(ActivitySettingAbroad.class).setup().get();
        hub.appLockSwitch.performClick();
        Intent setIntent = shadowOf(hub).getNextStartedActivityForResult().intent;
        ActivitySetPassword set = Robolectric.buildActivity(ActivitySetPassword.class, setIntent).setup().get();
        draw(set.passwordView, 0, 1, 2, 5);
        Thread.sleep(600); // the grid clears after its delay
        draw(set.passwordView, 0, 1, 2, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertTrue(ConfigMgr.getInstance().getGeneralConfig().appLockEnabled);

        AppFacade.initAppState(); // the app went to the background
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IreaderApplication.IDLE_LOCK_DELAY));
        ActivitySettingAbroad reopened = Robolectric.buildActivity(ActivitySettingAbroad.class).setup().get();
        Intent lockIntent = shadowOf(reopened).getNextStartedActivity();
        assertEquals(ActivityAppLock.class.getName(), lockIntent.getComponent().getClassName());
        ActivityAppLock lock = Robolectric.buildActivity(ActivityAppLock.class, lockIntent).setup().get();
        draw(lock.passwordView, 0, 3, 6, 7);
        assertEquals(lock.getString(R.string.app_lock_password_error), lock.remindText.getText().toString());
        assertFalse(lock.isFinishing());
        Thread.sleep(600);
        draw(lock.passwordView, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertFalse(AppFacade.nightModeEnabled);
    }
}

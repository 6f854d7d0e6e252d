package com.torbedor.iReader.applock;

import static com.torbedor.iReader.setting.ui.SettingsTestSupport.idle;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.next;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A lock pattern set from Settings (after one pattern that does not match) locks the app once it restarts;
 * a wrong pattern is refused, and "Forgot pattern?" lets the user in by picking the book on their shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityAppLockTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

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
    public void lockAfterRestartAndForgotPattern() throws Exception {
        HomeActivity home = SettingsTestSupport.launch();
        BookItem book = new BookItem(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Moby Dick.txt").getPath());
        book.mName = "Moby Dick";
        DBAdapter.getInstance().insertBook(book);
        ActivitySettingAbroad settings = SettingsTestSupport.settings(home);

        settings.appLockSwitch.performClick();
        Intent setIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).getNextStartedActivity();
        ActivitySetPassword set = Robolectric.buildActivity(ActivitySetPassword.class, setIntent).setup().get();
        draw(set.passwordView, 0, 1, 2, 5);
        idle(700); // the grid clears after its delay
        draw(set.passwordView, 0, 1, 2, 4);
        assertEquals(set.getString(R.string.app_lock_resetpassword_error), set.remindText.getText().toString());
        idle(700);
        draw(set.passwordView, 0, 1, 2, 5);
        settings.onActivityResult(ActivitySettingAbroad.requestCodeAppLock, shadowOf(set).getResultCode(), null);
        SettingsTestSupport.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Restart now").performClick();

        HomeActivity restarted = next(settings);
        ActivityController<ActivityAppLock> lockScreen = Robolectric.buildActivity(ActivityAppLock.class, started(restarted, 3000)).setup();
        ActivityAppLock lock = lockScreen.get();
        draw(lock.passwordView, 0, 3, 6, 7);
        assertEquals(lock.getString(R.string.app_lock_password_error), lock.remindText.getText().toString());

        lock.forgetPasswordView.performClick();
        ActivityForgetPassword forget = next(lock);
        idle(500); // the grid fills after its delay
        GridView grid = forget.findViewById(R.id.forget_password_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) { // the cell of the shelf book the screen asks for
            if (forget.currentBookName.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.forget_password_textview)).getText())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        lockScreen.newIntent(started(forget, 1000)); // the lock screen is single-task: it gets the answer
        assertTrue(lock.isFinishing());
        assertEquals(ActivitySetPassword.class.getName(), started(lock, 1000).getComponent().getClassName());
    }

    /** A pattern's diagonal strokes are drawn along the diagonal, its upward stroke straight up. */
    @Test
    public void patternLinesFollowTheStrokes() throws Exception {
        SettingsTestSupport.launch();
        ActivitySetPassword set = Robolectric.buildActivity(ActivitySetPassword.class).setup().get();
        draw(set.passwordView, 0, 4, 8, 5);
        List<Float> angles = new ArrayList<>();
        set.passwordView.draw(new Canvas(Bitmap.createBitmap(set.passwordView.getWidth(), set.passwordView.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void rotate(float degrees) {
                if (degrees > 0) angles.add(degrees); // each line turns there and back
            }
        });
        assertEquals(3, angles.size());
        assertEquals(45f, angles.get(0), 0.5f);
        assertEquals(45f, angles.get(1), 0.5f);
        assertEquals(270f, angles.get(2), 0.5f);
    }
}

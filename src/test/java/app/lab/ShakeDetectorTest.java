package app.lab;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragmentTest;
import com.torbedor.read.R;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.ReaderTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the shelf tab, with shake-to-sort on, two shakes ask how to sort and sort the shelf; with
 * shake-to-open on, two shakes open the recent shelf book in the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    /** The shake settings live in the app's config object, which outlives a test. */
    @After
    public void shakeOff() {
        ConfigMgr.getInstance().getGeneralConfig().setShakeSortBook(false);
        ConfigMgr.getInstance().getGeneralConfig().setShakeOpenBook(false);
    }

    private static Sensor accelerometer() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    private static void shakeTwice(Sensor accelerometer) throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int i = 0; i < 2; i++) {
            SensorEvent jolt = SensorEventBuilder.newBuilder(accelerometer, new float[]{30f, 30f, 30f}).build();
            shadowOf(sensors).sendSensorEventToListeners(jolt);
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static long addBook(String name, long readTime) throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".txt");
        try (FileOutputStream out = new FileOutputStream(txt)) {
            out.write("Shake me.\n".getBytes("UTF-8"));
        }
        BookItem book = new BookItem(txt.getPath());
        book.mType = 1;
        book.mReadTime = readTime;
        return DBAdapter.getInstance().insertBook(book);
    }

    @Test
    public void twoShakesOnTheShelfSortItByTheChosenMode() throws Exception {
        long now = System.currentTimeMillis();
        long aspen = addBook("Aspen", now + 3000000);
        long birch = addBook("Birch", now + 2000000);
        long cedar = addBook("Cedar", now + 1000000);
        ConfigMgr.getInstance().getGeneralConfig().setShakeSortBook(true);
        Sensor accelerometer = accelerometer();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeBookShelfFragment shelf = HomeBookShelfFragmentTest.openShelf(home.get());
        home.pause().resume();
        assertEquals(cedar, shelf.adapter.getData().getItem(0).itemId);

        shakeTwice(accelerometer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No mode is chosen yet: OK stays off until the mode menu sets one.
        assertFalse(dialog.findViewById(R.id.dialog_bottom_right).isEnabled());
        dialog.findViewById(R.id.dialog_bottom_left).performClick();
        ReaderTestSupport.idle(300);
        ListView modes = null;
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        for (Object root : (List<?>) views.get(windows)) {
            View found = ((View) root).findViewById(R.id.common_menu_list);
            if (found != null) modes = (ListView) found;
        }
        modes.performItemClick(modes.getChildAt(2), 2, modes.getAdapter().getItemId(2));
        dialog.findViewById(R.id.dialog_bottom_right).performClick();
        ReaderTestSupport.idle(1500);

        assertEquals(3, ConfigMgr.getInstance().getGeneralConfig().shakeSortMode);
        assertEquals(aspen, shelf.adapter.getData().getItem(0).itemId);
        assertEquals(birch, shelf.adapter.getData().getItem(1).itemId);
        assertEquals(cedar, shelf.adapter.getData().getItem(2).itemId);
    }

    @Test
    public void twoShakesOpenRecentBook() throws Exception {
        long id = addBook("Shaken", System.currentTimeMillis());
        String path = DBAdapter.getInstance().queryBook(id).mFile;
        SPHelperTemp.getInstance().setLong("shake_sort_rencent_book", id);
        ConfigMgr.getInstance().getGeneralConfig().setShakeOpenBook(true);
        ConfigMgr.getInstance().getGeneralConfig().setShakeOpenNoTip(true);
        Sensor accelerometer = accelerometer();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeBookShelfFragmentTest.openShelf(home.get());
        home.pause().resume();

        shakeTwice(accelerometer);
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        while (next != null && !Activity_BookBrowser_TXT.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home.get()).getNextStartedActivity();
        }
        assertEquals(Activity_BookBrowser_TXT.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("FilePath"));
    }
}

package app.lab;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXTTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J07: with shake-to-open on, two shakes of the phone open the recent shelf book in the reader. */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    @Test
    public void twoShakesOpenRecentBook() throws Exception {
        Activity_BookBrowser_TXTTest.deviceState();
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Shaken.txt");
        try (FileOutputStream out = new FileOutputStream(txt)) {
            out.write("Shake me.\n".getBytes("UTF-8"));
        }
        long id = DBAdapter.getInstance().insertBook(new BookItem(txt.getPath()));
        SPHelperTemp.getInstance().setLong("shake_sort_rencent_book", id);
        ConfigMgr.getInstance().getGeneralConfig().setShakeOpenBook(true);
        ConfigMgr.getInstance().getGeneralConfig().setShakeOpenNoTip(true);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < 2; i++) {
            SensorEvent jolt = SensorEventBuilder.newBuilder(accelerometer, new float[]{30f, 30f, 30f}).build();
            shadowOf(sensors).sendSensorEventToListeners(jolt);
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(Activity_BookBrowser_TXT.class.getName(), next.getComponent().getClassName());
        assertEquals(txt.getPath(), next.getStringExtra("FilePath"));
    }
}

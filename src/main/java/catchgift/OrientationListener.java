package catchgift;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows how the phone is tilted (from the accelerometer) and reports it as pitch and roll in
 * degrees while resumed.
 */
public class OrientationListener implements SensorEventListener {

    public interface Listener {
        void onOrientationChanged(int pitch, int roll);
    }

    private Listener listener;
    private SensorManager sensorManager;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static void resume(OrientationListener l, Context context) {
        l.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = l.sensorManager == null ? null : l.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            l.sensorManager.registerListener(l, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public static void stop(OrientationListener l) {
        if (l.sensorManager != null) {
            l.sensorManager.unregisterListener(l);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        int pitch = (int) Math.toDegrees(Math.atan2(y, Math.max(Math.abs(z), 0.01f)));
        int roll = (int) -Math.toDegrees(Math.atan2(x, Math.max(Math.abs(z), 0.01f)));
        if (listener != null) {
            listener.onOrientationChanged(pitch, roll);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Watches the accelerometer and calls the active action's onShake when a burst of strong readings
 * reaches SHAKE_COUNT. register picks the action from the general config and the activity type,
 * and listens only if an action was chosen. unregister dismisses that action's dialog and stops
 * listening. lastShakeTime and shakeCount carry the burst state between sensor events.
 */
package app.lab;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.lab.ActivityShakeCompatProxy;
import com.torbedor.iReader.read.Config.ConfigMgr;

import app.ui.ShakeBookOpener;

public class ShakeDetector implements SensorEventListener {
	public interface OnShakeListener {
		public void onShake();
	}

	public long lastShakeTime; // the time of the last shake
	public int shakeCount; // the shake count in one shake

	public static final float SHAKE_THRESHOLD = 1.51f;
	public static final int MIN_SHAKE_GAP_MS = 300;
	public static final int SHAKE_RESET_MS = 650;
	public static final int SHAKE_COUNT = 2;

	public ShakeActionBase activeAction;
	public SensorManager sensorManager;

	public ShakeDetector(Context context) {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void onSensorChanged(SensorEvent se) {
		if (activeAction != null) {
			float x = se.values[0];
			float y = se.values[1];
			float z = se.values[2];
			x /= SensorManager.GRAVITY_EARTH;
			y /= SensorManager.GRAVITY_EARTH;
			z /= SensorManager.GRAVITY_EARTH;
			// Each axis is scaled to units of g, and the result is their root mean square: at
			// rest, (0,0,1) gives sqrt(1/3) ≈ 0.58, so passing 1.51 needs an acceleration of about
			// 2.6 g in total.
			float totalForce = (float) Math
					.sqrt((x * x + y * y + z * z) / 3.0f);
			if (!(totalForce > SHAKE_THRESHOLD))
				return;

			long now = System.currentTimeMillis();
			// A peak within 300 ms of the last counted one is dropped without updating
			// lastShakeTime, so one jolt is not counted twice.
			if (lastShakeTime + MIN_SHAKE_GAP_MS > now)
				return; // too frequent, bypass the event
			// A gap of more than 650 ms starts a new burst. Example: peaks at 0 ms and 400 ms give
			// counts 1 and 2, which fires; a peak at 800 ms makes 3 and does not fire, because
			// only the exact count triggers the action.
			if (lastShakeTime + SHAKE_RESET_MS < now)
				shakeCount = 0; // if gap is long enough between the shake, reset
								// the count
			lastShakeTime = now;
			shakeCount++;

			if (shakeCount == SHAKE_COUNT) {
				activeAction.onShake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor s, int accuracy) {
	}

	public void register(Activity act) {
		if (sensorManager == null || act == null)
			return;
		// The shake proxy activity never gets its own listener.
		if (act instanceof ActivityShakeCompatProxy)
			return;
		// Dropping any earlier registration first keeps a repeated register call from adding the
		// listener twice.
		sensorManager.unregisterListener(this);

		// Shake-to-open-book wins over sorting and recovering, and the sort panel is only used on
		// HomeActivity.
		if (ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
			if (!ShakeBookOpener.isShakeAllowed(act))
				return;
			activeAction = new ShakeOpenBookAction(act, this);
		} else if (ConfigMgr.getInstance().getGeneralConfig().shakeSortBook
				|| ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
			if (act instanceof HomeActivity) {
				activeAction = new ShakeSortPanel(act, this);
			} else
				activeAction = null;
		} else
			activeAction = null;

		if (activeAction == null)
			return;

		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	public void unregister() {
		if (sensorManager == null)
			return;
		if (activeAction != null) {
			activeAction.dismissDialog();
			activeAction = null;
		}
		sensorManager.unregisterListener(this);
	}
}

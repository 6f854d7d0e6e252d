/*
 * Base for actions run when ShakeDetector reports a shake, holding the activity, the detector and
 * an optional dialog that subclasses create and that dismissDialog closes.
 */
package app.lab;

import android.app.Activity;

import app.dialog.ShakeDialog;

public abstract class ShakeActionBase implements ShakeDetector.OnShakeListener {
	public Activity activity;
	public ShakeDialog dialog;
	public ShakeDetector detector;

	public ShakeActionBase(Activity act, ShakeDetector s) {
		activity = act;
		detector = s;
	}

	public void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();
	}
}

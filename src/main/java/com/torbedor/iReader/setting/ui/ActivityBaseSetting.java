/*
 * Gives settings screens a check for permission to change system settings. On Android M and later,
 * when the app cannot write them, it shows a tip dialog and returns false; a positive answer opens
 * the system screen for this package with request code 20, and any other answer clears
 * writeSettingPending. Below M, or when permission is already held, it returns true at once.
 */
package com.torbedor.iReader.setting.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.read.R;

import app.permission.PermissionDialogs;

public class ActivityBaseSetting extends ActivityBase {

	/**
	 * This class only ever resets it to false, when the tip dialog ends with a non-positive
	 * button.
	 */
	public boolean writeSettingPending = false;

	public boolean checkWriteSettings() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.System.canWrite(this)) {
				PermissionDialogs.showTipDialog(this, R.string.setting_write_tip, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							try {
								// The package: URI opens the system write-settings screen on this
								// app's own entry instead of a general list.
								Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
								startActivityForResultSafely(ActivityBaseSetting.this, intent, 20);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							writeSettingPending = false;
						}
					}
				}, null);
				// A false result means the permission is not yet granted; the outcome of the
				// system screen comes back through onActivityResult with request code 20.
				return false;
			}
		}
		return true;
	}

	// Logs the call and skips it when there is no intent
	private static void startActivityForResultSafely(FragmentActivityBase activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}
}

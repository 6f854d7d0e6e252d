/*
 * Gates the gift-catching screen behind the camera permission, forwarding the launch intent to
 * ActivityCatchGift once access is held. onCreate either forwards straight away or asks for the
 * permission, and onRequestPermissionsResult handles the answer. When the user has permanently
 * refused, a dialog can send them to the app's system settings. On the way back, onActivityResult
 * or onResume (through the returnedFromSettings flag) runs checkPermissionAndOpen, which forwards
 * or finishes.
 */
package com.torbedor.iReader.catchGift;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.permission.PermissionDialogs;
import app.permission.PermissionUtils;

public class ActivityCameraPermission extends Activity {

    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    public static final int REQUEST_CODE_CAMERA = 101;
    public static final int REQUEST_CODE_SETTINGS = 102;
    /**
     * Launch intent, kept so its extras travel unchanged to ActivityCatchGift.
     */
    public Intent intent;
    /**
     * Set when the settings screen is opened and cleared in onActivityResult, so onResume runs a
     * recheck only when that result did not already arrive here.
     */
    public boolean returnedFromSettings = false;

    private void openCatchGift() {
        // Retargets the original intent instead of building a new one, so every extra the caller
        // supplied reaches ActivityCatchGift.
        intent.setClass(this, ActivityCatchGift.class);
        startActivity(intent);
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so clearing the flag here stops the recheck from
        // running twice after a settings round trip.
        returnedFromSettings = false;
        if (requestCode == REQUEST_CODE_SETTINGS) {
            checkPermissionAndOpen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        if (!PermissionUtils.hasPermissions(this, new String[]{CAMERA_PERMISSION})) {
            ActivityCompat.requestPermissions(this, new String[]{CAMERA_PERMISSION}, REQUEST_CODE_CAMERA);
        } else {
            openCatchGift();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (PermissionUtils.allGranted(grantResults)) {
                openCatchGift();
            } else {
                // permanently denied: offer to open the app settings
                if (!PermissionUtils.shouldShowRationale(this, new String[]{CAMERA_PERMISSION})) {
                    PermissionDialogs.showConfirmDialog(this,
                            APP.getString(R.string.catch_gift_camera_permission_denied_never),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Positive button sends the user to this app's details page in
                                    // system settings. Any other button closes the gate.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", APP.getAppContext().getPackageName(), null));
                                        // The settings screen is started from
                                        // APP.getCurrActivity(). The flag is raised as well, so
                                        // onResume can recheck even if the result is delivered
                                        // elsewhere.
                                        APP.getCurrActivity().startActivityForResult(intent, REQUEST_CODE_SETTINGS);
                                        returnedFromSettings = true;
                                    } else {
                                        finish();
                                    }
                                }
                            });
                } else {
                    // The rationale can still be shown, so the refusal is not permanent. The user
                    // gets a toast, and the next launch asks again.
                    APP.showToast(R.string.catch_gift_camera_permission_denied);
                    finish();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (returnedFromSettings) {
            checkPermissionAndOpen();
        }
    }

    /**
     * Re-reads the actual grant state, because the user may have left settings without enabling
     * the camera.
     */
    private void checkPermissionAndOpen() {
        if (!PermissionUtils.hasPermissions(this, new String[]{CAMERA_PERMISSION})) {
            finish();
        } else {
            openCatchGift();
        }
    }
}

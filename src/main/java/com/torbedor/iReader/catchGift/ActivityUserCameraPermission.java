package com.torbedor.iReader.catchGift;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.permission.PermissionUtils;

/**
 * Asks for the camera permission for the avatar photo (the profile and avatar screens open it when
 * they lack it) and closes with the answer; the camera button works once it is granted.
 */
public class ActivityUserCameraPermission extends Activity {

    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    public static final int REQUEST_CODE_CAMERA = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtils.hasPermissions(this, CAMERA_PERMISSION)) {
            finish();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{CAMERA_PERMISSION}, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (!PermissionUtils.allGranted(grantResults)) {
                APP.showToast(R.string.upload_icon_camera_permission_denied);
            }
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}

/*
 * Shows a live camera preview behind the catch screen, using the legacy android.hardware.Camera
 * API. The SurfaceHolder callbacks drive its life cycle. surfaceCreated marks the surface ready
 * and opens the camera bound to the holder, surfaceChanged starts the preview, and
 * surfaceDestroyed stops and releases it. startPreview configures the largest supported preview
 * width, continuous-picture focus when available, and a 90-degree display rotation. The
 * previewStarted and surfaceReady flags make it start at most once per opened camera.
 */
package com.torbedor.iReader.catchGift;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback,
        Camera.AutoFocusCallback {

    public static final String TAG = "CameraSurfaceView";
    public Camera camera;
    public SurfaceHolder surfaceHolder;
    /**
     * Stays true from the first start attempt until releaseCamera, which blocks repeated
     * surfaceChanged calls from restarting the preview.
     */
    public boolean previewStarted = false;
    public boolean surfaceReady = false;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LOG.I(TAG, "surfaceChanged");
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LOG.I(TAG, "surfaceCreated");
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LOG.I(TAG, "surfaceDestroyed");
        releaseCamera();
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Focus results are only logged.
        if (success) LOG.I(TAG, "onAutoFocus success=" + success);
    }

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHolder();
    }

    private void openCamera() {
        // The holder is attached in the constructor, so this is null only if called before
        // construction completes.
        if (surfaceHolder == null) return;
        if (camera == null) {
            try {
                // Opens the first rear-facing camera. If opening or binding fails, a toast is
                // shown, and camera may stay null or stay set after a failed bind.
                camera = Camera.open();
                camera.setPreviewDisplay(surfaceHolder);
            } catch (Exception e) {
                APP.showToast(R.string.catch_gigt_could_not_open);
            }
        }
    }

    /**
     * The width and height are used only for logging. The preview size comes from the camera's
     * supported list.
     */
    private void configureCamera(final Camera camera, int width, int height) {
        if (this.camera == null) {
            return;
        }
        LOG.I(TAG, "setCameraParams  width=" + width + "  height=" + height);

        Camera.Parameters parameters = this.camera.getParameters();
        // With supported sizes 1920x1080, 1280x720 and 640x480, the first is chosen. A null list
        // leaves the camera's current preview size unchanged.
        Camera.Size preSize = pickLargestSize(parameters.getSupportedPreviewSizes());
        if (preSize != null) {
            LOG.I(TAG, "preSize.width=" + preSize.width + "  preSize.height=" + preSize.height);
            parameters.setPreviewSize(preSize.width, preSize.height);
        }
        // Continuous-picture focus is used only if the device lists it, because setting an
        // unsupported mode makes setParameters fail.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // Rotates the preview 90 degrees clockwise for the screen.
        this.camera.setDisplayOrientation(90);
        this.camera.setParameters(parameters);
    }

    private Camera.Size pickLargestSize(List<Camera.Size> sizes) {
        if (sizes == null) return null;
        Camera.Size bestSize = null;
        int bestWidth = 0;
        for (Camera.Size size : sizes) {
            int newWidth = size.width;
            // The strict comparison keeps the first size among equal widths, whatever its height.
            if (bestWidth < newWidth) {
                bestWidth = newWidth;
                bestSize = size;
            }
        }
        return bestSize;
    }

    private void initHolder() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    public void startPreview() {
        if (!previewStarted && surfaceReady) {
            if (camera == null) openCamera();
            if (camera == null) return;
            configureCamera(camera, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
            try {
                camera.startPreview();
            } catch (Exception e) {
                APP.showToast(R.string.catch_gigt_could_not_open);
            }
            // Set even when startPreview threw, so later surfaceChanged calls do not retry until
            // releaseCamera resets it.
            previewStarted = true;
        }
    }

    public void releaseCamera() {
        if (camera == null) return;
        // The preview is stopped before release. Clearing both fields lets the next surfaceCreated
        // open a fresh camera and start the preview again.
        camera.stopPreview();
        camera.release();
        camera = null;
        previewStarted = false;
    }
}

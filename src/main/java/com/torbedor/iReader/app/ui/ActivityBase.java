package com.torbedor.iReader.app.ui;

import android.annotation.SuppressLint;

/**
 * Base of the app's ordinary screens. They lay their content under the status bar unless a
 * screen (a dialog-like one) says otherwise.
 */
@SuppressLint("Registered")
public class ActivityBase extends FragmentActivityBase {

    @Override
    public boolean isCanInitStatusBar() {
        return true;
    }

    /** Whether the screen's own gestures are on; the HTML reader turns them on once its book is parsed. */
    public boolean isGesEnable() {
        return isEnableGuesture();
    }
}

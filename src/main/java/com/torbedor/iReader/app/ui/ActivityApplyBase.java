package com.torbedor.iReader.app.ui;

import android.annotation.SuppressLint;

/**
 * Base of the reading screens.
 */
@SuppressLint("Registered")
public class ActivityApplyBase extends ActivityBase {
}

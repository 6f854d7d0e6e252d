package com.torbedor.iReader.applock;

import android.annotation.SuppressLint;

import com.torbedor.iReader.app.ui.ActivityBase;

/**
 * Base of the app-lock screens; the lock check in onStart never opens the lock over them.
 */
@SuppressLint("Registered")
public class AppLockActivityBase extends ActivityBase {
}

/*
 * Common base type for bottom floating bars that are lifecycle-aware popups.
 */
package com.torbedor.iReader.nativeBookStore.floatingbar

import androidx.lifecycle.DefaultLifecycleObserver
import app.ui.popup2.PopupView

abstract class AbsBottomFloatingBar : PopupView, DefaultLifecycleObserver

package com.torbedor.iReader.ui.extension.view.listener;

import android.view.View;

/** Told which choice of a dialog's group of buttons or items was taken: its text, position and value. */
public interface Listener_CompoundChange {
    void onCompoundChangeListener(View v, CharSequence text, int position, Object value);
}

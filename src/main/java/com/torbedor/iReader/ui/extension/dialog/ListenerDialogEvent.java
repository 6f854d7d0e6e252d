package com.torbedor.iReader.ui.extension.dialog;

/**
 * Told what happened in a dialog: the event (1 a button, 2 a cancel), the button's value, the
 * dialog's data and the button index.
 */
public interface ListenerDialogEvent {
    void onEvent(int type, Object value, Object data, int index);
}

package com.torbedor.iReader.ui.window;

/** Told when a window of the reader (menus, panels) with the given id opens or closes. */
public interface ListenerWindowStatus {
    void onOpened(int windowId);

    void onClosed(int windowId);
}

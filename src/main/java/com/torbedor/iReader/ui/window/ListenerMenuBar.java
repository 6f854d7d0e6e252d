package com.torbedor.iReader.ui.window;

/** Told which item of the reader's menu bar was chosen: the window, the item's id and its position. */
public interface ListenerMenuBar {
    void onMenuBar(int windowId, int menuId, int x, int y);
}

package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

/** Told which item of a horizontal menu (the text selection menu) was clicked. */
public interface ListenerHorizontalMenu {
    void onHorizontalMenu(MenuItem item);
}

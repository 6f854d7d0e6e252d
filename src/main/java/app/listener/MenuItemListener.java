/*
 * Callback for a tap or a long press on a menu item, passing both the item and the view that was
 * touched.
 */
package app.listener;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

/**
 * 菜单项功能点击
 */
public interface MenuItemListener {
    void onMenuItemClick(MenuItem item, View view);
    void onMenuItemLongClick(MenuItem item, View view);
}

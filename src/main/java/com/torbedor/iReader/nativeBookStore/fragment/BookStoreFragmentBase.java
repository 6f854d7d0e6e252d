/*
 * Base for bookstore fragments that turns the back key into a step back in
 * BookStoreFragmentManager.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.KeyEvent;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;

public abstract class BookStoreFragmentBase extends CommonFragmentBase {

    public static final int DEFAULT_COLUMN_COUNT = 2;
    public static final String NAV_DATA_KEY = "NAV_DATA";

    public boolean isCurrentFragment() {
        // A null title never matches, so such a fragment is never current.
        return title != null && title.equals(BookStoreFragmentManager.getInstance().getCurrentTag());
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // When the filter returns true the key is consumed without navigating; otherwise it is
            // consumed only if goBack reports it went back.
            if (!Util.doubleClickFilter(0L)) {
                if (BookStoreFragmentManager.getInstance().goBack()) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }
}

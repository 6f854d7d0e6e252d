/*
 * Activity base that hands its fragment stack, key handling and finish steps to the shared
 * BookStoreFragmentManager singleton; the manager sees keys first and is told of finishing before
 * the Activity finishes.
 */
package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

/**
 * 由书城Fragment管理器管理Fragment栈的Activity基类
 */
public class CommonFragmentActivityBase extends FragmentActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookStoreFragmentManager.getInstance().onActivityCreate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key the manager consumes, such as one that pops a fragment, never reaches the
        // Activity's default handling.
        if (BookStoreFragmentManager.getInstance().onKeyDown(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refreshGuesture() {
        int fragmentCount = BookStoreFragmentManager.getInstance().getFragmentCount();
        // Gestures stay on with zero or one fragment; with two or more they are turned off.
        if (fragmentCount <= 1) {
            setGuestureEnable(true);
        } else {
            setGuestureEnable(false);
        }
    }

    @Override
    public void removeTopFragment() {
        BookStoreFragmentManager.getInstance().removeTopFragment();
    }

    @Override
    public void removeTopFragmentNoAnim() {
        // Passing false removes the top fragment without animation.
        BookStoreFragmentManager.getInstance().removeTopFragmentWithAnim(false);
    }

    @Override
    public void finish() {
        // Tells the manager before the Activity itself finishes.
        BookStoreFragmentManager.getInstance().onActivityFinish();
        super.finish();
    }

    @Override
    public void finishNoAnim() {
        BookStoreFragmentManager.getInstance().onActivityFinish();
        super.finishNoAnim();
    }
}

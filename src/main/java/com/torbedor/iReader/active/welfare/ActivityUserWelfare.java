/*
 * Hosts the welfare home fragment inside the book-store activity shell, opened through start with
 * an index that the fragment receives. Back handling uses the shared BookStoreFragmentManager
 * stack: a key goes to the top fragment first, and removeTopFragment finishes the activity when
 * one or no fragments remain. That shared manager is cleared when the activity finishes.
 */
package com.torbedor.iReader.active.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.torbedor.iReader.active.welfare.fragment.WelfareHomeFragment;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import welfare.WelfareManager;

public class ActivityUserWelfare extends BookStoreMainActivity {

    public static void start(Context context, int index) {
        // The welfare manager is flagged as opened before the launch; a missing index is read as 0
        // in onCreate.
        WelfareManager.getInstance().setOpened(true);
        Intent intent = new Intent(context, ActivityUserWelfare.class);
        intent.putExtra("jump_index", index);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        // Cleared after super.finish so the shared fragment stack does not carry this screen's
        // entries.
        BookStoreFragmentManager.getInstance().clear();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.initMainStatusBar(this);
        setContentView(R.layout.vip_fragment_main);
        // Zeroes any padding on the window's content root after the layout is set.
        getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
        WelfareHomeFragment fragment = new WelfareHomeFragment();
        fragment.jumpIndex = getIntent().getIntExtra("jump_index", 0);
        // Also adds the fragment to the support back stack, and still commits if state was already
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.getFragmentTag()).addToBackStack(null)
                .commitAllowingStateLoss();
        refreshGuesture();
    }

    @Override
    public void onHandleMessage(Message m) {
        super.onHandleMessage(m);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The top fragment's handleBackKey can consume the key; otherwise default activity
        // handling runs.
        if (dispatchKeyToFragment(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refreshGuesture() {
        // The swipe gesture stays off; it is set again after each fragment pop.
        setGuestureEnable(false);
    }

    @Override
    public void removeTopFragment() {
        int fragmentSize = BookStoreFragmentManager.getInstance().getFragmentCount();
        // A count of 1 finishes the activity; a count of 2 pops one fragment and removes it with
        // the slide-right animation.
        if (fragmentSize <= 1) {
            finish();
        } else {
            CommonFragmentBase fragmentManager = getCurrentFragment();
            // With no top fragment, nothing is popped or removed.
            if (fragmentManager == null) return;
            BookStoreFragmentManager.getInstance().popFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out).remove(fragmentManager).commitAllowingStateLoss();
            refreshGuesture();
        }
    }

    public CommonFragmentBase getCurrentFragment() {
        return BookStoreFragmentManager.getInstance().getTopFragment();
    }

    private boolean dispatchKeyToFragment(int keyCode, KeyEvent event) {
        CommonFragmentBase fragment = getCurrentFragment();
        if (fragment == null) return false;
        return fragment.handleBackKey(keyCode, event);
    }

}

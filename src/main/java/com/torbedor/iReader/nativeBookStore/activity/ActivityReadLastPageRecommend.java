/*
 * Hosts a recommendation fragment, picking FragmentRecommendV2 or FragmentRecommend from an intent
 * flag, and finishes at once when no "topicId" extra is present. A shared BookStoreFragmentManager
 * singleton tracks the fragment stack. onCreate registers the activity with it and adds the
 * fragment, and both finish paths notify it. Key presses and handler messages go to whichever
 * fragment it reports on top. The swipe gesture is enabled only while at most one fragment is
 * stacked, and removing the last fragment closes the activity.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.fragment.FragmentRecommend;
import com.torbedor.read.kt.fragment.FragmentRecommendV2;
import com.torbedor.read.kt.statistic.model.EnterOldBookLastPageEventModel;

import app.stats.EventTracker;

public class ActivityReadLastPageRecommend extends FragmentActivityBase {

    /**
     * Returns true only when a current fragment exists and consumes the key; otherwise onKeyDown
     * falls back to the default handling.
     */
    private boolean dispatchKeyToFragment(int keyCode, KeyEvent event) {
        BookStoreFragmentBase fragmentBase = getCurrentFragment();
        if (fragmentBase == null) {
            return false;
        }
        return fragmentBase.handleBackKey(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        // Both finish and finishNoAnim notify the manager, so either exit path reports the end of
        // this activity.
        BookStoreFragmentManager.getInstance().onActivityFinish();
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
        BookStoreFragmentManager.getInstance().onActivityFinish();
    }

    /**
     * Looks up the fragment under the manager's top tag first. If no fragment has that tag, it
     * takes the last fragment held by the support FragmentManager, but only if it is a
     * BookStoreFragmentBase; otherwise it returns null.
     */
    public BookStoreFragmentBase getCurrentFragment() {
        BookStoreFragmentBase fragment = (BookStoreFragmentBase) getSupportFragmentManager().
                findFragmentByTag(
                        BookStoreFragmentManager.getInstance().getTopFragmentTag());
        if (fragment == null) {
            int fragmentSize = getSupportFragmentManager().getFragments().size();
            if (fragmentSize > 0) {
                Fragment obj = getSupportFragmentManager().getFragments().
                        get(fragmentSize - 1);
                if (obj instanceof BookStoreFragmentBase) {
                    fragment = (BookStoreFragmentBase) obj;
                }
            }
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The manager is told about the activity before super.onCreate, and so before addFragment
        // runs at the end of this method.
        BookStoreFragmentManager.getInstance().onActivityCreate();
        mIsInitBaseStatusBar = false;
        SystemBarUtil.initMainStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_comment_layout);

        BookStoreFragmentBase fragment;
        // The flag defaults to false, so an intent without it gets FragmentRecommend.
        if (getIntent().getBooleanExtra("KEY_CAN_SHOW_RECOMMEND_V2", false)) {
            fragment = new FragmentRecommendV2();
        } else {
            fragment = new FragmentRecommend();
        }
        setGuestureEnable(false);
        // Without a topicId the activity finishes before anything is attached, and the fragment
        // built above is simply dropped.
        if (TextUtils.isEmpty(getIntent().getStringExtra("topicId"))) {
            finish();
            return;
        }
        // The fragment receives all intent extras as arguments, including topicId; an empty Bundle
        // is used when the intent carries none.
        Bundle b = getIntent().getExtras();
        if (b == null) {
            b = new Bundle();
        }
        fragment.setArguments(b);
        fragment.setTitle(
                BookStoreFragmentManager.getInstance().getTitle());
        BookStoreFragmentManager.getInstance().addFragment(R.id.detail_comment_container, fragment);
    }

    @Override
    public void onHandleMessage(Message m) {
        // getCurrentFragment is called twice here, and each call repeats the tag lookup.
        if (getCurrentFragment() != null)
            getCurrentFragment().handleMessage(m);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (dispatchKeyToFragment(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, so coming back to this screen from another one records the event
        // again.
        EventTracker.trackEvent(new EnterOldBookLastPageEventModel());
    }

    @Override
    public void refreshGuesture() {
        APP.runOnUiThread(() -> {
            // Enabled for zero or one stacked fragment and disabled otherwise; for example a count
            // of 2 disables the gesture.
            if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
                setGuestureEnable(true);
            } else {
                setGuestureEnable(false);
            }
        });
    }

    @Override
    public void removeTopFragment() {
        APP.runOnUiThread(() -> {
            // On the last fragment the whole activity closes without animation instead of popping.
            // Otherwise the manager's stack and the support back stack are popped together, and a
            // failing popBackStack is only logged.
            if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
                finishNoAnim();
            } else {
                if (getCurrentFragment() == null) return;
                BookStoreFragmentManager.getInstance().popFragment();
                try {
                    getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Re-evaluated after the pop so the gesture follows the new count; for example
                // going from 2 to 1 fragments enables it.
                refreshGuesture();
            }
        });
    }
}

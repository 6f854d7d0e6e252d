/*
 * Base for the store's fragments: it tracks lifecycle flags (stopped, visible), holds the inflated
 * content view for lookups, can wrap that view in a gesture layout, and routes back navigation
 * through BookStoreFragmentManager. Subclasses must assign contentView, directly or through
 * wrapContentView, before findContentView can return anything. The hosting activity must be a
 * FragmentActivityBase, because onCreate takes its handler.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.GuestureLayout;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowControl;

public abstract class CommonFragmentBase extends Fragment {
    public boolean useGesture = true;
    public WindowControl windowControl;
    public Handler handler;
    public String title, pageTag;
    /**
     * pageVisible changes only in onResume and onPause, and only while the fragment is not hidden.
     */
    public boolean isStopped, pageVisible = false;
    public long lastClickTime;
    public CommonFragmentBase parentPage;

    public View contentView;
    /** The view a subclass inflated in onCreateView, kept across view re-creation. */
    public View mRootView;

    public CommonFragmentBase getParentPage() {
        return parentPage;
    }

    public String getTitle2() {
        return title;
    }

    @Deprecated
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Returns true when the previous call was less than 500 ms ago. Every call records its time,
     * so taps 400 ms apart keep returning true.
     */
    public boolean isFastClick() {
        return checkThrottle(500);
    }

    /**
     * Posted tasks check this before touching views. It is true once the fragment is detached or
     * the activity is finishing.
     */
    public boolean isActivityGone() {
        return getContext() == null || getActivity() == null || getActivity().isFinishing();
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    public void setUseGesture(boolean useGesture) {
        this.useGesture = useGesture;
    }

    public boolean isStopped() {
        return isStopped;
    }

    /**
     * If wrapContentView installed a gesture layout, closing goes through that layout. Otherwise
     * the manager pops the fragment directly.
     */
    public void goBack() {
        if (contentView instanceof GuestureLayout) {
            ((GuestureLayout) contentView).close();
        } else {
            BookStoreFragmentManager.getInstance().popFragment();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void initWindowControl() {
        if (windowControl == null) {
            windowControl = new WindowControl(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws ClassCastException if the host activity is not a FragmentActivityBase.
        handler = ((FragmentActivityBase) getActivity()).mHandler;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStopped = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment's visibility flag is left untouched across pause and resume.
        if (!isHidden()) {
            pageVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            pageVisible = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void handleMessage(Message msg) {

    }

    public String getPageTag() {
        return pageTag;
    }

    /**
     * Returns null until contentView is set. After wrapContentView, it searches the wrapper, which
     * contains the inflated view.
     */
    public <V extends View> V findContentView(int viewID) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(viewID);
    }

    public void onLazyLoad() {

    }

    public View wrapContentView(View view) {
        if (useGesture) {
            GuestureLayout guestureLayout = new GuestureLayout(getContext(), new AccelerateDecelerateInterpolator());
            contentView = guestureLayout.attachFragment(getActivity(), view);
        } else {
            contentView = view;
        }

        return contentView;
    }

    /**
     * Example: lastClickTime 1000 and now 1300 with duration 500 gives 300 < 500, so the call is
     * throttled. On the first call lastClickTime is 0, so the gap is the full current time and the
     * result is false.
     */
    public boolean checkThrottle(int duration) {
        long nowClickTime = System.currentTimeMillis();

        boolean isThrottle = nowClickTime - lastClickTime < duration;
        lastClickTime = nowClickTime;

        return isThrottle;
    }

    public void setPageTag(String tag) {
        this.pageTag = tag;
    }

    public void onVisibleChanged(boolean visible) {
    }

    public String getFragmentName() {
        return "CommonFragmentBase";
    }

    /**
     * A back key is consumed when Util.doubleClickFilter(0L) returns true or when the manager pops
     * a fragment. Any other key, or a back press with nothing to pop, returns false so the caller
     * can handle it.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (Util.doubleClickFilter(0L)) {
                return true;
            }

            if (BookStoreFragmentManager.getInstance().popFragment()) {
                return true;
            }

        }

        return false;
    }

    public void setParentPage(CommonFragmentBase commonFragmentBase) {
        this.parentPage = commonFragmentBase;
    }
}

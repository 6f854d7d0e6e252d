/*
 * Hosts the customer-service feedback screen in one container, feedback_root_layout, and picks its
 * first fragment from the launching intent. A numeric "id" extra opens the detail fragment for
 * that feedback entry, and anything else opens the main feedback fragment. Fragments are added
 * through the shared BookStoreFragmentManager singleton, which also receives this activity's
 * handler messages. Back closes the activity once the fragment back stack is down to one entry.
 * Resume and pause report the page to analytics.
 */
package com.torbedor.iReader.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.CommonFragmentActivityBase;
import com.torbedor.iReader.feedback.fragment.FeedbackDetailFragment;
import com.torbedor.iReader.feedback.fragment.FeedbackMainFragment;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 客服反馈页面
 */
public class ActivityFeedBack extends CommonFragmentActivityBase {

    @Override
    public void finish() {
        super.finish();
        // The slide-out transition is applied after super.finish, so every way of closing this
        // screen, including the Back branch in onKeyDown, leaves with the same animation.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate runs; the status bar is then set up explicitly on the next
        // line with a white color.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.initBaseStatusBar(this, APP.getColor(R.color.public_white), false);
        setContentView(R.layout.feedback_layout);
        Intent intent = getIntent();
        if(intent!=null){
            String id = intent.getStringExtra("id");
            if(!TextUtils.isEmpty(id)){
                // An id of "12" gives a detail fragment with fb_id 12, and the early return skips
                // the main fragment. A non-numeric id such as "abc" throws in parseInt, is logged,
                // and falls through to the main fragment.
                try {
                    int fb_id = Integer.parseInt(id);
                    FeedbackDetailFragment detailFragment = new FeedbackDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fb_id",fb_id);
                    detailFragment.setArguments(bundle);
                    BookStoreFragmentManager.getInstance().addFragment(R.id.feedback_root_layout, detailFragment);
                    return;
                }catch (Exception e){
                    LOG.E("ActivityFeedback",e.getMessage());
                }
            }
        }
        FeedbackMainFragment feedbackMainFragment = new FeedbackMainFragment();
        BookStoreFragmentManager.getInstance().addFragment(R.id.feedback_root_layout, feedbackMainFragment);

    }


    @Override
    public void onHandleMessage(Message message) {
        // Passes every message on to the fragment manager singleton, so the fragments it manages
        // can react to it.
        BookStoreFragmentManager.getInstance().handleMessage(message);
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_account_service_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end are reported under the same page name, so a change to one name must be
        // made to the other as well.
        BEvent.umOnPageStart("me_account_service_page");
        BEvent.umOnPageResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FragmentManager manager = getSupportFragmentManager();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(manager != null){
                int backStackCount = manager.getBackStackEntryCount();
                // With zero or one entry, Back finishes the activity instead of popping the last
                // fragment and leaving an empty container. With two or more entries it falls
                // through to the default handling.
                if(backStackCount<=1){
                    finish();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

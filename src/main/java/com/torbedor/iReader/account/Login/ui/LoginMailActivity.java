/*
 * Hosts the email sign-up and bind flow as a stack of LoginMailBaseFragment screens in
 * login_mail_root_layout. onCreate reads the launch type from the intent, defaulting to register,
 * and shows the first screen. Fragments push further screens through addFragment. The back key is
 * offered to each fragment before default handling. One EmailAccountApi is created lazily and
 * shared by all fragments through getMailLoginHelper; onDestroy drops it together with the
 * keyboard resizer.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.auth.EmailAccountApi;

import app.login.SoftKeyboardResizer;

import java.util.Iterator;
import java.util.List;

public class LoginMailActivity extends FragmentActivityBase {

    public static final String KEY_LAUNCH_TYPE = "launchType";
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FORGET = 2;
    public static final String KEY_MAIL_ACCOUNT = "mailAccount";
    public static final String KEY_MAIL_PWD = "mailPwd";
    /**
     * showFragment tests only for TYPE_REGISTER. Every other value, TYPE_FORGET included, leads to
     * the bind screen.
     */
    public int launchType = TYPE_REGISTER;
    public EmailAccountApi mailLoginHelper;
    public SoftKeyboardResizer mailSession;

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        setGuestureEnable(false);
        setContentView(R.layout.login_mail_main_layout);
        Intent intent = getIntent();
        launchType = intent.getIntExtra(KEY_LAUNCH_TYPE, TYPE_REGISTER);
        showFragment();
        // Attached after setContentView. It is detached and cleared in onDestroy.
        mailSession = SoftKeyboardResizer.attach(this);
    }

    /**
     * Register when not logged in gives the registration fragment with TYPE_REGISTER. Register
     * when logged in gives LoginMailFragment with no arguments. Any other type gives the
     * registration fragment with TYPE_BIND; for example launchType 2 shows the bind screen.
     */
    public void showFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Bundle args = new Bundle();

        LoginMailBaseFragment fragment;
        if (launchType == TYPE_REGISTER) {
            if (!Account.getInstance().isLoginSuccess()) {
                fragment = LoginMailRegFragment.newInstance();
                args.putInt(KEY_LAUNCH_TYPE, TYPE_REGISTER);
                fragment.setArguments(args);
            } else {
                fragment = LoginMailFragment.newInstance();
            }
        } else {
            fragment = LoginMailRegFragment.newInstance();
            args.putInt(KEY_LAUNCH_TYPE, LoginMailBaseFragment.TYPE_BIND);
            fragment.setArguments(args);
        }

        // Uses replace without a back stack entry, so this root screen leaves the back stack count
        // at 0 and goBack2 finishes the activity from it. commitAllowingStateLoss lets the commit
        // go through even after state has been saved.
        transaction.replace(R.id.login_mail_root_layout, fragment, fragment.getTitle2());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt yields 0 when the key is absent. Any value other than 1 or 2 is reset to
        // TYPE_REGISTER; for example 0 becomes 1.
        launchType = savedInstanceState.getInt(KEY_LAUNCH_TYPE);
        if (launchType != TYPE_REGISTER && launchType != TYPE_FORGET) {
            launchType = TYPE_REGISTER;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Written before super so onRestoreInstanceState can read it back.
        outState.putInt(KEY_LAUNCH_TYPE, launchType);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mailLoginHelper = null;
        if (mailSession != null) {
            mailSession.detach();
            mailSession = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Slides right, the reverse of the push_left animation LoginDialogActivity uses to open
        // this screen.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fragments are asked in list order, and the first whose onBackPressed returns true
        // consumes the key. The base implementation returns false, so the key falls through to
        // super unless a subclass overrides it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments == null) {
                return super.onKeyDown(keyCode, event);
            }
            for (Iterator iterator = fragments.iterator(); iterator.hasNext(); ) {
                Fragment item = (Fragment) iterator.next();
                if (item instanceof LoginMailBaseFragment && ((LoginMailBaseFragment) item).onBackPressed()) {
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("LoginMailActivity");
    }

    /**
     * Lazily created, so every fragment gets the same instance until onDestroy clears it.
     */
    public EmailAccountApi getMailLoginHelper() {
        if (mailLoginHelper == null) {
            mailLoginHelper = new EmailAccountApi();
        }
        return mailLoginHelper;
    }

    /**
     * Adds the screen on top with enter, exit and pop animations and pushes a back stack entry
     * named by its tag, so goBack2 and popBackStackTo can return to earlier screens. A null
     * fragment is ignored.
     */
    public void addFragment(LoginMailBaseFragment fragment, Bundle data) {
        if (fragment == null) {
            return;
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        transaction.add(R.id.login_mail_root_layout, fragment, fragment.getTitle2());
        transaction.addToBackStack(fragment.getTitle2());
        try {
            // Arguments are set only while the fragment's state is not saved, because setArguments
            // throws once it is. Any exception from this step or from the commit is printed and
            // swallowed.
            if (data != null && !fragment.isStateSaved()) {
                fragment.setArguments(data);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addFragment(LoginMailBaseFragment fragment) {
        addFragment(fragment, null);
    }
}

/*
 * Shows a pattern-lock screen that must be passed before the app goes on. The pattern view reports
 * each finished pattern to a listener, which either shows a shaking warning or unlocks and closes
 * the screen. Two launch extras decide what a correct pattern does besides closing: turn the lock
 * off and clear its password, or go on to the password-setup screen. While
 * AppFacade.nightModeEnabled is set, the on-screen back button and the hardware back key share
 * clickCount and a delayed reset, so two presses within three seconds exit the app. onNewIntent
 * lets other screens close this one through exit extras.
 */
package com.torbedor.iReader.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.command.AppFacade;

public class ActivityAppLock extends AppLockActivityBase implements View.OnClickListener {

    /**
     * Loaded once in initViews and replayed on the remind text after each rejected pattern.
     */
    public Animation shakeAnimation;

    public View forgetPasswordView;

    public LocusPassWordView passwordView;

    public TextView remindText;

    /**
     * Read from the "setting_in" extra; when true, a correct pattern opens the setup screen after
     * this one closes.
     */
    public boolean fromSetting;

    /**
     * Read from the "close_app_lock" extra and passed on to the forget-password screen, so that
     * screen gets the same request.
     */
    public boolean closeAppLock;

    /**
     * Back presses counted while AppFacade.nightModeEnabled is set; it goes back to 0 after three
     * seconds through resetClickCount and on every onPause.
     */
    public int clickCount;

    // Resets the back-press counter once the exit hint has expired.
    public Runnable resetClickCount = new Runnable() {
        @Override
        public void run() {
            ActivityAppLock.setClickCount(ActivityAppLock.this, 0);
        }
    };

    private void initViews() {
        this.shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        this.forgetPasswordView = findViewById(R.id.forgetPassword);
        this.forgetPasswordView.setVisibility(View.VISIBLE);
        this.forgetPasswordView.setOnClickListener(this);
        findViewById(R.id.iv_back_app_lock).setOnClickListener(this);
        this.passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
        this.remindText = (TextView) findViewById(R.id.tv_locus_remind);
        // With no stored pattern, the setup screen is started on top, but this activity is not
        // finished and stays below it.
        if (this.passwordView.isPasswordEmpty()) {
            safedkStartActivity(this, new Intent(this, ActivitySetPassword.class));
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        }
        this.passwordView.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            @Override
            public void onComplete(String password) {
                // "-1" signals a pattern that is too short
                if ("-1".equals(password)) {
                    BEvent.event("unlock_sign", 0);
                    ActivityAppLock.this.remindText.setTextColor(ActivityAppLock.this.getResources().getColor(R.color.app_lock_orange));
                    ActivityAppLock.this.remindText.setText(R.string.app_lock_password_short);
                    ActivityAppLock.this.remindText.startAnimation(ActivityAppLock.this.shakeAnimation);
                } else if (ActivityAppLock.this.passwordView.checkPassword(password)) {
                    // The flag is cleared only on success, which turns off the double-press exit
                    // path in the back handlers.
                    AppFacade.nightModeEnabled = false;
                    if (ActivityAppLock.this.closeAppLock) {
                        ConfigMgr.getInstance().getGeneralConfig().setAppLockEnabled(false);
                        // Disabling the lock also stores a null password, so both settings are
                        // reset together.
                        ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword(null);
                    }
                    // The overridden finish sets the right-slide transition first. When
                    // fromSetting is true, the left-slide override that follows replaces it.
                    ActivityAppLock.this.finish();
                    if (ActivityAppLock.this.fromSetting) {
                        Intent intent = new Intent(ActivityAppLock.this, ActivitySetPassword.class);
                        safedkStartActivity(ActivityAppLock.this, intent);
                        Util.overridePendingTransition(ActivityAppLock.this, R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else {
                    BEvent.event("unlock_sign", 0);
                    ActivityAppLock.this.remindText.setTextColor(ActivityAppLock.this.getResources().getColor(R.color.app_lock_orange));
                    ActivityAppLock.this.remindText.setText(R.string.app_lock_password_error);
                    ActivityAppLock.this.remindText.startAnimation(ActivityAppLock.this.shakeAnimation);
                    // The pattern is cleared after the view's default delay and marked as wrong,
                    // so the wrong pattern stays visible briefly.
                    ActivityAppLock.this.passwordView.clearWithDefaultDelay();
                    ActivityAppLock.this.passwordView.markErrors();
                }
            }
        });
    }

    /**
     * Static helper that resetClickCount calls. It returns the value it stored.
     */
    public static int setClickCount(ActivityAppLock lock, int count) {
        lock.clickCount = count;
        return count;
    }

    // Starts the activity unless the intent is null, logging the call first.
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void finish() {
        // Every ordinary close slides out to the right. Paths that call super.finish directly skip
        // this transition.
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forgetPassword) {
            Intent intent = new Intent(this, ActivityForgetPassword.class);
            intent.putExtra("close_app_lock", this.closeAppLock);
            safedkStartActivity(this, intent);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        } else if (v.getId() == R.id.iv_back_app_lock) {
            // Example: the first tap raises clickCount from 0 to 1, shows the toast and schedules
            // the reset at 3000 ms. A second tap inside that window makes it 2, cancels the reset,
            // closes without a transition and exits the app. Without the flag, the tap only closes
            // the screen.
            if (AppFacade.nightModeEnabled) {
                this.clickCount++;
                if (this.clickCount == 1) {
                    APP.showToast(R.string.app_exist);
                    mHandler.postDelayed(this.resetClickCount, 3000L);
                    return;
                }
                mHandler.removeCallbacks(this.resetClickCount);
                super.finish();
                APP.exitApp();
                return;
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is cleared every time the lock screen is created.
        AppFacade.scrollEnabled = false;
        BEvent.event("unlock");
        this.fromSetting = getIntent().getBooleanExtra("setting_in", false);
        this.closeAppLock = getIntent().getBooleanExtra("close_app_lock", false);
        // Clears FLAG_FORCE_NOT_FULLSCREEN so that setting FLAG_FULLSCREEN takes
        // effect and the lock screen hides the status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_lock_main);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In night mode the first press only shows a hint and arms a
        // 3-second reset. A second press inside that window exits the app.
        if (keyCode == KeyEvent.KEYCODE_BACK && AppFacade.nightModeEnabled) {
            // Unlike the button handler, the second press does not return early, so after exitApp
            // the key still goes on to super.onKeyDown.
            this.clickCount++;
            if (this.clickCount == 1) {
                APP.showToast(R.string.app_exist);
                mHandler.postDelayed(this.resetClickCount, 3000L);
                return true;
            }
            mHandler.removeCallbacks(this.resetClickCount);
            super.finish();
            APP.exitApp();
        }
        // Other keys, and back presses without the flag, get the base class's handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // "is_exit2" closes the screen with no animation.
        if (intent.getBooleanExtra("is_exit2", false)) {
            super.finish();
            Util.overridePendingTransition(this, 0, 0);
        }
        // "is_exit" opens the setup screen first and then closes this one with no animation. Both
        // checks run, so an intent that carries both extras reaches both branches.
        if (intent.getBooleanExtra("is_exit", false)) {
            safedkStartActivity(this, new Intent(this, ActivitySetPassword.class));
            super.finish();
            Util.overridePendingTransition(this, 0, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A press counted before leaving the screen does not carry over after returning, so the
        // next press shows the hint again.
        this.clickCount = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

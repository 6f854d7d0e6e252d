/*
 * Collects a gesture password twice on a LocusPassWordView and saves it only when both entries
 * match. The view reports each finished gesture through its completion listener. The first valid
 * entry is held in firstPassword, and the second is compared against it. A match saves the
 * password and finishes the screen; when the launching intent carried open_app_lock, it also
 * returns RESULT_OK and turns the app lock on. A reset control discards the first entry, and while
 * AppFacade.nightModeEnabled is set, back needs two presses within three seconds and then exits
 * the whole app.
 */
package com.torbedor.iReader.applock;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.command.AppFacade;

public class ActivitySetPassword extends AppLockActivityBase implements View.OnClickListener {
    public LocusPassWordView passwordView;
    public TextView remindText;
    /**
     * Empty or null while the first entry is awaited; holds the first valid gesture string while
     * the confirmation is awaited.
     */
    public String firstPassword;
    public View resetButton;
    /**
     * Back presses counted while AppFacade.nightModeEnabled is set; clearRunnable returns it to
     * zero three seconds after the first press.
     */
    public int exitPressCount;
    public Animation shakeAnimation;
    /**
     * Read from the intent in onCreate before initViews runs, because the listener consults it for
     * analytics, the result code and enabling the lock.
     */
    public boolean openAppLock;

    private void initViews() {
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
        remindText = (TextView) findViewById(R.id.tv_locus_remind);

        resetButton = findViewById(R.id.tv_reset_password);
        resetButton.setOnClickListener(this);
        // Hidden until a first entry exists, since there is nothing to reset before then.
        resetButton.setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_back_app_lock).setOnClickListener(this);

        passwordView.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            @Override
            public void onComplete(String password) {
                if (openAppLock) {
                    if (TextUtils.isEmpty(firstPassword)) {
                        BEvent.event("set_password");
                    } else {
                        BEvent.event("affirm_password");
                    }
                }

                // The view sends "-1" when the stroke had too few points; firstPassword is left as
                // it was, so a short try during confirmation does not lose the first entry, and
                // the view schedules its own clear.
                if ("-1".equals(password)) {
                    remindText.setTextColor(getResources().getColor(R.color.app_lock_orange));
                    remindText.setText(R.string.app_lock_password_short);
                    remindText.startAnimation(shakeAnimation);
                    return;
                } else if (TextUtils.isEmpty(firstPassword)) {
                    firstPassword = password;
                    // The view disabled touch before calling back; the delayed clear re-enables it
                    // for the confirmation gesture.
                    passwordView.clearWithDefaultDelay();
                    remindText.setTextColor(getResources().getColor(R.color.public_white));
                    remindText.setText(R.string.app_lock_resetpassword);
                    resetButton.setVisibility(View.VISIBLE);
                } else if (firstPassword.equals(password)) {
                    // Clearing AppFacade.nightModeEnabled makes back presses on this screen take
                    // the plain finish path; the lock flag in config is set only after the
                    // password has been stored.
                    AppFacade.nightModeEnabled = false;
                    passwordView.savePassword(password);
                    passwordView.clearWithDefaultDelay();
                    APP.showToast(R.string.app_lock_setpassword_ok);

                    if (openAppLock) {
                        setResult(Activity.RESULT_OK);
                    }
                    finish();
                    if (openAppLock) {
                        ConfigMgr.getInstance().getGeneralConfig().setAppLockEnabled(true);
                    }
                } else {
                    // A mismatch keeps firstPassword, so the user only has to redo the confirming
                    // gesture, not the first one.
                    remindText.setTextColor(getResources().getColor(R.color.app_lock_orange));
                    remindText.setText(R.string.app_lock_resetpassword_error);
                    remindText.startAnimation(shakeAnimation);
                    passwordView.clearWithDefaultDelay();
                }

            }
        });
    }

    /**
     * Adds the push-right slide transition to every normal close; the double-press exit calls
     * super.finish() directly and so skips it.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_reset_password) {
            BEvent.event("reset_password");
            // Discarding the first entry puts the listener back into its first-entry branch.
            firstPassword = null;
            remindText.setTextColor(getResources().getColor(R.color.public_white));
            remindText.setText(R.string.app_lock_def_remind);
            resetButton.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.iv_back_app_lock) {
            if (AppFacade.nightModeEnabled) {
                exitPressCount++;
                // The first press only warns and arms the three-second reset; a second press
                // before clearRunnable runs reaches the exit below.
                if (exitPressCount == 1) {
                    APP.showToast(R.string.app_exist);
                    mHandler.postDelayed(clearRunnable, 3000);
                    return;
                }
                // Removes the pending reset so it cannot fire after the app has started exiting.
                mHandler.removeCallbacks(clearRunnable);
                super.finish();
                APP.exitApp();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openAppLock = getIntent().getBooleanExtra("open_app_lock", false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_lock_set_password);
        initViews();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The same double-press exit as the back icon in onClick, applied to the hardware back
        // key; other keys, and back while the flag is off, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && AppFacade.nightModeEnabled) {
            exitPressCount++;
            if (exitPressCount == 1) {
                APP.showToast(R.string.app_exist);
                mHandler.postDelayed(clearRunnable, 3000);
                return true;
            }
            mHandler.removeCallbacks(clearRunnable);
            super.finish();
            APP.exitApp();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivitySetPassword");
    }

    public Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            exitPressCount = 0;
        }
    };
}

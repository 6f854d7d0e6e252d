/*
 * Runs the login choices as dialogs over this activity, on a transparent status bar. onCreate
 * opens the options dialog. Its three listeners start Facebook login, start Google login, or
 * record a close event and finish. The paused flag, set in onPause and cleared in onResume, turns
 * off back-key handling in both dialogs. lastKeyTime, written by the reminder dialog's key
 * listener, lets the options dialog ignore a back press that arrives within 100 ms of it. Phone
 * login lazily creates one PhoneBindDialog, and every exit path of that dialog releases it before
 * reopening options or finishing.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.LoginClickEventModel;
import com.torbedor.read.kt.statistic.model.LoginDialogCloseEventModel;

import app.account.auth.PhoneBindDialog;

import app.crypto.LocaleHelper;

import app.dialog2.GroupButtonDialog;

import app.login.LoginDialog;

import app.stats.EventTracker;

public class LoginDialogActivity extends LoginBaseActivity implements View.OnClickListener {
    /**
     * A new dialog is built on each showOptionsDialog call unless the current one is showing.
     * finish sets this back to null.
     */
    public LoginDialog loginOptionsDialog;
    public GroupButtonDialog restMindDialog;
    public PhoneBindDialog phoneLoginHelper;
    public ImageView googleButton;
    public ImageView facebookButton;
    public ImageView lineButton;
    public ImageView mailButton;
    /**
     * True between onPause and onResume. While it is true, both dialog key listeners return false
     * and let the back key fall through.
     */
    public boolean paused = false;
    /**
     * Event time of the last key seen by the reminder dialog. Example: a back press at 5000 ms
     * dismisses the reminder and opens options. If options then sees a back press at 5050, 5000 +
     * 100 > 5050, so that press is consumed without closing anything.
     */
    public long lastKeyTime;

    /**
     * Used by the phone-login problem callback to return to the options dialog.
     */
    public static void openOptionsDialog(LoginDialogActivity activity) {
        activity.showOptionsDialog();
    }

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public void initViews() {
    }

    /**
     * Builds a non-cancelable reminder with a single acknowledge button. Back or that button swaps
     * to the options dialog, and the touch listener finishes the activity.
     */
    private void showRestMindDialog() {
        restMindDialog = new GroupButtonDialog(this);
        restMindDialog.setCancelable(false);
        restMindDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Recorded before any check, so the options dialog's 100 ms window sees every key,
            // including ones this listener does not consume.
            lastKeyTime = event.getEventTime();
            if (keyCode == KeyEvent.KEYCODE_BACK && !paused) {
                if (restMindDialog != null && restMindDialog.isShowing()) {
                    restMindDialog.dismiss();
                    showOptionsDialog();
                    return true;
                }
            }
            return false;
        });
        restMindDialog.setCanceledOnTouchOutside(false);
        restMindDialog.setTouchListener(() -> {
            finish();
        });
        restMindDialog.setTitle(R.string.dict_dlg_restmind_title);

        // The single button's data value is true. The compound listener receives it, so picking
        // the button dismisses the reminder and opens the options dialog.
        Boolean[] choices = new Boolean[]{true};
        TextView tipTtxtView = restMindDialog.getTipView();
        if (tipTtxtView != null) {
            tipTtxtView.setPadding(0, 0, 0, 0);
        }
        restMindDialog.setTipResource(R.string.login_have_account_content);

        int title = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int normal = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int select = APP.getResources().getColor(R.color.color_font_default_hint_dialog);

        restMindDialog.setupButtons(new String[]{APP.getString(R.string.login_dialog_i_know)}, choices, title, normal, select);
        restMindDialog.setCompoundChangeListener((radioGroup, group, checked, data) -> {
            if ((Boolean) data) {
                restMindDialog.dismiss();
                showOptionsDialog();
            }
        });
        restMindDialog.show();
    }

    /**
     * The helper is created on first use and reused after that. Problem releases it and reopens
     * options. Cancel releases it and finishes after 300 ms. Dismissed releases it and finishes at
     * once.
     */
    private void showPhoneLogin() {
        if (phoneLoginHelper == null) {
            phoneLoginHelper = PhoneBindDialog.newInstance(2);
        }
        phoneLoginHelper.showWithSource(this, mPhoneLoginListener, mAccountChangeListener, new PhoneBindDialog.DialogCallback() {
            @Override
            public void onRequestSent() {
                // Records a phone click only once the dialog reports that a request was sent.
                BEvent.gaEvent("LoginActivity", "button_press", "click-Phone", null);
            }

            @Override
            public void onProblemClicked() {
                phoneLoginHelper.release();
                openOptionsDialog(LoginDialogActivity.this);
            }

            @Override
            public void onCancel() {
                phoneLoginHelper.release();
                getHandler().postDelayed(() -> finish(), 300);
            }

            @Override
            public void onDismissed() {
                phoneLoginHelper.release();
                finish();
            }
        });
    }

    /**
     * The early return keeps repeated calls from stacking a second dialog over one that is
     * showing.
     */
    private void showOptionsDialog() {
        if (loginOptionsDialog != null && loginOptionsDialog.isShowing()) {
            return;
        }

        if (loginOptionsDialog != null) {
            // Detaches the old instance's listeners so the replaced dialog can no longer call back
            // into this activity.
            loginOptionsDialog.setOnKeyListener(null);
            loginOptionsDialog.setTouchListener(null);
        }

        loginOptionsDialog = new LoginDialog(this);
        loginOptionsDialog.setCancelable(false);
        loginOptionsDialog.setCanceledOnTouchOutside(false);
        // Back is handled only while the dialog is showing and the activity is not paused. Every
        // other key returns false.
        loginOptionsDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && !paused) {
                if (loginOptionsDialog != null && loginOptionsDialog.isShowing()) {
                    // A back press within 100 ms of the reminder's last key is swallowed. This
                    // keeps the press that closed the reminder from also closing this dialog.
                    if (lastKeyTime + 100 > event.getEventTime()) {
                        return true;
                    }
                    loginOptionsDialog.dismiss();
                    // The finish is posted 300 ms after the dismiss instead of being called
                    // directly.
                    getHandler().postDelayed(LoginDialogActivity.this::finish, 300);
                    return true;
                }
            }
            return false;
        });

        // The confirm listener runs the Facebook path. It records the dialog click event, then
        // calls loginWithPlatform, sets mSource, starts loginWithFacebook and sends the analytics
        // event.
        loginOptionsDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginClickEventModel eventModel = new LoginClickEventModel();
                eventModel.setM("facebook_dialog");
                EventTracker.trackEvent(eventModel);
                loginWithPlatform("facebook");
                mSource = "facebook";
                loginWithFacebook();
                BEvent.gaEvent("LoginActivity", "button_press", "click-FB", null);
            }
        });
        // The close listener runs the Google path in the same order as the Facebook one.
        loginOptionsDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginClickEventModel eventModel = new LoginClickEventModel();
                eventModel.setM("google_dialog");
                EventTracker.trackEvent(eventModel);
                loginWithPlatform("google_plus");
                mSource = "google_plus";
                loginWithGoogle();
                BEvent.gaEvent("LoginActivity", "button_press", "click-G+", null);
            }
        });
        // The login listener only records a close event and finishes the activity.
        loginOptionsDialog.setLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginDialogCloseEventModel eventModel = new LoginDialogCloseEventModel();
                EventTracker.trackEvent(eventModel);
                finish();
            }
        });
        loginOptionsDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == googleButton) {
            loginWithPlatform("google_plus");
            mSource = "google_plus";
            loginWithGoogle();
            BEvent.gaEvent("LoginActivity", "button_press", "click-G+", null);
        } else if (v == mailButton) {
            startActivitySafely(this, new Intent(this, LoginMailActivity.class));
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            // The mail screen opens with a left-push animation. The analytics label comes from
            // getLauncherByName(mLauncherBy).
            BEvent.gaEvent("LoginActivity", "click-mail", getLauncherByName(mLauncherBy), null);
        } else if (v == facebookButton) {
            loginWithPlatform("facebook");
            mSource = "facebook";
            loginWithFacebook();
            BEvent.gaEvent("LoginActivity", "button_press", "click-FB", null);
        } else if (v == lineButton) {
            loginWithPlatform("line");
            mSource = "line";
            loginWithLine();
            BEvent.gaEvent("LoginActivity", "button_press", "click-line", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag already holds false while the base class runs
        // its creation code.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.setMainStatusBarTransparent(this);
        showOptionsDialog();
    }

    public static PhoneBindDialog getPhoneLoginHelper(LoginDialogActivity activity) {
        return activity.phoneLoginHelper;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Closes without animation. It dismisses a showing options dialog and drops the reference, so
     * a later showOptionsDialog builds a fresh dialog.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
        if (loginOptionsDialog != null && loginOptionsDialog.isShowing()) {
            loginOptionsDialog.dismiss();
        }
        loginOptionsDialog = null;
    }

    /**
     * Looks up the four buttons in root and routes their clicks to onClick. LINE is hidden when
     * the app language starts with "en-". Google keeps its click listener, but shows the disabled
     * background whenever Play services reports anything other than SUCCESS.
     */
    private void initButtons(View root) {
        googleButton = root.findViewById(R.id.login_dialog_gp_btn);
        facebookButton = root.findViewById(R.id.login_dialog_fb_btn);
        lineButton = root.findViewById(R.id.login_dialog_line_btn);
        // LINE login is hidden for English locales
        if (LocaleHelper.getAppLanguage().startsWith("en-")) {
            lineButton.setVisibility(View.GONE);
        }
        mailButton = root.findViewById(R.id.login_dialog_email_btn);
        int statusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (statusCode != ConnectionResult.SUCCESS) {
            googleButton.setBackgroundResource(R.drawable.login_google_disable);
        }

        googleButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        lineButton.setOnClickListener(this);
        mailButton.setOnClickListener(this);
    }

    /**
     * Logs the call, then returns without starting anything when intent is null.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}

/*
 * Shows the page reached after a password-reset mail has been sent to the address in the
 * mailAccount argument. From it the user can resend the mail, start over, or close the login flow.
 * Resending goes through the mail login helper with a ForgetPwdCallback that holds the fragment
 * only weakly. That callback's methods show or hide a progress dialog and route results back
 * through the static dispatch methods to handleResult or showRequestError. Both of those return
 * early when the mail activity is not active, and both do their UI work through the main thread.
 * onDetach clears the callback's reference so that later results are ignored.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import app.account.auth.StateCallback;
import app.platform.ShareManager;
import app.stats.EventLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码页面
 */
public class LoginMailForgetPwdFragment extends LoginMailBaseFragment implements View.OnClickListener {
    public static final String TAG = "LoginMailForgetPwdFragment";

    public Button confirmButton;
    public TextView resendText;
    public TextView restartText;

    /**
     * Read from the arguments in onCreate. An empty value makes the page go back immediately.
     */
    public String mailAccount;
    /**
     * Created in initViews and reused for each resend. It is cleared and dropped in onDetach.
     */
    public ForgetPwdCallback forgetPwdCallback;

    /**
     * 发送请求结束，调用该方法处理结果
     *
     * @param resultCode
     */
    private void handleResult(final int resultCode) {
        // Results can arrive after the page has been left; nothing is shown in that case.
        if (!isMailActivityActive()) {
            return;

        }

        // The UI work runs on the current activity's UI thread, because the result is delivered
        // from the request callback.
        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Code 0 means the mail was sent, and a success tip is shown. Any other code is
                // turned into a message by ShareManager and shown as plain tip text.
                if (resultCode == 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put("c", Account.getInstance().getUserName());
                    params.put("m", "email");
                    params.put("msg", "");
                    EventLogger.logInfo("login", "login_success", params);

                    showErrorTip(R.string.login_mail_send_succ);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("c", Account.getInstance().getUserName());
                    params.put("m", "email");
                    params.put("msg", "");
                    EventLogger.logError("login", "login_failure", params);

                    String errorMsg = ShareManager.getLoginErrorMessage(null, resultCode);
                    showTipText(errorMsg);
                }
            }
        });
    }

    /**
     * 请求出错，调用该方法
     */
    private void showRequestError() {
        if (!isMailActivityActive()) {
            return;
        }
        // The tip is posted to the application handler instead of being shown directly from the
        // callback's thread.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                showErrorTip(R.string.login_mail_request_error);
            }
        });
    }

    public static LoginMailForgetPwdFragment newInstance() {
        return new LoginMailForgetPwdFragment();
    }

    /**
     * 重新发信
     */
    private void resendMail() {
        // A net type of -1 is treated as no connection. The request is not sent and a tip is shown
        // instead.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTipText(APP.getString(R.string.login_network_invalid));
            return;
        }
        // Removes any earlier tip so that an old error does not stay on screen during a new
        // attempt.
        clearTip();

        // Reuses the one callback built in initViews, so each resend reports back through the same
        // weak reference.
        getMailLoginHelper().sendResetPwdMail(mailAccount, forgetPwdCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_forget_pwd_layout;
    }

    @Override
    public String getTitle2() {
        return TAG;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        confirmButton = (Button) rootView.findViewById(R.id.login_mail_forget_pwd_confirm);
        resendText = (TextView) rootView.findViewById(R.id.login_mail_forget_pwd_resend);
        restartText = (TextView) rootView.findViewById(R.id.login_mail_forget_pwd_restart);

        confirmButton.setOnClickListener(this);
        resendText.setOnClickListener(this);
        restartText.setOnClickListener(this);

        forgetPwdCallback = new ForgetPwdCallback(this);
    }

    @Override
    public void onClick(View view) {
        // Confirm closes the whole back stack, resend sends the mail again and logs the click, and
        // restart goes back one page.
        if (view == confirmButton) {
            popAllBackStack();
        } else if (view == resendText) {
            resendMail();
            BEvent.gaEvent("LoginMailActivity", "c-mail-resend", getTypeName(), null);
        } else if (view == restartText) {
            goBack2();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mailAccount = bundle.getString("mailAccount");
        }

        // Covers both missing arguments and a missing or empty mailAccount key.
        if (TextUtils.isEmpty(mailAccount)) {
            // 没有邮箱，直接退出
            goBack2();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the weak reference makes every later callback a no-op for this fragment.
        if (forgetPwdCallback != null) {
            forgetPwdCallback.clearFragment();
            forgetPwdCallback = null;
        }
    }

    /**
     * Bridges the helper's state callbacks to the fragment without keeping it alive. Each method
     * does nothing once the reference is gone.
     */
    public static class ForgetPwdCallback implements StateCallback {
        public WeakReference<LoginMailForgetPwdFragment> fragmentRef;

        public ForgetPwdCallback(LoginMailForgetPwdFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public void clearFragment() {
            fragmentRef.clear();
        }

        @Override
        public void onStart() {
            LoginMailForgetPwdFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onStateChanged(boolean vistorUser, int result) {
            LoginMailForgetPwdFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.hideProgressDialog();
                // The visitor flag is ignored; only the result code decides between the success
                // tip and the error text.
                dispatchResult(fragment, result);
            }
        }

        @Override
        public void onComplete() {
            // onComplete is handled as a request failure: it hides the progress dialog and shows
            // the request-error tip.
            LoginMailForgetPwdFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.hideProgressDialog();
                dispatchRequestError(fragment);
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Static entry points that let the nested callback class reach the fragment's private
     * handlers.
     */
    public static void dispatchResult(LoginMailForgetPwdFragment fragment, int resultCode) {
        fragment.handleResult(resultCode);
    }

    public static void dispatchRequestError(LoginMailForgetPwdFragment fragment) {
        fragment.showRequestError();
    }
}

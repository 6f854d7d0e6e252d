/*
 * Runs the first step of the mail flow. On confirm it checks the account and, unless loginType is
 * 2, the password, then checks the network. Types 1 and 3 then ask the mail login helper to send a
 * verify code, and type 2 asks it to register. Results come back through two static callback
 * classes that hold the fragment weakly and call back into it; the handlers that receive them move
 * view work onto the UI thread. Success reaches goToNextStep, which passes the account, the type
 * and, for types 1 and 3, the password in a Bundle to the next fragment. onCreate must set
 * loginType before initViews uses it.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import app.account.auth.StateCallback;

import app.login.AccountEmailAdapter;

import java.lang.ref.WeakReference;

import app.util3.StringUtils;

import app.platform.ShareManager;

/**
 * 邮箱注册第一步界面
 */
public class LoginMailRegFragment extends LoginMailBaseFragment implements View.OnClickListener {
    public ImageView accountClearButton;
    public AutoCompleteTextView accountInput;
    public ViewStub pwdViewStub;
    public ImageView pwdShowButton;
    /**
     * Null for type 2, because the stub that holds it is never inflated then; only the password
     * branches of onClick read it, and type 2 skips those.
     */
    public EditText pwdInput;
    public Button confirmButton;
    public TextView gobackView;
    /**
     * True while the password is shown as plain text; onClick flips it after each toggle.
     */
    public boolean pwdVisible = false;
    /**
     * Trimmed values captured on confirm; goToNextStep reads them after the async request returns,
     * so they hold the last submitted input.
     */
    public String mailAccount;
    public String mailPwd;
    /**
     * Created in initViews and handed to every request, then released and nulled in onDetach so
     * late responses find no fragment.
     */
    public RegisterCallback registerCallback;
    public AccountCheckCallback accountCheckCallback;

    public static final String TAG = "LoginMailRegFragment";
    /**
     * Minimum length of the trimmed password, shared with LoginMailRegPwdFragment: "abc12" (5) is
     * rejected and "abc123" (6) passes the length check.
     */
    public static final int MIN_PASSWORD_LENGTH = 6;

    public static LoginMailRegFragment newInstance() {
        return new LoginMailRegFragment();
    }

    @Override
    public String getTitle2() {
        return TAG;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_register_layout;
    }

    @Override
    public void onClick(View view) {
        // The flag still holds the old state during the swap: visible goes back to masked input,
        // masked becomes plain text, and the flag is flipped last.
        if (view == pwdShowButton) {
            if (pwdVisible) {
                pwdShowButton.setImageResource(R.drawable.login_show_pwd);
                pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pwdShowButton.setImageResource(R.drawable.login_hide_pwd);
                pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }

            // Moves the caret back to the end of the text after the transformation changes.
            pwdInput.setSelection(pwdInput.getText().toString().length());
            pwdVisible = !pwdVisible;
        }

        if (view == accountClearButton) {
            accountInput.setText("");
        } else if (view == confirmButton) {

            // Checks run in a fixed order and the first failure shows its tip and returns: empty
            // account, bad mail format, then (except for type 2) an empty, short or
            // non-alphanumeric password, then no network.
            mailAccount = accountInput.getText().toString().trim();
            if (TextUtils.isEmpty(mailAccount)) {
                showTipText(APP.getString(R.string.login_mail_account_is_null));
                return;
            }

            if (!StringUtils.isEmail(mailAccount)) {
                showTipText(APP.getString(R.string.login_mail_account_not_vaild));
                return;
            }

            // Type 2 has no password field, so the password checks are skipped and mailPwd is not
            // set.
            if (loginType != 2) {
                mailPwd = pwdInput.getText().toString().trim();
                if (TextUtils.isEmpty(mailPwd)) {
                    showTipText(APP.getString(R.string.login_mail_pwd_is_null));
                    return;
                }

                if (mailPwd.length() < MIN_PASSWORD_LENGTH) {
                    showTipText(APP.getString(R.string.login_mail_pwd_len_not_valid));
                    return;
                }

                if (!StringUtils.isAlphanumericNotNull(mailPwd)) {
                    showTipText(APP.getString(R.string.login_mail_pwd_char_not_valid));
                    return;
                }
            }

            // A net type of -1 stops the flow before any request is made.
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                showTipText(APP.getString(R.string.login_network_invalid));
                return;
            }

            // Any earlier tip is cleared only once every check has passed, so a failed check
            // leaves its own tip showing.
            clearTip();

            hideKeyboard(accountInput);

            // Types 1 and 3 go through AccountCheckCallback and type 2 through RegisterCallback;
            // any other type sends no request, but the event below is still logged.
            if (loginType == 1 || loginType == 3) {
                sendVerifyCode();
            } else if (loginType == 2) {
                submitRegister();
            }

            BEvent.gaEvent("LoginMailActivity", "c-mail-acc", getTypeName(), null);
        } else if (view == gobackView) {
            // Pops back when a fragment tagged LoginMailFragment is already on the stack;
            // otherwise it opens a new one.
            if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("LoginMailFragment") != null) {
                goBack2();
            } else {
                openFragment(LoginMailFragment.newInstance(), null);
            }
        } else if (view == rootView) {
            // Tapping outside the inputs closes the keyboard.
            hideKeyboard(accountInput);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, loginType keeps the value it already had.
            loginType = bundle.getInt("launchType", 0);
        }

        // An invalid type starts a back navigation, but onCreate does not return early.
        if (!isValidType()) {
            goBack2();
        }
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        accountInput = rootView.findViewById(R.id.login_mail_register_account);
        confirmButton = rootView.findViewById(R.id.login_mail_register_confirm);
        gobackView = rootView.findViewById(R.id.login_mail_register_goback);
        accountClearButton = rootView.findViewById(R.id.login_mail_register_account_clear);
        pwdViewStub = rootView.findViewById(R.id.reg_pwd_viewstub);

        AccountEmailAdapter.setupAutoComplete(accountInput);

        // The title, the password stub and the back link all depend on loginType, which onCreate
        // has already set.
        if (loginType == 1) {
            titleBar.setTitle(R.string.login_mail_reg_title);
        } else if (loginType == 2) {
            titleBar.setTitle(R.string.login_mail_forget_pwd_title);
        } else if (loginType == 3) {
            titleBar.setTitle(R.string.account_mail_bind_title);
        }

        if (loginType != 2) {
            initPwdView(rootView);
        }

        if (loginType != 1) {
            gobackView.setVisibility(View.GONE);
        }

        confirmButton.setOnClickListener(this);
        gobackView.setOnClickListener(this);
        accountClearButton.setOnClickListener(this);
        this.rootView.setOnClickListener(this);

        // Confirm is enabled, and the clear button shown, only while the trimmed account is
        // non-empty; INVISIBLE keeps the clear button's space, so the row does not shift.
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                    confirmButton.setEnabled(true);
                    accountClearButton.setVisibility(View.VISIBLE);
                } else {
                    confirmButton.setEnabled(false);
                    accountClearButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        // New callbacks are made on each view creation and are released in onDetach.
        registerCallback = new RegisterCallback(this);
        accountCheckCallback = new AccountCheckCallback(this);
    }

    /**
     * Inflates the password stub and wires its views; pwdInput and pwdShowButton exist only after
     * this has run.
     */
    private void initPwdView(View rootView) {
        pwdViewStub.inflate();
        pwdInput = rootView.findViewById(R.id.login_mail_register_pwd);
        pwdShowButton = rootView.findViewById(R.id.login_mail_register_pwd_show);
        pwdShowButton.setOnClickListener(this);
        pwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The show/hide button appears only while the trimmed password is non-empty.
                String pwd = pwdInput.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd)) {
                    pwdShowButton.setVisibility(View.VISIBLE);
                } else {
                    pwdShowButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void sendVerifyCode() {
        getMailLoginHelper().sendVerifyCode(mailAccount, accountCheckCallback);
    }

    private void submitRegister() {
        getMailLoginHelper().register(mailAccount, registerCallback);
    }

    /**
     * Account and type are always passed; the password is added only for types 1 and 3, which open
     * LoginMailRegCodeFragment, while type 2 opens LoginMailForgetPwdFragment without it.
     */
    private void goToNextStep() {
        Bundle bundle = new Bundle();
        bundle.putString("mailAccount", mailAccount);
        bundle.putInt("launchType", loginType);
        if (loginType == 1 || loginType == 3) {
            bundle.putString("mailPwd", mailPwd);
            openFragment(LoginMailRegCodeFragment.newInstance(), bundle);
        } else if (loginType == 2) {
            openFragment(LoginMailForgetPwdFragment.newInstance(), bundle);
        }
    }

    /**
     * Receives the register result and holds the fragment weakly, so a pending request does not
     * keep it reachable. Each method hides the progress dialog and forwards to the fragment if it
     * still exists; an error code of 0 leads to the next step.
     */
    public static class RegisterCallback implements StateCallback {
        public WeakReference<LoginMailRegFragment> fragmentRef;

        public RegisterCallback(LoginMailRegFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void release() {
            fragmentRef.clear();
        }

        @Override
        public void onStart() {
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // The dialog is shown only while the fragment is still reachable.
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onStateChanged(boolean status, int errorCode) {
            // The dialog is hidden before the fragment check, so it closes even after the fragment
            // is gone.
            APP.hideProgressDialog();

            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showRegisterError(errorCode);
            }

        }

        @Override
        public void onComplete() {
            APP.hideProgressDialog();

            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showRequestError();
            }
        }
    }

    /**
     * Same weak-reference pattern for the verify-code request; a status of true shows the
     * account-exists tip, and false moves to the next step.
     */
    public static class AccountCheckCallback implements StateCallback {
        public WeakReference<LoginMailRegFragment> fragmentRef;

        public AccountCheckCallback(LoginMailRegFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void release() {
            fragmentRef.clear();
        }

        @Override
        public void onStart() {
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onStateChanged(boolean status, int errorCode) {
            APP.hideProgressDialog();

            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showAccountCheckResult(status);
            }
        }

        @Override
        public void onComplete() {
            APP.hideProgressDialog();

            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showRequestError();
            }
        }
    }

    /**
     * Returns when the mail activity is no longer active; otherwise it runs the view work on the
     * current activity's UI thread.
     */
    private void showRegisterError(int errorCode) {
        if (!isMailActivityActive()) {
            return;
        }

        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorCode == 0) {
                    goToNextStep();
                } else {
                    // Uses the shared message for this error code; when there is none, it formats
                    // the generic tip with the numeric code so the code is still shown.
                    String text = ShareManager.getLoginErrorMessage(null, errorCode);
                    if (TextUtils.isEmpty(text)) {
                        text = String.format(APP.getString(R.string.login_mail_unknow_error), errorCode);
                    }
                    showTipText(text);
                }
            }
        });
    }

    /**
     * Same activity guard and UI-thread hop as showRegisterError.
     */
    private void showAccountCheckResult(boolean isExist) {
        if (!isMailActivityActive()) {
            return;
        }

        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isExist) {
                    showTipText(APP.getString(R.string.login_mail_account_exist));
                } else {
                    goToNextStep();
                }
            }
        });

    }

    /**
     * Posts through the application's handler instead of the activity and does not check whether
     * the mail activity is active.
     */
    private void showRequestError() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                showErrorTip(R.string.login_mail_request_error);
            }
        });

    }

    /**
     * Clears each weak reference and drops the field, so responses still in flight only hide the
     * dialog.
     */
    private void releaseCallbacks() {
        if (accountCheckCallback != null) {
            accountCheckCallback.release();
            accountCheckCallback = null;
        }
        if (registerCallback != null) {
            registerCallback.release();
            registerCallback = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseCallbacks();
    }
}

/*
 * Takes an account and loginType from the arguments and collects a password for them. The password
 * must pass the same checks as in LoginMailRegFragment before LoginMailRegCodeFragment opens with
 * the account, password and type. The text watcher enables confirm once the trimmed password
 * reaches the minimum length, but onClick still runs every check. onCreate must read the arguments
 * before initViews picks the title from loginType.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.util3.StringUtils;

public class LoginMailRegPwdFragment extends LoginMailBaseFragment implements View.OnClickListener {

    public EditText pwdInput;
    /**
     * mailAccount comes from the arguments; mailPwd is set on confirm and passed on once all its
     * checks pass.
     */
    public String mailAccount, mailPwd;
    public ImageView pwdShowButton;
    public boolean pwdVisible = false;
    public Button confirmButton;

    public static final String TAG = "LoginMailRegPwdFragment";

    public static LoginMailRegPwdFragment newInstance() {
        return new LoginMailRegPwdFragment();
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
        return R.layout.login_mail_register_pwd_layout;
    }

    @Override
    public void onClick(View view) {
        // Same toggle as the first step: the flag keeps the old state during the swap and is
        // flipped last.
        if (view == pwdShowButton) {
            if (pwdVisible) {
                pwdShowButton.setImageResource(R.drawable.login_show_pwd);
                pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pwdShowButton.setImageResource(R.drawable.login_hide_pwd);
                pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }

            // Puts the caret back at the end after the transformation changes.
            pwdInput.setSelection(pwdInput.getText().toString().length());
            pwdVisible = !pwdVisible;
        } else if (view == confirmButton) {
            // The checks stop at the first failure (empty, shorter than six, not alphanumeric); a
            // trimmed "abcde" fails on length.
            mailPwd = pwdInput.getText().toString().trim();
            if (TextUtils.isEmpty(mailPwd)) {
                showTipText(APP.getString(R.string.login_mail_pwd_is_null));
                return;
            }

            if (mailPwd.length() < LoginMailRegFragment.MIN_PASSWORD_LENGTH) {
                showTipText(APP.getString(R.string.login_mail_pwd_len_not_valid));
                return;
            }

            if (!StringUtils.isAlphanumericNotNull(mailPwd)) {
                showTipText(APP.getString(R.string.login_mail_pwd_char_not_valid));
                return;
            }

            hideKeyboard(pwdInput);

            // Uses the same keys that LoginMailRegFragment.goToNextStep writes for the code step.
            Bundle bundle = new Bundle();
            bundle.putString("mailAccount", mailAccount);
            bundle.putString("mailPwd", mailPwd);
            bundle.putInt("launchType", loginType);
            openFragment(LoginMailRegCodeFragment.newInstance(), bundle);

            // Logged only after the next fragment has been opened.
            BEvent.gaEvent("LoginMailActivity", "c-mail-pwd", getTypeName(), null);
        } else if (view == rootView) {
            hideKeyboard(pwdInput);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, mailAccount stays null, so checkAccount goes back.
            mailAccount = arguments.getString("mailAccount");
            loginType = arguments.getInt("launchType", 0);
        }

        // A back navigation starts for an invalid type, yet the account check below still runs.
        if (!isValidType()) {
            goBack2();
        }

        checkAccount();
    }

    /**
     * Starts a back navigation when no account was passed; onCreate does not use the result.
     */
    private boolean checkAccount() {
        if (TextUtils.isEmpty(mailAccount)) {
            goBack2();
            return false;
        }

        return true;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        if (loginType == 1) {
            titleBar.setTitle(R.string.login_mail_reg_title);
        } else if (loginType == 2) {
            titleBar.setTitle(R.string.login_mail_forget_pwd_title);
        } else if (loginType == 3) {
            titleBar.setTitle(R.string.account_mail_bind_title);
        }

        pwdInput = rootView.findViewById(R.id.login_mail_register_pwd);
        confirmButton = rootView.findViewById(R.id.login_mail_register_pwd_confirm);
        pwdShowButton = rootView.findViewById(R.id.login_mail_register_pwd_show);

        confirmButton.setOnClickListener(this);
        pwdShowButton.setOnClickListener(this);
        this.rootView.setOnClickListener(this);

        pwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pwd = pwdInput.getText().toString().trim();
                // The show button is GONE while the trimmed password is empty. Confirm becomes
                // enabled at six characters ("abcde" keeps it off, "abcdef" turns it on), and the
                // character check still waits for onClick.
                if (pwd.length() > 0) {
                    pwdShowButton.setVisibility(View.VISIBLE);
                } else {
                    pwdShowButton.setVisibility(View.GONE);
                }

                confirmButton.setEnabled(pwd.length() >= LoginMailRegFragment.MIN_PASSWORD_LENGTH);
            }
        });

    }
}

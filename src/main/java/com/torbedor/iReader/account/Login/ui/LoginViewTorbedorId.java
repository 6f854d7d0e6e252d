/*
 * Builds a login form from an inflated layout and reports user actions through two callbacks that
 * its owner sets. The text watchers on both inputs, setErrorMsg and onConfigChanged all call
 * updateState. updateState recomputes whether the submit button is enabled and whether the error
 * line is shown. A submit click passes LoginType.TorbedorId with the current name and password
 * text to loginListener, and a forgot-password click calls forgetPasswordListener. Both callbacks
 * are read at click time, so they can be set or replaced after construction; while one is null,
 * its click does nothing.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

import app.account.auth.LoginType;

import app.login.ResultCallback;
import app.login.VoidCallback;

public class LoginViewTorbedorId extends LinearLayout {

    public EditText nameInput;
    public EditText passwordInput;
    public TextView forgetPasswordView;
    public TextView errorMsgView;
    public Button submitButton;

    public String errorMsg;

    public ResultCallback loginListener;
    public VoidCallback forgetPasswordListener;

    /**
     * Each of the three constructors runs initViews right after the superclass constructor, so the
     * public view fields are assigned once any constructor returns.
     */
    public LoginViewTorbedorId(Context context) {
        super(context);
        initViews(context);
    }

    public LoginViewTorbedorId(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LoginViewTorbedorId(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Stores the message and refreshes the state: a null or empty message hides the error line,
     * and any other text shows it.
     */
    public void setErrorMsg(String msg) {
        errorMsg = msg;
        errorMsgView.setText(errorMsg);
        updateState();
    }

    public void setForgetPasswordListener(VoidCallback listener) {
        forgetPasswordListener = listener;
    }

    public void setLoginListener(ResultCallback listener) {
        loginListener = listener;
    }

    /**
     * changedValues is ignored, and any configuration change just re-runs updateState.
     */
    public void onConfigChanged(int changedValues) {
        updateState();
    }

    /**
     * Prefills the name only when zyId is non-empty, puts the cursor after its last character and
     * moves focus to the password field; null or empty input leaves the form unchanged. setText
     * also fires nameWatcher, so the button state is refreshed.
     */
    public void setTorbedorId(String zyId) {
        if (!TextUtils.isEmpty(zyId)) {
            nameInput.setText(zyId);
            nameInput.setSelection(zyId.length());
            passwordInput.requestFocus();
        }
    }

    /**
     * Reads the live field text on every call instead of caching validity, so the button always
     * matches what is typed now, whichever of the four callers triggered it.
     */
    private void updateState() {
        boolean showErrorView = !TextUtils.isEmpty(errorMsg);
        boolean validName = isNameValid();
        boolean validPassword = isPasswordValid();
        submitButton.setEnabled(validName && validPassword);
        errorMsgView.setVisibility(showErrorView ? VISIBLE : GONE);
    }

    /**
     * Only afterTextChanged does work: it re-evaluates the submit button after every edit to the
     * name field, including programmatic ones.
     */
    public TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateState();
        }
    };

    private boolean isNameValid() {
        String name = nameInput.getText().toString();
        return !TextUtils.isEmpty(name) || name.length() >= 6;
    }

    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateState();
        }
    };

    private boolean isPasswordValid() {
        String password = passwordInput.getText().toString();
        return !TextUtils.isEmpty(password) || password.length() >= 6;
    }

    public View.OnClickListener forgetPasswordClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (forgetPasswordListener != null) {
                forgetPasswordListener.onDone();
            }
        }
    };

    /**
     * Both fields are read at click time and passed as typed, with no trimming.
     */
    public OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loginListener != null) {
                loginListener.onResult(LoginType.TorbedorId,
                        nameInput.getText().toString(),
                        passwordInput.getText().toString());
            }
        }
    };

    /**
     * Inflates with this view as parent, so the layout's children attach directly to it. Each id
     * below must exist in that layout, or the field stays null and the listener registration
     * throws NullPointerException.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_block_zhangyueid_login, this);

        nameInput = (EditText) findViewById(
                R.id.account_block_zhangyueid_login_name);
        passwordInput = (EditText) findViewById(
                R.id.account_block_zhangyueid_login_password);
        forgetPasswordView = (TextView) findViewById(
                R.id.account_block_zhangyueid_login_forget);
        errorMsgView = (TextView) findViewById(
                R.id.account_block_zhangyueid_login_errormsg);
        submitButton = (Button) findViewById(
                R.id.account_block_zhangyueid_login_submit);

        // Field initializers run after super() and before the rest of the constructor, so the
        // watcher and click-listener fields are already non-null here.
        nameInput.addTextChangedListener(nameWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        forgetPasswordView.setOnClickListener(forgetPasswordClickListener);
        submitButton.setOnClickListener(submitClickListener);
    }

}

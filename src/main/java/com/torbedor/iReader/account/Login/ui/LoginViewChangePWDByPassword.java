/*
 * A change-password panel that reads an old and a new password and hands both to a PairCallback on
 * submit. One text watcher on both fields enables submit only when the old password is non-empty
 * and the new one has at least six characters. One focus listener marks a field's parent selected
 * while that field is enabled and focused. Callers set error text with setErrorMsg and clear it
 * with clearError, and the phone link reports choice 1 to a ChoiceListener.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

import app.login.PairCallback;
import app.login.ChoiceListener;

public class LoginViewChangePWDByPassword extends LinearLayout {
    public EditText oldPwdInput;
    public EditText newPwdInput;
    public TextView errorMsgView;
    public TextView pwdByPhoneView;
    public Button submitButton;
    public PairCallback listener;
    public ChoiceListener onChangePwdClickListener;
    /**
     * The last message passed to setErrorMsg; resetFields reads it to decide whether the error
     * view stays visible.
     */
    public String errorMsg;

    public LoginViewChangePWDByPassword(Context context) {
        super(context);
        initView(context);
    }

    public LoginViewChangePWDByPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginViewChangePWDByPassword(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Passes both raw, untrimmed texts as the submit click does, but leaves the error view
     * unchanged.
     */
    public void submitChangePwd() {
        if (listener != null) {
            listener.onResult(oldPwdInput.getText().toString(), newPwdInput.getText().toString());
        }
    }

    public void setErrorMsg(String msg) {
        errorMsg = msg;
        errorMsgView.setText(msg);
        errorMsgView.setVisibility(View.VISIBLE);
    }

    public void setListener(PairCallback listener) {
        this.listener = listener;
    }

    public void setOnUiChangePWDClickListener(ChoiceListener listener) {
        this.onChangePwdClickListener = listener;
    }

    /**
     * Writes the code into the new-password field and puts the caret at its end; a null or empty
     * code changes nothing.
     */
    public void setSMSCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            newPwdInput.setText(code);
            newPwdInput.setSelection(code.length());
        }
    }

    /**
     * Clearing the fields also fires the text watcher, which disables submit again; the error view
     * stays visible only while errorMsg is set.
     */
    private void resetFields() {
        boolean hasError = !TextUtils.isEmpty(errorMsg);
        newPwdInput.setText("");
        oldPwdInput.setText("");
        submitButton.setEnabled(false);
        errorMsgView.setVisibility(hasError ? View.VISIBLE : View.GONE);
    }

    /**
     * Nothing is trimmed here, so six spaces count as a long enough new password.
     */
    private boolean isInputValid() {
        String oldPwd = oldPwdInput.getText().toString();
        String newPwd = newPwdInput.getText().toString();

        return !TextUtils.isEmpty(newPwd) && newPwd.length() >= 6 && !TextUtils.isEmpty(oldPwd);
    }

    /**
     * errorMsg is nulled before resetFields runs, so resetFields hides the error view.
     */
    public void clearError(int errorCode) {
        errorMsg = null;
        errorMsgView.setText("");
        errorMsgView.setVisibility(View.GONE);
        resetFields();
    }

    /**
     * Field initializers run after super() and before the constructor body, so these listeners
     * already exist when initView attaches them.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isInputValid()) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    };

    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.equals(submitButton)) {
                // Hides the previous error before passing the raw old and new texts to the
                // callback.
                errorMsgView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onResult(oldPwdInput.getText().toString(), newPwdInput.getText().toString());
                }
            } else if (view.equals(pwdByPhoneView)) {
                if (onChangePwdClickListener != null) {
                    onChangePwdClickListener.onClick(1);
                }
            }
        }
    };

    public OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean focus) {
            // Casts the parent to ViewGroup and marks it selected only while the field is both
            // enabled and focused.
            ViewGroup parent = (ViewGroup) view.getParent();
            boolean enabled = view.isEnabled();
            parent.setSelected(enabled && focus);
        }
    };

    /**
     * Inflates the layout into this view, finds the child views and attaches the shared watcher,
     * click and focus listeners; every constructor calls it.
     */
    private void initView(Context context) {
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(
                R.layout.account_block_password_change_by_old, this);
        oldPwdInput = findViewById(R.id.account_block_password_change_oldpwd);
        newPwdInput = findViewById(R.id.account_block_password_change_newpwd);
        submitButton = findViewById(R.id.account_block_password_change_submit);
        errorMsgView = findViewById(R.id.account_block_password_change_errormsg);
        pwdByPhoneView = findViewById(R.id.account_block_password_change_pwd_by_phone);
        newPwdInput.addTextChangedListener(textWatcher);
        oldPwdInput.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(clickListener);
        pwdByPhoneView.setOnClickListener(clickListener);
        oldPwdInput.setOnFocusChangeListener(focusListener);
        newPwdInput.setOnFocusChangeListener(focusListener);
    }

}

/*
 * Implements the email login form. A shared TextWatcher enables the login button only when both
 * trimmed fields are non-empty, and it shows the clear and show-password icons to match. Tapping
 * login runs doLogin, which checks the address and the network. On first use it creates one
 * AccountLogin, wires it to loginCallback and an AccountSwitchListener, and then calls safeLogin.
 * The switch listener may set accountSwitchConfirmed, which loginCallback reads to pick the error
 * text; results are posted to the application handler. adjustBottomLayout places the bottom links
 * after the first layout and again on each configuration change. onDetach unhooks the task from
 * both callbacks.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.ui.extension.view.FixedAutoCompleteTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import app.account.auth.AccountChangeListener;
import app.account.auth.AccountLogin;
import app.account.auth.LoginCallback;
import app.account.auth.LoginType;
import app.login.AccountEmailAdapter;
import app.platform.ShareManager;
import app.stats.EventLogger;
import app.util3.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 邮箱登陆页面
 */
public class LoginMailFragment extends LoginMailBaseFragment implements View.OnClickListener {
    public static final String TAG = "LoginMailFragment";
    public FixedAutoCompleteTextView accountInput;
    public EditText pwdInput;
    public Button loginButton;
    public TextView forgetPwdText;
    public TextView registerText;
    public ImageView clearAccountButton;
    public ImageView togglePwdButton;
    /**
     * Its shadow is redrawn in onConfigurationChanged, since the layout size changes.
     */
    public ZYShadowLinearLayout shadowLayout;

    /**
     * Created lazily by the first doLogin and reused for every later attempt. onDetach removes its
     * callbacks.
     */
    public AccountLogin mailLoginTask;
    /**
     * Describes the state before a toggle; onClick switches the transformation first and then
     * flips this flag.
     */
    public boolean pwdVisible = false; // 密码文件显隐标记，默认密码不显示
    /**
     * Set to true by AccountSwitchListener when the user does not confirm the merge dialog.
     * loginCallback then shows the raw error text instead of the generic 30002 tip.
     */
    public boolean accountSwitchConfirmed = false;

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_layout;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        titleBar.setTitle(R.string.login_mail_title);
        shadowLayout = (ZYShadowLinearLayout) rootView.findViewById(R.id.login_mail_shadow_layout);

        accountInput = (FixedAutoCompleteTextView) rootView.findViewById(R.id.login_mail_account);
        pwdInput = (EditText) rootView.findViewById(R.id.login_mail_pwd);
        loginButton = (Button) rootView.findViewById(R.id.login_mail_login);
        forgetPwdText = (TextView) rootView.findViewById(R.id.login_mail_forget_pwd);
        registerText = (TextView) rootView.findViewById(R.id.login_mail_register);
        clearAccountButton = (ImageView) rootView.findViewById(R.id.login_mail_account_clear);
        togglePwdButton = (ImageView) rootView.findViewById(R.id.login_mail_pwd_show);

        // adjustBottomLayout needs bottomView's height and forgetPwdText's on-screen position,
        // which exist only after layout. The listener removes itself, so this runs once; later
        // adjustments come from onConfigurationChanged.
        bottomView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustBottomLayout();
                bottomView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        AccountEmailAdapter.setupAutoComplete(accountInput);

        loginButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        togglePwdButton.setOnClickListener(this);
        clearAccountButton.setOnClickListener(this);
        // Tapping the empty background is handled in onClick and hides the keyboard.
        this.rootView.setOnClickListener(this);

        // The same watcher is attached to both fields, so the button state always reflects both of
        // them.
        accountInput.addTextChangedListener(textWatcher);
        pwdInput.addTextChangedListener(textWatcher);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // 是否可点击
            if (!TextUtils.isEmpty(accountInput.getText().toString().trim())
                    && !TextUtils.isEmpty(pwdInput.getText().toString().trim())) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }

            // X显隐
            if (TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                clearAccountButton.setVisibility(View.INVISIBLE);
            } else {
                clearAccountButton.setVisibility(View.VISIBLE);
            }

            // 眼睛显隐
            if (TextUtils.isEmpty(pwdInput.getText().toString().trim())) {
                togglePwdButton.setVisibility(View.INVISIBLE);
            } else {
                togglePwdButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };

    @Override
    public void onClick(View view) {
        if (view == togglePwdButton) {
            if (pwdVisible) {
                // 隐藏密码
                togglePwdButton.setImageResource(R.drawable.login_show_pwd);
                pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                // 显示密码
                togglePwdButton.setImageResource(R.drawable.login_hide_pwd);
                pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }

            // 光标移动到末尾
            pwdInput.setSelection(pwdInput.getText().toString().length());

            pwdVisible = !pwdVisible;
        } else if (view == clearAccountButton) {
            accountInput.setText("");
        } else if (view == loginButton) {
            // Both values are trimmed, so leading or trailing spaces in the password are not sent.
            doLogin(accountInput.getText().toString().trim(), pwdInput.getText().toString().trim());
            BEvent.gaEvent("LoginMailActivity", "c-mail-ok", null, null);
        } else if (view == forgetPwdText) {
            Bundle bundle = new Bundle();
            // Forgot-password opens the same registration fragment as the register link, but with
            // launchType 2 instead of 1.
            bundle.putInt("launchType", 2);
            openFragment(LoginMailRegFragment.newInstance(), bundle);
            BEvent.gaEvent("LoginMailActivity", "c-for-mail", null, null);
        } else if (view == registerText) {
            Bundle bundle = new Bundle();
            // If the registration page is already in the back stack, going back reaches it and
            // avoids stacking a second copy.
            if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("LoginMailRegFragment") != null) {
                // 邮箱注册界面已经打开了，打开注册页，类似于返回
                goBack2();
            } else {
                {
                    Map<String, String> map = new HashMap<>();
                    map.put("c", Account.getInstance().getUserName());
                    EventLogger.logInfo(EventLogger.EventChannel.LOGIN.name(), "r_start_auto_register", map);
                }
                bundle.putInt("launchType", 1);
                openFragment(LoginMailRegFragment.newInstance(), bundle);
                BEvent.gaEvent("LoginMailActivity", "c-reg-mail", null, null);
            }
        } else if (view == rootView) {
            // 收起键盘
            hideKeyboard(accountInput, pwdInput);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation changes switch adjustBottomLayout between its portrait and landscape
        // formulas.
        adjustBottomLayout();
        if (shadowLayout != null) {
            shadowLayout.refreshShadow();
        }
    }

    @Override
    public String getTitle2() {
        return "LoginMailFragment";
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Unhooks the running task so that late results do not reach this detached fragment. The
        // fields are then nulled, so a later doLogin would wire null callbacks into a new task.
        if (mailLoginTask != null) {
            mailLoginTask.setCallback(null);
            mailLoginTask.setAccountChangeListener(null);
        }

        textWatcher = null;
        accountChangeListener = null;
        loginCallback = null;
    }

    public static LoginMailFragment newInstance() {
        return new LoginMailFragment();
    }

    public static boolean setAccountSwitchConfirmed(LoginMailFragment fragment, boolean confirmed) {
        fragment.accountSwitchConfirmed = confirmed;
        return confirmed;
    }

    /**
     * Portrait uses a fixed top margin. Landscape fills the space between forgetPwdText and
     * bottomView. Example: heightPixels 1080, bottomView height 100, forgetPwdText top at 600 with
     * height 40, padding2 30 gives a top margin of 1080 − 100 − 640 − 30 = 310.
     */
    private void adjustBottomLayout() {
        // Called from the layout listener and from configuration changes, both of which can run
        // before the views are bound.
        if (forgetPwdText == null || bottomView == null) {
            return;
        }

        final int paddingTopPX;
        final int paddingBottomPX;

        int padding1 = APP.getResources().getDimensionPixelOffset(R.dimen.login_bottom_text_margin_top);
        int padding2 = APP.getResources().getDimensionPixelOffset(R.dimen.login_bottom_text_margin_bottom);

        if (APP.isScreenPortrait()) {
            // 竖屏
            paddingTopPX = padding1;
        } else {
            DisplayMetrics metrics = APP.getDisplayMetrics(getContext());
            final int[] location = new int[2];
            forgetPwdText.getLocationInWindow(location);
            paddingTopPX = metrics.heightPixels - bottomView.getHeight() - (location[1] + forgetPwdText.getHeight()) - padding2;
        }

        paddingBottomPX = padding2;

        // Fresh params also get centering and the bottom margin. Existing params keep their other
        // values, and only the top margin is replaced.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.topMargin = paddingTopPX;
            lp.bottomMargin = paddingBottomPX;
        } else {
            lp.topMargin = paddingTopPX;
        }

        bottomView.setLayoutParams(lp);
    }

    /**
     * Holds this fragment so that the merge dialog can block the login and record the user's
     * answer.
     */
    public AccountChangeListener accountChangeListener = new AccountSwitchListener(this);
    public LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onLoginStart() {
            APP.showProgressDialog(getString(R.string.progressing));
        }

        @Override
        public void onLoginResult(boolean success, int resultCode, String msg, boolean isFreeSB, boolean isMigu) {
            // The progress dialog is hidden on the caller's thread right away; the tips and events
            // are posted to the application handler.
            APP.hideProgressDialog();

            IreaderApplication.getInstance().getHandler().post(() -> {
                if (success) {
                    LoginMailFragment.this.notifyLoginSuccess();
                    BEvent.gaEvent("LoginMailActivity", "login-mail-succ", null, null);
                } else {
                    String errMsg = ShareManager.getLoginErrorMessage(null, resultCode);
                    // An empty error message with no answered switch prompt shows the generic
                    // 30002 tip. Otherwise errMsg is shown, even when it is empty.
                    if (TextUtils.isEmpty(errMsg) && !accountSwitchConfirmed) {
                        showErrorTip(R.string.login_errno_30002);
                    } else {
                        showTipText(errMsg);
                    }
                    BEvent.gaEvent("LoginMailActivity", "login-mail-fail", "error" + resultCode, null);
                }
            });
        }
    };

    private void doLogin(String accountName, String accountPwd) {
        // Only the case where both fields are empty gets this tip. An empty account alone falls
        // through to the email check below.
        if (TextUtils.isEmpty(accountName) && TextUtils.isEmpty(accountPwd)) {
            showTipText(APP.getString(R.string.login_mail_account_is_null));
            return;
        }

        if (!StringUtils.isEmail(accountName)) {
            showTipText(APP.getString(R.string.login_mail_account_not_vaild));
            return;
        }

        // A net type of -1 is treated as no connection, and no request is sent.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTipText(APP.getString(R.string.login_network_invalid));
            return;
        }
        clearTip();

        hideKeyboard(accountInput, pwdInput);

        // The task is built once and its listeners are attached only here, so later attempts reuse
        // the same wiring.
        if (mailLoginTask == null) {
            mailLoginTask = new AccountLogin();
            mailLoginTask.setCallback(loginCallback);
            mailLoginTask.setAccountChangeListener(accountChangeListener);
        }
        mailLoginTask.safeLogin(LoginType.Email, accountName, accountPwd);
    }
}

/*
 * Drives a two-panel login screen: a main panel with Facebook, Google and a "more" entry, and a
 * secondary panel with phone-number-and-code login plus icon buttons for other platforms. onCreate
 * inflates the binding and wires only the main panel. The secondary panel's views are looked up
 * when "more" is clicked, so every phone-login field stays null until then. A single onClick
 * handles every click; it picks the action by view identity and, for platform buttons, by the
 * view's tag. The mFlowHelper listener set in initViews receives code-send results, and those
 * results drive a one-second Timer countdown and the enabled state of the code and voice buttons.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.databinding.LoginNewLayoutBinding;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.LoginClickEventModel;
import com.torbedor.read.kt.statistic.model.LoginPageShowEventModel;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;

import app.account.auth.LoginType;
import app.account.auth.ReadStatListener;

import app.clock.EventThrottle;

import app.crypto.LocaleHelper;

import app.login.DecimalValue;
import app.login.RegionConfig;

import app.platform.ShareManager;

import app.stats.EventLogger;
import app.stats.EventTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录Activity
 *
 * 支持多种登录方式：
 * - 手机号验证码登录（主要方式）
 * - 微信登录
 * - 邮箱登录
 * - 第三方平台登录（Facebook、Google、LINE等）
 */
public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {

    public static final String TAG2 = "LoginActivity";

    // ==================== UI相关 ====================
    
    /** 主登录视图（Facebook、Google登录界面） */
    public View mainLoginView;
    
    /** 其他登录方式视图（手机号、微信、LINE、邮箱登录界面） */
    public View secondaryLoginView;
    
    /** 顶部标题栏 */
    public ZYTitleBar titleBar;

    // ==================== 手机号登录View Bindings ====================
    
    /** 地区选择布局 */
    public RelativeLayout regionLayout;
    
    /** 地区名称文本（如：泰国） */
    public TextView regionNameText;
    
    /** 地区代码文本（如：+66） */
    public TextView regionCodeText;
    
    /** 手机号输入框 */
    public EditText phoneNumInput;
    
    /** 验证码输入框 */
    public EditText verifyCodeInput;
    
    /** 获取验证码按钮 */
    public Button verifyCodeButton;
    
    /** 登录按钮 */
    public Button loginButton;
    
    /** 登录问题提示文本 */
    public TextView loginProblemText;
    
    /** 语音验证码文本 */
    public TextView voiceCodeText;

    // ==================== 第三方登录View Bindings ====================
    
    /** 更多登录方式入口 */
    public View thirdPartyLoginView;
    
    /** Facebook登录按钮 */
    public Button facebookButton;
    
    /** Google登录按钮 */
    public View googleButton;
    
    /** 微信登录按钮 */
    public ImageView weixinButton;
    
    /** LINE登录按钮 */
    public ImageView lineButton;
    
    /** 邮箱登录按钮 */
    public ImageView mailButton;

    // ==================== 验证码倒计时 ====================
    
    /** 倒计时结束时间戳 */
    public long countdownEndTime;
    
    /** 倒计时定时器 */
    public Timer countdownTimer;
    
    /** 是否正在倒计时 */
    public boolean countingDown = false;
    
    /** 保存状态 key：电话号码 */
    public static final String PHONE_NUM_KEY = "phoneNum";
    
    /** 保存状态 key：验证码 */
    public static final String PCODE_KEY = "pcode";
    
    /** 保存状态 key：国家名称 */
    public static final String REGION_NAME_KEY = "regionName";
    
    /** 保存状态 key：国家代码 */
    public static final String REGION_CODE_KEY = "regionCode";

    // ==================== 其他 ====================
    
    /** 输入框文本变化监听器 */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        // The phone and code inputs share this one watcher, so an edit to either one recomputes
        // the state of both buttons through onInputChanged.
        @Override
        public void afterTextChanged(Editable editable) {
            // 输入框内容变化时，更新按钮状态
            onInputChanged(LoginActivity.this);
        }
    };
    public SystemBarTintManager systemBarTintManager;
    /**
     * Set in onCreate before setupContentViews runs, because that method reads both panel roots
     * and the main panel's buttons from it.
     */
    public LoginNewLayoutBinding binding;

    /**
     * 启动登录Activity的静态方法
     */
    public static void launchLogin() {
        // Passing null extras starts the screen with no extra intent data; the launch is skipped
        // when no activity is current or the current one is already a login screen.
        launchFromCurrentActivity(null);
    }

    @Override
    public DecimalValue getLoginModel() {
        // Returns the model that initViews2 replaces with a new DecimalValue each time the
        // secondary panel opens.
        return mLoginModel;
    }

    @Override
    public void finish() {
        // The tracker popup is dismissed after the base finish runs, and then the panel exit
        // animation replaces the default transition.
        super.finish();
        if (mLoginTracker != null) {
            mLoginTracker.dismissPopup();
        }
        Util.overridePendingTransition(this, 0, R.anim.options_panel_exit);
    }

    @Override
    public void finishNoAnim() {
        // Same popup dismissal as finish, but no exit animation is applied.
        super.finishNoAnim();
        if (mLoginTracker != null) {
            mLoginTracker.dismissPopup();
        }
    }

    @Override
    public void initViews() {
        // Installs the listener that the inherited code-sending flow reports to; every view change
        // inside it is posted with runOnUiThread, so it runs on the UI thread whatever thread
        // calls back.
        mFlowHelper = new ReadStatListener() {
            @Override
            public void onStepChanged(int type) {
                // A step change marks the countdown as running, which disables the code and voice
                // buttons until a failure result or the end of the countdown re-enables them.
                runOnUiThread(() -> updateCountdownState(LoginActivity.this, true));
            }

            @Override
            public void onReadStat(boolean success, int error, int statType, int countdown) {
                if (!success) {
                    // statType 1 is the voice-code request, matching the 1 that the voice dialog
                    // passes to sendSmsCode; on failure a voice-send toast is shown and both
                    // buttons are released.
                    if (statType == 1) {

                        runOnUiThread(() -> {
                            APP.showToast(R.string.login_voice_send_fail);
                            updateCountdownState(LoginActivity.this, false);
                        });

                       String msg =  ShareManager.getLoginErrorMessage(mLoginModel, error);
                        HashMap<String, String> extraMap = new HashMap<>();
                        extraMap.put("c", Account.getInstance().getUserName());
                        extraMap.put("m", "phone");
                        extraMap.put("msg", "Failed to send voice verification code");
                        return;

                    } else if (statType == 0) {
                        // statType 0 is the SMS request; the error text from ShareManager is
                        // logged under login_failure, and when that text is empty the generic
                        // send-error toast is shown instead.
                        final String msg = ShareManager.getLoginErrorMessage(mLoginModel, error);
                        HashMap<String, String> extraMap = new HashMap<>();
                        extraMap.put("c", Account.getInstance().getUserName());
                        extraMap.put("m", "phone");
                        extraMap.put("msg", msg);
                        EventLogger.logError("login","login_failure",  extraMap);

                        // 获取验证码失败
                        runOnUiThread(() -> {
                            if (TextUtils.isEmpty(msg)) {
                                APP.showToast(R.string.verify_code_send_error);
                            } else {
                                APP.showToast(msg);
                            }

                            updateCountdownState(LoginActivity.this, false);
                        });
                        return;
                    }
                }

                // 获取验证码成功，开始倒计时
                startCountdown(LoginActivity.this, countdown);
            }
        };

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when the region row opens ChooseRegionActivity; results
        // with any other code are left to the base class.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String regionCode = data.getStringExtra("region_code");
            String regionName = data.getStringExtra("region");
            // Both texts change only when a non-empty code comes back, so a cancel or an empty
            // result keeps the current region; the null checks cover a secondary panel that was
            // never opened.
            if (!TextUtils.isEmpty(regionCode)) {
                if (regionCodeText != null) {
                    regionCodeText.setText(regionCode);
                }
                
                if (regionNameText != null) {
                    regionNameText.setText(regionName);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every click first passes the shared 500 ms throttle check, and a true result ends
        // handling here before any branch runs.
        if (EventThrottle.INSTANCE.isViewClickAllowed(500L)) {
            return;
        }

        // 第三方登录按钮点击事件
        // Facebook、Google、微信、LINE、邮箱登录拼接在列表里面点击事件
        if (view == facebookButton || view == googleButton || view == weixinButton || view == lineButton || view == mailButton) {
            // While an account cancellation is pending, the login waits behind the reopen dialog
            // and runs only from its confirm callback; otherwise it runs at once in the else
            // branch.
            if (CancelAccountViewModel.Companion.isCancelPending()) {
                CancelAccountViewModel.Companion.showReopenDialog(
                        this,
                        APP.getString(R.string.reopen_account),
                        APP.getString(R.string.the_account_is_under_review_tip_by_login),
                        APP.getString(R.string.reopen_account_btn_login),
                        null,
                        () -> runOnUiThread(() -> {
                            // The tag, not which view was pressed, picks the platform, because
                            // initViews2 assigns tags per language; for example, under a ko-
                            // locale the first icon slot carries the Facebook tag.
                            Object tag = view.getTag();
                            Map<String, String> extraMap = new HashMap<>();
                            extraMap.put("c", Account.getInstance().getUserName());
                            if ("Facebook".equals(tag)) {

                                extraMap.put("m", "facebook");
                                // In this reopen branch, each choice is logged through EventLogger
                                // with m set to the platform name before its login starts.
                                EventLogger.logInfo("login","login_methods_choose",  extraMap);
                                loginWithFacebook2();
                            }else if ("Google".equals(tag)) {
                                extraMap.put("m", "google");
                                EventLogger.logInfo("login","login_methods_choose",  extraMap);
                                loginWithGoogle2();
                            }else if ("Weixin".equals(tag)) {

                                extraMap.put("m", "wechat");
                                EventLogger.logInfo("login","login_methods_choose",  extraMap);
                                loginWithWeixin2();
                            }else if ("Line".equals(tag)) {

                                extraMap.put("m", "line");
                                EventLogger.logInfo("login","login_methods_choose",  extraMap);
                                onLineLogin(null);
                            }else if ("Mail".equals(tag)) {

                                extraMap.put("m", "email");
                                EventLogger.logInfo("login", "login_methods_choose",  extraMap);
                                openMailLogin();
                            }

                        })
                );

            } else {
                Object tag = view.getTag();
                Map<String, String> extraMap = new HashMap<>();
                extraMap.put("c", Account.getInstance().getUserName());
                // Outside the reopen flow, only Facebook and Google clicks are tracked, through
                // LoginClickEventModel; the Weixin, Line and Mail tags start their login directly.
                if ("Facebook".equals(tag)) {

                    LoginClickEventModel model = new LoginClickEventModel();
                    model.setM("facebook");
                    EventTracker.trackEvent(model);
                    loginWithFacebook2();
                }else if ("Google".equals(tag)) {

                    LoginClickEventModel model = new LoginClickEventModel();
                    model.setM("google");
                    EventTracker.trackEvent(model);
                    loginWithGoogle2();
                }else if ("Weixin".equals(tag)) {

                    loginWithWeixin2();
                }else if ("Line".equals(tag)) {

                    onLineLogin(null);
                }else if ("Mail".equals(tag)) {

                    openMailLogin();
                }
            }
        }
        else if (view == thirdPartyLoginView) {
            // 显示其他登录方式界面
            if (CancelAccountViewModel.Companion.isCancelPending()) {
                // Same reopen gate as the platform buttons; once the dialog callback fires, the
                // panel switch is posted to the main thread.
                CancelAccountViewModel.Companion.showReopenDialog(
                        this,
                        APP.getString(R.string.reopen_account),
                        APP.getString(R.string.the_account_is_under_review_tip_by_login),
                        APP.getString(R.string.reopen_account_btn_login),
                        null,
                        () -> APP.runInMainThread(() -> {
                            try {
                                // initViews2 binds the secondary panel's views and listeners; the
                                // panel switch below still runs if it throws.
                                initViews2();
                            }catch (Exception e){

                            }
                            // The title bar's back icon now returns to the main panel instead of
                            // finishing; restoreLoginView sets it back to finish.
                            titleBar.getLeftIconView().setOnClickListener((View v) -> restoreLoginView());
                            secondaryLoginView.setVisibility(View.VISIBLE);
                            mainLoginView.setVisibility(View.GONE);
                            // The tracker popup is called with true while the secondary panel
                            // shows; restoreLoginView and setupContentViews pass false.
                            mLoginTracker.showRecorderPopup(this, true);
                        })
                );
            } else {
                try {
                    initViews2();
                }catch (Exception e){

                }
                titleBar.getLeftIconView().setOnClickListener((View v) -> restoreLoginView());
                secondaryLoginView.setVisibility(View.VISIBLE);
                mainLoginView.setVisibility(View.GONE);
                mLoginTracker.showRecorderPopup(this, true);
            }
        }
        // 获取验证码按钮点击事件
        else if (view == verifyCodeButton) {
            // The raw, untrimmed text is checked, so any space fails the digits-only pattern; for
            // example, "0812 345" shows the invalid-phone toast, while "0812345" is sent with type
            // 0 for SMS.
            final String phoneStr = phoneNumInput.getText().toString();
            final String regionCode = regionCodeText.getText().toString();

            // 检查手机号是否为空
            if (TextUtils.isEmpty(phoneStr)) {
                // An empty number disables the button without a warning; updateButtonsState
                // re-enables it once text is typed.
                verifyCodeButton.setEnabled(false);
                return;
            }

            // 检查手机号格式
            if (!phoneStr.matches("^\\d+$")) {
                APP.showToast(R.string.invalid_phone_tip);
                return;
            }
            // 发送验证码
            sendSmsCode(regionCode, phoneStr, 0);
        }
//        选择国家/地区按钮点击事件
        // 选择国家/地区
        else if (view == regionLayout) {
            // The current code is passed so the chooser can start from it; the pick comes back
            // through onActivityResult with request code 1001.
            Intent intent = new Intent(this, ChooseRegionActivity.class);
            intent.putExtra("region_code", regionCodeText.getText().toString().trim());
            safedk_FragmentActivityBase_startActivityForResult(this, intent, 1001);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
        // 手机号登录按钮点击事件
        // 手机号登录
        else if (view == loginButton) {
            // 上报埋点登录页手机号点击事件点击按钮事件
            Map<String, String> extraMap = new HashMap<>();
            // The phone choice is logged before validation, so it is recorded even when the checks
            // below reject the input.
            extraMap.put("c", Account.getInstance().getUserName());
            extraMap.put("m", "phone");
            EventLogger.logInfo("login", "login_methods_choose",  extraMap);

            final String phoneStr = phoneNumInput.getText().toString();
            final String codeStr = verifyCodeInput.getText().toString();
            final String regionCode = regionCodeText.getText().toString();


            // 检查手机号
            if (TextUtils.isEmpty(phoneStr)) {
                // An empty number or code just disables the login button; the watcher turns it
                // back on once both fields have text.
                loginButton.setEnabled(false);
                return;
            }
            // 检查验证码
            if (TextUtils.isEmpty(codeStr)) {
                loginButton.setEnabled(false);
                return;
            }
            // 检查手机号格式
            if (!phoneStr.matches("^\\d+$")) {
                APP.showToast(R.string.invalid_phone_tip);
                return;
            }
            // 执行登录
            loginWithPhone(LoginType.Phone, phoneStr, codeStr, regionCode);
        }
        // 登录问题按钮点击事件
        // 显示登录问题提示对话框
        else if (view == loginProblemText) {
            SimpleMsgDialogUtil.showMsgOkDialog(
                    this,
                    APP.getString(R.string.login_problem),
                    APP.getString(R.string.login_problem_tip)
            );
        }
        // 语音验证码按钮点击事件
        // 语音验证码
        else if (view == voiceCodeText) {
            final String phoneStr = phoneNumInput.getText().toString();
            final String regionCode = regionCodeText.getText().toString();
            // Unlike the code button, an empty number here opens a dialog that asks for the phone
            // number instead of disabling the control.
            if (TextUtils.isEmpty(phoneStr)) {
                SimpleMsgDialogUtil.showMsgOkDialog(
                        this,
                        APP.getString(R.string.login_phone_voice),
                        APP.getString(R.string.z_account_login_phone_number_hint)
                );
                return;
            }
            if (!phoneStr.matches("^\\d+$")) {
                APP.showToast(R.string.invalid_phone_tip);
                return;
            }
            // The prompt shows the number as the region code followed by the digits, so +66 and
            // 812345678 give +66812345678; the voice code is requested only when the dialog hands
            // back Boolean true, and null params send nothing.
            SimpleMsgDialogUtil.showMsgSelectDialog(
                    this,
                    APP.getString(R.string.login_phone_voice),
                    String.format(APP.getString(R.string.login_voice_send_tip), regionCode + phoneStr),
                    (dialog, which, code, params) -> {
                        if (params != null) {
                            boolean ok = (Boolean) params;
                            if (ok) {
                                //  发送语音验证码
                                sendSmsCode(regionCode, phoneStr, 1);
                            }
                        }
                    }
            );
        }
    }

    /**
     * 华为快速登录按钮点击事件
     */
    public void onClickHuawei(View view) {
    }

//    拼接在列表里面Facebook登录页点击事件
   private void loginWithFacebook2() {
       // Each platform helper reports the choice through loginWithPlatform, records the same name
       // in mSource, and then starts that platform's login, so mSource is already set when the
       // login begins.
       loginWithPlatform("facebook");

       mSource = "facebook";
       // 执行 Facebook 登录
       loginWithFacebook();
   }
    
    // 拼接在列表里面Google登录页点击事件
    private void loginWithGoogle2() {
        // Same order as the Facebook helper, with google_plus as the source name.
        loginWithPlatform("google_plus");
        mSource = "google_plus";
        loginWithGoogle();
    }
    
    // 拼接在列表里面微信登录方式点击事件
    private void loginWithWeixin2() {
        // Same order as the Facebook helper, with weixin as the source name.
        loginWithPlatform("weixin");
        mSource = "weixin";
        loginWithWeixin();
    }
    
    // 拼接在列表里面邮箱登录方式点击事件
    private void openMailLogin() {
        // Email login runs in its own activity, which is pushed with a slide-in animation while
        // this screen stays underneath.
        Intent intent = new Intent(this, LoginMailActivity.class);
        safedk_Activity_startActivity(this, intent);
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }
    
    // 拼接在列表里面LINE登录方式点击事件
    public void onLineLogin(View view) {
        // Same order as the Facebook helper, with line as the source name; the View argument is
        // not read, so onClick passes null.
        loginWithPlatform("line");
        mSource = "line";
        loginWithLine();
    }

    /**
     * 跳过登录按钮点击事件
     */
    public void onClickSkip(View view) {
        // Skipping goes through finish, so it gets the same popup dismissal and exit animation as
        // finish.
        finish();
    }

    /**
     * 恢复登录视图
     */

    private void restoreLoginView() {
        // Undoes the panel switch made in onClick: the main panel is shown, the popup flag returns
        // to false, and the back icon finishes the activity again.
        mainLoginView.setVisibility(View.VISIBLE);
        secondaryLoginView.setVisibility(View.GONE);
        mLoginTracker.showRecorderPopup(this, false);
        titleBar.getLeftIconView().setOnClickListener((View v) -> {
            finish();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setupContentViews runs, because that method reads both
        // panel roots from it.
        binding = LoginNewLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        SystemBarUtil.initMainStatusBar(this);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while the phone number and code are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setupContentViews();

        // A page-show event with position login is tracked once for each creation of the screen.
        EventModel eventModel = new LoginPageShowEventModel();
        eventModel.setPosition("login");
        EventTracker.trackEvent(eventModel);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the tracker is dropped here, any later finish sees null and skips the popup
        // dismissal; the region cache is cleared as well.
        textWatcher = null;
        mLoginTracker = null;
        RegionConfig.clearCache();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pressed on the secondary panel returns to the main panel and consumes the key; on
        // the main panel it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mainLoginView.getVisibility() == View.GONE) {
            restoreLoginView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view each time the screen comes to the front.
        BEvent.gaSendScreen("LoginActivity");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Each value is saved only when its view is bound, which happens only after the secondary
        // panel has been opened; text is trimmed before saving.
        if (phoneNumInput != null) {
            savedInstanceState.putString(PHONE_NUM_KEY, phoneNumInput.getText().toString().trim());
        }
        if (verifyCodeInput != null) {
            savedInstanceState.putString(PCODE_KEY, verifyCodeInput.getText().toString().trim());
        }
        if (regionNameText != null) {
            savedInstanceState.putString(REGION_NAME_KEY, regionNameText.getText().toString().trim());
        }

        if (regionCodeText != null) {
            savedInstanceState.putString(REGION_CODE_KEY, regionCodeText.getText().toString().trim());
        }

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each field is restored only if its view is bound; a missing key falls back to empty
        // inputs, the region_tw name and the +886 code.
        if (phoneNumInput != null) {
            String phoneNum = savedInstanceState.getString(PHONE_NUM_KEY);
            phoneNumInput.setText(phoneNum == null ? "" : phoneNum);
        }
        if (verifyCodeInput != null) {
            String pcode = savedInstanceState.getString(PCODE_KEY);
            verifyCodeInput.setText(pcode == null ? "" : pcode);
        }
        if (regionNameText != null) {
            String regionName = savedInstanceState.getString(REGION_NAME_KEY);
            regionNameText.setText(regionName == null ? getString(R.string.region_tw) : regionName);
        }

        if (regionCodeText != null) {
            String regionCode = savedInstanceState.getString(REGION_CODE_KEY);
            regionCodeText.setText(regionCode == null ? "+886" : regionCode);
        }

    }

    /**
     * 输入框内容变化时，更新按钮状态
     * 正在倒计时（countingDown）时获取验证码按钮保持禁用，
     * 登录按钮只由手机号和验证码是否为空决定，不受 countingDown 影响
     */
    public static void onInputChanged(LoginActivity activity) {
        // Static hop that lets the anonymous watcher reach the private updater.
        activity.updateButtonsState();
    }



    /**
     * 根据输入框内容更新按钮状态
     */
    private void updateButtonsState() {
        // The number is trimmed here, unlike in onClick, so a number made only of spaces counts as
        // empty and disables both buttons.
        String phoneStr = phoneNumInput.getText().toString().trim();

        // 控制获取验证码按钮
        if (TextUtils.isEmpty(phoneStr)) {
            // With no number, both buttons are off; with a number, the code button turns on only
            // outside a countdown, and login also needs a non-empty code. For example, "0812" with
            // an empty code during a countdown leaves both off, and typing "1234" turns login on.
            verifyCodeButton.setEnabled(false);
            loginButton.setEnabled(false);
        } else {
            if (!countingDown) {
                verifyCodeButton.setEnabled(true);
            }
            // 控制登录按钮
            String verifyCode = verifyCodeInput.getText().toString().trim();
            if (!TextUtils.isEmpty(verifyCode)) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
    }

    private void setupContentViews() {
        // Only the main panel's controls come from the binding here; the secondary panel's
        // controls are looked up later in initViews2.
        mainLoginView = binding.accountLayout.getRoot();

        secondaryLoginView = binding.otherLoginLayout.getRoot();
        facebookButton = binding.accountLayout.loginBtnFacebook;
        // onClick compares these tags to choose which platform login to start.
        facebookButton.setTag("Facebook");
        googleButton = binding.accountLayout.loginBtnGoogle;
        googleButton.setTag("Google");
        thirdPartyLoginView = binding.accountLayout.loginBtnMore;
        // The novel-world build shows its own title plus a visible subtitle; other builds hide the
        // subtitle and render the title string as HTML.
        if (APP.isNovelWorld()) {
            binding.accountLayout.loginTitleDes.setText(getString(R.string.login_des_novelworld));
            binding.accountLayout.loginSubtitleDes.setVisibility(View.VISIBLE);
            binding.accountLayout.loginSubtitleDes.setText(getString(R.string.login_sub_title_des));
        } else {
            binding.accountLayout.loginSubtitleDes.setVisibility(View.GONE);
            binding.accountLayout.loginTitleDes.setText(Html.fromHtml( getString(R.string.login_des)));
        }


        // The footer reads text_one, a space, text_two as a link, " , ", text_third as a link,
        // then " . ", which links the service and privacy pages.
        TextView protocolTextView = findViewById(R.id.bottom_text_privacy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one));
        spannableStringBuilder.append(" ").append(getResources().getString(R.string.login_bottom_text_two), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 服务协议
                final String serviceUrl = APP.getString(R.string.service_url);
                // In the debug environment, the service URL's first host prefix is swapped for the
                // second before opening; otherwise the configured URL opens unchanged.
                Online.openUrl(URL.isDebugEnv() ? URL.replacePrefix(serviceUrl, "https://www.portal-one.example", "https://www.portal-two.example") : serviceUrl, 0, "");
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The link color is set before the default drawing, which then colors and
                // underlines the span with it.
                ds.linkColor = APP.getColor(R.color.color_login_privacy);
                super.updateDrawState(ds);
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append(" , ")
                .append(getResources().getString(R.string.login_bottom_text_third), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 隐私协议
                        final String privacyUrl = APP.getString(R.string.privacy_url);
                        // Same debug prefix swap as the service link, applied to the privacy URL.
                        Online.openUrl(URL.isDebugEnv() ? URL.replacePrefix(privacyUrl, "https://www.portal-one.example", "https://www.portal-two.example") : privacyUrl, 0, "");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.linkColor = APP.getColor(R.color.color_login_privacy);
                        super.updateDrawState(ds);
                    }
                }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append(" . ");

        protocolTextView.setText(spannableStringBuilder);
        protocolTextView.setClickable(true);
        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
        // highlight hides the selection color on a tap.
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTextView.setHighlightColor(Color.TRANSPARENT);

        // 设置事件监听器
        facebookButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        thirdPartyLoginView.setOnClickListener(this);
        titleBar = findViewById(R.id.account_main_header); // 头部标题栏
        titleBar.setTitle(R.string.login_login);

        // The more entry is shown only in the domestic or overseas builds; in any other build the
        // secondary panel cannot be reached.
        if (APP.isDomesticBuild() || APP.isOverseasBuild()) {
            thirdPartyLoginView.setVisibility(View.VISIBLE);
        } else {
            thirdPartyLoginView.setVisibility(View.GONE);
        }

        // The main panel starts with the popup flag false, matching restoreLoginView.
        mLoginTracker.showRecorderPopup(this, false);
    }

    // --- 其他登录方式页面（secondaryLoginView）的初始化函数 ---
    private void initViews2() {

        // This method runs on every open of the secondary panel, so the more click is tracked each
        // time and every lookup and listener below is set again.
        LoginClickEventModel model = new LoginClickEventModel();
        model.setM("more");
        EventTracker.trackEvent(model);

        // 第三方登录按钮
        weixinButton = findViewById(R.id.login_wx_btn);  // 微信登录按钮
        lineButton = findViewById(R.id.login_line_btn);  // LINE登录按钮
        // The mail slot is the view with id login_google_btn; onClick tells it apart only by the
        // Mail tag set below.
        mailButton = findViewById(R.id.login_google_btn); // 邮箱登录按钮

        // 手机号登录View
        regionLayout = findViewById(R.id.account_login_region);
        regionNameText = findViewById(R.id.account_login_region_text);
        regionCodeText = findViewById(R.id.account_block_phonenum_region_code);
        loginProblemText = findViewById(R.id.account_main_login_problem);
        voiceCodeText = findViewById(R.id.account_main_login_voice);
        phoneNumInput = findViewById(R.id.account_block_phonenum_login_name);
        verifyCodeInput = findViewById(R.id.account_block_verify_code);
        verifyCodeButton = findViewById(R.id.account_block_get_verify_code);
        loginButton = findViewById(R.id.account_main_login_btn);

        // 根据语言环境调整第三方登录按钮
        final String lang = LocaleHelper.getAppLanguage();
        // Tags per locale: zh- and th- put Mail in the first slot and hide the second; ko- puts
        // Facebook then Weixin; any other locale uses Weixin, Line and a visible Mail slot.
        if (!TextUtils.isEmpty(lang) && (lang.startsWith("zh-") || lang.startsWith("th-"))) {
            // 中文/泰语环境：调整按钮顺序
            weixinButton.setImageResource(R.drawable.login_mail);
            weixinButton.setTag("Mail");
            
            lineButton.setImageResource(R.drawable.login_wx); // 微信图标
            lineButton.setTag("Weixin");
            lineButton.setVisibility(View.GONE);
        } else if(!TextUtils.isEmpty(lang) && lang.startsWith("ko-")){
            // 韩语环境：调整按钮顺序
            weixinButton.setImageResource(R.drawable.login_fb);
            weixinButton.setTag("Facebook");
            
            lineButton.setImageResource(R.drawable.login_wx); // 微信图标
            lineButton.setTag("Weixin");

        }else {
            // 其他语言环境：默认顺序
            weixinButton.setImageResource(R.drawable.login_wx); // 微信图标
            weixinButton.setTag("Weixin");
            // Under en- the LINE slot is hidden even though it still gets the Line tag and icon.
            if (lang != null && lang.startsWith("en-")) lineButton.setVisibility(View.GONE);
            lineButton.setImageResource(R.drawable.login_line); // LINE图标
            lineButton.setTag("Line");
            mailButton.setImageResource(R.drawable.login_mail); // 邮箱图标
            mailButton.setVisibility(View.VISIBLE);
            mailButton.setTag("Mail");
        }

        // 初始化地区文本
        initRegionText();

        // Every control is routed to the same onClick, which tells them apart by identity and, for
        // the icon slots, by tag.
        verifyCodeButton.setOnClickListener(this);

        weixinButton.setOnClickListener(this);
        mailButton.setOnClickListener(this);

        regionLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
//        LINE登录按钮
        lineButton.setOnClickListener(this);
//        登录问题按钮
        loginProblemText.setOnClickListener(this);
//        语音验证码按钮
        voiceCodeText.setOnClickListener(this);
        // 初始化数据模型
        mLoginModel = new DecimalValue();
        
        // 监听输入框变化
        verifyCodeInput.addTextChangedListener(textWatcher);
        // Both inputs get the same watcher, and both buttons end disabled until input arrives,
        // even after a reopen.
        phoneNumInput.addTextChangedListener(textWatcher);
        verifyCodeButton.setEnabled(false);
        loginButton.setEnabled(false);
    }

    /**
     * 设置倒计时状态
     */
    private void setCountdownState(boolean counting) {
        // updateButtonsState checks countingDown, so typing during a countdown cannot re-enable
        // the code button.
        countingDown = counting;
        verifyCodeButton.setEnabled(!counting);
        voiceCodeText.setEnabled(!counting);
    }

    /**
     * 更新倒计时状态
     */
    public static void updateCountdownState(LoginActivity activity, boolean counting) {
        // Static hop used by the callbacks and timer task to reach the private setter.
        activity.setCountdownState(counting);
    }

    @Override
    public void finishWithResult(boolean success) {
//       如果success 且是签到唤起的，返回的时候跳转到签到页
        if (success && getIntent() != null && "ActivitySign".equals(getIntent().getStringExtra("KEY_START_TAG"))){
            getIntent().putExtra("from","登录");
            ActivitySign.start(this, "登录");
        }
        super.finishWithResult(success);
    }

    /**
     * 初始化地区文本显示
     */
    private void initRegionText() {
        // Fills both region views from RegionConfig's current region.
        RegionConfig.bindCurrentRegion(regionNameText, regionCodeText);
    }

    /**
     * 开始倒计时
     */
    public static void startCountdown(LoginActivity activity, int seconds) {
        // Static hop used by the send callback to start the private scheduler with the countdown
        // length it reported.
        activity.scheduleCountdown(seconds);
    }

    /**
     * 调度倒计时任务
     */
    private void scheduleCountdown(int seconds) {
        // The end time uses uptimeMillis, so wall-clock changes neither stretch nor cut the
        // countdown; for example, 60 seconds gives the current uptime plus 60000 ms.
        countdownEndTime = SystemClock.uptimeMillis() + seconds * 1000;
        
        // 取消旧定时器
        if (countdownTimer != null) {
            // The old timer is cancelled first, so a repeat send does not leave two timers writing
            // to the same button.
            countdownTimer.cancel();
        }
        
        // A daemon timer fires at once and then every 1000 ms, and each tick hops to the UI thread
        // before touching the button.
        countdownTimer = new Timer(true);
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LoginActivity.this.runOnUiThread(() -> {
                    // The remaining time is recomputed from the end time rather than counted down,
                    // so late ticks do not drift. For example, 59400 ms left shows 59s; under 1000
                    // ms the label resets, the buttons unlock and the timer cancels itself.
                    long remain = getCountdownEndTime(LoginActivity.this) - SystemClock.uptimeMillis();
                    if (remain < 1000) {
                        // 倒计时结束
                        getVerifyCodeButton(LoginActivity.this).setText(R.string.get_verify_code);
                        updateCountdownState(LoginActivity.this,false);

                        if (getCountdownTimer(LoginActivity.this) != null) {
                            getCountdownTimer(LoginActivity.this).cancel();
                        }

                    } else {
                        getVerifyCodeButton(LoginActivity.this).setText((remain / 1000) + "s");
                    }
                });
            }
        }, 0, 1000);

        // The voice text is also disabled here on the UI thread; this method does not set
        // countingDown itself.
        runOnUiThread(() -> voiceCodeText.setEnabled(false));
    }

    /**
     * Static reader used by the timer task for the countdown end time.
     */
    public static long getCountdownEndTime(LoginActivity activity) {
        return activity.countdownEndTime;
    }

    /**
     * Static reader that the timer task uses to cancel itself once the countdown ends.
     */
    public static Timer getCountdownTimer(LoginActivity activity) {
        return activity.countdownTimer;
    }

    /**
     * Static reader that the timer task uses to update the button label.
     */
    public static Button getVerifyCodeButton(LoginActivity activity) {
        return activity.verifyCodeButton;
    }

    /**
     * 从当前Activity启动登录
     */
    public static void launchFromCurrentActivity(Bundle extras) {
        // Runs on the main thread because it reads the current activity and starts another from
        // it; with no current activity, or a login screen already on top, nothing is started.
        APP.runInMainThread(() -> {
            Activity activity = APP.getCurrActivity();
            if (activity == null || activity instanceof LoginActivity) {
                return;
            }

            Intent intent = new Intent(activity, LoginActivity.class);
            if (extras != null) {
                intent.putExtras(extras);
            }
            // The login result comes back to the starting activity under request code 28672.
            safedk_Activity_startActivityForResult(activity, intent, 28672);
            Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
        });
    }

    /**
     * 从Fragment启动登录
     */
    public static void launchFromFragment(@NonNull androidx.fragment.app.Fragment sourceFragment, Bundle extras) {
        // The current activity serves only as the Intent context and a null guard; the result goes
        // to the fragment under request code 28672.
        APP.runInMainThread(() -> {
            Activity currActivity = APP.getCurrActivity();
            if (currActivity == null) return;

            Intent intent = new Intent(currActivity, LoginActivity.class);
            if (extras != null) {
                intent.putExtras(extras);
            }
            safedk_Fragment_startActivityForResult(sourceFragment, intent, 28672);
            Util.overridePendingTransition(sourceFragment.getActivity(), R.anim.options_panel_enter, R.anim.options_panel_out);
        });
    }

    // 启动页面的封装：记录日志，intent 为空时不启动
    public static void safedk_Activity_startActivityForResult(Activity activity, Intent intent, int requestCode) {
        // Each wrapper writes a fixed log line and then starts the intent, returning without
        // starting anything when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void safedk_FragmentActivityBase_startActivityForResult(FragmentActivityBase activity, Intent intent,
            int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safedk_Fragment_startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}

/*
 * Runs one dialog that collects a region code, a phone number and a verification code, then either
 * binds the phone or logs in, depending on mode. The mode must be set before show or
 * showWithSource, because both call buildDialog, which reads it. buildDialog inflates the layout
 * and routes the region, get-code, OK and problem views through one shared click listener. Region
 * and verification-type choices use a dropdown list backed by RegionAdapter. A successful code
 * request starts a once-per-second countdown on the get-code button. OK starts a PhoneBindRequest
 * or an AccountLogin after detaching the previous request, and release tears all of this down.
 */
package app.account.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import app.dialog2.AlertDialogBase;
import app.crypto.LocaleHelper;
import app.login.Region2;
import app.login.RegionConfig;
import app.platform.ShareManager;
import app.stats.EventLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 手机号弹窗（内部自管理 AlertDialogBase 生命周期）。
 * 两种模式：
 *   MODE_PHONE_BIND — 绑定手机号
 *   MODE_THIRD_LOGIN — 用手机号和验证码登录
 */
public class PhoneBindDialog {

    /**
     * onCancel and onDismissed come from the back-key and outside-touch handlers installed by
     * setupDialog, which runs only in MODE_THIRD_LOGIN. onRequestSent fires after a login request
     * starts, and onProblemClicked fires from the bind-problem view in login mode. Only
     * showWithSource sets a callback; with show it stays null and these events are skipped.
     */
    public interface DialogCallback {
        void onCancel();

        void onDismissed();

        void onRequestSent();

        void onProblemClicked();
    }

    /**
     * Any mode other than MODE_PHONE_BIND takes the login branch when OK is pressed.
     */
    public static final int MODE_PHONE_BIND = 1;
    public static final int MODE_THIRD_LOGIN = 2;

    /**
     * Both are converted with Util.dipToPixel before use. The height applies only to the region
     * list; the verification-type list uses WRAP_CONTENT.
     */
    public static final int POPUP_WIDTH_DP = 140;
    public static final int POPUP_HEIGHT_DP = 220;

    public AlertDialogBase dialog;
    public int mode = MODE_PHONE_BIND;
    public View mRootView;
    public LinearLayout mBarLayout;
    public TextView mTitleView, mBindProbleyView, mLoginProbleyView;
    public TextView mRegionCountryView, mRegionCodeView, mGetCodeButton, mOkButton;
    public EditText mPhoneEdit;
    public EditText mPcodeEdit;
    public List<Region2> regions;
    public Timer countDownTimer;
    public LoginCallback listener;
    public AccountChangeListener dataSource;
    public DialogCallback callback;
    public BasePopupWindow mPopupWindow;
    /**
     * This is a SystemClock.uptimeMillis() deadline, so changing the wall clock does not shorten
     * or extend the countdown.
     */
    public long mGetVerificationCodeButtonEndTime;

    /**
     * The last request of each kind is kept so that a newer request, or release, can null its
     * callbacks and stop a late response from reaching the listener.
     */
    public AccountLogin loginRequest;
    public PhoneBindRequest bindRequest;

    public static PhoneBindDialog newInstance(int mode) {
        PhoneBindDialog instance = new PhoneBindDialog();
        instance.setMode(mode);
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Leaves dataSource and callback as they were, so login requests get no account-change
     * listener unless one was set earlier.
     */
    public void show(Context context, LoginCallback listener) {
        this.listener = listener;
        buildDialog(context);
    }

    public void showWithSource(Context context, LoginCallback listener, AccountChangeListener dataSource, DialogCallback callback) {
        this.listener = listener;
        this.dataSource = dataSource;
        this.callback = callback;
        buildDialog(context);
    }

    public AlertDialogBase getDialog() {
        return dialog;
    }

    /**
     * The dialog is as wide as the display minus 50dp, e.g. 1080px minus 150px at density 3 gives
     * 930px.
     */
    private void buildDialog(Context context) {
        dialog = new AlertDialogBase(context, R.style.DialogYesDimEnabled);
        int hMargin = Util.dipToPixel(APP.getAppContext(), 50);
        dialog.setWidth(DeviceInfor.DisplayWidth() - hMargin);

        // setupDialog needs the dialog object just created above, and it makes the dialog
        // non-cancelable only in login mode.
        if (mode == MODE_THIRD_LOGIN) {
            setupDialog();
        }

        mRootView = LayoutInflater.from(context).inflate(R.layout.phone_bind_dialog, null);
        dialog.setCenterContent(mRootView);

        mBarLayout = mRootView.findViewById(R.id.bind_dialog_bar_layout);
        mTitleView = mRootView.findViewById(R.id.bind_dialog_title);
        mBindProbleyView = mRootView.findViewById(R.id.bind_problem_title);
        mLoginProbleyView = mRootView.findViewById(R.id.login_problem_title);

        // 俄语布局修正
        String appLang = LocaleHelper.getAppLanguage();
        // For app languages starting with "ru", this adds BELOW and ALIGN_PARENT_RIGHT rules to
        // the login-problem view's RelativeLayout params. It uses new WRAP_CONTENT params if the
        // view has none. It also gives the view 10dp padding on every side.
        if (appLang.startsWith("ru")) {
            RelativeLayout.LayoutParams lp;
            if (mLoginProbleyView.getLayoutParams() == null) {
                lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                lp = (RelativeLayout.LayoutParams) mLoginProbleyView.getLayoutParams();
            }
            lp.addRule(RelativeLayout.BELOW, R.id.bind_ok);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.bind_dialog_buttom_layout);
            mLoginProbleyView.setPadding(
                    Util.dipToPixel(APP.getAppContext(), 10),
                    Util.dipToPixel(APP.getAppContext(), 10),
                    Util.dipToPixel(APP.getAppContext(), 10),
                    Util.dipToPixel(APP.getAppContext(), 10));
        }

        // 根据模式显示/隐藏“登录遇到问题”
        if (mode == MODE_PHONE_BIND) {
            // Bind mode hides the login-problem view. Login mode shows it and swaps the
            // bind-problem text and the title for login wording.
            mLoginProbleyView.setVisibility(View.GONE);
        } else if (mode == MODE_THIRD_LOGIN) {
            mLoginProbleyView.setVisibility(View.VISIBLE);
            mBindProbleyView.setText(R.string.login_dialog_third_login);
            mTitleView.setText(R.string.person_login);
        }

        // The dialog's own buttons are hidden; the layout's OK button takes their place.
        dialog.setButtonVisibility(View.GONE);

        mRegionCodeView = mRootView.findViewById(R.id.bind_region_code);
        mRegionCountryView = mRootView.findViewById(R.id.bind_region_country);
        mGetCodeButton = mRootView.findViewById(R.id.bind_get_pcode);
        mPhoneEdit = mRootView.findViewById(R.id.bind_phone);
        mPcodeEdit = mRootView.findViewById(R.id.bind_pcode);
        mOkButton = mRootView.findViewById(R.id.bind_ok);

        // 默认区域
        bindRegionViews();

        // 统一点击监听
        View.OnClickListener listener = new View.OnClickListener() {
            // A single listener handles every clickable view by comparing the clicked view's
            // identity against the stored fields, so a view must be assigned before this runs.
            @Override
            public void onClick(View v) {
                // The region list is rebuilt on every open. offsetX puts the popup's right edge
                // 20dp inside the root's width: with a 900px root at density 2, that is 900 - 280
                // - 40 = 580px.
                if (v == mRegionCountryView) {
                    int[] lacation = new int[2];
                    mRegionCountryView.getLocationInWindow(lacation);
                    regions = getRegionList();
                    int popupWidth = Util.dipToPixel(APP.getAppContext(), POPUP_WIDTH_DP);
                    int popupHeight = Util.dipToPixel(APP.getAppContext(), POPUP_HEIGHT_DP);
                    int offsetX = mRootView.getWidth() - popupWidth - Util.dipToPixel(APP.getAppContext(), 20);
                    int offsetY = Util.dipToPixel(APP.getAppContext(), 27);
                    showPopup(APP.getCurrActivity(), mBarLayout, popupWidth, popupHeight,
                            offsetX, offsetY, regions, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    // The popup closes first, then the chosen region's code and
                                    // localized name are copied into the two region views. The
                                    // regions field is read at click time.
                                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    mRegionCodeView.setText(regions.get(arg2).getCode());
                                    mRegionCountryView.setText(regions.get(arg2).getLocalizedName());
                                }
                            });
                } else if (v == mGetCodeButton) {
                    // The phone and code are captured when the button is tapped. The later item
                    // click sends these values, not any text edited while the popup is open.
                    final String phone = mPhoneEdit.getText().toString();
                    final String code = mRegionCodeView.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        APP.showToast(R.string.z_account_login_phone_number_hint);
                        return;
                    }
                    int popupWidth = Util.dipToPixel(APP.getAppContext(), POPUP_WIDTH_DP);
                    int offsetX = mRootView.getWidth() - popupWidth - Util.dipToPixel(APP.getAppContext(), 20);
                    int offsetY = Util.dipToPixel(APP.getAppContext(), 92);
                    // Only the list position matters below. The third constructor argument ("1" or
                    // "2") is not read in this file.
                    final List<Region2> verifyTypes = new ArrayList<Region2>();
                    verifyTypes.add(new Region2("", APP.getString(R.string.verify_code_type_sms), "1"));
                    verifyTypes.add(new Region2("", APP.getString(R.string.verify_code_type_phone), "2"));
                    showPopup(APP.getCurrActivity(), mBarLayout, popupWidth,
                            ViewGroup.LayoutParams.WRAP_CONTENT, offsetX, offsetY, verifyTypes, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    // Position 0, the SMS entry, maps to type 0, and any other
                                    // position maps to type 1.
                                    int type = arg2 == 0 ? 0 : 1;
                                    sendVerifyCode(phone, code, type);
                                }
                            });
                } else if (v == mOkButton) {
                    // The checks run in order: empty phone, empty code, then digits only. For
                    // example, "138 0000" passes the first two checks but fails the regex because
                    // of the space. Unlike the TextWatcher, these values are not trimmed.
                    String phone = mPhoneEdit.getText().toString();
                    String vcode = mPcodeEdit.getText().toString();
                    String code = mRegionCodeView.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        APP.showToast(R.string.z_account_login_phone_number_hint);
                        return;
                    }
                    if (TextUtils.isEmpty(vcode)) {
                        APP.showToast(R.string.z_account_login_verify_code_hint);
                        return;
                    }
                    if (!phone.matches("^\\d+$")) {
                        APP.showToast(R.string.invalid_phone_tip);
                        return;
                    }
                    // onRequestSent is reported only for the login path; binding reports through
                    // the LoginCallback alone.
                    if (mode == MODE_PHONE_BIND) {
                        sendPhoneBindRequest(phone, code, vcode);
                    } else {
                        startLoginRequest(phone, code, vcode);
                        if (callback != null) callback.onRequestSent();
                    }
                } else if (v == mBindProbleyView) {
                    // In login mode with no callback set, a tap here does nothing.
                    if (mode == MODE_PHONE_BIND) {
                        APP.showToast(R.string.login_problem_tip);
                    } else if (mode == MODE_THIRD_LOGIN && callback != null) {
                        callback.onProblemClicked();
                    }
                } else if (v == mLoginProbleyView) {
                    APP.showToast(R.string.login_problem_tip);
                }
            }
        };

        // OK is enabled only when the trimmed code and phone are both non-empty. The watcher sits
        // on the code field only, so editing just the phone does not re-evaluate the button.
        mPcodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) {
                String code = mPcodeEdit.getText().toString().trim();
                String phone = mPhoneEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone)) {
                    mOkButton.setEnabled(true);
                } else {
                    mOkButton.setEnabled(false);
                }
            }
        });

        // All five views share the listener above, which dispatches by view identity.
        mRegionCountryView.setOnClickListener(listener);
        mGetCodeButton.setOnClickListener(listener);
        mOkButton.setOnClickListener(listener);
        mBindProbleyView.setOnClickListener(listener);
        mLoginProbleyView.setOnClickListener(listener);

        // The dialog is shown only after every view and listener is wired.
        dialog.show();
    }

    /**
     * Copies the values of RegionConfig.getRegions() into a new list in the map's key iteration
     * order, which is also the popup's row order.
     */
    private List<Region2> getRegionList() {
        List<Region2> list = new ArrayList<>();
        for (String key : RegionConfig.getRegions().keySet()) {
            list.add(RegionConfig.getRegions().get(key));
        }
        return list;
    }

    private void bindRegionViews() {
        RegionConfig.bindCurrentRegion(mRegionCountryView, mRegionCodeView);
    }

    /**
     * This toggles: if a popup is already showing, the tap only closes it and returns without
     * building a new one.
     */
    private void showPopup(Context context, View parent, int width, int height,
            int xOffset, int yOffset, List<Region2> regions, AdapterView.OnItemClickListener listener) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }
        ListView listView = new ListView(context);
        listView.setBackgroundResource(R.drawable.region_window_bg);
        listView.setCacheColorHint(0);
        listView.setVerticalScrollBarEnabled(true);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setAdapter(new RegionAdapter(context, regions));
        listView.setOnItemClickListener(listener);
        // If construction throws, nothing is shown and mPopupWindow keeps its previous value.
        try {
            mPopupWindow = new BasePopupWindow(listView, width, height);
        } catch (Exception e) {
            return;
        }
        // setAttachedInDecor exists only from API 22, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mPopupWindow.setAttachedInDecor(false);
        }
        // A transparent background, focusability and outside-touchable together let a tap outside
        // the list close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(parent, xOffset, yOffset);
    }

    /**
     * The phone is validated again because this method is reached from the popup, after the click
     * handler's empty check only.
     */
    private void sendVerifyCode(final String phone, String code, int type) {
        if (TextUtils.isEmpty(phone)) return;
        if (!phone.matches("^\\d+$")) {
            APP.showToast(R.string.invalid_phone_tip);
            return;
        }
        SmsCodeSender sender = new SmsCodeSender();
        sender.setCountryCode(code);
        // onStepChanged shows the "sending" toast for any step value.
        sender.setListener(new ReadStatListener() {
            @Override
            public void onStepChanged(int step) {
                APP.showToast(R.string.login_tip_phone_pcode_sending);
            }

            @Override
            public void onReadStat(boolean isSuccess, int errCode, int errType, int timeout) {
                if (isSuccess) {
                    APP.showToast(R.string.login_verify_code_send_ok);
                    // timeout is in seconds. For example, timeout 60 sets the deadline to now +
                    // 60000ms.
                    mGetVerificationCodeButtonEndTime = SystemClock.uptimeMillis() + timeout * 1000;
                    // Cancelling the previous timer keeps just one countdown ticking after a
                    // resend.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // A daemon Timer fires immediately, then every 1000ms. Each tick posts to the
                    // application handler, so the button is updated from that handler's thread
                    // rather than the timer thread.
                    countDownTimer = new Timer(true);
                    countDownTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // With 59500ms left, the button shows "59s". Once less than
                                    // 1000ms remain, the button is re-enabled, gets its original
                                    // label back, and the timer stops.
                                    long time = mGetVerificationCodeButtonEndTime - SystemClock.uptimeMillis();
                                    if (time < 1000) {
                                        mGetCodeButton.setEnabled(true);
                                        mGetCodeButton.setText(R.string.bind_phone_get_verify_code);
                                        if (countDownTimer != null) countDownTimer.cancel();
                                    } else {
                                        mGetCodeButton.setText(time / 1000 + "s");
                                    }
                                }
                            });
                        }
                    }, 0, 1000);
                    // The button is disabled right after scheduling, so it cannot be tapped again
                    // until the countdown ends.
                    mGetCodeButton.setEnabled(false);
                } else {
                    // Each failure is logged under "login"/"login_failure" with the account user
                    // name, method "phone" and the message. If no message maps from errCode, the
                    // generic text with errCode appended is shown instead.
                    String loginError = ShareManager.getLoginErrorMessage(null, errCode);
                    Map<String, String> logParams = new HashMap<>();
                    logParams.put("c", Account.getInstance().getUserName());
                    logParams.put("m", "phone");
                    logParams.put("msg", loginError);
                    EventLogger.logInfo("login", "login_failure", logParams);
                    if (TextUtils.isEmpty(loginError)) {
                        APP.showToast(APP.getString(R.string.login_tip_phone_sendpcode_msg_fail) + errCode);
                    } else {
                        APP.showToast(loginError);
                    }
                }
            }
        });
        // The third argument is passed as false for every request sent from this dialog.
        sender.sendCode(phone, type, false);
    }

    /**
     * The old request's callback is cleared before it is replaced, so a late response to an
     * earlier tap cannot reach the listener. country_code is sent only when the region code view
     * is non-empty.
     */
    private void sendPhoneBindRequest(String phone, String code, String vCode) {
        if (bindRequest != null) {
            bindRequest.setCallback(null);
        }
        bindRequest = new PhoneBindRequest();
        bindRequest.setCallback(listener);
        if (!TextUtils.isEmpty(code)) {
            Map<String, String> extraParams = new HashMap<String, String>();
            extraParams.put("country_code", code);
            bindRequest.setExtraParams(extraParams);
        }
        // Binding uses LoginType.PhoneBind, and startLoginRequest uses LoginType.Phone; the rest
        // of the request setup is the same.
        bindRequest.safeLogin(LoginType.PhoneBind, phone, vCode);
    }

    /**
     * Unlike binding, the login request also carries dataSource as its account-change listener,
     * and both links are cleared on the previous request.
     */
    private void startLoginRequest(String phone, String code, String vCode) {
        if (loginRequest != null) {
            loginRequest.setCallback(null);
            loginRequest.setAccountChangeListener(null);
        }
        loginRequest = new AccountLogin();
        loginRequest.setCallback(listener);
        loginRequest.setAccountChangeListener(dataSource);
        if (!TextUtils.isEmpty(code)) {
            Map<String, String> extraParams = new HashMap<String, String>();
            extraParams.put("country_code", code);
            loginRequest.setExtraParams(extraParams);
        }
        loginRequest.safeLogin(LoginType.Phone, phone, vCode);
    }

    /**
     * The back key is consumed only when a callback exists; otherwise onKey returns false and the
     * key goes on to default handling. An outside touch reports onDismissed but does not itself
     * close the dialog here.
     */
    private void setupDialog() {
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK && callback != null) {
                    callback.onCancel();
                    return true;
                }
                return false;
            }
        });
        dialog.setTouchListener(new AlertDialogBase.OutsideTouchListener() {
            @Override
            public void onOutsideTouch() {
                if (callback != null) callback.onDismissed();
            }
        });
    }

    /** 释放 Dialog 及所有关联资源 */
    public void release() {
        // Tears down in order: the popup, the dialog, the region list, listener and callback, the
        // countdown timer, then the request callbacks. After this the instance must be shown
        // again, which rebuilds the dialog, before it can be used.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (regions != null) {
            regions.clear();
        }
        regions = null;
        listener = null;
        callback = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (loginRequest != null) {
            loginRequest.setCallback(null);
            loginRequest.setAccountChangeListener(null);
        }
        if (bindRequest != null) {
            bindRequest.setCallback(null);
        }
    }

    /**
     * Success is decided only by the response's "code" field being 0. optInt returns 0 when the
     * field is absent, so a JSON object without "code" also counts as success. Unparseable text
     * returns false and leaves resultCode unchanged.
     */
    public static class PhoneBindRequest extends AccountLogin {
        public PhoneBindRequest() {
        }

        @Override
        public boolean parseLoginResponse(String responseText) {
            try {
                JSONObject jsonObject = new JSONObject(responseText);
                resultCode = jsonObject.optInt("code");
                return resultCode == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Each row is a single TextView with 19dp left and 12dp vertical padding, created once and
     * reused through convertView.
     */
    public static class RegionAdapter extends BaseAdapter {
        public Context context;
        public List<Region2> regions;
        public int padding_vertical;
        public int padding_horizontal;

        public RegionAdapter(Context context, List<Region2> regions) {
            this.regions = regions;
            this.context = context;
            padding_vertical = Util.dipToPixel(context, 12);
            padding_horizontal = Util.dipToPixel(this.context, 19);
        }

        @Override
        public int getCount() {
            return regions.size();
        }

        @Override
        public Object getItem(int position) {
            return regions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.login_bottom_text));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_medium_));
                textView.setPadding(padding_horizontal, padding_vertical, 0, padding_vertical);
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                convertView = textView;
            }
            ((TextView) convertView).setText(regions.get(position).getLocalizedName());
            return convertView;
        }
    }
}

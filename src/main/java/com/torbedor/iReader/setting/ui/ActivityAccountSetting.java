/*
 * Account-binding settings screen: it fetches the user's bound phone, email and third-party
 * accounts from a server list, shows each as a row, and starts a bind flow when the user taps a
 * row that is not bound yet. onCreate runs initViews and then initData, and initData calls
 * loadBindList. loadBindList hands the response to parseBindList, which fills boundPhone,
 * boundEmail and boundPlatforms, and then refreshBindViews is posted to redraw the rows. A tap
 * goes through onClick and handleClick. For Facebook, Google and WeChat, loginWithPlatform first
 * records the `platform` field and starts AuthorizeHelper with bindListener attached, and then the
 * SDK-specific login runs. The SDK outcome is handed to ShareManager under that same `platform`
 * key, so the field has to be set before each SDK login starts.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.safedk.android.utils.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_ComponentCheckBox;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityCancelAccount;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;

import app.account.auth.AuthorizeHelper;
import app.account.auth.BundleCallback;
import app.account.auth.LoginCallback;
import app.account.auth.PhoneBindDialog;
import app.account.auth.PhoneBindTask;
import app.account.auth.ThirdPartyBinder;

import app.login.DecimalValue;

import com.facebook.FacebookSdk;
import com.facebook.FacebookCallback;
import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

import jp.line.android.sdk.LineSdkContextManager;
import jp.line.android.sdk.login.LineAuthManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.platform.ShareManager;
import app.platform.ShareResult;
import app.platform.ThirdPartyBindStore;
import app.platform.WXApiHelper;

import app.stats.EventLogger;

import app.crypto.LocaleHelper;

import app.util3.StringUtils;

public class ActivityAccountSetting extends FragmentActivityBase implements View.OnClickListener {

    /**
     * Sent as the screen name in onResume.
     */
    public static final String TAG = "ActivityAccountSetting";
    /**
     * Request codes are matched in onActivityResult to route each returned result: 1002 is Google
     * sign-in, 1001 is the mail bind page and 1003 is the Line bridge activity.
     */
    public static final int REQUEST_GOOGLE_SIGN_IN = 1002;
    public static final int REQUEST_MAIL_LOGIN = 1001;
    public static final int REQUEST_LINE_LOGIN = 1003;
    public static final int REQUEST_RESERVED = 1004;
    /**
     * Key of the platform whose bind flow is in progress, such as "facebook". loginWithPlatform
     * sets it, and bindListener, reportAuthError, onLoginCancelled, saveBindResult and
     * handleThirdPartyAuth read it. There is one field, so starting a second bind overwrites the
     * first one's key.
     */
    public String platform;
    public ZYTitleBar titleBar;
    public Line_ComponentCheckBox phoneBindBox;
    public Line_ComponentCheckBox huaweiBindBox, facebookBindBox, googleBindBox, wechatBindBox, lineBindBox;
    public Line_ComponentCheckBox mailBindBox;
    public Line_ComponentCheckBox cancelAccountBox;
    /**
     * Filled from the last bind list. optString gives "" when the key is missing, and
     * refreshBindViews treats "" like null, which means the row is shown as unbound.
     */
    public String boundPhone;
    public String boundEmail;
    /**
     * Created on the first phone-row tap and reused after that. It is released after a successful
     * bind and in onDestroy.
     */
    public PhoneBindDialog phoneBindHelper;
    /**
     * A new instance is made for each Facebook login. onActivityResult forwards results to it only
     * while it is non-null.
     */
    public CallbackManager callbackManager;
    public GoogleSignInClient googleSignInClient;
    /**
     * Passed to ShareManager.getLoginErrorMessage to turn a status code into error text. It is
     * created in initViews, so it exists before any bind callback can fire.
     */
    public DecimalValue statusHelper;
    /**
     * Platform key mapped to bind info, rebuilt from scratch by every parseBindList. If the server
     * lists a key twice, the later entry wins.
     */
    public HashMap<String, BindInfo> boundPlatforms = new HashMap<>();
    /**
     * Receives the outcome of a bind started by loginWithPlatform. Every callback posts its dialog
     * and toast work through the application handler instead of running it on the calling thread.
     */
    public BundleCallback bindListener = new BundleCallback() {
        @Override
        public void onBundStart() {
            IreaderApplication.getInstance().getHandler().post(() -> showProgressDialog(getString(R.string.progressing)));
        }

        @Override
        public void onBundComplete(boolean success, int status) {
            // On success the row list is reloaded and the analytics label comes from `platform`.
            // For example, "facebook" logs m=facebook plus the add_logindone_FB event. A key with
            // no matching branch logs no "m" entry.
            IreaderApplication.getInstance().getHandler().post(() -> {
                hideProgressDialog();

                if (success) {
                    APP.showToast(R.string.bind_status_success);
                    loadBindList();
                    Map<String, String> map = new HashMap<>();
                    map.put("c", Account.getInstance().getUserName());
                    if ("weixin".equals(platform)) {
                        map.put("m", "wechat");
                        BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Wechat", null);
                    } else if ("facebook".equals(platform)) {
                        map.put("m", "facebook");
                        BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_FB", null);
                    } else if ("google_plus".equals(platform)) {
                        map.put("m", "google");
                        BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_G+", null);
                    } else if ("line".equals(platform)) {
                        map.put("m", "line");
                        BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Line", null);
                    }
                    map.put("msg", "");
                    EventLogger.logInfo("login", "login_success", map);
                } else {
                    // The failure text is the fail string, a comma, and the text for the status
                    // code. The failure log records m as "phone" whatever platform was active.
                    APP.showToast(APP.getString(R.string.bind_status_fail) + ", " + ShareManager.getLoginErrorMessage(statusHelper, status));
                    Map<String, String> map = new HashMap<>();
                    map.put("c", Account.getInstance().getUserName());
                    map.put("m", "phone");
                    map.put("msg", APP.getString(R.string.bind_status_fail) + ", " + ShareManager.getLoginErrorMessage(statusHelper, status));
                    EventLogger.logError("login", "login_failure", map);
                }
            });
        }

        @Override
        public void onBundCancel() {
            // Cancel only closes the dialog and shows a toast. The rows are not reloaded.
            IreaderApplication.getInstance().getHandler().post(() -> {
                hideProgressDialog();
                APP.showToast(R.string.bind_action_cancel);
            });
        }
    };

    /**
     * Asks for an ID token for the client id stored in resources. onActivityResult reads that
     * token through getIdToken.
     */
    private void initGoogleClient() {
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(APP.getString(R.string.google_sign_in_id)).build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void loadBindList() {
        // Fetches the current bindings. The callback code decides what happens next, and the
        // progress dialog shown at the end of this method is closed by the callback.
        String url = "https://api.books.example/user/bind/list";

        RequestUtil.onGetData(true, false, url, (success, code, data) -> {
            switch (code) {
                // Code 5 carries the response body. It is parsed here, and the row refresh is
                // posted through the application handler.
                case 5:
                    APP.hideProgressDialog();
                    // A null body closes the dialog and leaves the rows as they were.
                    if (data == null) return;
                    parseBindList((String) data);
                    IreaderApplication.getInstance().getHandler().post(() -> refreshBindViews());
                    break;
                // Code 0 ends the request without data, so only the dialog is closed. Any other
                // code is ignored and the dialog stays open.
                case 0:
                    APP.hideProgressDialog();
                    break;
                default:
                    break;
            }
        });
        APP.showProgressDialog(getString(R.string.dealing_tip));
    }

    /**
     * Each row follows the same rule. A bound item shows its value and its bind button is
     * disabled. An unbound item shows its label and its bind button is enabled.
     */
    private void refreshBindViews() {
        // 更新手机绑定状态
        if (!TextUtils.isEmpty(boundPhone)) {
            phoneBindBox.setRightTextEnable(false);
            phoneBindBox.setText(boundPhone);
        } else {
            phoneBindBox.setRightTextEnable(true);
            phoneBindBox.setText(APP.getString(R.string.setting_account_phone));
        }

        // 更新邮箱绑定状态
        if (!TextUtils.isEmpty(boundEmail)) {
            mailBindBox.setRightTextEnable(false);
            mailBindBox.setText(boundEmail);
        } else {
            mailBindBox.setRightTextEnable(true);
            mailBindBox.setText(APP.getString(R.string.setting_account_mail));
        }

        // 更新华为绑定状态
        BindInfo huaweiInfo = boundPlatforms.get("huawei");
        // The "huawei" row is hidden in initViews but still updated here.
        updateBindItem(huaweiBindBox, huaweiInfo, "huawei");

        // 更新Facebook绑定状态
        BindInfo fbInfo = boundPlatforms.get("facebook");
        updateBindItem(facebookBindBox, fbInfo, "facebook");

        // 更新Google绑定状态
        BindInfo gpInfo = boundPlatforms.get("google_plus");
        updateBindItem(googleBindBox, gpInfo, "google_plus");

        // 更新微信绑定状态
        BindInfo wxInfo = boundPlatforms.get("weixin");
        updateBindItem(wechatBindBox, wxInfo, "weixin");

        // 更新Line绑定状态
        BindInfo lineInfo = boundPlatforms.get("line");
        updateBindItem(lineBindBox, lineInfo, "line");
    }

    /**
     * A null info means the platform is not bound. For example, a "line" entry with nick
     * "reader01" makes the Line row show "reader01" with its button disabled, while a missing
     * entry shows the Line label from getPlatformName.
     */
    private void updateBindItem(Line_ComponentCheckBox bindBox, BindInfo bindInfo, String platform) {
        if (bindInfo != null) {
            bindBox.setRightTextEnable(false);
            bindBox.setText(bindInfo.nickname);
        } else {
            bindBox.setRightTextEnable(true);
            bindBox.setText(getPlatformName(platform));
        }
    }

    /**
     * loadBindList is called here, and logoutThirdParty also initializes the Facebook SDK and the
     * Google client that later logins use.
     */
    private void initData() {
        loadBindList();
        logoutThirdParty();
    }

    /**
     * Sends a WeChat auth request. The method returns early only when WeChat is installed, the API
     * is supported and sendReq accepts the request. In every other case it reports a failure with
     * empty text under the current platform and shows the not-installed toast.
     */
    private void loginWithWechat() {
        String appId = ShareManager.getAppId(getApplicationContext(), "weixin");
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), appId);

        if (WXApiHelper.isWeixinInstalled(this, api) && WXApiHelper.isWeixinSupported(this, api)) {
            SendAuth.Req authReq = new SendAuth.Req();
            // The three scopes are passed as one comma-separated string, and the state value is
            // sent along with the request.
            authReq.scope = "snsapi_message,snsapi_userinfo,snsapi_friend";
            authReq.state = "ZY_iReader";
            boolean sendResult = api.sendReq(authReq);

            APP.hideProgressDialog();

            if (sendResult) return;
        }

        reportAuthError("");
        APP.hideProgressDialog();
        APP.showToast(R.string.weixin_not_install_or_support);
    }

    /**
     * Must run before loginWithFacebook, loginWithGoogle or loginWithWechat, because their
     * callbacks report under `platform`. A PhoneBindTask is created as the binder and it reports
     * back to bindListener.
     */
    private void loginWithPlatform(String platformName) {
        platform = platformName;
        ThirdPartyBinder bind = new PhoneBindTask();
        bind.setListener(bindListener);
        new AuthorizeHelper(bind).startAuthorize(getApplicationContext(), platform);
    }

    /**
     * Initializes the Facebook SDK only if it is not already initialized, builds the Google
     * client, and logs out of Line when the SDK returns an auth manager. A null manager is
     * skipped.
     */
    private void logoutThirdParty() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        initGoogleClient();

        LineAuthManager authManager = LineSdkContextManager.getSdkContext().getAuthManager();
        if (authManager != null) {
            authManager.logout();
        }
    }

    /**
     * Binds and styles the rows. Every bind button starts disabled, and refreshBindViews enables
     * the unbound ones once the list arrives.
     */
    private void initViews() {
        titleBar = findViewById(R.id.public_top);
        SettingGroupLinearLayout otherPlatformGroup = findViewById(R.id.group_title_other_platform);
        phoneBindBox = findViewById(R.id.setting_account_phone_bind);
        huaweiBindBox = findViewById(R.id.setting_account_huawei_bind);
        facebookBindBox = findViewById(R.id.setting_account_fb_bind);
        googleBindBox = findViewById(R.id.setting_account_gp_bind);
        wechatBindBox = findViewById(R.id.setting_account_wx_bind);
        lineBindBox = findViewById(R.id.setting_account_line_bind);
        // Matches tags such as "en-US". A bare "en" does not start with "en-", so the Line row
        // stays visible for it.
        if (LocaleHelper.getAppLanguage().startsWith("en-")) {
            lineBindBox.setVisibility(View.GONE);
        }
        mailBindBox = findViewById(R.id.setting_account_mail_bind);

        // When third-party login is off, the WeChat, mail and Line rows are all hidden. Facebook
        // and Google stay visible.
        if (!APP.isThirdPartyLoginEnabled()) {
            wechatBindBox.setVisibility(View.GONE);
            mailBindBox.setVisibility(View.GONE);
            lineBindBox.setVisibility(View.GONE);
        }

        // Converts 25 dp to pixels for the current display. The row paddings below are 50 dp on
        // the left and 25 dp on the right.
        int bindIconPaddingRight = Util.dipToPixel(APP.getAppContext(), 25);
        titleBar.setTitleText(R.string.setting_account_setting);
        otherPlatformGroup.setGroupTitle(R.string.setting_account_other_platform_title);

        // 手机绑定
        int itemPaddingLeft = Util.dipToPixel(APP.getAppContext(), 50);
        int itemPaddingRight = Util.dipToPixel(APP.getAppContext(), 25);
        phoneBindBox.setItemPadding(itemPaddingLeft, itemPaddingRight);
        phoneBindBox.setTitle(R.string.setting_account_phone);
        phoneBindBox.setRightText(R.string.setting_account_status_bind);
        phoneBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        phoneBindBox.setRightTextEnable(false);
        phoneBindBox.setIcon(R.drawable.bind_type_phone);
        phoneBindBox.setIconPaddingRight(bindIconPaddingRight);
        // 隐藏华为绑定项
        huaweiBindBox.setVisibility(View.GONE);

        //Facebook绑定
        facebookBindBox.setItemPadding(itemPaddingLeft, itemPaddingRight);
        facebookBindBox.setTitle(R.string.setting_account_fb);
        facebookBindBox.setRightText(R.string.setting_account_status_bind);
        facebookBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        facebookBindBox.setRightTextEnable(false);
        facebookBindBox.setIcon(R.drawable.bind_type_fb);
        facebookBindBox.setIconPaddingRight(bindIconPaddingRight);

        //Google+绑定
        googleBindBox.setItemPadding(itemPaddingLeft, itemPaddingRight);
        googleBindBox.setTitle(R.string.setting_account_gp);
        googleBindBox.setRightText(R.string.setting_account_status_bind);
        googleBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        googleBindBox.setRightTextEnable(false);
        googleBindBox.setIcon(R.drawable.bind_type_gp);
        googleBindBox.setIconPaddingRight(bindIconPaddingRight);

        //微信绑定
        wechatBindBox.setItemPadding(itemPaddingLeft, itemPaddingRight);
        wechatBindBox.setTitle(R.string.setting_account_wx);
        wechatBindBox.setRightText(R.string.setting_account_status_bind);
        wechatBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        wechatBindBox.setRightTextEnable(false);
        wechatBindBox.setIcon(R.drawable.bind_type_wx);
        wechatBindBox.setIconPaddingRight(bindIconPaddingRight);

        //Line绑定
        lineBindBox.setItemPadding(itemPaddingLeft, itemPaddingRight);
        lineBindBox.setTitle(R.string.setting_account_line);
        lineBindBox.setRightText(R.string.setting_account_status_bind);
        lineBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        lineBindBox.setRightTextEnable(false);
        lineBindBox.setIcon(R.drawable.bind_type_line);
        lineBindBox.setIconPaddingRight(bindIconPaddingRight);

        // 邮箱绑定
        mailBindBox.setItemPadding(itemPaddingLeft, itemPaddingRight);
        mailBindBox.setTitle(R.string.setting_account_mail);
        mailBindBox.setRightText(R.string.setting_account_status_bind);
        mailBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        mailBindBox.setRightTextEnable(false);
        mailBindBox.setIcon(R.drawable.bind_type_mail);
        mailBindBox.setIconPaddingRight(bindIconPaddingRight);

        // The same listener serves every row, and handleClick tells them apart by comparing view
        // identity.
        phoneBindBox.setOnClickListener(this);
        huaweiBindBox.setOnClickListener(this);
        facebookBindBox.setOnClickListener(this);
        googleBindBox.setOnClickListener(this);
        wechatBindBox.setOnClickListener(this);
        lineBindBox.setOnClickListener(this);
        mailBindBox.setOnClickListener(this);

        // The cancel-account row takes no bind styling. It has only a text and the shared click
        // listener.
        cancelAccountBox = findViewById(R.id.cancel_account_id);
        cancelAccountBox.setText(APP.getString(R.string.cancel_account));
        cancelAccountBox.setOnClickListener(this);

        statusHelper = new DecimalValue();
    }

    /**
     * Device.getDeviceInfoCode returning -1 is treated as offline: the method shows a network
     * toast and starts no login.
     */
    private void loginWithFacebook() {
        if (Device.getDeviceInfoCode(getApplicationContext()) == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }

        LoginManager loginManager = LoginManager.getInstance();

        // Logging out first clears any cached Facebook session, so the login does not reuse a
        // previous account.
        loginManager.logOut();

        loginManager.setDefaultAudience(DefaultAudience.FRIENDS);
        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        // The manager is created and registered here, and onActivityResult forwards results to it
        // so that the callback below fires.
        callbackManager = CallbackManager.Factory.create();
        FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException exception) {
                reportAuthError(exception.getMessage());
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // A null result is dropped without a toast or a ShareManager notice.
                if (loginResult == null) return;
                AccessToken accessToken = loginResult.getAccessToken();
                ShareResult result = new ShareResult("facebook");
                // Fills ShareResult the same way handleThirdPartyAuth does: the token string goes
                // in url, the user id in token, and the expiry as epoch milliseconds.
                result.url = accessToken.getToken();
                result.token = accessToken.getUserId();
                result.expiresAt = accessToken.getExpires().getTime();
                saveBindResult(result);
            }

            @Override
            public void onCancel() {
                onLoginCancelled();
            }
        };
        loginManager.registerCallback(callbackManager, loginCallback);
        // No read permissions are passed.
        loginManager.logInWithReadPermissions(this, null);
    }

    /**
     * Reports a cancel for the current `platform` through ShareManager.
     */
    private void onLoginCancelled() {
        ShareManager.notifyCancel(platform);
    }

    /**
     * Reports a failure and its message for the current `platform` through ShareManager.
     */
    private void reportAuthError(String error) {
        ShareManager.notifyFailure(platform, error);
    }

    /**
     * Shows a progress dialog, which onActivityResult closes when the sign-in returns. The client
     * is built here if onDestroy or nothing else has set it yet.
     */
    private void loginWithGoogle() {
        APP.showProgressDialog(getString(R.string.dealing_tip));

        if (googleSignInClient == null) {
            initGoogleClient();
        }

        try {
            // Signing out first makes Google show the account picker again. If sign-out fails, the
            // dialog is closed and no sign-in starts.
            googleSignInClient.signOut().addOnCompleteListener(task1 -> {
                if (task1.isSuccessful()) {
                    startActivityForResultSafely(this, googleSignInClient.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
                } else {
                    APP.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // If signOut throws, the sign-in intent is started directly without signing out.
            e.printStackTrace();
            startActivityForResultSafely(this, googleSignInClient.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-right animation after super.finish so that it replaces the default
        // transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes any progress dialog for every returning request before routing by request code.
        APP.hideProgressDialog();
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            // A failed result or a null account ends the Google path silently, with no toast.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();

                if (acct != null) {
                    String token = acct.getIdToken();
                    String uid = acct.getId();

                    // The Google ID token and account id become the access token and uid. The
                    // refresh token and open id are empty.
                    handleThirdPartyAuth(token, uid, "", "", "google_plus");
                }
            }
        } else if (requestCode == REQUEST_MAIL_LOGIN && resultCode == Activity.RESULT_OK) {
            // The mail bind page causes a reload only on RESULT_OK, and the reload waits 300 ms.
            getHandler().postDelayed(() -> loadBindList(), 300L);
        } else if (requestCode == REQUEST_LINE_LOGIN && data != null) {
            boolean loginSuc = data.getBooleanExtra("isLoginSuccess", false);
            if (loginSuc) {
                loadBindList();
            }
        }
    }

    private void handleThirdPartyAuth(String accessToken, String uid,
                                      String refreshToken, String openId, String platform) {
        // Both the token and the uid must be non-empty text. Otherwise the dialog is closed, a
        // failure toast is shown and nothing is saved.
        if (!StringUtils.isNotNullText(accessToken) || !StringUtils.isNotNullText(uid)) {
            APP.hideProgressDialog();
            APP.showToast(R.string.authorize_failure);
            return;
        }
        APP.runInBackground(() -> {
            try {
                ShareResult result = new ShareResult(platform);
                result.url = accessToken;
                result.token = uid;
                result.refreshToken = refreshToken;
                result.openId = openId;
                // The store is written under the `platform` field, while the ShareResult is built
                // with the parameter. In the Google path both are "google_plus".
                ThirdPartyBindStore.save(getApplicationContext(), this.platform, result);
                saveBindResult(result);
            } catch (Exception e) {
                e.printStackTrace();
                APP.hideProgressDialog();
                APP.showToast(R.string.authorize_failure);
            }
        });
    }

    /**
     * Despite its name, this method stores nothing itself. It passes the result to
     * ShareManager.notifySuccess under the current `platform`.
     */
    private void saveBindResult(ShareResult result) {
        ShareManager.notifySuccess(platform, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate runs.
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_account);
        // The views must exist before initData, because the refresh that loadBindList triggers
        // writes to the rows and uses statusHelper.
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the client means a later loginWithGoogle call rebuilds it, and clearing
        // callbackManager stops result forwarding to Facebook.
        googleSignInClient = null;
        callbackManager = null;
        if (phoneBindHelper != null) {
            phoneBindHelper.release();
            phoneBindHelper = null;
        }
    }

    @Override
    public void onClick(View view) {
        // While account cancellation is pending, tapping any row except cancel-account first shows
        // the reopen dialog. Its last argument is a callback that runs handleClick for the tapped
        // view.
        if (CancelAccountViewModel.Companion.isCancelPending() && view != cancelAccountBox) {
            CancelAccountViewModel.Companion.showReopenDialog(this, APP.getString(R.string.reopen_account), APP.getString(R.string.the_account_is_under_review_tip_by_login), APP.getString(R.string.reopen_account_btn_login), null, () -> handleClick(view));
        } else {
            handleClick(view);
        }
    }

    /**
     * Each bind branch checks canClick first, so a row whose button is disabled because it is
     * already bound starts nothing.
     */
    private void handleClick(View view) {
        if (view == phoneBindBox) {
            if (!phoneBindBox.canClick()) return;
            if (phoneBindHelper == null) {
                // The argument 1 is passed as given when the dialog is first created.
                phoneBindHelper = PhoneBindDialog.newInstance(1);
            }

            phoneBindHelper.show(this, new LoginCallback() {

                @Override
                public void onLoginStart() {
                    showProgressDialog(getString(R.string.progressing));
                }

                @Override
                public void onLoginResult(boolean success, int status, String nick, boolean isRegister, boolean isEdit) {
                    // On success the dialog is released, the rows are reloaded and a success event
                    // is logged. phoneBindHelper is kept, and onDestroy releases it again.
                    APP.hideProgressDialog();
                    if (success) {
                        phoneBindHelper.release();
                        APP.showToast(R.string.bind_status_success);
                        loadBindList();
                        BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Phone", null);
                        Map<String, String> map = new HashMap<>();
                        map.put("c", Account.getInstance().getUserName());
                        map.put("m", "phone");
                        map.put("msg", "");
                        EventLogger.logInfo("login", "login_success", map);
                    } else {
                        // The status text is appended with no separator, unlike bindListener's ",
                        // ". When the text is empty, only the fail string is shown.
                        String msg = ShareManager.getLoginErrorMessage(statusHelper, status);
                        if (!TextUtils.isEmpty(msg)) {
                            msg = APP.getString(R.string.bind_status_fail) + msg;
                        } else {
                            msg = APP.getString(R.string.bind_status_fail);
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("c", Account.getInstance().getUserName());
                        map.put("m", "phone");
                        map.put("msg", msg);
                        EventLogger.logError("login", "login_failure", map);
                        APP.showToast(msg);
                    }

                }
            });
            BEvent.gaEvent("ActivityAccountSetting", "add_login", "add_login_Phone", null);
        } else if (view == facebookBindBox) {
            if (!facebookBindBox.canClick()) return;
            // Sets `platform` and starts AuthorizeHelper, then runs the Facebook SDK login, which
            // reports under that key.
            loginWithPlatform("facebook");
            loginWithFacebook();
            BEvent.gaEvent("ActivityAccountSetting", "add_login", "add_login_FB", null);
        } else if (view == googleBindBox) {
            if (!googleBindBox.canClick()) return;
            // Same order for Google. The SDK result comes back through onActivityResult with
            // request code 1002.
            loginWithPlatform("google_plus");
            loginWithGoogle();
            BEvent.gaEvent("ActivityAccountSetting", "add_login", "add_login_G+", null);
        } else if (view == wechatBindBox) {
            if (!wechatBindBox.canClick()) return;
            // Same order for WeChat.
            loginWithPlatform("weixin");
            loginWithWechat();
            BEvent.gaEvent("ActivityAccountSetting", "add_login", "add_login_Wechat", null);
        } else if (view == lineBindBox) {
            if (!lineBindBox.canClick()) return;
            // Line does not go through loginWithPlatform. It opens a bridge activity with no
            // transition animation and reads the outcome in onActivityResult with request code
            // 1003.
            Intent intent = new Intent(this, ActivityLineLoginBridge.class);
            startActivityForResultSafely(this, intent, REQUEST_LINE_LOGIN);
            Util.overridePendingTransition(this, 0, 0);
        } else if (view == mailBindBox) {
            if (!mailBindBox.canClick()) return;
            // 跳转到绑定邮箱页面
            Intent intent = new Intent(this, LoginMailActivity.class);
            // launchType 2 is sent as given to the mail page. Its result arrives with request code
            // 1001.
            intent.putExtra("launchType", 2);
            startActivityForResultSafely(this, intent, REQUEST_MAIL_LOGIN);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        } else if (view == cancelAccountBox) {
            // If no cancellation is pending, the cancel flow opens. Otherwise the reopen dialog is
            // shown with no action callback.
            if (!CancelAccountViewModel.Companion.isCancelPending()) {
                ActivityCancelAccount.Companion.launch(this);
            } else {
                CancelAccountViewModel.Companion.showReopenDialog(this, APP.getString(R.string.reopen_account), APP.getString(R.string.the_account_is_under_review), APP.getString(R.string.reopen_account_btn), null, null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen(TAG);
    }

    /**
     * One entry from the server's bind_list: the display nick and the platform key it was filed
     * under.
     */
    public static class BindInfo {
        public String nickname;
        public String platform;
    }

    private void parseBindList(String json) {
        try {
            // Clearing first means a binding the server no longer lists disappears from the rows
            // after the refresh.
            boundPlatforms.clear();
            JSONObject root = new JSONObject(json);
            int code = root.optInt("code");
            // A code other than 0 leaves the map empty but keeps the previous boundPhone and
            // boundEmail, because those are written only when a body is present.
            if (code == 0) {
                JSONObject body = root.optJSONObject("body");
                if (body != null) {
                    boundPhone = body.optString("phone");
                    boundEmail = body.optString("email");

                    JSONArray bindList = body.optJSONArray("bind_list");
                    if (bindList != null) {
                        for (int i = 0; i < bindList.length(); i++) {
                            // getJSONObject throws when an element is not an object. The loop then
                            // stops, the entries read before it stay in the map, and the exception
                            // is only printed.
                            JSONObject item = bindList.getJSONObject(i);
                            String platform = item.optString("platform");
                            String nick = item.optString("nick");
                            BindInfo info = new BindInfo();
                            info.platform = platform;
                            info.nickname = nick;
                            boundPlatforms.put(platform, info);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a platform key to its row label. An unknown key gives "", so the row would show an
     * empty text.
     */
    private String getPlatformName(String platform) {
        if ("facebook".equals(platform)) {
            return APP.getString(R.string.setting_account_fb);
        } else if ("google_plus".equals(platform)) {
            return APP.getString(R.string.setting_account_gp);
        } else if ("weixin".equals(platform)) {
            return APP.getString(R.string.setting_account_wx);
        } else if ("line".equals(platform)) {
            return APP.getString(R.string.setting_account_line);
        } else if ("email".equals(platform)) {
            return APP.getString(R.string.setting_account_mail);
        } else if ("instagram".equals(platform)) {
            return APP.getString(R.string.setting_account_ins);
        } else if ("huawei".equals(platform)) {
            return APP.getString(R.string.setting_account_hw);
        }
        return "";
    }

    private void noOp() {}

    // Logs the call and starts the activity only when an intent is given.
    public static void startActivityForResultSafely(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent starts nothing, so no onActivityResult call follows for that request code.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}

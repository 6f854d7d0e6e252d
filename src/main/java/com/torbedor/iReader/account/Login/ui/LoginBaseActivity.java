/*
 * Base login activity that runs several sign-in paths and reports each outcome: phone and
 * password, SMS codes, and third-party authorization through Facebook, Google, LINE, WeChat or a
 * generic platform binder. onCreate reads the launch extras, creates the login model, prepares the
 * Facebook SDK and, when Play Services are available, the Google client. It then registers a local
 * exit receiver and hands view setup to the subclass through initViews. Third-party credentials
 * are saved with ThirdPartyBindStore and passed to ShareManager under the key mSource, which also
 * receives failure and cancel notices. Account switches during login go through
 * AccountSwitchListener, which can block its calling thread until the user answers a merge dialog.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import app.account.auth.LoginType;
import app.account.auth.LoginCallback;
import app.account.auth.SmsCodeSender;
import app.account.auth.AccountLogin;
import app.account.auth.ThirdPartyBinder;
import app.account.auth.AccountChangeListener;
import app.account.auth.AuthorizeHelper;
import app.account.auth.ReadStatListener;
import app.account.auth.BundleCallback;

import app.login.LoginRecordManager;
import app.login.DecimalValue;
import app.login.SwitchAccountMergeListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.line.android.sdk.LineSdkContextManager;
import jp.line.android.sdk.login.LineAuthManager;
import jp.line.android.sdk.login.LineLoginFuture;

import app.util3.StringUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.FacebookCallback;

import app.tracking.SensorDataHelper;
import app.tracking.PrefsStore;

import app.platform.ShareManager;
import app.platform.ShareResult;
import app.platform.WXApiHelper;
import app.platform.ThirdPartyBindStore;

import app.stats.EventLogger;

import app.bus.ReportHelper;

public abstract class LoginBaseActivity extends FragmentActivityBase {

    public static final String TAG = "LoginActivity";

    public static final String EXTRA_LOGIN_PHONE_NUM = "LoginPhoneNum";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_LAUNCHER_BY = "LauncherBy";
    public static final String EXTRA_LAUNCHER_FOR = "LauncherFor";
    /**
     * Local broadcast action that closes this screen from outside; the receiver reads the boolean
     * extra "loginStatus", and a missing extra counts as false and ends with RESULT_CANCELED.
     */
    public static final String ACTION_EXIT_LOGIN = "com.torbedor.iReader.account.LoginActivity.exit";

    public static final int REQUEST_CODE_FIRST = 1001;
    /**
     * Only this code is checked in onActivityResult; a result carrying it is parsed as a Google
     * sign-in result.
     */
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1002;
    public static final int REQUEST_CODE_THIRD = 1003;
    public ThirdPartyBinder mThirdPartyLogin;
    /**
     * Key passed to every ShareManager notify call and to ThirdPartyBindStore.save, so all
     * third-party outcomes of one screen are reported under the same source.
     */
    public String mSource;

    /**
     * Copied from the EXTRA_DATA launch extra in onCreate and returned unchanged in the result
     * intent when finishWithResult(true) runs.
     */
    public String mData;
    public LauncherByType mLauncherBy;
    /**
     * Created anew on each Facebook login; onActivityResult forwards to it only while it is
     * non-null, which is how the Facebook callback receives its result.
     */
    public CallbackManager mCallbackManager;

    /**
     * Created in onCreate before initViews, so subclasses can use it. Its value picks the
     * phone-login progress dialog, sendSmsCode sets it to 120, and it is passed to ShareManager
     * when a login error message is built.
     */
    public DecimalValue mLoginModel;
    public GoogleSignInClient mGoogleSignInClient;
    public LoginRecordManager mLoginTracker = new LoginRecordManager();

    public ReadStatListener mFlowHelper;

    // 获取验证码
    public SmsCodeSender mSmsHelper;
    public AccountLogin mPhoneLogin;
    /**
     * Callback shared by every AccountLogin made in loginWithPhone. onLoginStart shows the dialog
     * on whatever thread calls it, while onLoginResult posts its work to the application handler.
     */
    public LoginCallback mPhoneLoginListener = new LoginCallback() {
        @Override
        public void onLoginStart() {
            // A value of 1 shows the loading text through the two-argument overload with false;
            // any other value, such as 120 after sendSmsCode, shows the progressing text with the
            // one-argument overload.
            if (mLoginModel.getValue() == 1) {
                showProgressDialog(getString(R.string.loading), false);
            } else {
                showProgressDialog(getString(R.string.progressing));
            }
        }

        @Override
        public void onLoginResult(boolean state, int errno, String msg, boolean cancelable, boolean hasMore) {
            IreaderApplication.getInstance().getHandler().post(() -> {
                hideProgressDialog();
                if (state) {
                    // finish() only schedules the activity to close, so the login type is still
                    // saved and the success event still logged after this call.
                    finishWithResult(true);
                    LoginRecordManager.saveLoginType("Phone");
                    Map<String, String> args = new HashMap<>();
                    args.put("c", Account.getInstance().getUserName());
                    args.put("m", "phone");
                    args.put("msg", "");
                    EventLogger.logInfo("login", "login_success", args);
                } else {
                    String e = ShareManager.getLoginErrorMessage(mLoginModel, errno);
                    Map<String, String> args = new HashMap<>();
                    args.put("c", Account.getInstance().getUserName());
                    args.put("m", "phone");
                    args.put("msg", e);
                    EventLogger.logError("login", "login_failure", args);
                    // ShareManager may give back no message for an error number, and then a
                    // generic string resource is shown instead.
                    if (TextUtils.isEmpty(e)) {
                        APP.showToast(R.string.login_errno_30002);
                    } else {
                        APP.showToast(e);
                    }
                }
            });
        }
    };

    // 授权
    public boolean mLoginPending = false;
    /**
     * Passing the outer activity lets the listener read strings, show dialogs and send to its
     * handler; the same instance is given to both phone logins and third-party binders.
     */
    public AccountChangeListener mAccountChangeListener = new AccountSwitchListener(this);
    /**
     * Listener for ThirdPartyBinder in loginWithPlatform; each callback posts to the application
     * handler before touching the dialog or showing a toast.
     */
    public BundleCallback mAuthListener = new BundleCallback() {
        @Override
        public void onBundStart() {
            IreaderApplication.getInstance().getHandler().post(
                    () -> showProgressDialog(getString(R.string.progressing)));
        }

        @Override
        public void onBundComplete(boolean state, int errno) {
            IreaderApplication.getInstance().getHandler().post(() -> {
                hideProgressDialog();
                if (state) {
                    ReportHelper.logBindSuccess();
                    finishWithResult(true);
                } else {
                    if (!mLoginPending) {
                        APP.showToast(R.string.authorize_failure);
                    }
                }
            });
        }

        @Override
        public void onBundCancel() {
            IreaderApplication.getInstance().getHandler().post(() -> {
                hideProgressDialog();
                APP.showToast(R.string.authorize_failure);
            });
        }
    };

    /**
     * Unlike success paths that set mData, a false status here finishes with RESULT_CANCELED and
     * no data.
     */
    public BroadcastReceiver mExitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_EXIT_LOGIN.equals(action)) {
                boolean isSuccess = intent.getBooleanExtra("loginStatus", false);
                finishWithResult(isSuccess);
            }
        }
    };

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mData = bundle.getString(EXTRA_DATA);
                // A launch extra of another type throws here and is swallowed, leaving mLauncherBy
                // null, which getLauncherByName reports as "Unknow".
                try {
                    mLauncherBy = (LauncherByType) bundle.getSerializable(EXTRA_LAUNCHER_BY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // initViews runs last so subclass views see mData, mLauncherBy, the login model and the
        // SDK clients already set.
        mLoginModel = new DecimalValue();
        initLoginSdks();
        registerExitReceiver();

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterExitReceiver();
        // Clearing the Google client makes a sign-out completion that arrives after destruction
        // skip launching the sign-in intent, because that listener checks the field for null.
        mGoogleSignInClient = null;
        mFlowHelper = null;
        mCallbackManager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Facebook initialization is checked again on each resume; initSdkIfNeeded returns at once
        // when the SDK is already initialized.
        initSdkIfNeeded();
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    public void initLoginSdks() {
        // 初始化sdk（如果没有初始化的话）
        initSdkIfNeeded();

        int playServiceAvailableCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // On any code other than SUCCESS the Google client stays null until loginWithGoogle builds
        // it lazily.
        if (playServiceAvailableCode == ConnectionResult.SUCCESS) {
            // 能过连接googleplay方式登录
            initGoogleSignIn();
        }
        // 注销Line账号
        LineAuthManager auth = LineSdkContextManager.getSdkContext().getAuthManager();
        // Any LINE session left from an earlier login is logged out when the screen is created.
        if (auth != null) {
            auth.logout();
        }
    }

    public void registerExitReceiver() {
        // Paired with unregisterExitReceiver in onDestroy; the filter matches only
        // ACTION_EXIT_LOGIN.
        LocalBroadcastManager.getInstance(this).registerReceiver(mExitReceiver,
                new IntentFilter(ACTION_EXIT_LOGIN));
    }

    public void unregisterExitReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mExitReceiver);
        mExitReceiver = null;
    }

    /**
     * Builds a fresh binder per call, wires in mAuthListener and mAccountChangeListener, and
     * starts authorization for the given platform id with the application context. Progress and
     * results arrive through mAuthListener's onBund callbacks.
     */
    public void loginWithPlatform(String platformId) {
            LOG.E("devuser", "platform: " + platformId);
            mThirdPartyLogin = new ThirdPartyBinder();
            mThirdPartyLogin.setListener(mAuthListener);
            mThirdPartyLogin.setAccountChangeListener(mAccountChangeListener);

            AuthorizeHelper helper = new AuthorizeHelper(mThirdPartyLogin);
            helper.startAuthorize(getApplicationContext(), platformId);
    }

    public void loginWithLine() {
        LineAuthManager auth = LineSdkContextManager.getSdkContext().getAuthManager();
        auth.logout(); // 先注销其他账号
        // Logging out right before login keeps a previous LINE account from being reused silently.
        LineLoginFuture lineLoginFuture = auth.login(this);

        // Runs when the LINE login future finishes; the progress dialog opened at the end of this
        // method is hidden first, whatever the outcome.
        lineLoginFuture.addFutureListener(future -> {
            APP.hideProgressDialog();
            switch (future.getProgress()) {
                case SUCCESS:
                    if (future.getAccessToken() == null) {
                        IreaderApplication.getInstance().getHandler().post(
                                () -> APP.showToast(R.string.authorize_failure));
                    } else {
                        // The LINE mid goes into token, the access token string into url and the
                        // expiry into expiresAt, before the result is stored and reported as a
                        // success.
                        ShareResult sd = new ShareResult("line");
                        sd.token = future.getAccessToken().mid;
                        sd.url = future.getAccessToken().accessToken;
                        sd.expiresAt = future.getAccessToken().expire;

                        ThirdPartyBindStore.save(getApplicationContext(), mSource, sd);
                        saveAccountInfo(sd);
                    }
                    break;
                case CANCELED:
                    reportError("user cancel");
                    break;
                default:
                    reportError("login error");
                    IreaderApplication.getInstance().getHandler().post(
                            () -> APP.showToast(R.string.authorize_failure));
                    break;
            }
        });
        // Shown after the listener is attached; the listener's APP.hideProgressDialog call closes
        // it.
        showProgressDialog(getString(R.string.loading));
    }

    public void loginWithWeixin() {
        String appId = ShareManager.getAppId(getApplicationContext(),
                "weixin");
        final IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), appId);
        APP.showProgressDialog(getString(R.string.dealing_tip));
        // The auth request is sent only when WeChat is both installed and supported; otherwise a
        // failure with an empty message is reported and a toast explains why.
        if (WXApiHelper.isInstalled(this, api) && WXApiHelper.isSupported(this, api)) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_message,snsapi_userinfo,snsapi_friend";
            req.state = "BK_App";
            // The send result is only logged. The dialog is hidden straight after sending, whether
            // or not the request went out.
            boolean flag = api.sendReq(req);
            LOG.I("weixin", "flag=" + flag);
            SensorDataHelper.INSTANCE.registerSuperProperties("bind_type",
                    "wechat");
            APP.hideProgressDialog();
        } else {
            reportError("");
            APP.hideProgressDialog();
            APP.showToast(R.string.weixin_not_install_or_support);
        }
    }
    /**
     * 通过facebook账号登录
     */
    public void loginWithFacebook() {
        int netState = Device.getDeviceInfoCode(getApplicationContext());
        // A network code of -1 stops the login before LoginManager is touched: a toast is shown
        // and a parameter error is reported under mSource.
        if (netState == -1) {
            APP.showToast(R.string.tip_net_error);
            reportParamError();
            return;
        }
        LoginManager manager = LoginManager.getInstance();
        try {
            // Logging out first makes each attempt start a new Facebook login; any exception from
            // it is ignored so the login still starts.
            manager.logOut();
        } catch (Exception e) {
            // ignore
        }
        manager.setDefaultAudience(DefaultAudience.FRIENDS);
        manager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        mCallbackManager = CallbackManager.Factory.create();
        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                reportError("user cancel");
            }

            @Override
            public void onError(FacebookException e) {
                Map<String, String> args = new HashMap<>();
                args.put("c", Account.getInstance().getUserName());
                args.put("m", "facebook");
                args.put("msg", e.getMessage());
                EventLogger.logError("login", "login_third_failure", args);
                reportError(e.getMessage());
            }

            @Override
            public void onSuccess(LoginResult result) {
                // A null result returns without logging or notifying, so ShareManager hears
                // nothing for that attempt.
                if (result == null) {
                    return;
                }
                Map<String, String> args = new HashMap<>();
                args.put("c", Account.getInstance().getUserName());
                args.put("m", "facebook");
                args.put("msg", "");
                EventLogger.logInfo("login",
                        "login_third_success", args);
                SensorDataHelper.INSTANCE.registerSuperProperties(
                        "bind_type", "facebook");

                AccessToken token = result.getAccessToken();
                ShareResult sd = new ShareResult(
                        "facebook");
                // Facebook's access token goes into token, the Facebook user id into url, and the
                // expiry as epoch milliseconds into expiresAt.
                sd.token = token.getToken();
                sd.url = token.getUserId();
                sd.expiresAt = token.getExpires().getTime();

                ThirdPartyBindStore.save(getApplicationContext(), mSource, sd);
                saveAccountInfo(sd);
            }
        };
        // Registering against the new CallbackManager lets onActivityResult route the login
        // activity's result to this callback.
        manager.registerCallback(mCallbackManager, callback);
        manager.logInWithReadPermissions(this,
                Arrays.asList("email", "public_profile"));
    }

    /**
     * 初始化google+登录
     */
    public void initGoogleSignIn() {
        // Asks for an ID token for the client id held in a string resource, and for the email;
        // onActivityResult uses both, sending the token on and storing the email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(APP.getString(R.string.google_sign_in_id)).requestEmail().build();
        // 客户端登录GoogleSignInApi
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * 通过Google账号登录
     */
    public void loginWithGoogle() {
        APP.showProgressDialog(getString(R.string.dealing_tip));
        // Covers the case where Play Services were not available at onCreate, or the client was
        // cleared.
        if (mGoogleSignInClient == null) {
            initGoogleSignIn();
        }

        try {
            // Signs out first and launches the sign-in intent only once sign-out completes
            // successfully; if sign-out fails, only the progress dialog is closed.
            Task<?> task = mGoogleSignInClient.signOut();
            task.addOnCompleteListener(completedTask -> {
                // 是否执行成功
                if (completedTask.isSuccessful() && mGoogleSignInClient != null) {
                    // 执行成功调用startActivityForResult意图登录跳转
                    startActivityForResultSafe(LoginBaseActivity.this, mGoogleSignInClient.getSignInIntent(),
                            REQUEST_CODE_GOOGLE_SIGN_IN);
                    return;
                }
                // 执行失败关闭进度框
                APP.hideProgressDialog();
            });
        } catch (Exception e) {
            // If signOut throws synchronously, the sign-in intent is launched directly, skipping
            // sign-out.
            e.printStackTrace();
            // 获取登录的意图
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // 调用startActivityForResult意图登录跳转
            startActivityForResultSafe(LoginBaseActivity.this, signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
        }
    }

    /**
     * 发送请求通知用户取消登录
     */
    public void reportLoginEvent() {
        // Reports a cancel for mSource; failures go through reportError and reportParamError
        // instead.
        ShareManager.notifyCancel(mSource);
    }

    /**
     * 发送用户参数出错通知
     */
    public void reportParamError() {
        ShareManager.notifyFailure(mSource, "Params is Error!");
    }

    /**
     * Static setter that returns the value it stores, so a caller can set the flag and test it in
     * one expression.
     */
    public static boolean setLoginPending(LoginBaseActivity activity, boolean pending) {
        activity.mLoginPending = pending;
        return pending;
    }

    public DecimalValue getLoginModel() {
        return mLoginModel;
    }

    public void reportError(String errorInfo) {
        ShareManager.notifyFailure(mSource, errorInfo);
    }

    /**
     * A new AccountLogin is made per attempt and reports through mPhoneLoginListener. The
     * country_code extra is attached only for a non-empty code; for an empty one no extra params
     * are set.
     */
    public void loginWithPhone(LoginType type, String phone, String password, String countryCode) {
        mPhoneLogin = new AccountLogin();
        mPhoneLogin.setCallback(mPhoneLoginListener);
        mPhoneLogin.setAccountChangeListener(mAccountChangeListener);
        if (!TextUtils.isEmpty(countryCode)) {
            Map<String, String> extraParams = new HashMap<String, String>();
            extraParams.put("country_code", countryCode);
            mPhoneLogin.setExtraParams(extraParams);
        }
        mPhoneLogin.safeLogin(type, phone, password);
    }

    public void sendSmsCode(String country, String phone, int type) {
        // Sets the model to 120 so later phone-login progress uses the progressing text rather
        // than the loading text reserved for value 1.
        mLoginModel.setValue(120);
        mSmsHelper = new SmsCodeSender();
        mSmsHelper.setCountryCode(country);
        // Receives mFlowHelper as it stands; onDestroy sets that field to null.
        mSmsHelper.setListener(mFlowHelper);
        mSmsHelper.sendCode(phone, type, false);
    }

    /**
     * true returns RESULT_OK with mData under EXTRA_DATA; false returns RESULT_CANCELED with no
     * intent. The activity is finished either way.
     */
    public void finishWithResult(boolean state) {
        if (state) {
            Intent data = new Intent();
            data.putExtra(EXTRA_DATA, mData);
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }

        finish();
    }

    public void saveAccountInfo(ShareResult sd) {
        ShareManager.notifySuccess(mSource, sd);
    }

    public String getLauncherByName(LauncherByType type) {
        // null and Unknow both give "Unknow", each listed constant gives its own name, e.g.
        // LauncherByType.Cloud gives "Cloud", and any other value falls through to the final
        // "Unknow".
        if (type == null || type == LauncherByType.Unknow) {
            return "Unknow";
        } else if (type == LauncherByType.Person) {
            return "Person";
        } else if (type == LauncherByType.ExitApp) {
            return "ExitApp";
        } else if (type == LauncherByType.Cloud) {
            return "Cloud";
        } else if (type == LauncherByType.QRCode) {
            return "QRCode";
        } else if (type == LauncherByType.JSAuthor) {
            return "JSAuthor";
        } else if (type == LauncherByType.JSSwitchUser) {
            return "JSSwitchUser";
        } else if (type == LauncherByType.OpenAuthor) {
            return "OpenAuthor";
        } else if (type == LauncherByType.AppLock) {
            return "AppLock";
        } else if (type == LauncherByType.OnlineShop) {
            return "OnlineShop";
        } else if (type == LauncherByType.Welcome) {
            return "Welcome";
        } else if (type == LauncherByType.JSChangePwd) {
            return "JSChangePwd";
        } else if (type == LauncherByType.JSBindPhone) {
            return "JSBindPhone";
        } else if (type == LauncherByType.SEARCH) {
            return "SEARCH";
        } else if (type == LauncherByType.AUTOBUY) {
            return "AUTOBUY";
        }

        return "Unknow";
    }

    public void initSdkIfNeeded() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
    }

    /**
     * Decides whether an account switch during login may go ahead. The visitor user is the current
     * account and the security user the one logging in. When the server flags a merge case, it
     * shows a dialog through the activity handler and blocks on mLock until the dialog listener
     * decides.
     */
    public class AccountSwitchListener implements AccountChangeListener {

        public final LoginBaseActivity activity;
        public boolean mMergeConfirmed;
        /**
         * Shared between onBeforeAccountChange, which waits on it, and the dialog listener, which
         * notifies it when the user declines.
         */
        public final Object mLock;

        public AccountSwitchListener(LoginBaseActivity activity) {
            this.activity = activity;
            this.mLock = new Object();
        }

        /**
         * Static accessors let outside code that holds this listener set the merge result and
         * reach its lock; SwitchAccountMergeListener receives this listener when a merge request
         * starts.
         */
        public static boolean setMergeConfirmed(AccountSwitchListener listener, boolean mergeConfirmed) {
            listener.mMergeConfirmed = mergeConfirmed;
            return mergeConfirmed;
        }

        public static Object getLock(AccountSwitchListener listener) {
            return listener.mLock;
        }

        @Override
        public boolean onBeforeAccountChange(String visitorUser, String securityUser, int flagCode) {
            // No current user, or the same user on both sides, means nothing to merge, so the
            // switch is allowed at once without a dialog or event.
            if (TextUtils.isEmpty(visitorUser)) {
                return true;
            }
            if (visitorUser.equals(securityUser)) {
                return true;
            }

            Map<String, String> args = new HashMap<>();
            args.put("c", visitorUser);
            args.put("n", securityUser);
            EventLogger.logInfo(EventLogger.EventChannel.LOGIN.name(), "r_change", args);

            String.format(activity.getString(R.string.login_msg_switch_account),
                    securityUser);
            String caution = activity.getString(R.string.login_msg_switch_account_tip);
            // The dialog listener is set before the dialog message is sent so the user's answer
            // cannot be missed. A null or non-true result counts as a decline.
            activity.setDialogEventListener(((dialogId, result, extraM, which) -> {
                mMergeConfirmed = result != null && (boolean) result;
                if (mMergeConfirmed) {
                    APP.trackEvent(0, "login", "login_merge_start", new String[]{"c", "n"},
                            new String[]{visitorUser, securityUser});
                    // On confirm, this branch starts the asset merge request with both user names
                    // and hands this listener to SwitchAccountMergeListener; it does not notify
                    // mLock itself.
                    RequestUtil.onGetData(false,
                            "https://api.bookshop.example/user/asset/merge?visitorUser=" + visitorUser
                                    + "&securityUser=" + securityUser,
                            new SwitchAccountMergeListener(this, visitorUser, securityUser));
                } else {
                    // 取消合并操作
                    mLoginPending = true;
                    synchronized (mLock) {
                        mLock.notifyAll();
                    }
                }
            }), null);

            // Only codes 0 to 3 show a dialog and wait; for example, flagCode 0 uses the
            // switch_account title with cancel and OK buttons, 1 to 3 keep an empty title and a
            // single OK button with a different caution text. Any other code allows the switch
            // straight away.
            if (flagCode >= 0 && flagCode <= 3) {
                Message msg = new Message();
                String message = "";
                int flag = 0;
                switch (flagCode) {
                    case 0:
                        message = activity.getString(R.string.switch_account);
                        caution = activity.getString(R.string.login_msg_switch_account_merge_limit1);
                        flag = R.array.alert_cancel_and_ok;
                        break;
                    case 1:
                        caution = activity.getString(R.string.login_msg_switch_account_merge_limit3);
                        flag = R.array.ok;
                        break;
                    case 2:
                        caution = activity.getString(R.string.login_msg_switch_account_merge_limit4);
                        flag = R.array.ok;
                        break;
                    case 3:
                        caution = activity.getString(R.string.login_msg_switch_account_merge_limit2);
                        flag = R.array.ok;
                        break;
                }
                // Slot 0 holds the dialog title and slot 1 the caution text; arg1 carries the
                // button array resource chosen above.
                String[] arrays = new String[2];
                arrays[0] = message;
                arrays[1] = caution;
                // 切换账号对话框消息
                msg.what = 3103;
                msg.arg1 = flag;
                msg.arg2 = 0;
                msg.obj = arrays;
                activity.mHandler.sendMessage(msg);

                APP.trackEvent(0, "login", "login_merge_status",
                        new String[]{"c", "s", "n"},
                        new String[]{visitorUser, String.valueOf(flagCode), securityUser});
                synchronized (mLock) {
                    try {
                        // Blocks the calling thread until mLock is notified. An interrupt is
                        // printed and the method then returns the current mMergeConfirmed.
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return mMergeConfirmed;
            } else {
                mMergeConfirmed = true;
                return mMergeConfirmed;
            }
        }

        @Override
        public boolean onAfterAccountChange(String visitorUser, String securityUser) {
            // Returns false for every pair of users; it has no other effect.
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress dialog is hidden for every returning activity before its result is handled.
        APP.hideProgressDialog();
        // Facebook results are forwarded first, so the Facebook callback runs whatever the request
        // code is.
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Every other request code, including the Facebook one, falls to the else branch and logs
        // a login_failure event with method google.
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // An unsuccessful or missing Google result ends here, with no toast and no
            // ShareManager notice.
            if (result != null && result.isSuccess()) {
                Map<String, String> args = new HashMap<>();
                args.put("c", Account.getInstance().getUserName());
                args.put("m", "google");
                EventLogger.logInfo(EventLogger.EventChannel.LOGIN.name(), "login_success", args);
                SensorDataHelper.INSTANCE.registerSuperProperties("bind_type", "google");
                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {
                    // The Google email is stored in preferences before the credentials are
                    // submitted, so it is kept even if submission fails.
                    PrefsStore.INSTANCE.putString("USER_GOOGLE_EMAIL", account.getEmail());
                    // The Google ID token becomes the token, the Google account id the url, secret
                    // and userId are empty, and the platform name is google_plus.
                    submitOAuthLogin(account.getIdToken(), account.getId(), "", "",
                            "google_plus");
                }
            }
        } else {
            Map<String, String> args = new HashMap<>();
            args.put("c", Account.getInstance().getUserName());
            args.put("m", "google");
            EventLogger.logError(EventLogger.EventChannel.LOGIN.name(), "login_failure", args);
        }
    }

    private void submitOAuthLogin(String id_token, String url, String secret, String userId, String known) {
        // Both the token and the url must be non-empty text; otherwise the dialog is closed and a
        // failure toast shown. Valid input is saved and reported as a success on a background
        // thread, and an exception there ends the same way as bad input.
        if (StringUtils.isNotNullText(id_token) && StringUtils.isNotNullText(url)) {
            APP.runInBackground(() -> {

                try {
                    ShareResult sd = new ShareResult(known);
                    sd.token = id_token;
                    sd.url = url;
                    sd.secret = secret;
                    sd.userId = userId;
                    ThirdPartyBindStore.save(this.getApplicationContext(), mSource, sd);
                    saveAccountInfo(sd);
                } catch (Exception e) {
                    e.printStackTrace();
                    APP.hideProgressDialog();
                    APP.showToast(R.string.authorize_failure);
                }
            });
        } else {
            APP.hideProgressDialog();
            APP.showToast(R.string.authorize_failure);
        }
    }

    public static void startActivityForResultSafe(FragmentActivityBase context, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is ignored, so callers such as the Google sign-out listener need not check
        // it; otherwise the activity result comes back to onActivityResult with the given code.
        if (intent == null) {
            return;
        }
        context.startActivityForResult(intent, requestCode);
    }
}

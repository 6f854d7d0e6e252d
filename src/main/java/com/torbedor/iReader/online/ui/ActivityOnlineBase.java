/*
 * Hosts a CustomWebView that shows online and payment pages, and turns payment and download
 * outcomes into calls back into the page. Results arrive three ways: through onActivityResult,
 * through the WxPayReceiver broadcast receiver, and through handler messages. onHandleMessage maps
 * each message code to a script call, a URL load, a dialog or an activity launch. payType, payFlag
 * and pendingResult carry payment state from onActivityResult and the payment cases to onResume
 * and APP.sendMessage. The web view's parent view also holds errorView, which showErrorView adds
 * and removeErrorViewTask removes. Subclasses must assign webView first, because most methods
 * dereference it without a check.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.read.R;

import java.io.InputStream;
import java.util.ArrayList;

import app.util3.StringUtils;
import app.util3.PackageUtils;
import app.upload.MediaAlbums;
import app.permission.PermissionUtils;
import app.jsbridge.JsBridgeUtil;
import app.autoorder.AutoOrderManager;
import app.autoorder.SmsLoopTask;
import app.autoorder.WxPayTask;
import alipay.AlipayConstants;
import alipay.RemotePayService;
import cartoon.CartoonUtil;
import app.download2.DownloadEvent;
import app.download2.DownloadManager;
import app.download2.DownloadRecord;
import update.SoftUpdate;

public class ActivityOnlineBase extends ActivityBase {
    /**
     * Built by showContextMenu and kept so that a call made while the menu is still showing
     * returns without building a second one.
     */
    public ZYContextMenu contextMenu;

    public boolean isLoading = false;
    public boolean isInitialized = false;
    public View errorView = null;// 错误页面布局
    /**
     * -1 means no result is waiting. onActivityResult stores 0 or 1 here, and onResume reports it
     * as message 601 or 602 and then resets it to -1.
     */
    public int pendingResult = -1;
    /**
     * Passed, together with payFlag, as the two int arguments of every result message sent through
     * APP.sendMessage.
     */
    public int payType;
    public int payFlag;
    /**
     * Set by installAssetApk; the next onResume clears it and calls JsBridgeUtil.callClientUnClock
     * exactly once.
     */
    public boolean needReload = false;

    /**
     * A new instance is created on every registerWxReceiver, so only the most recent one can be
     * unregistered.
     */
    public WxPayReceiver wxReceiver;

    /**
     * 注册微信广播接收器
     */
    private void registerWxReceiver() {
        // Runs on message 626. The receiver turns the three actions into messages 624, 625 and
        // 636, and each of those unregisters it again.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK");
        mIntentFilter.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL");
        mIntentFilter.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL");
        wxReceiver = new WxPayReceiver();
        registerReceiver(wxReceiver, mIntentFilter);
    }

    /**
     * 注销微信广播接收器
     */
    private void unregisterWxReceiver() {
        // The exception thrown when the receiver was never registered, or was already removed, is
        // swallowed so that every result case can call this unconditionally.
        try {
            unregisterReceiver(wxReceiver);
        } catch (Exception e) {
        }
    }

    public class WxPayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Forwards each action to mHandler so that the work runs in onHandleMessage; a null
            // intent, a null action or any other action is dropped.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK":
                        mHandler.sendEmptyMessage(624);
                        break;
                    case "com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL":
                        mHandler.sendEmptyMessage(625);
                        break;
                    case "com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL":
                        mHandler.sendEmptyMessage(636);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 延迟移除错误页面
     */
    public void showErrorViewDelayed() {
        // Queues removeErrorViewTask to run 200 ms later; showErrorView cancels it if it runs
        // before then.
        mHandler.postDelayed(removeErrorViewTask, 200);
    }

    /**
     * 初始化view
     */
    public void inflateErrorView() {
        // Inflated once and then reused, so repeated errors add the same view instance.
        if (errorView == null) {
            errorView = View.inflate(this, R.layout.online_error, null);
        }
    }

    /**
     * Copies the named asset into the cache directory and opens the copy through
     * PackageUtils.openAppPage, so "alipay.apk" becomes PATH.getCacheDir() + "alipay.apk".
     */
    public void installAssetApk(String apkName) {
        // Set before the open, so even a failed open leads to the unlock call in the next
        // onResume.
        needReload = true;

        InputStream is = null;
        try {
            AssetManager asm = APP.getAppContext().getAssets();
            is = asm.open(apkName);
        } catch (Exception e) {
            // A missing or unreadable asset only logs; nothing is copied or opened.
            LOG.E("ireader2", "huaFuBaoInstall error");
            return;
        }
        String saveFileName = PATH.getCacheDir() + apkName;
        FILE.copy(is, saveFileName);
        PackageUtils.openAppPage(getApplicationContext(), saveFileName);

    }

    /**
     * 捕捉回退事件
     */
    public boolean handleBack() {
        // Returns true whenever a web view exists, and the page's nativeBack then decides whether
        // the activity finishes.
        return evaluateNativeBack(null);
    }

    /**
     * 重新加载
     */
    public void reloadWebView() {
        // More than one child means showErrorView has attached errorView, so the reload happens
        // only while an error is showing.
        if (((ViewGroup) getWebView2().getParent()).getChildCount() > 1) {
            getWebView2().reload();
        }
    }

    public CustomWebView webView;

    public void setWebView(CustomWebView webView) {
        this.webView = webView;
    }

    public CustomWebView getWebView2() {
        return webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two result shapes are handled. An action containing the pay prefix is reported at once
        // as 614 on ACTION_PAY_SUCCESS and 615 otherwise. Otherwise a "pay_result" extra is stored
        // for onResume: 1 for "success" in any case, 0 for anything else. Data without extras is
        // ignored.
        if (null != data && data.getExtras() != null) {
            String action = data.getAction();
            if (!StringUtils.isBlank(action) && action.indexOf("com.alipay.android.app.pay") > -1) {
                APP.sendMessage(action.equals("com.alipay.android.app.pay.ACTION_PAY_SUCCESS") ? 614
                        : 615, payType, payFlag);
            } else if (!TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
                String pay_status = data.getExtras().getString("pay_result");
                pendingResult = 0;
                payType = 2;
                if (pay_status.equalsIgnoreCase("success")) {
                    pendingResult = 1;
                }
            }
        }
    }

    public Runnable removeErrorViewTask = new Runnable() {

        @Override
        public void run() {
            ViewGroup parent = (ViewGroup) getWebView2().getParent();

            // Removes errorView only when showErrorView added it. The parent is redrawn either
            // way.
            if (parent.getChildCount() > 1) {

                parent.removeView(errorView);
            }

            parent.postInvalidate();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded because onDestroy can run before a subclass has assigned the web view.
        if (getWebView2() != null)
            getWebView2().release();
    }

    @Override
    public void onHandleMessage(Message msg) {

        // Codes not listed here are ignored; subclasses handle their own codes first and pass the
        // rest to this method.
        switch (msg.what) {
            case 600:
                APP.hideProgressDialog();
                // A stopped activity cannot show the order screen, so the session is queued in
                // AutoOrderManager instead. An embedded activity starts ActivityFee from its
                // parent, with request code 0x1000.
                if (!isStoped()) {
                    Intent it = new Intent(getParent() != null ? getParent() : this, ActivityFee.class);
                    startActivityForResultSafely(this, it, 0x1000);

                    Util.overridePendingTransition(getParent() != null ? getParent() : this,
                            R.anim.slide_in_bottom_500, 0);

                } else {
                    //弹出订购框，将其放到当前任务队列
                    AutoOrderManager.getInstance().submitCurrentSession();
                }
                break;
            case 602:
            case 603:
                // Tells the page that the SMS send was not confirmed.
                if (getWebView2() != null)
                    getWebView2().loadUrl("javascript:smsSendConfirm(false)");
                hideProgressDialog();
                break;
            case 601:
            case 605:
                // Tells the page that the SMS send was confirmed.
                getWebView2().loadUrl("javascript:smsSendConfirm(true)");

                hideProgressDialog();
                break;
            case 606:
                Bundle bundle = msg.getData();
                // The bundle carries the running SmsLoopTask under "feeSMS", and that task sends
                // its next step.
                SmsLoopTask sL = (SmsLoopTask) bundle.getSerializable("feeSMS");
                sL.sendNext();
                break;
            case 1111113:
                SoftUpdate.showUpdateDialog(this);
                break;
            case 13:
            case 100:
                // msg.obj is the URL to load.
                getWebView2().loadUrl((String) msg.obj);
                break;
            case 617:
                // 支付宝支付
                APP.hideProgressDialog();
                // Cases 617, 611 and 616 each reset payType to 2 and payFlag to 0 before passing
                // the order string in msg.obj on. That way the later 614 or 615 result carries
                // those values.
                payType = 2;
                payFlag = 0;
                new AlipayConstants().launchPay(this, (String) msg.obj, payType,
                        payFlag);
                break;
            case 611:

                APP.hideProgressDialog();
                payType = 2;
                payFlag = 0;
                RemotePayService.getInstance().payWithRemoteService((String) msg.obj);


                break;
            case 616:

                APP.hideProgressDialog();
                payType = 2;
                payFlag = 0;
                RemotePayService.getInstance().payWithLocalService((String) msg.obj);

                break;
            case 612:
                hideProgressDialog();
                // Without mounted storage only a toast is shown; otherwise the user is asked
                // whether to install "alipay.apk", and showInstallDialog handles the answer.
                if (!SDCARD.isMounted()) {
                    APP.showToast(R.string.zhifubao_install_error_no_sdcard);
                } else {
                    showInstallDialog(APP.getString(R.string.zhifubao_install_tip), "alipay.apk");
                }
                break;
            case 614:
                getWebView2().loadUrl("javascript:alipay_status(true)");
                hideProgressDialog();
                break;
            case 615:
                getWebView2().loadUrl("javascript:alipay_status(false)");
                hideProgressDialog();
                break;
            case 613:
                // Success needs a ';' and "9000" before the first ';'. "x9000;y" gives 614, while
                // "9000" alone or a null string gives 615.
                boolean isPaySuccess = false;
                String resultStr = (String) msg.obj;
                if (resultStr != null) {
                    if (resultStr.indexOf(";") >= 0) {

                        String[] resultArr = resultStr.split(";");
                        if (resultArr != null && resultArr.length > 0) {
                            isPaySuccess = resultArr[0].indexOf("9000") >= 0;
                        }
                    }
                }

                APP.sendMessage(isPaySuccess ? 614 : 615, payType, payFlag);
                break;
            case 636:

                unregisterWxReceiver();

                hideProgressDialog();
                break;
            case 633:
                unregisterWxReceiver();
                hideProgressDialog();
                getWebView2().loadUrl("javascript:payeco_status(true)");
                break;
            case 634:
                unregisterWxReceiver();
                hideProgressDialog();
                getWebView2().loadUrl("javascript:payeco_status(false)");
                break;


            // Loads WxPayTask.waitUrl if one is set, then clears it so it is loaded at most once;
            // any exception is ignored.
            case 624:
            case 625:
                unregisterWxReceiver();

                hideProgressDialog();
                try {
                    if (!TextUtils.isEmpty(WxPayTask.waitUrl))
                        webView.loadUrl(WxPayTask.waitUrl);
                    WxPayTask.waitUrl = null;

                } catch (Exception e) {
                }
                break;

            case 626:
                APP.hideProgressDialog();
                //注册监听器
                registerWxReceiver();
                break;
            case 628:
                String url = (String) msg.obj;
                // msg.obj is placed between single quotes as the string argument of
                // getTokenResult.
                getWebView2().loadUrl("javascript:getTokenResult('" + url + "')");

                break;
            case 629:
                unregisterWxReceiver();
                hideProgressDialog();
                getWebView2().loadUrl("javascript:qq_wallet_status(true)");

                break;
            case 630:
                unregisterWxReceiver();
                hideProgressDialog();
                getWebView2().loadUrl("javascript:qq_wallet_status(false)");

                break;

            case 910017:

                DownloadRecord downloadRecord = (DownloadRecord) msg.obj;
                CartoonUtil.openBookFromResult(downloadRecord);

                break;
            case 910018:
                APP.showToast(getString(R.string.network_general_error));


                break;

            case 910003:
                DownloadEvent downloadEvent = (DownloadEvent) msg.obj;
                DownloadManager.getInstance().updateSetting(downloadEvent);
                break;
            case 910004:
                DownloadEvent event = (DownloadEvent) msg.obj;
                DownloadManager.getInstance().deleteSetting(event);
                break;

            case 910027:
                try {
                    // msg.obj.toString() is inserted raw as the script argument; a failure, such
                    // as a null obj, is only printed.
                    webView.loadUrl("javascript:fbAdCallback(" + msg.obj.toString() + ")");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 670:
                try {
                    hideProgressDialog();
                    webView.loadUrl((String) msg.obj);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;

            case 660:
                try {
                    hideProgressDialog();
                    webView.loadUrl("javascript:getGooglePayResult(" + msg.obj.toString() + ")");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 102:

                getWebView2().reload();

                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // WebView.pauseTimers pauses timers for every WebView in the process, which is why
            // onResume calls resumeTimers. Errors, such as a null web view, are only printed.
            getWebView2().onPause();
            getWebView2().pauseTimers();
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingResult != -1) {
            // Delivers the result that onActivityResult stored while another activity was in
            // front: 1 becomes 601, and 0 becomes 602.
            APP.sendMessage((pendingResult == 1) ? 601 : 602, payType, payFlag);
            pendingResult = -1;
        }

        if (needReload) {
            needReload = false;
            JsBridgeUtil.callClientUnClock(getWebView2());
        }
        try {
            getWebView2().onResume();
            getWebView2().resumeTimers();
            // The try/catch inside the script means a page without onActivityResume only logs to
            // the console.
            getWebView2().evaluateJavascript("try{onActivityResume()}catch(e){console.log(e.message);}", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showErrorView() {
        // Cancels any queued removal first, so that it cannot take away the error view added just
        // below.
        mHandler.removeCallbacks(removeErrorViewTask);
        ViewGroup parent = (ViewGroup) getWebView2().getParent();
        // A second child means the error view is already attached, so it is added at most once.
        if (parent.getChildCount() > 1) {
            return;
        }
        inflateErrorView();
        parent.addView(errorView);
        parent.postInvalidate();

    }

    public void showContextMenu(String cmd) {
        // While the menu is showing, repeated requests are ignored.
        if (contextMenu != null && contextMenu.isShowing()) {
            return;
        }

        if (getParent() != null)
            contextMenu = new ZYContextMenu(getParent());
        else
            contextMenu = new ZYContextMenu(this);

        ArrayList<Aliquot> list = IMenu.initIconButton();

        contextMenu.build(list, 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(final View v) {
                contextMenu.dismiss();
                // Id 1 opens camera capture with request 186 once CAMERA is granted, and opens the
                // permission screen otherwise. Id 2 opens ActivityUploadIcon with request 187. Any
                // other id only dismisses the menu.
                int id = ((Aliquot) v.getTag()).mAliquotId;
                Intent intent = null;
                switch (id) {
                    case 1:
                        if (PermissionUtils.hasPermissions(APP.getCurrActivity(), "android.permission.CAMERA"))
                            startActivityForResultSafely(ActivityOnlineBase.this,
                                    MediaAlbums.createCameraIntent(ActivityOnlineBase.this), 186);
                        else {
                            intent = new Intent(ActivityOnlineBase.this, ActivityUserCameraPermission.class);
                            startActivitySafely(ActivityOnlineBase.this, intent);
                        }
                        break;
                    case 2:
                        intent = new Intent(ActivityOnlineBase.this, ActivityUploadIcon.class);
                        startActivityForResultSafely(ActivityOnlineBase.this, intent, 187);
                        break;

                }

            }

            // 记录日志后启动，intent为空时不启动
            public static void startActivitySafely(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }

            // 记录日志后启动，intent为空时不启动
            public static void startActivityForResultSafely(FragmentActivityBase activity, Intent intent,
                    int requestCode) {
                Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
                if (intent == null) {
                    return;
                }
                activity.startActivityForResult(intent, requestCode);
            }
        });

        contextMenu.show();

    }

    /**
     * Static accessor that returns the menu field of the given activity, which may be null before
     * the first showContextMenu.
     */
    public static ZYContextMenu getContextMenu(ActivityOnlineBase activityOnlineBase) {
        return activityOnlineBase.contextMenu;
    }

    /**
     * Runs the page's nativeBack. A given callback receives the result string. Without a callback,
     * the activity finishes on the UI thread unless the result is "true", which happens when the
     * page handles back itself. A page lacking nativeBack yields another value, so the activity
     * finishes. Returns false only when there is no web view, so the caller can fall back.
     */
    public boolean evaluateNativeBack(ValueCallback<String> callback) {
        if (webView != null) {
            webView.evaluateJavascript("try{nativeBack()}catch(e){console.log(e.message);}", s -> {
                LOG.I("evaluateJavascript", s);
                if (callback != null) {
                    callback.onReceiveValue(s);
                } else {
                    if (!"true".equals(s)) {
                        APP.runOnUiThread(() -> {
                            finish();
                        });

                    }
                }
            });
            return true;
        }
        return false;
    }

    public void showInstallDialog(String message, final String apkName) {
        // apkName is handed to the dialog and comes back as obj1, and obj2 is the Boolean answer;
        // if either is null nothing happens.
        APP.showConfirmDialog(message, new ListenerDialogEvent() {
            @Override
            public void onEvent(int which, Object obj2, Object obj1, int arg3) {
                Boolean isOk = (Boolean) obj2;
                if (obj1 != null && isOk != null) {
                    String p_apkName = (String) obj1;
                    if (isOk) {
                        installAssetApk(p_apkName);
                    } else {
                        // A declined install reports a failure: 615 for the payment package and
                        // 603 for any other.
                        if (p_apkName.equals("alipay.apk")) {
                            APP.sendEmptyMessage(615);
                        } else {
                            APP.sendEmptyMessage(603);
                        }
                    }

                }
            }
        }, apkName);
    }

    // 记录日志后启动，intent为空时不启动
    public static void startActivityForResultSafely(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}

/*
 * Opens the recharge screen for a signed-in user, or the login screen otherwise. Every launch
 * overload funnels into launchRecharge, which logs a click event first. If an account with a token
 * exists, it records the source and channel with SensorDataHelper and starts
 * ActivityRechargeIntermediate through safeStartActivity, with the source carried as the
 * order_from extra.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate;

import app.stats.EventLogger;
import app.tracking.SensorDataHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值入口
 */
public class RechargeLauncher {
    /**
     * Source tags that callers pass as the source argument; they reach the recharge screen as
     * order_from.
     */
    public static final String SOURCE_RECHARGE = "recharge";
    public static final String SOURCE_STAY_WINDOW_BALL = "stay_window_ball";
    public static final String SOURCE_ORDER_PLUGIN_POPUP = "orderpluginpopup";
    public static final String SOURCE_DISCOVER_ICON = "discoverIcon";
    public static final String SOURCE_ORDER_PLUGIN = "orderPlugin";
    /**
     * Holds the same value as SOURCE_ORDER_PLUGIN, so the recharge screen receives identical
     * source text from either.
     */
    public static final String SOURCE_ORDER_PLUGIN_ALIAS = "orderPlugin";
    public static final String SOURCE_BATCH_PURCHASE_POPUP = "batchPurchasePopup";
    public static final String SOURCE_PURCHASE_POPUP = "purchasePopup";
    public static final String SOURCE_ACCOUNT = "account";
    public static final String SOURCE_INVITE_CODE = "invite_code";
    public static final String SOURCE_REWARD = "reward";
    public static final String SOURCE_INVITE_CODE_POPUP = "invite_code_popup";
    public static final String SOURCE_TOP_UP_CARD = "topUpCard";
    public static final String SOURCE_OPERATION_POSITION = "operationPosition";
    public static final String SOURCE_MINE = "mine";
    public static final String SOURCE_WEB = "web";
    public static final String SOURCE_OPERATION_ACT = "operationAct";

    public static void launch(Context context, String source) {
        // Passes on an empty channel and no extra bundle.
        launch(context, source, "");
    }

    /**
     * 充值入口
     */
    public static void launch(Context context, String source, String channel) {
        launchRecharge(context, source, channel, null);
    }

    public static void launch(Context context, String source, Bundle bundle) {
        launchRecharge(context, source, "", bundle);
    }

    public static void launchRecharge(Context context, String source, String channel, Bundle bundle) {
        if (context == null) {
            // Falls back to the current context; the context only sets the intent's target and
            // decides the transition, since the start itself goes through APP.
            context = APP.getCurrentContext();
        }
        Map<String, String> logParams = new HashMap<>();
        logParams.put("c", Account.getInstance().getUserName());
        EventLogger.logInfo("login", "login_btn_click", logParams);
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            SensorDataHelper.setSourceToRecharge(source);
            SensorDataHelper.setCurrentChannel(channel);
            Intent intent = new Intent(context, ActivityRechargeIntermediate.class);
            intent.putExtra("order_from", source);
            // Bundle extras are added after order_from, so a bundle key of the same name replaces
            // the source.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            safeStartActivity(intent);
            // The transition override applies only when the caller passed an Activity.
            if (context instanceof Activity) {
                Util.overridePendingTransition((Activity) context);
            }
        } else {
            //未登录，跳登录页
            Bundle loginBundle = new Bundle();
            // On the login path the source, channel and bundle are dropped; only the launcher type
            // is passed to the login screen.
            loginBundle.putSerializable("LauncherBy", LauncherByType.Cloud);
            LoginActivity.launchFromCurrentActivity(loginBundle);
        }
    }

    public static void safeStartActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored rather than passed to APP.startActivity.
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

}

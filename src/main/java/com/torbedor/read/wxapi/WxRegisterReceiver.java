/*
 * Listens for a broadcast carrying WeChat's refresh action and, on it, calls WXApiHelper.getApi
 * only for its side effect, discarding the returned API.
 */
package com.torbedor.read.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util3.StringUtils;

import app.platform.WXApiHelper;

public class WxRegisterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (StringUtils.isNullText(action)) {
            return;
        }

        // Exact match on the action string. Any other action is ignored.
        if (action.equals("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")) {
            // 将该app注册到微信
            WXApiHelper.getApi(context);
        }
    }
}

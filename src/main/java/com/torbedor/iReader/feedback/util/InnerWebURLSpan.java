/*
 * Opens a link span's URL on click. The native router gets the first chance to handle it. If the
 * router declines, the address opens either in the in-app online page or in a Custom Tab,
 * depending on URL.isTrustedHost.
 */
package com.torbedor.iReader.feedback.util;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import app.datastore.NativeRouter;
import app.tabs.CustomTabsUtil;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;

public class InnerWebURLSpan extends URLSpan {
    public InnerWebURLSpan(String url) {
        super(url);
    }

    public InnerWebURLSpan(Parcel src) {
        super(src);
    }

    @Override
    public void onClick(View widget) {
        if (widget == null) {
            return;
        }
        Context context = widget.getContext();
        // A view's context is not always an Activity (it can be a wrapper), so the current
        // activity from APP is used then.
        Activity activity = context instanceof Activity ? (Activity) context : APP.getCurrActivity();
        String url = getURL();
        // 路由未处理时，按地址类型选择内部页面或外部打开
        if (!NativeRouter.handleUrl(url, "URLSpan")) {
            if (URL.isTrustedHost(url)) {
                Online.startOnlineURL(activity, url, false);
            } else {
                CustomTabsUtil.openCustomTab(activity, url);
            }
        }
    }
}

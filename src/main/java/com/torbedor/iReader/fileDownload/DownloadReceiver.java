/*
 * Receives download broadcasts and forwards them along two paths. One path sends a JSON status
 * object to a book-download callback; the other sends the action to a weakly held web view through
 * JsBridgeUtil. A single shared receiver comes from getInstance, and register and unregister add
 * and remove that instance, with the static registered flag stopping a second registration. The
 * callback and web view are set separately, and each path is skipped while its target is absent.
 */
package com.torbedor.iReader.fileDownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;

import app.jsbridge.JsBridgeUtil;
import app.util3.StringUtils;

import com.torbedor.iReader.online.ui.CustomWebView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class DownloadReceiver extends BroadcastReceiver {
    public static boolean registered;
    public static DownloadReceiver instance;
    public IBookDownloadStatusCallback statusCallback;
    public long lastUpdateTime;
    public WeakReference<CustomWebView> webViewRef = null;

    /**
     * Creates the shared receiver lazily; the check repeated inside the lock stops two threads
     * from each creating one.
     */
    public static DownloadReceiver getInstance() {
        if (instance == null) {
            synchronized (DownloadReceiver.class) {
                if (instance != null) {
                    return instance;
                }
                instance = new DownloadReceiver();
            }
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (StringUtils.isNullText(action)) return;
        Bundle arg = intent.getExtras();
        // Any action with extras reaches the status callback. An action with no status branch,
        // such as Install, yields an object holding only bookId.
        if (getStatusCallback() != null && arg != null) {
            dispatchDownloadStatus(action, arg);
        }
        // Install sends the package's status to the web view and stops if the package name is
        // missing. Other actions go to the web view only when they carry extras.
        if (action.equals("com.torbedor.iReader.download.Install")) {
            if (webViewRef == null || webViewRef.get() == null) return;
            String packageName = intent.getStringExtra("packageName");
            if (StringUtils.isNullText(packageName)) return;
            JsBridgeUtil.fileDownloadCallback.sendSingleStatus(webViewRef.get(), packageName);
        } else if (arg != null) {
            if (webViewRef != null && webViewRef.get() != null) {
                JsBridgeUtil.dispatchDownloadCallback(webViewRef.get(), action, arg);
            }
        }
    }

    /**
     * The callback is read and written under the receiver's lock, the same lock
     * dispatchDownloadStatus holds.
     */
    public synchronized void setStatusCallback(IBookDownloadStatusCallback callback) {
        statusCallback = callback;
    }


    private synchronized IBookDownloadStatusCallback getStatusCallback() {
        return statusCallback;
    }

    /**
     * The weak reference keeps the receiver from holding the web view alive.
     */
    public void setWebView(CustomWebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    /**
     * Registers the static instance rather than this object, so getInstance must already have
     * created it. If registration throws, registered stays false and a later call tries again.
     */
    public final void register(Context context) {
        if (registered) return;
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.torbedor.iReader.download.Wait");
            intentFilter.addAction("com.torbedor.iReader.download.Start");
            intentFilter.addAction("com.torbedor.iReader.download.Pause");
            intentFilter.addAction("com.torbedor.iReader.download.Error");
            intentFilter.addAction("com.torbedor.iReader.download.Finish");
            intentFilter.addAction("com.torbedor.iReader.download.Cancel");
            intentFilter.addAction("com.torbedor.iReader.download.Change");
            intentFilter.addAction("com.torbedor.iReader.download.Install");
            context.registerReceiver(instance, intentFilter);
            registered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void unregister(Context context) {
        if (instance == null || !registered) return;
        try {
            context.unregisterReceiver(instance);
            registered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void dispatchDownloadStatus(String action, Bundle arg) {
        // Broadcasts without a non-zero bookid send nothing to the callback.
        int bookId = arg.getInt("bookid", 0);
        if (bookId == 0) return;
        if (StringUtils.isNullText(action)) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bookId", bookId);
            if (action.equals("com.torbedor.iReader.download.Cancel")) {
                jsonObject.put("status", "download_cancel");
            } else if (action.equals("com.torbedor.iReader.download.Wait")) {
                jsonObject.put("status", "download_wait");
            } else if (action.equals("com.torbedor.iReader.download.Start")) {
                jsonObject.put("status", "download_start");
            } else if (action.equals("com.torbedor.iReader.download.Pause")) {
                jsonObject.put("status", "download_pause");
            } else if (action.equals("com.torbedor.iReader.download.Error")) {
                jsonObject.put("status", "download_error");
            } else if (action.equals("com.torbedor.iReader.download.Finish")) {
                jsonObject.put("status", "download_finish");
            } else if (action.equals("com.torbedor.iReader.download.Change")) {
                float percent = arg.getFloat("percent", 0);
                jsonObject.put("status", "download_change");
                jsonObject.put("data", percent);
                long now = SystemClock.uptimeMillis();
                // 进度通知限流，间隔不超过500ms时不回调
                if (now <= lastUpdateTime + 500) return;
                lastUpdateTime = now;
            }
            IBookDownloadStatusCallback callback = getStatusCallback();
            if (callback != null) {
                callback.onBookDownloadStatus(jsonObject);
            }
        } catch (Exception ignored) {
        }
    }


}

package com.torbedor.iReader.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * A web view of the app's own pages that can follow app downloads: the page registers a JS
 * callback (for one package or for all) that is told each download's progress.
 */
public abstract class AbsDownloadWebView extends WebView {

    /** The JS callback a page registered for download progress, and the package it follows. */
    public static class RegisterApkMethod {
        public String callback;
        public String packageName;

        /** Reads {"Callback": name, "packName": package}; without a package every download is reported. */
        public void parse(JSONObject json) {
            if (json == null) {
                return;
            }
            callback = json.optString("Callback", "");
            packageName = json.optString("packName", "");
        }

        public boolean isRegistered() {
            return callback != null && !callback.isEmpty();
        }
    }

    private RegisterApkMethod registerApkMethod;

    public AbsDownloadWebView(Context context) {
        super(context);
    }

    public AbsDownloadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDownloadWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RegisterApkMethod getRegisterApkMethod() {
        return registerApkMethod;
    }

    public void setRegisterApkMethod(RegisterApkMethod registerApkMethod) {
        this.registerApkMethod = registerApkMethod;
    }

    /** The download state of a book shown on the page changed: with reload the page loads again to show it. */
    public void refreshDownloadState(boolean reload) {
        if (reload) {
            post(this::reload);
        }
    }
}

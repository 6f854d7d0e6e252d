package com.torbedor.iReader.Platform.Share;

import com.torbedor.iReader.app.ui.AbsDownloadWebView;

/** The share status of a share a web page asked for: shown as ShareStatus shows it, for that page. */
public class ShareStatusWeb extends ShareStatus {
    public final AbsDownloadWebView mWebView;

    public ShareStatusWeb(AbsDownloadWebView webView) {
        mWebView = webView;
    }
}

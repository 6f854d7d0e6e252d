package com.torbedor.read.kt.ad.manager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * The reader's between-page (interstitial) ads. Ads are stand-ins here: no page ever gets an ad, so
 * canShowAd answers null and there is no page ad view.
 */
public class ReadInterstitialManager {

    private ViewGroup container;
    private String bookId;
    private String chapterName;
    private String chapterNumber;
    private boolean resumed;
    private boolean visible;

    public void bindContainer(ViewGroup container) {
        this.container = container;
    }

    public void setAdInfo(String bookId, String chapterName, String chapterNumber) {
        this.bookId = bookId;
        this.chapterName = chapterName;
        this.chapterNumber = chapterNumber;
    }

    public void onPageEventChange(int eventType, int chapterIndex, int pageIndex, int chapterCount, int pageCount) {
    }

    /** The ad ids ("adIDs") to place for the page described by the bundle; null: no ad. */
    public Bundle canShowAd(Bundle pageInfo) {
        return null;
    }

    public View getPageAdView() {
        return null;
    }

    public void onVisibleChange(boolean visible) {
        this.visible = visible;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public void refreshAdType() {
    }

    public void release() {
        container = null;
        visible = false;
    }
}

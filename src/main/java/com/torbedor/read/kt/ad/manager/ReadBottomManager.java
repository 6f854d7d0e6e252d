package com.torbedor.read.kt.ad.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The reader's bottom ad bar. Ads are stand-ins here: no ad is ever loaded, so the bar stays empty
 * and reports itself disabled (the reader then reserves no height for it).
 */
public class ReadBottomManager {

    private final FrameLayout adFrame;
    private ViewGroup container;
    private String bookId;
    private int chapterIndex;
    private boolean resumed;

    public ReadBottomManager(Activity activity) {
        adFrame = new FrameLayout(activity);
        adFrame.setVisibility(View.GONE);
    }

    public void bindContainer(ViewGroup container) {
        this.container = container;
    }

    public View getAdView() {
        return adFrame;
    }

    public View getAdFrame() {
        return adFrame;
    }

    public void loadAd(String bookId, int chapterIndex) {
        setPlacementAndChapter(bookId, chapterIndex);
    }

    public void setPlacementAndChapter(String bookId, int chapterIndex) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
    }

    /** There is no ad to show: the bar stays hidden. */
    public void showAd(String bookId, int chapterNumber) {
        setPlacementAndChapter(bookId, chapterNumber - 1);
        adFrame.setVisibility(View.GONE);
    }

    public boolean isAdEnabled() {
        return false;
    }

    public void refreshContainer() {
        if (container != null) {
            container.requestLayout();
        }
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public void updateTheme() {
        adFrame.invalidate();
    }

    public void destroy() {
        adFrame.removeAllViews();
        container = null;
    }
}

package com.torbedor.iReader.PullToRefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;

/**
 * Header or footer of a PullToRefreshBase: a label telling the user to pull, to release or that
 * the refresh runs, with a spinner shown while it runs.
 */
public class LoadingLayout extends LinearLayout {

    public final int mode;
    public String releaseLabel;
    public String pullLabel;
    public String refreshingLabel;
    public final TextView labelView;
    public final ProgressBar progressView;

    public LoadingLayout(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        this.mode = mode;
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = Util.dipToPixel(context, 12);
        setPadding(0, padding, 0, padding);
        int size = Util.dipToPixel(context, 20);
        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        addView(progressView, new LayoutParams(size, size));
        labelView = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = Util.dipToPixel(context, 8);
        addView(labelView, lp);
        reset();
    }

    /** Back to the resting state: the pull label, no spinner. */
    public void reset() {
        labelView.setText(pullLabel);
        labelView.setAlpha(1f);
        progressView.setVisibility(View.GONE);
    }

    public void pullToRefresh() {
        labelView.setText(pullLabel);
    }

    public void releaseToRefresh() {
        labelView.setText(releaseLabel);
        labelView.setAlpha(1f);
    }

    public void refreshing() {
        labelView.setText(refreshingLabel);
        labelView.setAlpha(1f);
        progressView.setVisibility(View.VISIBLE);
    }

    /** How far the pull has gone, in percent of the distance that arms the refresh; the label fades in with it. */
    public void setPullPreLabel(int percent) {
        labelView.setAlpha(Math.min(percent, 100) / 100f);
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setTextColor(int color) {
        labelView.setTextColor(color);
    }
}

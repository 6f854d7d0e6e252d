package com.torbedor.read.kt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

/**
 * The placeholder a list shows when it has nothing to show or failed to load: a picture, a tip
 * and an optional button. Until a caller gives its own, it shows a plain picture, the words that
 * the page could not load and a Retry button. A tap on it (or on its button, when no own action is
 * given) calls the retry listener.
 */
public class NoDataView extends LinearLayout {
    /** A retry listener that can be written as a lambda. */
    public interface OnRetryClickListener extends View.OnClickListener {
    }

    public final ImageView image;
    public final TextView tip;
    public final Button button;
    private View.OnClickListener retryListener;
    /** Calls the retry listener; a tap on the view or on its button runs it. */
    private final View.OnClickListener retry = v -> {
        if (retryListener != null) {
            retryListener.onClick(v);
        }
    };

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        image = new ImageView(context);
        image.setId(R.id.image);
        image.setAdjustViewBounds(true);
        image.setImageResource(R.drawable.no_data_view_picture);
        tip = new TextView(context);
        tip.setId(R.id.text_tip_id);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(0xFF999999);
        tip.setTextSize(14);
        tip.setText(R.string.no_data_view_load_failed);
        button = new Button(context);
        button.setId(R.id.btn_id);
        button.setAllCaps(false);
        button.setText(R.string.no_data_view_retry);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = pad;
        addView(tip, tipParams);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = pad;
        addView(button, buttonParams);
        setOnClickListener(retry);
        button.setOnClickListener(retry);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setRetryListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void showNoData(Drawable drawable, String text, float imageScale) {
        showNoData(drawable, text, imageScale, null, false, null);
    }

    /**
     * Sets the picture at [imageScale] of its size with the tip under it, and the button when
     * [buttonText] is given; [centered] puts the content in the middle, else at the top. The
     * button runs [buttonListener], or the retry listener when that is null. Its callers show or hide the view.
     */
    public void showNoData(Drawable drawable, String text, float imageScale, String buttonText, boolean centered,
                           View.OnClickListener buttonListener) {
        setGravity(centered ? Gravity.CENTER : Gravity.CENTER_HORIZONTAL);
        image.setImageDrawable(drawable);
        image.setVisibility(drawable == null ? GONE : VISIBLE);
        if (drawable != null) {
            LayoutParams lp = (LayoutParams) image.getLayoutParams();
            lp.width = (int) (drawable.getIntrinsicWidth() * imageScale);
            lp.height = (int) (drawable.getIntrinsicHeight() * imageScale);
            image.setLayoutParams(lp);
        }
        tip.setText(text);
        if (TextUtils.isEmpty(buttonText)) {
            button.setVisibility(GONE);
        } else {
            button.setVisibility(VISIBLE);
            button.setText(buttonText);
            button.setOnClickListener(buttonListener != null ? buttonListener : retry);
        }
    }

    public void showEmpty(Drawable drawable, String text, float imageScale, String buttonText, boolean centered,
                          View.OnClickListener buttonListener) {
        showNoData(drawable, text, imageScale, buttonText, centered, buttonListener);
    }

    public void setEmptyContent(Drawable drawable, String text, float imageScale, String buttonText, boolean centered,
                                View.OnClickListener buttonListener) {
        showNoData(drawable, text, imageScale, buttonText, centered, buttonListener);
    }

    public void setNoDataInfo(Drawable drawable, String text, float imageScale, String buttonText, boolean centered,
                              View.OnClickListener buttonListener) {
        showNoData(drawable, text, imageScale, buttonText, centered, buttonListener);
    }

    public void showWithButton(Drawable drawable, String text, float imageScale, String buttonText, boolean centered,
                               View.OnClickListener buttonListener) {
        showNoData(drawable, text, imageScale, buttonText, centered, buttonListener);
    }
}

package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A settings row with a slider: the title and the current value text above, the slider below. The
 * slider runs from min to max; the listener hears each step while dragging and the value when the
 * drag ends.
 */
public class Setting_Seekbar extends LinearLayout {
    public interface OnSeekListener {
        void onProgressChanging(View view, int progress);

        void onStopTracking(View view, int progress, int max);
    }

    public TextView mTitle;
    public TextView mRightText;
    public SeekBar mSeekBar;
    public int mMin;
    public int mMax;
    public OnSeekListener mListener;

    public Setting_Seekbar(Context context) {
        this(context, null);
    }

    public Setting_Seekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout top = new LinearLayout(context);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        top.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightText = new TextView(context);
        mRightText.setPadding(0, 0, pad, 0);
        top.addView(mRightText);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSeekBar = new SeekBar(context);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mListener != null) {
                    mListener.onProgressChanging(Setting_Seekbar.this, progress + mMin);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStopTracking(Setting_Seekbar.this, seekBar.getProgress() + mMin, mMax);
                }
            }
        });
    }

    public void build(int titleResId, int max, int min, int value, OnSeekListener listener) {
        mTitle.setText(titleResId);
        mMax = max;
        mMin = min;
        mSeekBar.setMax(max - min);
        setProgress(value);
        mListener = listener;
    }

    public void setProgress(int value) {
        mSeekBar.setProgress(Math.max(mMin, Math.min(mMax, value)) - mMin);
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }

    public TextView getRightTextView() {
        return mRightText;
    }

    public SeekBar getSettingSeekbarBoxSlider() {
        return mSeekBar;
    }
}

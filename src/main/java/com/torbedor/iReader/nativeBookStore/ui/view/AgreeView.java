package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.read.R;

/**
 * The thumb of a comment's like: open while the user may still like the comment, filled once
 * liked; startAgree fills it with a short pop.
 */
public class AgreeView extends AppCompatImageView {
    public AgreeView(Context context) {
        super(context);
        reset(true);
    }

    public AgreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reset(true);
    }

    /** The open thumb when the comment can still be liked, else the filled one. */
    public void reset(boolean canAgree) {
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        setImageResource(canAgree ? R.drawable.icon_zan : R.drawable.icon_zan_done);
    }

    public void startAgree() {
        setImageResource(R.drawable.icon_zan_done);
        setScaleX(1.3f);
        setScaleY(1.3f);
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}

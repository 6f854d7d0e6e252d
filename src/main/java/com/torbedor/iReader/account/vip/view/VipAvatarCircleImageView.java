package com.torbedor.iReader.account.vip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

/** A round avatar that shows the VIP crown at its bottom right while the user is a VIP. */
public class VipAvatarCircleImageView extends CircleImageView {
    private boolean vip;
    private Drawable crown;

    public VipAvatarCircleImageView(Context context) {
        super(context);
    }

    public VipAvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipAvatarCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVip(boolean vip) {
        this.vip = vip;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (vip) {
            if (crown == null) {
                crown = ContextCompat.getDrawable(getContext(), R.drawable.ic_vip_crown);
            }
            int size = Math.min(getWidth(), getHeight()) / 3;
            crown.setBounds(getWidth() - size, getHeight() - size, getWidth(), getHeight());
            crown.draw(canvas);
        }
    }
}

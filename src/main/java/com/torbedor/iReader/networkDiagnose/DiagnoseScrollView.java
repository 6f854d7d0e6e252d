/*
 * Scroll container that pauses a ShaderRotateView's spinning ring when scrolling moves the ring
 * fully out of sight, and resumes it once any part of it shows again. The ring comes from
 * setShaderRotateView or the public field, and scrolling does nothing to the ring until it is set.
 */
package com.torbedor.iReader.networkDiagnose;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 网络测试结果滚动视图，加载动画滚出可见区域时暂停
 */
public class DiagnoseScrollView extends ScrollView {
    public ShaderRotateView rotateView;

    public DiagnoseScrollView(Context context) {
        this(context, null);
    }

    public DiagnoseScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiagnoseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int curX, int curY, int preX, int preY) {
        super.onScrollChanged(curX, curY, preX, preY);
        if (rotateView != null) {
            Rect rect = new Rect();
            getHitRect(rect);
            // getLocalVisibleRect fills rect with the ring's own visible area and returns false
            // when none of it is on screen. The isPaused checks make the view act only when
            // visibility changes.
            if (rotateView.getLocalVisibleRect(rect)) {
                if (rotateView.isPaused()) {
                    rotateView.resume();
                }
            } else {
                if (!rotateView.isPaused()) {
                    rotateView.pause();
                }
            }
        }
    }

    public void setShaderRotateView(ShaderRotateView rotateView) {
        this.rotateView = rotateView;
    }
}

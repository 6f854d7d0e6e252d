/*
 * A badge view that inflates its own layout and shows either nothing, a plain red dot, a count, or
 * the moreText string. The setPoint overloads store a state and a count, then call refreshPoint,
 * which turns those two fields into visibility, an image and text. A state of -1 hides the whole
 * view.
 */
package com.torbedor.iReader.point;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.read.R;

import reddot.DotItem;

public class UIPointFrameLayout extends FrameLayout {

    public ImageView pointImage;
    public TextView pointText;
    // 红点数超过99时显示的文字，默认“...”
    public String moreText;
    /**
     * -1 hides the view, 0 shows a plain dot, and any other value shows pointNum unless pointNum
     * is 0.
     */
    public int pointState;
    public int pointNum;

    public UIPointFrameLayout(Context context) {
        super(context);
        initView(context);
    }

    public UIPointFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UIPointFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.point_frame_layout, this, true);
        pointImage = (ImageView) findViewById(R.id.point_iv);
        pointText = (TextView) findViewById(R.id.point_tv);
        pointState = -1;
        pointNum = 0;
        moreText = "...";
    }

    public void setPoint(String str) {

    }

    public void setMoreShowing(String moreShowing) {
        this.moreText = moreShowing;
    }

    /**
     * 更新UI显示
     */
    public void refreshPoint() {
        // Padding is cleared on every refresh, so padding set elsewhere does not carry over.
        pointImage.setPadding(0, 0, 0, 0);
        if (pointState != -1) {
            setVisibility(View.VISIBLE);

            // Either a state of 0 or a count of 0 gives a plain dot, and the text is cleared so an
            // earlier number does not stay visible.
            if (pointState == 0 || pointNum == 0) {
                // 直接显示小红点
                pointText.setText("");
                pointImage.setImageResource(R.drawable.redpoint_one);
            } else {
                // Examples: 7 shows "7" on redpoint_num, 42 shows "42" on redpoint_two, and 150
                // shows moreText on redpoint_two.
                String numShow = String.valueOf(pointNum);

                // 10 以内显示圆
                if (pointNum < 10) {
                    pointImage.setImageResource(R.drawable.redpoint_num);
                } else if (pointNum > 99) {
                    // 显示 moreText
                    numShow = moreText;
                    pointImage.setImageResource(R.drawable.redpoint_two);
                } else {
                    pointImage.setImageResource(R.drawable.redpoint_two);
                }

                pointText.setText(numShow);
            }

        } else {
            setVisibility(View.GONE);
        }
    }

    public void setPoint(int pointNum) {
        this.pointNum = pointNum;
        // A count of 0 hides the badge, and any other count, including a negative one, sets state
        // 1.
        pointState = pointNum == 0 ? -1 : 1;
        refreshPoint();
    }

    public void setPoint(DotItem dotItem) {
        pointState = dotItem == null ? -1 : dotItem.flag;
        // A null item hides the badge. An inactive item gets count 1, so a nonzero flag shows "1".
        pointNum = dotItem == null ? 0 : dotItem.isActive() ? dotItem.num : 1;
        refreshPoint();
    }
}

/*
 * Extends the base title bar with a title text styled at construction, a 50dp-wide left icon and a
 * right-side icon container that takes plain image icons or badge icons. Each icon creator gives
 * its view the shared selector background and full height, with itemWidth or the given width and
 * the given margins. It then makes the container visible and appends the view. RedPointIcon stacks
 * a full-size ImageView under a UIPointFrameLayout badge pinned to its top-right corner.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbedor.iReader.point.UIPointFrameLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 顶部标题着
 *
 *
 */
public class OnlineTitleBar extends ZYTitleBar {

    /**
     * Static, so every instance shares one value, and it is rewritten by each construction with
     * the pixel size of 50dp for that instance's context.
     */
    public static int itemWidth;

    public OnlineTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }


    private void initViews() {
        itemWidth = Util.dipToPixel(getContext(), 50);
        // Only title style 0 gets the store title colour; any other style keeps the colour the
        // base class set.
        if (titleStyle == 0) {
            titleText.setTextColor(getResources().getColor(R.color.book_store_top_title_color));
        }
        titleText.setTextSize(20);
        titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        titleText.setBackground(null);
        titleText.setSingleLine();


    }

    public OnlineTitleBar(Context context) {
        super(context);
        initViews();
    }

    /**
     * Adds the view to the bar itself rather than to the right-side container, at its own width
     * and full bar height.
     */
    public void addCustomView(View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }

    /**
     * Uses the shared itemWidth, so the badge icon matches the left icon's width.
     */
    public RedPointIcon addRedPointIcon(int leftMargin, int rightMargin, int imgRes) {
        return createRedPointIcon(itemWidth, leftMargin, rightMargin, imgRes);
    }

    @Override
    public void setIcon(int resid) {
        // New layout params replace any set before, fixing the icon at itemWidth wide and full
        // height; the Drawable overload below repeats the same steps.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        iconView.setLayoutParams(lp);
        iconView.setVisibility(View.VISIBLE);
        iconView.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        iconView.setImageResource(resid);
    }

    @Override
    public void setIcon(Drawable drawable) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        iconView.setLayoutParams(lp);
        iconView.setVisibility(View.VISIBLE);
        iconView.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        iconView.setImageDrawable(drawable);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setIconVisiable(int visiability) {
        iconView.setVisibility(visiability);
    }

    public void setTitleTextVisiable(int visiability) {
        titleText.setVisibility(visiability);
    }

    public View addImageIcon(int leftMargin, int rightMargin, int imgRes) {
        return createImageIcon(itemWidth, leftMargin, rightMargin, imgRes);
    }

    private void addToIconContainer(View view, LinearLayout.LayoutParams lp) {
        // Made visible on every add, so a container that starts hidden shows as soon as the first
        // icon goes in.
        iconContainer.setVisibility(View.VISIBLE);
        iconContainer.addView(view, lp);
    }

    /**
     * 创建带红点的ICON并加入右侧容器
     */
    public RedPointIcon createRedPointIcon(int width, int leftMargin, int rightMargin, int imgRes) {
        RedPointIcon icon = new RedPointIcon(getContext());
        icon.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        icon.setIconResource(imgRes);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;

        addToIconContainer(icon, lp);
        return icon;
    }

    /**
     * 创建容器中的图片ICON
     */
    public View createImageIcon(int width, int leftMargin, int rightMargin, int imgRes) {
        // Inflated with no parent, so the layout params below alone set its size and margins.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.iv_top_right_md, null);
        view.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        ((ImageView) view).setImageResource(imgRes);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        addToIconContainer(view, lp);
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 消费所有触摸事件
        return true;
    }


    /**
     * Icon with a numeric badge; the fields are public so callers can reach the image and badge
     * views directly.
     */
    public static class RedPointIcon extends RelativeLayout {

        public Context context;
        public ImageView icon;
        public UIPointFrameLayout redPoint;

        public RedPointIcon(Context context) {
            super(context);
            initView(context);
        }

        public RedPointIcon(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public RedPointIcon(Context context, AttributeSet attrs,
                            int defStyle) {
            super(context, attrs, defStyle);
            initView(context);
        }

        private void initView(Context context) {
            this.context = context;
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            icon = new ImageView(context);
            addView(icon, lp);

            LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp2.addRule(ALIGN_PARENT_RIGHT, TRUE);
            lp2.addRule(ALIGN_PARENT_TOP, TRUE);
            redPoint = new UIPointFrameLayout(context);
            // Text the badge shows for counts too large to display in full.
            redPoint.setMoreShowing("99+");

            addView(redPoint, lp2);
        }


        public void setIconResource(int resId) {
            icon.setImageResource(resId);
        }

        public void setRedPointVisibility(int visiablity) {
            redPoint.setVisibility(visiablity);
        }

        /**
         * The count is passed to the badge before the visibility check, so a badge hidden for a
         * count of zero or less still holds that value.
         */
        public void setPointCount(int count) {
            redPoint.setPoint(count);
            if (count > 0) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        }
    }


}

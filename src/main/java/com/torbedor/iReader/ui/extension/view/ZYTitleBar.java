package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

/**
 * The app's title bar: a back icon on the left (iconView), the title (titleText) and a container
 * for icons and text actions on the right (iconContainer). Screens set the title and the back
 * action; subclasses (OnlineTitleBar) size and add their own icons.
 */
public class ZYTitleBar extends LinearLayout {
    public ImageView iconView;
    public TextView titleText;
    public LinearLayout iconContainer;
    public TextView rightTextView;
    /** 0 = the default (store) style. */
    public int titleStyle;

    public ZYTitleBar(Context context) {
        super(context);
        init(context);
    }

    public ZYTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZYTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The bar is as tall as the screens' top bar (default_public_top_hei), which other views
        // subtract when they place themselves under it.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.default_public_top_hei));
        int item = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        iconView = new ImageView(context);
        iconView.setId(R.id.title_iv_back);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setImageResource(R.drawable.online_selector_return_button);
        addView(iconView, new LayoutParams(item, LayoutParams.MATCH_PARENT));
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine();
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        iconContainer = new LinearLayout(context);
        iconContainer.setOrientation(HORIZONTAL);
        iconContainer.setGravity(Gravity.CENTER_VERTICAL);
        iconContainer.setVisibility(GONE);
        addView(iconContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public ZYTitleBar setTitleText(CharSequence title) {
        titleText.setText(title);
        return this;
    }

    public ZYTitleBar setTitleText(int resId) {
        titleText.setText(resId);
        return this;
    }

    public ZYTitleBar setTitleRes(int resId) {
        return setTitleText(resId);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitle(int resId, int color) {
        titleText.setText(resId);
        titleText.setTextColor(color);
    }

    public void setTitleName(int resId) {
        titleText.setText(resId);
    }

    public TextView getTitleView() {
        return titleText;
    }

    public TextView getmCenterTitleTextView() {
        return titleText;
    }

    public ImageView getLeftIconView() {
        return iconView;
    }

    public void setIconOnClickListener(OnClickListener listener) {
        iconView.setOnClickListener(listener);
    }

    public void setIcon(int resId) {
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(resId);
    }

    public void setIcon(Drawable drawable) {
        iconView.setVisibility(VISIBLE);
        iconView.setImageDrawable(drawable);
    }

    public void setDefaultIcon() {
        setIcon(R.drawable.online_selector_return_button);
    }

    public void showBackButton(boolean show) {
        iconView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showBackButton() {
        showBackButton(true);
    }

    public LinearLayout getRightLayout() {
        return iconContainer;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /** A text action on the right, made on first use. */
    public TextView setRightText(CharSequence text) {
        if (rightTextView == null) {
            rightTextView = new TextView(getContext());
            rightTextView.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            rightTextView.setPadding(pad, 0, pad, 0);
            iconContainer.addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        iconContainer.setVisibility(VISIBLE);
        rightTextView.setText(text);
        return rightTextView;
    }

    /** An icon button with the given view id on the right. */
    public ImageView addIconButton(int id, int imgRes, OnClickListener listener) {
        ImageView icon = new DotImageView(getContext());
        icon.setId(id);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setImageResource(imgRes);
        icon.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        icon.setOnClickListener(listener);
        int item = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        iconContainer.setVisibility(VISIBLE);
        iconContainer.addView(icon, new LayoutParams(item, LayoutParams.MATCH_PARENT));
        return icon;
    }

    public void addCustomView(View view) {
        iconContainer.setVisibility(VISIBLE);
        iconContainer.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** A view on the right with its size and left/right margins. */
    public void addCustomView(int width, int height, int leftMargin, int rightMargin, View view) {
        LayoutParams lp = new LayoutParams(width, height);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        lp.gravity = Gravity.CENTER_VERTICAL;
        iconContainer.setVisibility(VISIBLE);
        iconContainer.addView(view, lp);
    }

    /** An icon button on the right; returns the bar for chained calls. */
    public ZYTitleBar addIcon(int id, int imgRes, OnClickListener listener) {
        addIconButton(id, imgRes, listener);
        return this;
    }

    public ZYTitleBar addIcon(int imgRes, OnClickListener listener) {
        return addIcon(View.NO_ID, imgRes, listener);
    }

    public ZYTitleBar addIconWithId(int id, int imgRes, OnClickListener listener) {
        return addIcon(id, imgRes, listener);
    }

    public ImageView setRightIcon(int imgRes, OnClickListener listener) {
        return addIconButton(View.NO_ID, imgRes, listener);
    }

    /** A text button with the given view id on the right. */
    public Button addRightTextButton(int id, String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setBackground(null);
        button.setOnClickListener(listener);
        addCustomView(button);
        return button;
    }

    public Button addRightTextButton(String text, OnClickListener listener) {
        return addRightTextButton(View.NO_ID, text, listener);
    }

    /** A text action on the right. */
    public TextView addTextAction(String text, OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(pad, 0, pad, 0);
        tv.setText(text);
        tv.setOnClickListener(listener);
        addCustomView(tv);
        return tv;
    }

    /** The right side shows only this view. */
    public void setRightView(View view) {
        iconContainer.removeAllViews();
        addCustomView(view);
    }

    public void setTitleRightView(LinearLayout view) {
        setRightView(view);
    }

    /** The default (store) style: black title on white. */
    public void initStyle() {
        titleStyle = 0;
        setBackgroundColor(0xFFFFFFFF);
        titleText.setTextColor(getResources().getColor(R.color.font_black));
    }

    public void init() {
        initStyle();
    }

    public void applyDefaultStyle() {
        initStyle();
    }

    public void setDefaultStyle() {
        initStyle();
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void applyStyle() {
        initStyle();
    }

    public void applyTitleStyle() {
        initStyle();
    }

    public void setupDefaultStyle() {
        initStyle();
    }

    public void updateLayout() {
        requestLayout();
    }

    /** Room for the status bar above the bar's content. */
    public void adjustForStatusBar() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), height, getPaddingRight(), getPaddingBottom());
    }

    /** No shadow line under the bar. */
    public void hideBottomLine() {
        setElevation(0);
    }
}

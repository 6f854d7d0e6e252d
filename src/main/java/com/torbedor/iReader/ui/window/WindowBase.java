/*
 * Builds a window shell with a title bar and a bottom bar, both looked up after init inflates the
 * window_base layout into this view. Subclasses fill the two bars through addTitleBar and
 * addButtom, so init must run before any of those calls. The enter and close animations play on
 * the bottom bar, and only the close animation reports to mAnimationListener. build gives the
 * bottom bar a default menu color unless setButtomBackground stored a resource id first. contains
 * treats only the band between the title bar and the bottom bar as outside the window.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.torbedor.read.common.R;

import app.account.command.AppFacade;

public abstract class WindowBase extends AbsWindow {
    public LinearLayout mTitleBarLayout;
    public LinearLayout mButtomLayout;
    /**
     * Zero means setButtomBackground was never called, which is the case where build applies the
     * default read_menu_bg color.
     */
    public int mBackgroundId;

    public WindowBase(Context context) {
        super(context);
    }

    public WindowBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Clears whatever the title bar held, puts the given view in and makes the bar visible; the
     * overload below does the same without layout params.
     */
    public void addTitleBar(View view, LinearLayout.LayoutParams lp) {
        mTitleBarLayout.setVisibility(VISIBLE);
        mTitleBarLayout.removeAllViews();
        mTitleBarLayout.addView(view, lp);
    }

    public void addTitleBar(View view) {
        mTitleBarLayout.setVisibility(VISIBLE);
        mTitleBarLayout.removeAllViews();
        mTitleBarLayout.addView(view);
    }

    /**
     * The argument is passed on as a background resource id.
     */
    public void setTitleBarBackground(int color) {
        mTitleBarLayout.setBackgroundResource(color);
    }

    public void addButtom(View view) {
        mButtomLayout.setVisibility(VISIBLE);
        mButtomLayout.removeAllViews();
        mButtomLayout.addView(view);
    }

    /**
     * Unlike the one-argument overload, this keeps the existing children and inserts the view at
     * the given child index.
     */
    public void addButtom(View view, int position) {
        mButtomLayout.setVisibility(VISIBLE);
        mButtomLayout.addView(view, position);
    }

    /**
     * The id is stored so that a later build does not overwrite it with the default color.
     */
    public void setButtomBackground(int color) {
        mBackgroundId = color;
        mButtomLayout.setBackgroundResource(color);
    }

    @Override
    public boolean contains(float x, float y) {
        int top = 0;
        // A hidden title bar adds no height.
        if (mTitleBarLayout.getVisibility() == View.VISIBLE)
            top = mTitleBarLayout.getMeasuredHeight();
        int titleTop = mButtomLayout.getTop() + mButtomLayout.getPaddingTop();
        return !(y > top && y < titleTop);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Without a current activity, the inflater comes from the context's system service.
        // Otherwise mInflater is expected to hold one already.
        if (AppFacade.getCurrentActivity() == null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mInflater != null) mInflater.inflate(R.layout.window_base, this, true);
        } else mInflater.inflate(R.layout.window_base, this, true);
        // Both bars are only reachable after the layout has been inflated into this view.
        mTitleBarLayout = findViewById(R.id.window_title_bar);
        mButtomLayout = findViewById(R.id.window_buttom_bar);
    }

    @Override
    public void onEnterAnimation() {
        Animation anim_opt_ui_show = AnimationUtils.loadAnimation(getContext(),
                R.anim.options_panel_enter);
        onStartButtomAnimation(anim_opt_ui_show);
    }

    public void onStartButtomAnimation(Animation anim_opt_ui_show) {
        mButtomLayout.startAnimation(anim_opt_ui_show);
    }

    @Override
    public void onCloseAnimation() {
        Animation anim_opt_ui_hide = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit);
        onCloseButtomAnimation(anim_opt_ui_hide);
    }

    /**
     * Only the closing animation gets mAnimationListener, so the end of the close is reported and
     * the end of the enter is not.
     */
    public void onCloseButtomAnimation(Animation anim_opt_ui_hide) {
        anim_opt_ui_hide.setAnimationListener(mAnimationListener);
        mButtomLayout.startAnimation(anim_opt_ui_hide);
    }

    public void onStartTitleAnimation(Animation anim_opt_ui_show) {
        mTitleBarLayout.startAnimation(anim_opt_ui_show);
    }

    public void onCloseTitleAnimation(Animation anim_opt_ui_hide) {
        mTitleBarLayout.startAnimation(anim_opt_ui_hide);
    }

    @Override
    public void build(int animFlagId) {
        // A ViewGroup skips onDraw by default, and subclasses such as WindowBookListEdit depend on
        // onDraw running.
        setWillNotDraw(false);
        super.build(animFlagId);
        if (mBackgroundId == 0) {
            mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.read_menu_bg));
        }
    }
}

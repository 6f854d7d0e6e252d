/*
 * Base RelativeLayout for pop-up windows: subclasses build their views in initView and supply two
 * Animation objects, and this class plays them on show() and dismiss() and reports the progress.
 * Animation progress goes out as the integer codes 1 to 4, to both a ShowStateListener and a
 * ModeChangeListener, and show() also calls a DialogListener. The showAnimation flag decides
 * whether any animation runs at all. closeIconListener is only held here; subclasses are the ones
 * that fire it.
 */
package com.torbedor.iReader.bookCityWindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import app.window.DialogListener;
import app.window.ModeChangeListener;
import app.window.RefreshCallback;
import app.window.ShowStateListener;

/**
 * 功能：自定义基类View
 */
public abstract class AbsCommonWindow extends RelativeLayout {
	/**
	 * When false, show() and dismiss() skip animation entirely; subclasses may clear it directly,
	 * as CommonWindow does for touches outside its mask.
	 */
	public boolean showAnimation = true;
	public RefreshCallback closeIconListener;
	public DialogListener statusListener;
	public ShowStateListener animationListener;
	public ModeChangeListener bkshAnimationListener;

	/**
	 * initView runs inside this constructor, before any subclass field initializers, so a subclass
	 * field that initView sets must not have an initializer of its own or it would be overwritten
	 * afterwards.
	 */
	public AbsCommonWindow(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		initView(context);
	}

	public AbsCommonWindow(Context context, AttributeSet attr) {
		super(context, attr);
		initView(context);
	}

	public AbsCommonWindow(Context context) {
		super(context);
		initView(context);
	}

	public abstract void initView(Context context);

	public abstract Animation createShowAnimation();

	public abstract Animation createHideAnimation();

	/**
	 * Show plays the animation from createHideAnimation, paired with the listener that reports 1
	 * and 2; in CommonWindow that is the animation sliding up into view.
	 */
	private void startShowAnimation() {
		Animation showAnimation = createHideAnimation();
		showAnimation.setAnimationListener(showAnimationListener);
		startAnimation(showAnimation);
	}

	/**
	 * Nothing here detaches or hides the view when this ends, so anything that must happen after
	 * dismissal has to react to code 4.
	 */
	private void startHideAnimation() {
		Animation hideAnimation = createShowAnimation();
		hideAnimation.setAnimationListener(hideAnimationListener);
		startAnimation(hideAnimation);
	}

	// 显示动画状态：1 开始，2 结束
	public Animation.AnimationListener showAnimationListener =
			new Animation.AnimationListener() {

				// Both listeners get the same code, the state listener first.
				@Override
				public void onAnimationStart(Animation animation) {
					if (animationListener != null) {
						animationListener.onShowState(1);
					}
					if (bkshAnimationListener != null) {
						bkshAnimationListener.onModeChange(1);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (animationListener != null) {
						animationListener.onShowState(2);
					}
					if (bkshAnimationListener != null) {
						bkshAnimationListener.onModeChange(2);
					}
				}
			};
	// 隐藏动画状态：3 开始，4 结束
	public Animation.AnimationListener hideAnimationListener =
			new Animation.AnimationListener() {

				// Same order as the show listener, with codes 3 and 4 instead of 1 and 2.
				@Override
				public void onAnimationStart(Animation animation) {
					if (animationListener != null) {
						animationListener.onShowState(3);
					}
					if (bkshAnimationListener != null) {
						bkshAnimationListener.onModeChange(3);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (animationListener != null) {
						animationListener.onShowState(4);
					}
					if (bkshAnimationListener != null) {
						bkshAnimationListener.onModeChange(4);
					}
				}
			};

	public void setAnimationListener(ShowStateListener listener) {
		animationListener = listener;
	}

	public void setBkshAnimationListener(ModeChangeListener listener) {
		bkshAnimationListener = listener;
	}

	public void setShowAnimation(boolean b) {
		showAnimation = b;
	}

	public boolean getShowAnimation() {
		return showAnimation;
	}

	/**
	 * onShow fires right after the animation starts, not when it ends; with animation off it is
	 * the only notification.
	 */
	public void show() {
		if (showAnimation) {
			startShowAnimation();
		}
		if (statusListener != null) {
			statusListener.onShow();
		}
	}

	/**
	 * With animation on, the end of dismissal is reported only as code 4; onDismiss is called only
	 * when showAnimation is false.
	 */
	public void dismiss() {
		if (showAnimation) {
			startHideAnimation();
		} else {
			if (statusListener != null) {
				statusListener.onDismiss();
			}
		}
	}

	public void setStatusListener(DialogListener listener) {
		statusListener = listener;
	}
}

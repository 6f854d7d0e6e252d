/*
 * Base for overlay windows built on RelativeLayout. It sets itself up in init and reports opening
 * and closing to a WindowListener. It closes on the back key or on a touch-down outside the area
 * subclasses accept through contains. Touches reach a GestureDetector through an OnTouchListener
 * only while mFocus is set. Closing either runs the subclass's onCloseAnimation, guarded by
 * isClosing, or notifies the listener at once when animation is disabled. Opening calls the
 * listener's onWindowHide, and closing calls onWindowShow.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbedor.iReader.tools.Util;

import app.account.command.AppFacade;

import app.listener.WindowListener;

public abstract class AbsWindow extends RelativeLayout {

	/**
	 * Taken from AppFacade's current activity when there is one, otherwise from the given context.
	 */
	public LayoutInflater mInflater;

	public WindowListener mListenerWindow;

	public ListenerWindowStatus mListenerWindowStatus;

	/**
	 * While false, the touch listener returns false, so the detector sees no events and outside
	 * taps do not close the window.
	 */
	public boolean mFocus;

	public boolean mEnableAnimation;

	/**
	 * Bottom padding that build applies to immersive portrait windows on API 20 and up, before the
	 * app is ready.
	 */
	public int mBottomAdjust;

	/**
	 * Set while a close is in progress so repeated close calls return early. It is cleared by
	 * onCloseAnimationEnd, by a non-animated close, and by build and onOpen.
	 */
	public boolean isClosing = false;
	public boolean isImmersive = false;

	public WindowGestureDetector mBaseGestureDetector;

	/**
	 * Every constructor calls init, so it runs before subclass field initializers and constructor
	 * bodies.
	 */
	public AbsWindow(Context context) {
		super(context);
		init(context);
	}

	public AbsWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AbsWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	// init in construction
	public void init(Context context) {

		mFocus = true;
		if (AppFacade.getCurrentActivity() == null) {
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} else {
			mInflater = (LayoutInflater) AppFacade.getCurrentActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}
		mEnableAnimation = true;
		mBaseGestureDetector = new WindowGestureDetector(new GestureListener());
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every event while the window is focused.
				if (mFocus) {
					mBaseGestureDetector.onTouchEvent(event);
					return true;
				} else {
					return false;
				}
			}
		});
	}

	/**
	 * Attached only by onCloseAnimation(View, Animation). When the animation ends it reports the
	 * window through onWindowShow, as close does, and then clears isClosing.
	 */
	public Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

			if (mListenerWindow != null)
				mListenerWindow.onWindowShow(getId(), AbsWindow.this);
			onCloseAnimationEnd();
		}
	};

	public void build(int windowId) {
		setId(windowId);

		// In immersive portrait, bottom padding is 0 once AppFacade reports the app ready.
		// Otherwise it is mBottomAdjust on API 20 and up, or the navigation bar height from Util
		// below that. In immersive landscape the padding is left unchanged, and outside immersive
		// mode it is zeroed.
		boolean isPortrait = false;
		int navHeight = 0;
		if (isImmersive && AppFacade.getCurrentActivity() != null) {
			Display display = AppFacade.getCurrentActivity().getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			isPortrait = size.x < size.y;
			if (isPortrait) {
				if(!AppFacade.isAppReady()){
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
						navHeight = mBottomAdjust;
					} else {
						navHeight = Util.getNavigationBarHeight(AppFacade.getCurrentActivity());
					}
				}
				setPadding(0, 0, 0, navHeight);
			}
		} else {
			setPadding(0, 0, 0, 0);
		}

		// Re-arms close for a window that is built again.
		isClosing = false;
	}

	public void setListenerWindow(WindowListener listenerWindow) {
		mListenerWindow = listenerWindow;
	}

	public ListenerWindowStatus getListenerWindowStatus() {
		return mListenerWindowStatus;
	}

	public void setListenerWindowStatus(ListenerWindowStatus listenerWindowFocused) {
		mListenerWindowStatus = listenerWindowFocused;
	}

	public void setBottomAdjust(int bottomAdjust) {
		this.mBottomAdjust = bottomAdjust;
	}

	public void onOpen() {

		// Clears isClosing so a reopened window can be closed again. The entry animation runs only
		// while mEnableAnimation is set.
		isClosing = false;
		if (mListenerWindow != null)
			mListenerWindow.onWindowHide(getId(), this);
		if (mEnableAnimation) {
			onEnterAnimation();
		}
	}

	public void openWithoutAnimation() {

		if (mListenerWindow != null)
			mListenerWindow.onWindowHide(getId(), this);
	}

	/**
	 * 当接收到Android系统的按键事件时被调用。此处相当于简单事件分发机制
	 * 
	 * @see #dispatchKeyEvent(KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always triggers close and is always consumed, even when a close is already under
		// way.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			close();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}

	public class WindowGestureDetector extends GestureDetector {

		public WindowGestureDetector(GestureDetector.OnGestureListener listener) {
			super(listener);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return super.onTouchEvent(ev);
		}
	}

	public class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onDown(MotionEvent event) {
			// A down outside contains, or a null event, closes the window. Returning true lets the
			// detector keep tracking the gesture.
			if (event != null) {
				boolean contain = contains(event.getX(), event.getY());
				if (!contain) {
					close();
				}
			} else {
				close();
			}

			return true;
		}
	}

	/**
	 * 添加一个视图
	 * 
	 * @param view
	 */
	public void addRoot(View view) {
		addView(view);
	}

	/**
	 * 添加一个视图
	 * 
	 * @param view
	 */
	public void addRoot(View view, LinearLayout.LayoutParams params) {
		addView(view, params);
	}

	public boolean isEnableAnimation() {
		return mEnableAnimation;
	}

	public void enableFocus() {
		mFocus = true;
	}

	public void disableFocus() {
		mFocus = false;
	}

	public void enableAnimation() {
		mEnableAnimation = true;
	}

	public void disableAnimation() {
		mEnableAnimation = false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Subclass hit test in this view's coordinates. Returning false makes onDown close the window.
	 */
	public abstract boolean contains(float x, float y);

	/**
	 * 进入动画
	 */
	public abstract void onEnterAnimation();

	/**
	 * 关闭动画
	 */
	public abstract void onCloseAnimation();

	public void onOpenAnimation(View v, Animation ani) {
		if (v == null)
			return;
		v.startAnimation(ani);
	}

	public void onCloseAnimation(View v, Animation ani) {
		if (v == null)
			return;
		ani.setAnimationListener(mAnimationListener);
		v.startAnimation(ani);
	}

	public void onCloseAnimationEnd() {
		isClosing = false;
	}

	/**
	 * 手动关闭
	 */
	public void close() {
		// With animation on, isClosing stays true until onCloseAnimationEnd runs. Without
		// animation, the listener is told at once and the flag is cleared.
		if (isClosing())
			return;
		isClosing = true;
		if (mEnableAnimation) {
			onCloseAnimation();
		} else {
			if (mListenerWindow != null) {
				mListenerWindow.onWindowShow(getId(), this);
			}
			isClosing = false;
		}
	}

	/**
	 * 手动关闭，没有动画
	 */
	public void closeWithoutAnimation() {
		// Bypasses the isClosing guard and never sets the flag, so it notifies the listener even
		// while an animated close is running.
		if (mListenerWindow != null) {
			mListenerWindow.onWindowShow(getId(), this);
		}
	}

	public boolean isClosing() {
		return this.isClosing;
	}

	/**
	 * Set the background to a given resource. The resource should refer to a
	 * Drawable object or 0 to remove the background.
	 */
	public void setBackground(int resid) {
		setBackgroundResource(resid);
	}

}

/*
 * Bottom pop-up window that inflates a title bar, a close icon and a WindowWebView, sizes the web
 * view by a size code, and slides it in and out over a duration tied to that code. Close requests
 * from the icon, from touches outside the mask area and from the overridden setOnClickListener all
 * go to closeIconListener, and the window never calls dismiss() on itself. setMaskArea must be
 * called before touches are filtered. setSize should come before show(), because the animation
 * duration is read when the animation is created.
 */
package com.torbedor.iReader.bookCityWindow;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.window.RefreshCallback;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

/**
 * 功能：自定义弹窗
 */
public class CommonWindow extends AbsCommonWindow {

	public LayoutInflater mInflater;
	public ImageView mCloseButton;
	public TextView mtitleText;
	/**
	 * showTitleBar also moves the mask edge in setMaskArea; showMask is only stored and read back.
	 */
	public boolean showTitleBar = true/**判断是否显示ACT 的title*/,
			showCloseBtn = true,
			showMask = true;
	public WindowWebView mWebView;
	public RelativeLayout mTitleBar;
	/**
	 * Region of allowed touches; while null, dispatchTouchEvent filters nothing.
	 */
	public Rect maskArea;
	public boolean dismissByTouchMask;
	/**
	 * Size code: 1 and 2 have their own height and duration, and any other value behaves like 3.
	 */
	public int size;
	public boolean penetrateMask;
	public int tagId;

	public CommonWindow(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public CommonWindow(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public CommonWindow(Context context) {
		super(context);
	}

	/**
	 * Making the root clickable lets it consume touches that reach it, so they do not fall through
	 * to views beneath the window.
	 */
	@Override
	public void initView(Context context) {
		this.setClickable(true);
		View v = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.common_window, this, true);
		mTitleBar = (RelativeLayout) v.findViewById(R.id.rl_window_title);
		mCloseButton = (ImageView) v.findViewById(R.id.iv_window_close);
		mtitleText = (TextView) v.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
		mWebView = (WindowWebView) v.findViewById(R.id.window_webview);
		bindClickListeners();
	}

	private void bindClickListeners() {
		mCloseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (closeIconListener != null)
					closeIconListener.onRefresh();
			}
		});
		mtitleText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 暂不做
			}
		});
	}

	/**
	 * Sets both the web view height and the duration used by later animations.
	 */
	public void setSize(int size) {
		this.size = size;
		mWebView.setSize(size);
	}

	public WindowWebView getWebView() {
		return mWebView;
	}

	/**
	 * The listener is not always registered: with dismissByTouchMask set and penetrateMask clear,
	 * this call itself fires closeIconListener and drops l; with both set, l is registered; with
	 * dismissByTouchMask clear, nothing happens.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {

		if (dismissByTouchMask && !penetrateMask) {
			if (closeIconListener != null) {
				closeIconListener.onRefresh();
			}
		} else if (dismissByTouchMask) {
			super.setOnClickListener(l);
		}
	}

	/**
	 * With the title bar shown, the bar height resource is subtracted from y; for example y = 600
	 * with a 150 px bar gives a full-width rectangle from row 450 to the display bottom.
	 */
	public void setMaskArea(int y) {
		maskArea = new Rect();
		if (showTitleBar) {
			y -= (int) APP.getResources().getDimension(R.dimen.default_public_top_hei);
		}
		RelativeLayout.LayoutParams lp =
				new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);

		lp.addRule(RelativeLayout.ALIGN_BOTTOM, RelativeLayout.TRUE);
		maskArea.set(0, y, DeviceInfor.DisplayWidth(),
				DeviceInfor.DisplayHeight());
	}

	public void setDismissByTouchMask(boolean dismiss) {
		dismissByTouchMask = dismiss;
	}

	public void setPenetrateMask(boolean penetrateMask) {
		this.penetrateMask = penetrateMask;
	}

	public void setTitle(boolean _isTitle, String _title) {
		if (_isTitle)
			mtitleText.setText(_title);
	}

	/**
	 * 设置是否显示弹出窗口的标题栏
	 */
	public void setShowTitleBar(boolean showTitleBar) {
		// INVISIBLE rather than GONE, so the hidden bar still takes up its space in the layout.
		this.showTitleBar = showTitleBar;
		if (showTitleBar) {
			mTitleBar.setVisibility(View.VISIBLE);

		} else {
			mTitleBar.setVisibility(View.INVISIBLE);
		}

	}

	public void setShowCloseBtn(boolean showCloseBtn) {
		this.showCloseBtn = showCloseBtn;
		if (!showCloseBtn) {
			mCloseButton.setVisibility(View.INVISIBLE);

		} else {
			mCloseButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Touches outside maskArea, with dismissByTouchMask clear, are swallowed; with penetrateMask
	 * set, they request a close and still pass on to super; otherwise they request a close and are
	 * swallowed. Clearing showAnimation lasts until setShowAnimation(true), so the close and later
	 * shows run without animation.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (maskArea != null
				&& !maskArea.contains((int) ev.getX(), (int) ev.getY())) {
			if (!dismissByTouchMask) {
				return true;
			} else if (penetrateMask) {
				showAnimation = false;
				if (closeIconListener != null) {
					closeIconListener.onRefresh();
				}
			} else if (!penetrateMask && dismissByTouchMask) {
				showAnimation = false;
				if (closeIconListener != null) {
					closeIconListener.onRefresh();
				}
				return true;
			}

		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The back key is consumed here and never reaches super, so it does not close the window.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Slides down from rest by one parent height, and dismiss() plays it; the duration is 500 ms
	 * for size 1, 400 ms for size 2, and 300 ms otherwise.
	 */
	@Override
	public Animation createShowAnimation() {
		TranslateAnimation mDismissAnimation =
				new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
						Animation.RELATIVE_TO_PARENT, 0.0f,
						Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
						1);
		int dur = size == 1 ? 500 : size == 2 ? 400 : 300;
		mDismissAnimation.setDuration(dur);
		return mDismissAnimation;
	}

	/**
	 * Starts one parent height below and slides up to rest, and show() plays it; durations are the
	 * same as for the slide-out.
	 */
	@Override
	public Animation createHideAnimation() {
		TranslateAnimation mShowAnimation =
				new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
						Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
						1, Animation.RELATIVE_TO_PARENT, 0.0f);
		int dur = size == 1 ? 500 : size == 2 ? 400 : 300;
		mShowAnimation.setDuration(dur);
		return mShowAnimation;
	}

	public boolean getIsDismissByTouchMask() {
		return dismissByTouchMask;
	}

	public boolean getIsPenetrateMask() {
		return penetrateMask;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public int getTagId() {
		return tagId;
	}

	/**
	 * This is the same listener field that the close icon and the touches outside the mask fire.
	 */
	public void setIClickCloseIconListener(RefreshCallback listener) {
		closeIconListener = listener;
	}

	public void setShowMask(boolean showMask) {
		this.showMask = showMask;
	}

	public boolean getIsShowMask() {
		return showMask;
	}


}

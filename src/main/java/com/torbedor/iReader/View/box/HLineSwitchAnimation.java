/*
 * Draws a row of tabs with a coloured line under the selected one, and slides that line when a tab
 * is tapped. setTabs or setTabsWithSelection must run first: they inflate one item per Aliquot
 * into tabContainer, tag each item with its index and add the indicator. The indicator's laid-out
 * position stays at currentIndex. selectTab moves the line from that position with a translation
 * that is kept after the animation ends. A tap calls selectTab and then reports the new position
 * to the OnTabSwitchListener.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import java.util.ArrayList;

/**
 * 横向标签栏，通过动画指示线切换选中项
 * */
public class HLineSwitchAnimation extends LinearLayout {

	public LineSwitchHLinearLayout.OnTabSwitchListener listener;
	public int selectedPosition = 0;
	public LinearLayout tabContainer;
	public int currentIndex;
	/**
	 * Indicator thickness in pixels, 1 dp unless changed; setLineHeight must run before the tabs
	 * are built to have any effect.
	 */
	public int lineHeight = Util.dipToPixel(getContext(), 1);
	public ImageView indicator;
	
	public void setLineHeight(int lineHeight) {
		this.lineHeight = lineHeight;
	}

	public void setListenerSwitchTab(LineSwitchHLinearLayout.OnTabSwitchListener listener) {
		this.listener = listener;
	}

	public HLineSwitchAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public HLineSwitchAnimation(Context context) {
		super(context);
	}
	
	/**
	 * The indicator gets no left margin here, so it starts under the first tab.
	 */
	public void setTabs(ArrayList<Aliquot> tabs, int color) {
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,Util.dipToPixel(getContext(), 50));
		tabContainer = new LinearLayout(getContext());
		param.weight = 1.0f;
		param.gravity = Gravity.CENTER;
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		int tabCount = tabs == null ? 0 : tabs.size();
		for (int i = 0; i < tabCount; i++) {
			Aliquot tab = tabs.get(i);
			FrameLayout tabItem = (FrameLayout) layoutInflater.inflate(R.layout.h_scroll_animation, null);
			TextView tabTextView = (TextView) tabItem.findViewById(R.id.scroll_h_item);
			if (!TextUtils.isEmpty(tab.mContent)) {
				tabTextView.setText(tab.mContent);
			}
			if (tab.mBackgroundId != 0) {
				tabTextView.setBackgroundResource(tab.mBackgroundId);
			}
			if (tab.mAliquotColor != 0) {
				tabTextView.setTextColor(tab.mAliquotColor);
			}
			tabItem.setTag(i);
			tabItem.setOnClickListener(tabClickListener);
			tabContainer.addView(tabItem, param);

			// Content descriptions mark the first tab on and the others off; updateTabDescriptions
			// changes them on later selections.
			if(i == 0){
				Util.setContentDesc(tabItem, "bg_color_tab/on");
			}else{
				Util.setContentDesc(tabItem, "font_color_tab/off");
			}
		}
		addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		DisplayMetrics dm = APP.getDisplayMetrics(getContext());
		indicator = new ImageView(getContext());
		// The line is one tab wide, the screen width divided by the tab count (1080 / 3 = 360 px).
		// Its negative top margin pulls it up over the bottom edge of the tab row.
		LayoutParams indicatorParams = new LayoutParams(dm.widthPixels / tabCount, lineHeight);
		indicatorParams.topMargin = -lineHeight;
		indicator.setLayoutParams(indicatorParams);
		indicator.setBackgroundColor(color);
		addView(indicator, indicatorParams);
	}
	
	public void setTabsWithSelection(ArrayList<Aliquot> tabs, int color, int sIndex) {
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,Util.dipToPixel(getContext(), 45));
		tabContainer = new LinearLayout(getContext());
		param.weight = 1.0f;
		param.gravity = Gravity.CENTER;
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		int tabCount = tabs == null ? 0 : tabs.size();
		for (int i = 0; i < tabCount; i++) {
			Aliquot tab = tabs.get(i);
			FrameLayout tabItem = (FrameLayout) layoutInflater.inflate(R.layout.h_scroll_animation, null);
			TextView tabTextView = (TextView) tabItem.findViewById(R.id.scroll_h_item);
			if (!TextUtils.isEmpty(tab.mContent)) {
				tabTextView.setText(tab.mContent);
			}
			if (tab.mBackgroundId != 0) {
				tabTextView.setBackgroundResource(tab.mBackgroundId);
			}
			if (tab.mAliquotColor != 0) {
				tabTextView.setTextColor(tab.mAliquotColor);
			}
			tabItem.setTag(i);
			tabItem.setOnClickListener(tabClickListener);
			tabContainer.addView(tabItem, param);
		}
		addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		DisplayMetrics dm = APP.getDisplayMetrics(getContext());
		indicator = new ImageView(getContext());
		LayoutParams indicatorParams = new LayoutParams(dm.widthPixels / tabCount, lineHeight);
		indicatorParams.topMargin = -lineHeight;

		// An index past the end is clamped to the last tab.
		if (sIndex >= tabCount) {
			sIndex = tabCount - 1;
		}
		// The integer division happens first: with 1080 px and 3 tabs, index 2 gives 360 * 2 = 720
		// px. Both position fields start at the clamped index, so later animations are measured
		// from here.
		indicatorParams.leftMargin = dm.widthPixels / tabCount * sIndex;
		selectedPosition = sIndex;
		currentIndex = sIndex;
		indicator.setLayoutParams(indicatorParams);
		indicator.setBackgroundColor(color);
		addView(indicator, indicatorParams);
	}

	public OnClickListener tabClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int index = (Integer) v.getTag();
			selectTab(index);
			if (listener != null) {
				listener.onTabSwitch(selectedPosition);
			}
		}
	};

	/**
	 * Only the first two tabs have their descriptions updated: the second is marked on when it is
	 * selected, and otherwise the first is.
	 */
	private void updateTabDescriptions() {
		
		if(tabContainer.getChildCount() >= 2){
			if(selectedPosition==1){
				Util.setContentDesc(tabContainer.getChildAt(0), "bg_color_tab/off");
				Util.setContentDesc(tabContainer.getChildAt(1), "font_color_tab/on");
			}else{
				Util.setContentDesc(tabContainer.getChildAt(0), "bg_color_tab/on");
				Util.setContentDesc(tabContainer.getChildAt(1), "font_color_tab/off");
			}
		}
	}
	
	/**
	 * Example: with the line laid out at currentIndex 0 and width 360, showing at tab 1, a tap on
	 * tab 2 animates it from 360 to 720 px over 300 ms. The measured width is 0 until the
	 * indicator has been laid out, so the line does not move before then.
	 */
	public synchronized void selectTab(int position) {
		int width=indicator.getMeasuredWidth();
		// Offsets are relative to the indicator's laid-out position at currentIndex
		Animation animation = new TranslateAnimation((selectedPosition - currentIndex) * (width),(position - currentIndex) * (width), 0, 0);
		selectedPosition = position;
		animation.setFillAfter(true);
		animation.setDuration(300);
		indicator.startAnimation(animation);
		updateTabDescriptions();
	}
}

/*
 * Shows a swiping, auto-advancing image carousel with a row of page indicators, and can cut an arc
 * into its bottom edge. setDatas turns each item into a wrapped image view and passes the list to
 * setViews. setViews rebuilds the indicators, feeds a looping pager adapter whose 1000 pages map
 * back to items by modulo, and picks a start page near the middle. A Handler message chain moves
 * forward one page every four seconds, and touches, detaching and window visibility stop or
 * restart it. Page changes and clicks update the indicator, notify the registered callbacks and
 * send tracking events.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

import app.util2.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import quamevo.QuameVoManager;

import app.tracking.SensorDataHelper;

public class BannerLayout extends FrameLayout {
	/**
	 * Message code shared by the Handler callback and startAutoPlay; stopAutoPlay clears it
	 * together with every other pending message.
	 */
	private final int scrollMessage = 1000;
	/**
	 * Page count the adapter reports when there are at least two views, so the user can swipe far
	 * in both directions from a start page near 500.
	 */
	private final int loopBase = 1000;
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_ARC = 1;
	/**
	 * Width-to-height ratio used by onMeasure in arc mode; for example, a width of 1035 px gives a
	 * height of 249 px.
	 */
	public static final float ASPECT_RATIO = 345.0f / 83.0f;
	private boolean autoPlay = true;
	private boolean showArc = false;
	private final int autoPlayInterval = 4000;
	private ViewPager pager;
	private LinearLayout indicatorLayout;
	private int itemCount;
	private List<? extends BannerItem> dataList;
	private OnPageSelectedCallback pageSelectedCallback;
	private Drawable selectedIndicator;
	private Drawable normalIndicator;
	private OnBannerItemClickListener itemClickListener;
	/**
	 * Raw pager position in the range 0 to loopBase - 1, not an item index; readers reduce it
	 * modulo itemCount.
	 */
	private int currentPosition;
	private int itemMargin;
	private int cornerRadius;
	private Paint arcPaint;
	private Paint arcBackgroundPaint;
	private int arcHeight; // 弧度的高度
	private RectF arcRect;
	private String channelId;
	private int displayMode;
	private int deleteType;

	public BannerLayout(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public BannerLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs, defStyleAttr);
	}

	// 下次 setDatas 时使用的起始位置，用后清零
	private int pendingStartPosition = 0;

	/**
	 * The start position is kept only until setViews runs, which adds it modulo itemCount to the
	 * middle start page and then resets it to 0.
	 */
	public void setDatasWithPosition(List<? extends BannerItem> datas, int startPosition) {
		pendingStartPosition = startPosition;
		setDatas(datas);
	}

	public void clearPager() {
		if (pager != null) pager.removeAllViews();
	}

	/**
	 * Each scroll message first schedules the next one and then moves forward one page, so the
	 * chain runs until stopAutoPlay removes the pending message or autoPlay turns false.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case scrollMessage:
					if (pager != null && autoPlay) {
						handler.sendEmptyMessageDelayed(scrollMessage, autoPlayInterval);
						pager.setCurrentItem(pager.getCurrentItem() + 1, true);
					}
					break;
				default:
					break;
			}
			return false;
		}

	});

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAutoPlay();
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		currentPosition = ss.savedPosition;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		// Saves the raw pager position; onRestoreInstanceState puts it back into currentPosition,
		// and the next setViews call replaces it.
		ss.savedPosition = currentPosition;
		return ss;
	}

	/**
	 * Parcels one int after the parent view state, and the Parcel constructor reads it back in the
	 * same order.
	 */
	public static class SavedState extends BaseSavedState {
		int savedPosition;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			savedPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(savedPosition);
		}

		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}

	/**
	 * Both the data index and the reported position are taken modulo the list size, so a raw pager
	 * position such as 502 with three items reports item 1. Exposure events leave out the item's
	 * URL value, while every other event id includes it.
	 */
	public void reportEvent(List<? extends BannerItem> datas, String eventId, int position) {
		if (datas == null) return;
		int bannerId = position % datas.size();
		if (datas.size() > bannerId && datas.get(bannerId) instanceof StoreImageBean) {
			StoreImageBean bannerEntity = (StoreImageBean) datas.get(bannerId);
			if ("banner_expose".equals(eventId)) {
				SensorDataHelper.INSTANCE.trackEvent(eventId, "banner_id", bannerEntity.getID(), "banner_channel", channelId, "position", String.valueOf(position % datas.size()));
			} else
				SensorDataHelper.INSTANCE.trackEvent(eventId, "banner_id", bannerEntity.getID(), "banner_url", bannerEntity.getValue(), "banner_channel", channelId, "position", String.valueOf(position % datas.size()));
		}
	}

	/**
	 * itemCount must already be set, because it fixes the number of indicator dots. That number
	 * can differ from viewList.size(), which is 4 when there are two items.
	 */
	private void setViews(@NonNull List<View> viewList) {
		indicatorLayout.removeAllViews();
		for (int i = 0; i < itemCount; i++) {
			ImageView child = new ImageView(getContext());
			child.setScaleType(ImageView.ScaleType.FIT_XY);
			child.setImageDrawable(normalIndicator);
			LinearLayout.LayoutParams childLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			childLayoutParam.leftMargin = Util.dipToPixel(getContext(), 3);
			childLayoutParam.rightMargin = Util.dipToPixel(getContext(), 3);
			indicatorLayout.addView(child, childLayoutParam);
		}
		// Reuses the existing adapter so that getItemPosition can drop the stale pages; a fresh
		// adapter is made only on first use.
		if (pager.getAdapter() != null) {
			((LoopPagerAdapter) pager.getAdapter()).updateViews(viewList);
		} else {
			LoopPagerAdapter adapter = new LoopPagerAdapter(viewList);
			pager.setAdapter(adapter);
		}
		int startIndex;
		// Rounds the middle of the loop down to a multiple of itemCount, so the start page maps to
		// item 0. For example, with 3 items 500 % 3 is 2, giving 498, and 498 % 3 is 0.
		startIndex = itemCount > 0 ? (loopBase / 2 - (loopBase / 2 % itemCount)) : 0;
		// With one view the adapter reports a single page, so the only valid start is page 0.
		if (viewList.size() < 2) startIndex = 0;
		if (pendingStartPosition > 0) {
			if (itemCount > 0) startIndex += (pendingStartPosition % itemCount);
			pendingStartPosition = 0;
		}
		currentPosition = startIndex;
		pager.setCurrentItem(startIndex, false);
		updateIndicator(itemCount > 0 ? startIndex % itemCount : 0);
		// Clears any listener from an earlier setViews so that each page change is handled only
		// once.
		pager.clearOnPageChangeListeners();
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				currentPosition = position;
				// Turns the raw page into an item index; with 2 items and 4 views, page 503 is
				// view 3 but item 1.
				position = position % itemCount;
				updateIndicator(position);
				reportEvent(dataList, "banner_expose", currentPosition);
				if (pageSelectedCallback != null)
					pageSelectedCallback.onPageSelected2(dataList.get(position), position);
			}
		});
		if (autoPlay) startAutoPlay();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		try {
			if (showArc) { // 裁切圆弧处理
				int sc = 0;
				// Saves a layer so that the CLEAR paint below erases only what this method draws
				// and leaves the already drawn children underneath.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
				else sc = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
				// Covers a strip arcHeight tall along the bottom with the background colour.
				arcRect.set(0, getMeasuredHeight() - arcHeight, getMeasuredWidth(), getMeasuredHeight());
				canvas.drawRect(arcRect, arcBackgroundPaint);
				// 圆经过矩形顶边两端并与底边相切
				float radius = ((getMeasuredWidth() / 2.0f) * (getMeasuredWidth() / 2.0f) + (arcHeight * arcHeight)) / (2 * arcHeight);
				// Erases the part of the strip inside the circle, so once the layer is restored
				// only the two bottom corners outside the curve stay white.
				canvas.drawCircle(getMeasuredWidth() / 2.0f, this.getMeasuredHeight() - radius, radius, arcPaint);
				canvas.restoreToCount(sc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the item index of the raw page, or 0 while there are no items.
	 */
	public int getCurrentPosition() {
		if (itemCount > 0) return currentPosition % itemCount;
		return 0;
	}

	public List<? extends BannerItem> getDatas() {
		return dataList;
	}

	/**
	 * Returns null when no data has been set or the index falls outside the list.
	 */
	public BannerItem getCurrentData() {
		int position = getCurrentPosition();
		if (dataList != null && dataList.size() > position) {
			return dataList.get(position);
		}
		return null;
	}

	public ViewPager getPager() {
		return pager;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthModel = MeasureSpec.getMode(widthMeasureSpec);
		int heightModel = MeasureSpec.getMode(heightMeasureSpec);
		// Only in arc mode with an exact width and a height left open does the view force its
		// height from the aspect ratio; otherwise it measures as a plain FrameLayout.
		if (displayMode == MODE_ARC && width > 0 && MeasureSpec.EXACTLY == widthModel && MeasureSpec.EXACTLY != heightModel) {  //指定宽度，未指定高度
			int height = getAspectHeight(width);
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public int getAspectHeight(int width) {
		return (int) (width / ASPECT_RATIO);
	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Restarts auto play only when both the window and this view are visible; any other state
		// stops it, including a visible window with this view hidden.
		if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
			if (autoPlay) startAutoPlay();
		} else stopAutoPlay();
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A finger down pauses auto play, and lifting or cancelling restarts the full four-second
		// wait, provided autoPlay is still on.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startAutoPlay();
				break;
			case MotionEvent.ACTION_DOWN:
				stopAutoPlay();
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(ev);

	}

	/**
	 * Highlights exactly one dot; a position outside the dot range leaves every dot in the normal
	 * state.
	 */
	private void updateIndicator(int position) {
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
			imageView.setImageDrawable(i == position ? selectedIndicator : normalIndicator);
		}
	}


	public interface BannerItem {
		String getUrl();
	}

	public interface OnBannerItemClickListener {
		void onItemClick(int position);
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}


	public void setChannelID(String channelID) {
		this.channelId = channelID;
	}

	/**
	 * Requires a non-null list, because its size is read at once. An empty list produces no pages
	 * and no dots, and the adapter then returns blank views.
	 */
	public void setDatas(List<? extends BannerItem> datas) {
		this.dataList = datas;
		List<View> imageViews = new ArrayList<>();
		itemCount = dataList.size();
		if (itemCount >= 1) {
			// A single item gets one view, and the adapter shows just one page.
			if (itemCount < 2) {
				imageViews.add(createItemView(datas.get(0).getUrl(), 0));
			} else if (itemCount < 3) {
				imageViews.add(createItemView(datas.get(0).getUrl(), 0));
				imageViews.add(createItemView(datas.get(1).getUrl(), 1));
				imageViews.add(createItemView(datas.get(0).getUrl(), 0));
				imageViews.add(createItemView(datas.get(1).getUrl(), 1));
			} else {
				for (int i = 0; i < dataList.size(); i++) {
					imageViews.add(createItemView(datas.get(i).getUrl(), i));
				}
			}
		}
		// Hides the dots for a single item, but keeps their space because INVISIBLE is used.
		setIndicatorShow(itemCount > 1);
		setViews(imageViews);
	}

	public void setIndicatorShow(boolean isShow) {
		if (indicatorLayout != null) {
			indicatorLayout.setVisibility(isShow ? VISIBLE : INVISIBLE);
		}
	}

	/**
	 * Reads styleable attributes by index: 0 is bottom padding, 1 corner radius, 2 item margin, 3
	 * display mode, 4 and 6 the indicator drawables, and 5 the delete type.
	 */
	private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
		int bannerPaddingBottom = 0;
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout, defStyleAttr, 0);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				saveAttributeDataForStyleable(context, R.styleable.BannerLayout, attrs, ta, defStyleAttr, 0);
			}
			bannerPaddingBottom = ta.getDimensionPixelOffset(0, 0);
			itemMargin = ta.getDimensionPixelOffset(2, getResources().getDimensionPixelOffset(R.dimen.dp_15));
			cornerRadius = ta.getDimensionPixelOffset(1, getResources().getDimensionPixelOffset(R.dimen.dp_5));
			selectedIndicator = ta.getDrawable(4);
			normalIndicator = ta.getDrawable(6);
			displayMode = ta.getInt(3, MODE_DEFAULT);
			deleteType = ta.getInt(5, 2);
			ta.recycle();
		} else {
			itemMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
			cornerRadius = getResources().getDimensionPixelOffset(R.dimen.dp_5);
		}
		arcHeight = Util.dipToPixel(getContext(), 15);
		pager = new BannerViewPager(getContext());
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = bannerPaddingBottom;
		addView(pager, params);
		indicatorLayout = new LinearLayout(getContext());
		indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams tabLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tabLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// Centres the indicator row vertically inside the pager's bottom margin; for example, a 30
		// px padding and a 10 px indicator give a 10 px margin.
		if (bannerPaddingBottom > 0 && selectedIndicator != null) {
			tabLayoutParams.bottomMargin = (bannerPaddingBottom - selectedIndicator.getIntrinsicHeight()) / 2;
		}
		else {
			tabLayoutParams.bottomMargin = Util.dipToPixel(getContext(), 10);
		}
		addView(indicatorLayout, tabLayoutParams);
		initIndicatorDrawables(context);
	}

	/**
	 * Clears any pending message first, so repeated calls never stack two chains.
	 */
	public void startAutoPlay() {
		stopAutoPlay();
		if (autoPlay)
			handler.sendEmptyMessageDelayed(scrollMessage, autoPlayInterval);
	}

	/**
	 * Same as the overload above, but the first scroll waits the given number of milliseconds;
	 * later scrolls fall back to autoPlayInterval.
	 */
	public void startAutoPlay(int time) {
		stopAutoPlay();
		if (autoPlay)
			handler.sendEmptyMessageDelayed(scrollMessage, time);
	}

	/**
	 * Removes every message and callback on this Handler, not only scroll messages.
	 */
	public void stopAutoPlay() {
		handler.removeCallbacksAndMessages(null);
	}


	/**
	 * Maps any pager position to a view by position modulo the list size, and keeps views attached
	 * for reuse instead of removing them when pages scroll away.
	 */
	public class LoopPagerAdapter extends PagerAdapter {
		@NonNull
		List<View> views;

		public LoopPagerAdapter(List<View> views) {
			this.views = views;
		}

		/**
		 * Reports a single page when there are fewer than two views, which turns off looping.
		 */
		public int getCount() {
			return views.size() < 2 ? 1 : loopBase;
		}

		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view == object;
		}

		@NonNull
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			// Detaches the view if the container already holds it, so adding it again puts it at
			// the end instead of throwing. The blank fallback page is used only when the list is
			// empty.
			if (views.size() > 0) {
				View view = views.get(position % views.size());
				if (container.equals(view.getParent())) {
					container.removeView(view);
				}
				container.addView(view);
				return view;
			} else {
				return new View(getContext());
			}
		}

		// 页面视图循环复用，仅移除已不在列表中的旧视图
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			if (!views.contains(object)) container.removeView((View) object);
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			// After updateViews, old views are not in the new list, so POSITION_NONE makes the
			// pager destroy them and rebuild their pages.
			return views.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
		}

		/**
		 * Replaces the page views and rebuilds the pages at once; destroyItem then removes only
		 * the views that are no longer in the list.
		 */
		public void updateViews(@NonNull List<View> views) {
			this.views = views;
			notifyDataSetChanged();
		}
	}

	public interface OnPageSelectedCallback {
		void onPageSelected2(BannerItem data, int position);
	}

	public void setOnPageSelectedCallback(OnPageSelectedCallback callback) {
		this.pageSelectedCallback = callback;
	}

	public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * i is the data index, not the page position, so clicks and tracking refer to the item itself.
	 */
	private FrameLayout createItemView(String url, final int i) {
		View view = null;
		// Arc mode passes the view to QuameVoManager and attaches no click listener here.
		if (displayMode == MODE_ARC) {
			ImageWithDelete imageWithDelete = new ImageWithDelete(getContext());
			view = imageWithDelete;
			QuameVoManager.INSTANCE.showFloatOrBanner(deleteType, imageWithDelete, i, "");
		} else {
			ShapeableImageView imageView = new ShapeableImageView(getContext());
			imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(cornerRadius).build());
			// The click event is tracked only when a listener is registered.
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(i);
						reportEvent(dataList, "banner_click", i);
					}
				}
			});
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageUtil.loadImageResId(imageView, url, R.drawable.img_store_banner_default);
			view = imageView;
		}
		// The wrapper adds itemMargin on the left and right, leaving gaps between neighbouring
		// pages.
		FrameLayout tmp = new FrameLayout(getContext());
		MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
		params.leftMargin = params.rightMargin = itemMargin;
		tmp.addView(view, params);
		return tmp;
	}

	/**
	 * Builds default indicators only for drawables the attributes did not supply: a translucent 5
	 * dp dot for normal pages and a solid 15 by 5 dp rounded bar for the selected page.
	 */
	private void initIndicatorDrawables(Context mContext) {
		int normalWithHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_5);
		int selectedWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15);
		float arc = mContext.getResources().getDimension(R.dimen.dp_2_5);
		if (normalIndicator == null) {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setShape(GradientDrawable.OVAL);
			int normalColor = 0x88ffffff;
			drawable.setColor(normalColor);
			drawable.setSize(normalWithHeight, normalWithHeight);
			Drawable[] drawables = new Drawable[1];
			drawables[0] = drawable;
			normalIndicator = new LayerDrawable(drawables);
		}
		if (selectedIndicator == null) {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setShape(GradientDrawable.RECTANGLE);
			int selectedColor = 0xffffffff;
			drawable.setColor(selectedColor);
			drawable.setCornerRadius(arc);
			drawable.setSize(selectedWidth, normalWithHeight);
			Drawable[] drawables = new Drawable[1];
			drawables[0] = drawable;
			selectedIndicator = new LayerDrawable(drawables);
		}
	}

	/**
	 * Must be called with true before arc drawing works, because arcRect and both paints are
	 * created only here.
	 */
	public void setShowArc(boolean isShow) {
		showArc = isShow;
		if (showArc) {
			if (arcRect == null) arcRect = new RectF();
			if (arcBackgroundPaint == null) { // 圆弧下方的背景画笔初始化
				arcBackgroundPaint = new Paint();
				arcBackgroundPaint.setColor(Color.WHITE); // 裁剪区域以外的背景颜色
				arcBackgroundPaint.setStyle(Paint.Style.FILL);
				arcBackgroundPaint.setAntiAlias(true);
			}
			if (arcPaint == null) { // 圆弧上半部分的画笔初始化
				arcPaint = new Paint();
				arcPaint.setColor(Color.BLUE);
				arcPaint.setStyle(Paint.Style.FILL);
				arcPaint.setAntiAlias(true);
				// CLEAR erases the destination whatever the paint colour is, so the blue colour is
				// never seen.
				PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
				arcPaint.setXfermode(porterDuffXfermode);
			}
		}
	}

	/**
	 * Claims the gesture from its parents once a drag is clearly sideways, and gives it back when
	 * the drag is mostly vertical.
	 */
	public static class BannerViewPager extends ViewPager {
		private final float touchSlop;
		private float lastX;
		private float lastY;
		private float totalDeltaX;
		private float totalDeltaY;
		private float swipeDistance;

		public BannerViewPager(Context context) {
			super(context);
			// Uses half the system touch slop, so sideways drags are claimed sooner.
			touchSlop = ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop() / 2.0f;
		}

		private void resetTouch() {
			totalDeltaX = 0f;
			totalDeltaY = 0f;
			swipeDistance = 0f;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// On ACTION_DOWN, handleSwipeTouch is called again just below with the same event,
			// which records the starting point a second time and resets the totals once more.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				handleSwipeTouch(ev);
			}
			// Clears both app-wide side-scroll flags on every intercepted event while a drag is
			// over this pager.
			APP.setEnableScrollToLeft(false);
			APP.setEnableScrollToRight(false);
			// The event is still passed to ViewPager so that its drag tracking stays in step, even
			// though this method returns true whatever ViewPager decides.
			if (handleSwipeTouch(ev)) {
				getParent().requestDisallowInterceptTouchEvent(true);
				super.onInterceptTouchEvent(ev);
				return true;
			}
			return super.onInterceptTouchEvent(ev);
		}

		// 累计滑动超过阈值且以横向为主时，禁止父布局拦截并返回 true
		public boolean handleSwipeTouch(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lastX = event.getX();
				lastY = event.getY();
				resetTouch();
			} else {
				// The decision uses the distance gathered from earlier events only; the current
				// event's movement is added afterwards. Until the path is longer than the slop,
				// the method returns false.
				if (swipeDistance > touchSlop) {
					// Sideways wins unless the vertical total is more than twice the horizontal
					// one; for example, 10 px across and 18 px down still counts as sideways.
					if (totalDeltaX > totalDeltaY / 2.0f) {
						getParent().requestDisallowInterceptTouchEvent(true);
						return true;
					} else {
						getParent().requestDisallowInterceptTouchEvent(false);
					}
				}

				// Sums absolute steps, so back-and-forth jitter still adds to the totals.
				final float deltaX = lastX - event.getX();
				final float deltaY = lastY - event.getY();
				totalDeltaX += Math.abs(deltaX);
				totalDeltaY += Math.abs(deltaY);
				swipeDistance += Math.hypot(deltaX, deltaY);
				lastX = event.getX();
				lastY = event.getY();

			}
			return false;
		}

	}
}

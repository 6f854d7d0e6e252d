/*
 * Popup with open and close text options that reports taps through one callback and dismisses
 * itself on a touch outside its bounds. Each constructor hands the view to the base popup, then
 * binds both TextViews and attaches the shared listener. Because the listener reads clickCallback
 * at tap time, the callback can be set after construction.
 */
package app.bookcomment;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BasePopupWindow2;
import com.torbedor.read.R;

public class SwitchPopup extends BasePopupWindow2 {
	public TextView openTextView;
	/**
	 * Field initializers run before the constructor body, so this listener exists when
	 * onAnchorClicked attaches it; with no callback set, a tap does nothing.
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (clickCallback != null)
				clickCallback.onClick(v);
		}
	};
	public ClickCallback clickCallback;
	public TextView closeTextView;

	public SwitchPopup(View anchor, int width, int height,
			boolean focusable) {
		super(anchor, width, height, focusable);
		onAnchorClicked(anchor);
	}

	@Override
	public void onPopupTouch(View anchor, MotionEvent event) {
		if (isShowing() && event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isTouchOutside((int)event.getY(), (int)event.getX()))
				dismiss();
		}
	}

	/**
	 * Takes y before x; a point exactly on an edge counts as inside.
	 */
	public boolean isTouchOutside(int y, int x) {
		return x < 0 || y < 0 || x > getWidth() || y > getHeight();
	}

	public SwitchPopup(View contentView, int width, int height) {
		super(contentView, width, height);
		onAnchorClicked(contentView);
	}

	public TextView getCloseView() {
		return closeTextView;
	}
	public SwitchPopup(View contentView) {
		super(contentView);
		onAnchorClicked(contentView);
	}

	public void setClickCallback(ClickCallback callback) {
		clickCallback = callback;
	}

	@Override
	public void onPrepareContent() {
	}

	@Override
	public void onAnchorClicked(View anchor) {
		// The view must contain switch_open_tv and switch_close_tv, or the listener calls below
		// fail on null.
		openTextView = (TextView) anchor.findViewById(R.id.switch_open_tv);
		closeTextView = (TextView) anchor.findViewById(R.id.switch_close_tv);
		openTextView.setOnClickListener(clickListener);
		closeTextView.setOnClickListener(clickListener);
	}

	public static interface ClickCallback {
		void onClick(View view);
	}

	public void setOpenText(String text) {
		openTextView.setText(text);
	}

	public TextView getOpenView() {
		return openTextView;
	}

	public void setCloseText(String text) {
		closeTextView.setText(text);
	}

	/**
	 * The chosen option gets the more opaque black background, the other the lighter one.
	 */
	public void highlightOpen() {
		openTextView.setBackgroundColor(Color.parseColor("#aa000000"));
		closeTextView.setBackgroundColor(Color.parseColor("#66000000"));
	}

	public void highlightClose() {
		openTextView.setBackgroundColor(Color.parseColor("#66000000"));
		closeTextView.setBackgroundColor(Color.parseColor("#aa000000"));
	}
}

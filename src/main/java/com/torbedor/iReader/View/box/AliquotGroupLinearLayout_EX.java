/*
 * Builds a horizontal row of equally weighted, checkable tabs from a list of app.book.LayoutParams
 * records, and lets callers enable, disable, hide, check or rebind a tab by its id. setItems must
 * run first, because every later method walks the children and casts them to the
 * wrapper-and-button shape it creates. The records also hold state: checkItem writes the checked
 * flag into them and bindItem reads it back. Tapping a wrapper checks that tab and then passes its
 * record to the AliquotClickListener. setEnabledState switches the tabs whose bold flag is set,
 * based on an Integer count.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;



import observer.EnabledStateListener;

import callback.AliquotClickListener;

import java.util.List;

/**
 * Each child is a LinearLayout wrapping one CompoundButton_EX at index 0, and the button's tag is
 * its app.book.LayoutParams. Every lookup casts on that shape, and an item's id is its width field.
 */
public class AliquotGroupLinearLayout_EX extends ThemeLinearLayout implements EnabledStateListener{
	public List<app.book.LayoutParams> items = null;
	public AliquotClickListener listener;

	/**
	 * The tap is handled only while a listener is set; with none, it neither checks the tab nor
	 * reports it.
	 */
	public OnClickListener clickListener = new OnClickListener() {
		public void onClick(View v) {
			if (listener != null) {
				checkItem(((app.book.LayoutParams) v.getTag()).width);
				listener.onItemClick(v, (app.book.LayoutParams) v.getTag());
			}
		}
	};
	/**
	 * Text size in pixels, where 0 means unset; setItems then fills it once from font_size_medium
	 * and reuses it for every later tab with text.
	 */
	public float textSize;

	public AliquotGroupLinearLayout_EX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AliquotGroupLinearLayout_EX(Context context) {
		super(context);
	}

	/**
	 * Acts on the first child whose record width equals itemId and returns; an id with no child
	 * changes nothing.
	 */
	public void enableItem(int itemId) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			LinearLayout layoutChild = (LinearLayout) this.getChildAt(i);
			CompoundButton_EX child = (CompoundButton_EX) layoutChild.getChildAt(0);
			
			if (((app.book.LayoutParams) child.getTag()).width == itemId) {
				if (!child.isEnabled()) {
					child.setEnabled(true);
				}
				return;
			}
		}
	}

	public void disableItem(int itemId) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			LinearLayout layoutChild = (LinearLayout) this.getChildAt(i);
			CompoundButton_EX child = (CompoundButton_EX) layoutChild.getChildAt(0);
			if (((app.book.LayoutParams) child.getTag()).width == itemId) {
				if (child.isEnabled()) {
					child.setEnabled(false);
				}
				return;
			}
		}
	}

	public void setListener_Module(AliquotClickListener listener) {
		this.listener = listener;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * Searches the list given to setItems, not the child views, and skips null entries; it returns
	 * null when the list is null or no id matches.
	 */
	public app.book.LayoutParams getItemById(int itemId) {
		int count = items == null ? 0 : items.size();
		for (int i = 0; i < count; i++) {
			app.book.LayoutParams tab = items.get(i);
			if (tab != null && itemId == tab.width) {
				return tab;
			}
		}
		return null;
	}

	/**
	 * Hides only the button; its wrapper stays in the row and keeps its weighted slot.
	 */
	public void hideItem(int itemId) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			LinearLayout layoutChild = (LinearLayout) this.getChildAt(i);
			CompoundButton_EX child = (CompoundButton_EX) layoutChild.getChildAt(0);
			if (((app.book.LayoutParams) child.getTag()).width == itemId) {
				child.setVisibility(GONE);
				break;
			}
		}
	}
	
	public void setItems(List<app.book.LayoutParams> items, int backgroundId) {
		if (backgroundId != 0) {
			setBackgroundID(backgroundId);
		}
		this.items = items;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		if(items != null){
			int tabCount = items.size();
			if (tabCount > 0) {
				// Each wrapper gets FILL_PARENT width with weight 1, so every tab gets an equal
				// share of the row; for example, four tabs in a 1080 px row measure 270 px each.
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				param.weight = 1.0f;
				param.gravity = Gravity.CENTER;
				Context ctx = getContext();
				LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				itemParam.gravity = Gravity.CENTER;
				for (int i = 0; i < tabCount; i++) {
					app.book.LayoutParams tab = items.get(i);
					if (tab != null) {
						LinearLayout layoutChild = new LinearLayout(getContext());
						CompoundButton_EX button = new CompoundButton_EX(ctx);
						button.setGravity(Gravity.CENTER);

						if (tab.text != null && !tab.text.equals("")) {
							if (textSize == 0) {
								textSize = getResources().getDimension(
										R.dimen.font_size_medium);
							}
							button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
							button.setTextColor(APP.mITheme.loadColor(R.color.color_font_box_Subject));
							button.setSingleLine();
						}
						bindItem(tab, button);
						layoutChild.setOnClickListener(clickListener);
						// The record's height field holds the wrapper's background resource id; 0
						// leaves the wrapper without one.
						if(tab.height!= 0){
							layoutChild.setBackgroundResource(tab.height);
						}
						// The wrapper and the button carry the same app.book.LayoutParams, and the click
						// listener reads it from the wrapper.
						layoutChild.setTag(tab);
						layoutChild.setGravity(Gravity.CENTER);
						layoutChild.setLayoutParams(itemParam);
						layoutChild.addView(button);
						addView(layoutChild, param);
					}
				}
			}
		}
	}

	/**
	 * Applies a record to its button: checked state from italic, the record as tag, and text when
	 * it is non-empty. A drawable is set only when both margin (a gravity) and gravity (a drawable
	 * id) are non-zero.
	 */
	private void bindItem(app.book.LayoutParams tab, CompoundButton_EX button) {
		button.setChecked(tab.italic);
		button.setTag(tab);
		if (tab.text != null && !tab.text.equals("")) {
			button.setText(tab.text);
		}
		if (tab.margin != 0 && tab.gravity != 0) {
			// Centered drawables become the themed background; others are placed by the button
			if(tab.margin == Gravity.CENTER){
				// The theme's drawable is preferred; a null result falls back to loading the
				// resource id directly.
				Drawable background = APP.mITheme.theme(tab.gravity);
				if(background!= null){
					button.setBackgroundDrawable(background);
				}else{
					button.setBackgroundResource(tab.gravity);
				}
			}else{
				button.setGravityDrawable(tab.margin, tab.gravity);
			}
		}
	}

	/**
	 * Single selection: every child is visited, the matching one is checked and all others are
	 * unchecked. The flag is stored in each record's italic field so a later bindItem keeps it.
	 * Several tabs with the same id would all end up checked.
	 */
	public void checkItem(int itemId) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			LinearLayout layoutChild = (LinearLayout) this.getChildAt(i);
			CompoundButton_EX child = (CompoundButton_EX) layoutChild.getChildAt(0);
			
			boolean isChecked = false;
			app.book.LayoutParams tab = (app.book.LayoutParams) child.getTag();
			if (tab.width == itemId) {
				isChecked = true;
			}
			tab.italic = isChecked;
			child.setChecked(isChecked);
		}
	}

	/**
	 * Finds the tab by width, copies text and height into its existing record and rebinds the
	 * button. The record's checked, bold and drawable fields stay as they were.
	 */
	public void updateItem(app.book.LayoutParams item) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			LinearLayout layoutChild = (LinearLayout) this.getChildAt(i);
			CompoundButton_EX child = (CompoundButton_EX) layoutChild.getChildAt(0);
			app.book.LayoutParams tab = (app.book.LayoutParams) child.getTag();
			if (tab.width == item.width) {
				tab.width = item.width;
				tab.text = item.text;
				tab.height = item.height;
				bindItem(tab, child);
				break;
			}
		}
	}

	/**
	 * param must be an Integer, and null is ignored; for example, 3 enables the flagged tabs while
	 * 0 or -1 disables them.
	 */
	@Override
	public synchronized void setEnabledState(Object param) {
		if(param == null)
			return;
		int count = (Integer)param;
		int childCount = getChildCount();
		boolean isDisable = count <= 0;
	
		// Flagged items are enabled only while the count is positive
		for (int i = 0; i < childCount; i++) {
			LinearLayout layoutChild = (LinearLayout) this.getChildAt(i);
			CompoundButton_EX child = (CompoundButton_EX) layoutChild.getChildAt(0);
			app.book.LayoutParams tp = (app.book.LayoutParams) child.getTag();
			if (tp.bold) {
				if (!isDisable) {
					child.setEnabled(true);
				} else {
					child.setEnabled(false);
				}
			}
		}
	}
}

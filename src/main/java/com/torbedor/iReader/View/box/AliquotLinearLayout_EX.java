/*
 * Builds a horizontal row of equally weighted, checkable CompoundButton_EX buttons, one for each
 * non-null record, added directly to this layout. setItems must run before the other methods,
 * which cast each child to CompoundButton_EX. checkItem stores the checked flag in the records and
 * bindItem reapplies it. A tap only forwards the button's record to the AliquotClickListener and
 * does not check the tab, so the caller handles selection through checkItem.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;



import observer.EnabledStateListener;

import callback.AliquotClickListener;

import java.util.List;

/**
 * Same model as AliquotGroupLinearLayout_EX, but each CompoundButton_EX is a direct child with its
 * app.book.LayoutParams as tag. An item's id is its width field.
 */
public class AliquotLinearLayout_EX extends ThemeLinearLayout implements EnabledStateListener{
	public List<app.book.LayoutParams> items = null;
	public AliquotClickListener listener;

	public OnClickListener clickListener = new OnClickListener() {
		public void onClick(View v) {
			if (listener != null) {
				listener.onItemClick(v, (app.book.LayoutParams) v.getTag());
			}
		}
	};
	/**
	 * Pixel text size, where 0 means unset; setItems resolves it once from font_size_medium.
	 */
	public float textSize;

	public AliquotLinearLayout_EX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AliquotLinearLayout_EX(Context context) {
		super(context);
	}

	/**
	 * Acts on the first button with the given id and returns; an id with no button changes
	 * nothing.
	 */
	public void enableItem(int itemId) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			CompoundButton_EX child = (CompoundButton_EX) this.getChildAt(i);
			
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
			CompoundButton_EX child = (CompoundButton_EX) this.getChildAt(i);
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
	 * Searches the list from setItems and skips nulls; it returns null when nothing matches or the
	 * list is null.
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

	public void hideItem(int itemId) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			CompoundButton_EX child = (CompoundButton_EX) this.getChildAt(i);
			if (((app.book.LayoutParams) child.getTag()).width == itemId) {
				child.setVisibility(GONE);
				break;
			}
		}
	}
	
	/**
	 * Every button shares one LayoutParams with weight 1 and top and bottom margins of
	 * paddingGroupTop; padding adds the same margin on the left and right. A backgroundId of 0
	 * keeps the current background.
	 */
	public void setItems(List<app.book.LayoutParams> items, int backgroundId, boolean padding) {
		if (backgroundId != 0) {
			setBackgroundID(backgroundId);
		}
		this.items = items;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		if(items != null){
			int tabCount = items.size();
			if (tabCount > 0) {
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				param.weight = 1.0f;
				Resources res = getResources();
				int value = (int) res.getDimension(R.dimen.paddingGroupTop);
				param.topMargin = value;
				param.bottomMargin = value;
				
				if(padding){
					param.leftMargin = value;
					param.rightMargin = value;
				}

				param.gravity = Gravity.CENTER;
					
				Context ctx = getContext();
				for (int i = 0; i < tabCount; i++) {
						app.book.LayoutParams tab = items.get(i);
						
						if (tab != null) {
							CompoundButton_EX button = new CompoundButton_EX(ctx);
							button.setGravity(Gravity.CENTER);
	
							if (tab.text != null && !tab.text.equals("")) {
								if (textSize == 0) {
									textSize = getResources().getDimension(
											R.dimen.font_size_medium);
								}
								button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
								button.setTextColor(getResources().getColor(R.color.color_font_box_Subject));
								button.setSingleLine();
								// Long labels are shortened in the middle so they fit on the
								// single line.
								button.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
							}
							button.setOnClickListener(clickListener);
							bindItem(tab, button);
							addView(button, param);
						}
					}
			}
		}
	}

	/**
	 * Here height is the button's own background id, so updateItem also refreshes the background.
	 * Margin and gravity must both be non-zero for a drawable to be set.
	 */
	private void bindItem(app.book.LayoutParams tab, CompoundButton_EX button) {
		if(tab.height!= 0){
			button.setBackgroundResourceId(tab.height);
		}
		button.setChecked(tab.italic);
		button.setTag(tab);
		if (tab.text != null && !tab.text.equals("")) {
			button.setText(tab.text);
		}
		if (tab.margin != 0 && tab.gravity != 0) {
			// Centered drawables become the button drawable; others are placed by the button
			if(tab.margin == Gravity.CENTER){
				button.setButtonDrawable(tab.gravity);
			}else{
				button.setGravityDrawable(tab.margin, tab.gravity);
			}
		}
	}

	/**
	 * Single selection: the matching button is checked and every other one unchecked. Each flag is
	 * saved in the record's italic field so bindItem keeps it.
	 */
	public void checkItem(int itemId) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			CompoundButton_EX child = (CompoundButton_EX) this.getChildAt(i);
			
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
	 * Copies text and height from item into the matching record, keeping its checked, bold and
	 * drawable fields, then rebinds the button; an id with no match is ignored.
	 */
	public void updateItem(app.book.LayoutParams item) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			CompoundButton_EX child = (CompoundButton_EX) this.getChildAt(i);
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
	 * param is cast to Integer, and null is ignored; for example, 2 enables the flagged buttons, 0
	 * disables them, and buttons without the bold flag keep their state.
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
			CompoundButton_EX child = (CompoundButton_EX) this.getChildAt(i);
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

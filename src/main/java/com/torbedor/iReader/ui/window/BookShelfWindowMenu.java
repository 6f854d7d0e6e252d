/*
 * Lays out shelf menu entries in the window's bottom area as a grid of mCol cells per row, with
 * vertical dividers between cells and a horizontal line after the second row. setMenus, and setCol
 * if needed, must be called before build, which reads mMenus. Each cell carries its MenuItem as a
 * tag. A click closes the window and then hands the item and view to the registered
 * MenuItemListener. The enter and exit animations share the mAnimating flag and also open or close
 * the linked BookShelfMenuView when one is set.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.BookShelfMenuView;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.listener.MenuItemListener;

public class BookShelfWindowMenu extends WindowBase {
	public BookShelfMenuView mMenuIpenIv;
	/**
	 * Row height of 80 dp, converted once from the application context when the class loads.
	 */
	public static final int ITEM_HEIGHT = Util.dipToPixel(APP.getAppContext(), 80);

	public ArrayList<MenuItem> mMenus;
	/**
	 * Cells per row; defaults to four.
	 */
	public int mCol = 4;
	public MenuItemListener listener;
	/**
	 * Set when an enter or exit animation starts, and while it is true further start requests
	 * return at once; only the enter animation's end callback clears it.
	 */
	public boolean mAnimating = false;

	public BookShelfWindowMenu(Context context) {
		super(context);
	}

	public BookShelfWindowMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BookShelfWindowMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void build(int style) {
		super.build(style);
		enableAnimation();
		// 内容
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ITEM_HEIGHT);
		// One params object with weight 1 serves every row and cell, so the cells in a row share
		// its width equally.
		p.weight = 1;
		// Ceiling division: 10 items in 4 columns gives 2 + 1 = 3 rows.
		int count = mMenus.size() / mCol + (mMenus.size() % mCol == 0 ? 0 : 1);
		int size = mMenus.size();
		LinearLayout buttomRaw = null;
		for (int i = 0; i < count; i++) {
			buttomRaw = new LinearLayout(getContext());
			buttomRaw.setLayoutParams(p);
			buttomRaw.setOrientation(LinearLayout.HORIZONTAL);

			// pos is the item's index in mMenus, so each view id equals that index.
			int pos = i * mCol;
			while (pos < (i + 1) * mCol && pos < size) {
				View menu = createMenuItemView(mMenus.get(pos));
				menu.setId(pos);

				menu.setOnClickListener(mListener);
				buttomRaw.addView(menu, p); // 添加分割线
				// A divider follows every cell that is not in the last column, so a short row ends
				// with one: with 10 items and 4 columns, item 9 is followed by a divider because 9
				// < 11.
				if (pos < (i + 1) * mCol - 1) {
					createVerticalLine(buttomRaw, p);
				}
				pos++;
			}
			addButtom(buttomRaw, i);
			// Only the second row (i == 1) is followed by a horizontal line, which goes to
			// addButtom with the same index.
			if (i == 1) {
				createHorizontalLine(buttomRaw, i);
			}
		}
	}

	/**
	 * describe 主菜单的竖线
	 */
	private void createVerticalLine(LinearLayout b, LinearLayout.LayoutParams p) {
		// The divider image is tiled vertically in a view 1 pixel wide and as tall as the row.
		Bitmap bitmpa = BitmapFactory.decodeResource(getResources(), R.drawable.menu_bookshelf_v_line);
		BitmapDrawable drawable = new BitmapDrawable(bitmpa);
		drawable.setTileModeY(Shader.TileMode.REPEAT);
		drawable.setDither(true);
		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
		View line = new View(getContext());
		line.setBackgroundDrawable(drawable);
		b.addView(line, p2);
	}

	/**
	 * describe 主菜单的横线
	 */
	private void createHorizontalLine(final LinearLayout b, final int model) {
		// The image is tiled horizontally in a view that fills the width and is 1 pixel tall.
		Bitmap bitmpa = BitmapFactory.decodeResource(getResources(), R.drawable.menu_bookshelf_h_line);
		BitmapDrawable drawable = new BitmapDrawable(bitmpa);
		drawable.setTileModeX(Shader.TileMode.REPEAT);
		drawable.setDither(true);
		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		View line = new View(getContext());
		line.setBackgroundDrawable(drawable);
		line.setLayoutParams(p2);
		addButtom(line, model);
	}

	public void setMenuIpenIv(BookShelfMenuView boolshelfView) {
		this.mMenuIpenIv = boolshelfView;
	}

	/**
	 * Returns null for a null item, and build would then fail at setId, so mMenus must not contain
	 * null entries.
	 */
	private View createMenuItemView(MenuItem menuItem) {
		if (menuItem == null) {
			return null;
		}
		LinearLayout ll = (LinearLayout) mInflater.inflate(R.layout.bookshelf_menu_item, null);

		TextView tv = (TextView) ll.findViewById(R.id.menu_item_text);
		ImageView_TH iv = (ImageView_TH) ll.findViewById(R.id.menu_item_image);

		// 保护视力处理
		tv.setText(menuItem.mName);
		// The eye-protection entry is found by its display name; with protection on it shows the
		// 'on' icon and the selected text color, otherwise it looks like any other entry.
		if (APP.getString(R.string.menu_bookshelf_eyes).equals(menuItem.mName)) {
			if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
				iv.setBackgroundResource(R.drawable.menu_icon_eye_on);
				tv.setTextColor(getResources().getColor(R.color.color_font_box_Subject_select));
			} else {
				iv.setBackgroundResource(menuItem.mImageId);
				tv.setTextColor(getResources().getColor(R.color.color_font_box_Subject));
			}
		} else {
			iv.setBackgroundResource(menuItem.mImageId);
			tv.setTextColor(getResources().getColor(R.color.color_font_box_Subject));
		}
		// The click listener reads this tag back to report which item was chosen.
		ll.setTag(menuItem);
		ll.setVisibility(menuItem.mVISIBLE);
		return ll;
	}

	@Override
	public void onEnterAnimation() {
		startEnterAnimation();
	}

	@Override
	public void onCloseAnimation() {
		startExitAnimation();
	}

	private void startEnterAnimation() {
		if (mAnimating) {
			return;
		}
		mAnimating = true;
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bookshelf_menu_enter);
		// Overshoot tension 1.5 and 250 ms, set after loading so they override the animation
		// resource.
		animation.setInterpolator(new OvershootInterpolator(1.5f));
		animation.setDuration(250);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg) {
			}

			@Override
			public void onAnimationRepeat(Animation arg) {
			}

			@Override
			public void onAnimationEnd(Animation arg) {
				mAnimating = false;
			}
		});
		// The bottom area runs the animation, and then the linked shelf view, if set, opens.
		onStartButtomAnimation(animation);
		if (mMenuIpenIv != null) {
			mMenuIpenIv.open();
		}
	}

	private void startExitAnimation() {
		if (mAnimating) {
			return;
		}
		mAnimating = true;
		// No end listener is attached here, so this path never clears mAnimating itself.
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit);
		animation.setInterpolator(new OvershootInterpolator(1.5f));
		animation.setDuration(250);
		onCloseButtomAnimation(animation);
		if (mMenuIpenIv != null) {
			mMenuIpenIv.close();
		}
	}

	/**
	 * The window is closed before the listener runs, so the callback runs while the menu is
	 * already closing.
	 */
	public View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			MenuItem item = (MenuItem) v.getTag();
			close();
			if (listener != null) {
				listener.onMenuItemClick(item, v);
			}
		}
	};

	public void setIWindowMenu(MenuItemListener l) {
		listener = l;
	}

	public void setMenus(ArrayList<MenuItem> menus) {
		mMenus = menus;
	}

	public void setCol(int col) {
		mCol = col;
	}

	/**
	 * Empty override, so background requests made through this method do not change this menu.
	 */
	@Override
	public void setButtomBackground(int id) {
	}
}

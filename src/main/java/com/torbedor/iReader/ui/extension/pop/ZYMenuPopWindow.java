/*
 * A popup menu listing string-resource labels in a ListView whose adapter reads the items list.
 * setMenus refills that list and refreshes the adapter, so initView must run before it. Optional
 * text color, gravity, height and size use -1 to mean "keep the layout default". They are applied
 * in getView, so they should be set before the list is shown. show turns off gestures on the
 * current ActivityBase and positions the window from the anchor's visible rectangle plus dp
 * offsets, then fades it in over 200ms. dismiss fades it out first, then on the application
 * handler really closes it and turns gestures back on.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class ZYMenuPopWindow extends BasePopupWindow {

	/**
	 * Falls back to the application instance when none is given. It is used for inflating views
	 * and resolving labels.
	 */
	public Context context;
	public List<MenuItem2> items = new ArrayList<MenuItem2>();
	public ListView listView;
	public View menuView;
	public BaseAdapter adapter;
	/**
	 * -1 is the not-set marker. As an ARGB color it is opaque white, so that one color cannot be
	 * requested through this field.
	 */
	public int textColor = -1;
	public int gravity = -1;
	public int itemHeight = -1;
	public int textSize = -1;

	public ZYMenuPopWindow(){
    	// The null vararg reaches setMenus as a null array, so the menu starts empty.
    	this(null, null);
    }

    public ZYMenuPopWindow(int... labelResIds){
    	this(null, labelResIds);
    }

	public ZYMenuPopWindow(Context context, int... labelResIds) {
        if(context == null){
            this.context = IreaderApplication.getInstance();
        }else{
            this.context = context;
        }

        // setAttachedInDecor exists from API 22 (LOLLIPOP_MR1).
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setAttachedInDecor(false);
        }

        // initView creates the adapter that setMenus notifies, so it has to come first.
        initView();
		setMenus(labelResIds);
	}

	/**
	 * A null array keeps the current items, while an empty array clears them. Each label string is
	 * resolved once when it is added.
	 */
	public void setMenus(int... labelResIds) {
        if(labelResIds == null){
            return;
        }
		items.clear();

		for(int labelResId:labelResIds){
			items.add(new MenuItem2(labelResId, context.getResources().getString(labelResId)));
		}

        adapter.notifyDataSetChanged();
	}

    /**
     * 设置菜单项点击事件监听器
     */
    public void setOnItemClick(AdapterView.OnItemClickListener listener) {
        // The caller's listener runs before the fade-out starts. listener must be non-null when an
        // item is clicked.
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            listener.onItemClick(adapterView, view, position, id);
            dismiss();
        });
    }


    public void setTextColor(int color) {
	    this.textColor = color;
    }

    public void setTextGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setItemHeight(int height) {
        this.itemHeight = height;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    /**
     * Width is given in dp, for example 120 becomes whatever Util.dipToPixel returns for 120.
     */
    public void setListWidth(int width) {
        if (listView != null) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width = Util.dipToPixel(APP.getAppContext(), width);

            listView.setLayoutParams(params);
        }
    }

	public void show(View anchor) {
        // Defaults to a left/top anchor with a 14dp horizontal offset.
        show(anchor, Gravity.LEFT | Gravity.TOP, 14, 0);
	}

	public void show(View anchor, int gravity) {
		show(anchor, gravity, 14, 0);
	}

    /**
     * @param horizontalOff 横向偏移量
     * @param verticalOff 纵向偏移量
     */
	public void show(View anchor, int horizontalOff, int verticalOff) {
        show(anchor, Gravity.LEFT | Gravity.TOP, horizontalOff, verticalOff);
	}

    /**
     *
     * @param anchor 气泡所依赖的view
     * @param gravity 显示位置的对齐方式
     * @param horizontalOff 横向偏移量
     * @param verticalOff 纵向偏移量
     */
    public void show(View anchor, int gravity, int horizontalOff, int verticalOff) {
        Activity activity = APP.getCurrActivity();
        if (activity instanceof ActivityBase) {
            ((ActivityBase) activity).setGuestureEnable(false);
        }
        Rect location = new Rect();
        // The offsets are added to the anchor's on-screen rectangle. If the anchor's left edge is
        // 100px and dipToPixel gives 28 for 14dp, x is 128.
        anchor.getGlobalVisibleRect(location);

        int x = location.left + Util.dipToPixel(context, horizontalOff);
        int y = location.top + Util.dipToPixel(context, verticalOff);

        // This goes through BasePopupWindow.showAtLocation, which posts the real show. The fade-in
        // animation is started on the content view right away.
        super.showAtLocation(anchor.getRootView(), gravity, x, y);
        AlphaAnimation a = new AlphaAnimation(0.0f, 1.0f);
        a.setDuration(200);
        getContentView().startAnimation(a);
	}

	private BaseAdapter createAdapter() {
		BaseAdapter result = new BaseAdapter() {

			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public Object getItem(int position) {
				return items.get(position);
			}

			@Override
			public long getItemId(int position) {
				// The item id is the label's string resource id, which is what the click listener
				// receives as id.
				return items.get(position).labelResId;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
			    View _convertView = convertView;
				// Recycled rows keep their ItemViewHolder in the tag, so the TextView lookup
				// happens only once per row view.
				if(_convertView == null){
		            _convertView = LayoutInflater.from(context).inflate(R.layout.common_menu_item_layout, null);
				    _convertView.setTag(new ItemViewHolder(_convertView));
				}

				ItemViewHolder holder = (ItemViewHolder) _convertView.getTag();
                holder.titleView.setText(items.get(position).label);
                // Content descriptions are assigned only for these specific label resources.
                if (items.get(position).labelResId == R.string.notes_rename) {
                    Util.setContentDesc(_convertView,"edit_note");
                }
                if (items.get(position).labelResId == R.string.notes_delete) {
                    Util.setContentDesc(_convertView,"delete_note");
                }
                if (items.get(position).labelResId == R.string.notes_clear) {
                    Util.setContentDesc(_convertView,"clear_notes");
                }
                if (items.get(position).labelResId == R.string.mark_delete) {
                    Util.setContentDesc(_convertView,"delete_bookmarks");
                }
                if (items.get(position).labelResId == R.string.mark_clear) {
                    Util.setContentDesc(_convertView,"clear_bookmarks");
                }
                if (items.get(position).labelResId == R.string.cartoon_download_all_start) {
                    Util.setContentDesc(_convertView,"all_start");
                }
                if (items.get(position).labelResId == R.string.cartoon_download_all_pause) {
                    Util.setContentDesc(_convertView,"all_pause");
                }
                if (items.get(position).labelResId == R.string.cartoon_download_all_clear) {
                    Util.setContentDesc(_convertView,"clear_all_download_section");
                }
                if (items.get(position).labelResId == R.string.local_item_addshelf) {
                    Util.setContentDesc(_convertView,"add_to_bookshelf");
                }
                if (items.get(position).labelResId == R.string.local_item_rename) {
                    Util.setContentDesc(_convertView,"rename");
                }
                if (items.get(position).labelResId == R.string.local_item_delete) {
                    Util.setContentDesc(_convertView,"delete");
                }

                // Styling is applied on every bind, so a changed setting reaches rows the next
                // time they are drawn.
                if (getTextColor(ZYMenuPopWindow.this) != -1) {
                    holder.titleView.setTextColor(getTextColor(ZYMenuPopWindow.this));
                }

                if (getItemHeight(ZYMenuPopWindow.this) != -1) {
                    // A fixed height replaces the layout's padding, and the height is given in dp
                    // and converted to pixels.
                    holder.titleView.setPadding(0, 0, 0, 0);
                    AbsListView.LayoutParams lp = (AbsListView.LayoutParams) holder.titleView.getLayoutParams();
                    if (lp == null) {
                        lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    lp.height = Util.dipToPixel(APP.getAppContext(), getItemHeight(ZYMenuPopWindow.this));
                    holder.titleView.setLayoutParams(lp);
                }

                if (getGravity(ZYMenuPopWindow.this) != -1) {
                    holder.titleView.setGravity(getGravity(ZYMenuPopWindow.this));
                }

                if (getTextSize(ZYMenuPopWindow.this) != -1) {
                    // The integer is passed to TextView.setTextSize, which treats it as scaled
                    // pixels (sp).
                    holder.titleView.setTextSize(getTextSize(ZYMenuPopWindow.this));
                }
				return _convertView;
			}
		};
		return result;
	}

	private void initView() {
		// Inflate the menu layout
		menuView = LayoutInflater.from(context).inflate(R.layout.common_pop_menu_layout,
				null);
        listView = (ListView) menuView.findViewById(R.id.common_menu_list);
		// A cache color hint of 0 makes the list's cache background transparent.
		listView.setCacheColorHint(0);
		adapter = createAdapter();
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		listView.setAdapter(adapter);
        // Below API 20 the window gets a gray shape background, with 1dp padding so it shows as a
        // border. Otherwise the background is fully transparent.
        if (android.os.Build.VERSION.SDK_INT < 20) {
            this.setBackgroundDrawable(APP.getAppContext().getResources().getDrawable(R.drawable.bg_btn_gray_shape));
            int interval = Util.dipToPixel(context, 1);
            menuView.setPadding(interval, interval, interval, interval);
        } else {
            this.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Focusable so the popup receives input, while touches outside are not delivered to it.
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setContentView(menuView);
	}

    @Override
    public void dismiss() {
        // Cancels a fade-in still running, so the fade-out starts from full opacity.
        getContentView().clearAnimation();
        AlphaAnimation fadeoutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeoutAnimation.setDuration(200);
        fadeoutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The real dismiss waits until the animation ends and then runs on the application
                // handler. It is skipped when there is no current Activity or it is finishing.
                IreaderApplication.getInstance().getHandler().post(() -> {
                    if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing()) {
                        ZYMenuPopWindow.super.dismiss();

                        Activity activity = APP.getCurrActivity();
                        if (activity instanceof ActivityBase) {
                            ((ActivityBase)activity).setGuestureEnable(true);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        getContentView().startAnimation(fadeoutAnimation);
    }

	/**
	 * Pairs a string resource id with its resolved text.
	 */
	public static class MenuItem2 {

		public MenuItem2(int labelResId, String label) {
			super();
			this.labelResId = labelResId;
			this.label = label;
		}

		public int labelResId;
		public String label;

	}

	/**
	 * Caches the row's tv_menu_item TextView.
	 */
	public static class ItemViewHolder {
        public TextView titleView;

        public ItemViewHolder(View paramView) {
            this.titleView = (TextView) paramView
                    .findViewById(R.id.tv_menu_item);
        }
    }

    /**
     * Static accessors the adapter uses to read the -1 marked style fields.
     */
    public static int getItemHeight(ZYMenuPopWindow popWindow) {
        return popWindow.itemHeight;
    }

    public static int getTextColor(ZYMenuPopWindow popWindow) {
        return popWindow.textColor;
    }

    public static int getGravity(ZYMenuPopWindow popWindow) {
        return popWindow.gravity;
    }

    public static int getTextSize(ZYMenuPopWindow popWindow) {
        return popWindow.textSize;
    }

    /**
     * Takes a color resource id and resolves it through the application resources. It does nothing
     * before listView exists.
     */
    public void setListBackgroundColor(int backGroundColor) {
	    if (listView != null) {
	        listView.setBackgroundColor(APP.getAppContext().getResources().getColor(backGroundColor));
        }
    }
}

/*
 * Builds the custom color panel of the reading settings, with one grid of font colors and one of
 * background colors on two pages. A tab strip and a horizontal page scroller switch between the
 * pages and are kept in step in both directions. Each grid is backed by a ColorAdapter that
 * prebuilds one swatch per color from a resource array and starts with a cover on the swatch
 * matching the current theme color. Tapping a swatch moves the cover to it and passes a code and
 * the color to the listener set through setListener_ColorCustom, with 1 for font and 0 for
 * background.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.callback.PositionListener;

import app.ui.listener.ViewChangeListener;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.iReader.ui.extension.pop.item.GalleryDrawableItem;
import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import app.config3.ReadViewHelper;

/**
 * 界面: 阅读设置 的 自定义 菜单 提供字体颜色和背景颜色
 */
public class WindowReadCustom extends WindowBase {

    public static final int FONT_TYPE = 1;
    public static final int BG_TYPE = 2;

    public WindowReadCustom(Context context) {
        super(context);
    }

    public WindowReadCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridView bgGridView;
    public GridView fontGridView;
    public HLineSwitchAnimation tabSwitch;
    public ScrollerFullScreenHorizontal pageScroller;
    /**
     * Holds the position last tapped in either grid, since both grids write it, and build resets
     * it to -1.
     */
    public int selectedIndex = -1;
    /**
     * These type codes handed to each adapter only select the accessibility label; they are not
     * the codes sent to colorListener.
     */
    public int fontColorType = FONT_TYPE;
    public int bgColorType = BG_TYPE;

    public ColorAdapter bgAdapter;
    public ColorAdapter fontAdapter;

    @Override
    public void build(int keyCodeBack) {
        super.build(keyCodeBack);
        enableAnimation();
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.pop_read_custom_bg, null);
        ReadViewHelper.applyPaddingLeft(view, ReadViewHelper.getScreenDirection());
        selectedIndex = -1;
        tabSwitch = (HLineSwitchAnimation) view.findViewById(R.id.custom_bg_layout_id);
        tabSwitch.setLineHeight(1);
        tabSwitch.setTabs(IMenu.initReadCustomTab(), APP.mITheme.loadColor(R.color.md_text_color));

        pageScroller = (ScrollerFullScreenHorizontal) view.findViewById(R.id.setting_scroll_h);
        fontAdapter = new ColorAdapter(APP.getResources().getIntArray(R.array.custom_color_font_array)
                , ConfigMgr.getInstance().getReadConfig().mRead_Theme.fontColor, fontColorType);
        fontGridView = (GridView) view.findViewById(R.id.gridview_label_font);
        fontGridView.setAdapter(fontAdapter);

        bgAdapter = new ColorAdapter(APP.getResources().getIntArray(R.array.custom_color_bg_array)
                , ConfigMgr.getInstance().getReadConfig().mRead_Theme.bgColor, bgColorType);
        bgGridView = (GridView) view.findViewById(R.id.gridview_label_bg);
        bgGridView.setAdapter(bgAdapter);

        bgGridView.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 12));
        fontGridView.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 12));
        // Scrolling to a page selects the matching tab, and selecting a tab scrolls to its page,
        // so index i means the same page in both.
        pageScroller.setOnChangeViewListener(new ViewChangeListener() {
            @Override
            public void onViewChanged(int index, View view) {
                tabSwitch.selectTab(index);
            }

            @Override
            public void onViewReselected(View view) { }
        });

        tabSwitch.setListenerSwitchTab(new LineSwitchHLinearLayout.TabSwitchListener() {
           @Override
            public void onTabSelected(int index) {
               pageScroller.scrollToPage(index);
           }
        });

        // 文字颜色
        fontGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                fontAdapter.setSelectedCover(selectedIndex);
                // getItem boxes the int color, so the cast unboxes it back; the position comes
                // from the grid, so it stays within the color array.
                int color = (Integer) fontAdapter.getItem(selectedIndex);
                if (colorListener != null) {
                    // 1 tells the listener the color is for text, while the background grid sends
                    // 0 for the same call.
                    colorListener.onPositionChanged(1, color);
                }
            }
        });

        // 背景颜色
        bgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                bgAdapter.setSelectedCover(selectedIndex);
                int color = (Integer) bgAdapter.getItem(selectedIndex);
                if (colorListener != null) {
                    colorListener.onPositionChanged(0, color);
                }
            }
        });
        addButtom(view);
    }

    /**
     * Read at tap time rather than captured in build, so it can be set before or after build.
     */
    public PositionListener colorListener;

    public void setListener_ColorCustom(PositionListener listener) {
        colorListener = listener;
    }

    /**
     * Holds one prebuilt container per color and returns that same view for its position, ignoring
     * convertView, so every swatch keeps its own cover state while the grid scrolls.
     */
    public class ColorAdapter extends BaseAdapter {
        public LinearLayout[] items;
        public int[] colors = null;
        public int selectedColor;
        public int type;

        /**
         * colors must be assigned before initItems runs, because getCount sizes the items array
         * from it; a null array yields an empty adapter.
         */
        public ColorAdapter(int[] c, int select, int type) {
            colors = c;
            this.selectedColor = select;
            this.type = type;
            initItems();
        }

        private void initItems() {
            int size = getCount();
            items = new LinearLayout[size];

            for (int i = 0; i < size; i++) {
                LinearLayout container = new LinearLayout(APP.getAppContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 43), Util.dipToPixel(APP.getAppContext(), 43));
                params.gravity = Gravity.CENTER;
                container.setOrientation(LinearLayout.VERTICAL);
                GalleryDrawableItem item = new GalleryDrawableItem(APP.getAppContext(), colors[i], R.drawable.pdf_thumb_border, true);
                item.setLayoutParams(params);
                // Every color equal to the current theme color starts with a cover, so duplicates
                // in the array would all start covered; when none matches, no swatch is covered.
                boolean isSelectedFlag = colors[i] == selectedColor ? true : false;
                item.setCover(isSelectedFlag);
                item.setRectColor(0xFF000000);
                container.addView(item);

                applyDescription(item);
                items[i] = container;
            }
        }

        @Override
        public int getCount() {
            return (colors == null) ? 0 : colors.length;
        }

        @Override
        public Object getItem(int position) {
            return (colors == null) ? null : colors[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return items[position];
        }

        /**
         * Covers only the swatch at selected and uncovers the rest, so a value outside 0 to
         * count-1 uncovers all of them. The content description is reapplied after each cover
         * change.
         */
        public void setSelectedCover(int selected) {
            for (int i = 0; i < getCount(); i++) {
                GalleryDrawableItem item = (GalleryDrawableItem) items[i].getChildAt(0);
                if (i == selected) {
                    item.setCover(true);
                } else {
                    item.setCover(false);
                }
                applyDescription(item);
            }
        }

        // 调整颜色描述
        private void applyDescription(View view) {
            // Only FONT_TYPE and BG_TYPE get a description; any other type leaves the view
            // unlabeled.
            if (type == FONT_TYPE) {
                Util.setContentDesc(view, "font_color");
            } else if (type == BG_TYPE) {
                Util.setContentDesc(view, "bgcolor");
            }
        }
    }

    public void setListenerSlideText(View.OnClickListener listener) {
        // 不做任何处理
    }
}

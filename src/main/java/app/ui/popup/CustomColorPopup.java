/*
 * Popup for picking the reader's text colour and background colour from two fixed palettes, shown
 * as grids on pages that scroll horizontally. Every constructor calls onAnchorClicked. It looks up
 * the views in the given content view and builds one ColorAdapter per palette, with the current
 * theme colour already covered. It also links the tab strip and the page scroller so that moving
 * either one moves the other. A tap on a grid cell covers that cell alone and reports its colour
 * to the PositionListener, with 1 for the font grid and 0 for the background grid.
 */
package app.ui.popup;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.callback.PositionListener;

import app.ui.base.BasePopupWindow2;

import app.ui.listener.ViewChangeListener;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.iReader.ui.extension.pop.item.GalleryDrawableItem;
import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

/**
 * 文件描述：自定义文字颜色与背景颜色选择弹窗。
 */
public class CustomColorPopup extends BasePopupWindow2 {

    /**
     * Receives colour picks; it may be null, and then a tap only moves the highlight.
     */
    public PositionListener listener;
    public GridView fontGrid;
    public ColorAdapter fontAdapter;
    public ScrollerFullScreenHorizontal scroller;
    public HLineSwitchAnimation tabSwitch;
    public GridView bgGrid;
    public ColorAdapter bgAdapter;
    /**
     * Last tapped position in whichever grid was tapped last; both grids write it, and -1 means no
     * pick since the popup was built.
     */
    public int selectedIndex = -1;


    @Override
    public void onAnchorClicked(View v) {
        // Reset here because every constructor runs this method, and a new popup must start with
        // no pick.
        selectedIndex = -1;
        tabSwitch = (HLineSwitchAnimation) v.findViewById(R.id.custom_bg_layout_id);
        tabSwitch.setTabs(IMenu.initReadCustomTab(), APP.mITheme.loadColor(R.color.md_text_color));
        scroller = (ScrollerFullScreenHorizontal) v.findViewById(R.id.setting_scroll_h);
        // Covers whichever palette entries equal the theme's current font colour; if none match,
        // no cell starts covered.
        fontAdapter = new ColorAdapter(APP.getResources().getIntArray(R.array.custom_color_font_array), ConfigMgr.getInstance().getReadConfig().mRead_Theme.fontColor);
        fontGrid = (GridView) v.findViewById(R.id.gridview_label_font);
        fontGrid.setAdapter(fontAdapter);
        bgAdapter = new ColorAdapter(APP.getResources().getIntArray(R.array.custom_color_bg_array), ConfigMgr.getInstance().getReadConfig().mRead_Theme.bgColor);
        bgGrid = (GridView) v.findViewById(R.id.gridview_label_bg);
        bgGrid.setAdapter(bgAdapter);
        // 5dp gap between cells, converted to pixels for the current screen density.
        bgGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 5));
        fontGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 5));
        // Keeps tab and page in step: a swipe to page pos selects tab pos, and a tab tap scrolls
        // to page pos, so tab and page indices must match one to one.
        scroller.setOnChangeViewListener(new ViewChangeListener() {

            @Override
            public void onViewReselected(View view) {
            }

            @Override
            public void onViewChanged(int pos, View view) {
                tabSwitch.selectTab(pos);
            }
        });

        tabSwitch.setListenerSwitchTab(new LineSwitchHLinearLayout.OnTabSwitchListener() {

            @Override
            public void onTabSwitch(final int pos) {
                scroller.scrollToPage(pos);
            }
        });

        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                fontAdapter.highlight(selectedIndex);
                // getItem returns a boxed Integer, and the cast unboxes it to the colour value.
                int selectColor = (int) fontAdapter.getItem(selectedIndex);
                if (listener != null) {
                    // The first argument 1 marks a text colour pick.
                    listener.onPositionChanged(1, selectColor);
                }
            }
        });

        bgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                bgAdapter.highlight(selectedIndex);
                int selectColor = (int) bgAdapter.getItem(selectedIndex);
                if (listener != null) {
                    // The first argument 0 marks a background colour pick.
                    listener.onPositionChanged(0, selectColor);
                }
            }
        });
    }


    @Override
    public void onPrepareContent() {
    }

    @Override
    public void onPopupTouch(View v, MotionEvent e) {
        // Only a touch-down for which isNegativeOffset returns true dismisses the popup; moves and
        // releases never do.
        if (isShowing() && e.getAction() == MotionEvent.ACTION_DOWN
                && isNegativeOffset((int) e.getY())) {
            dismiss();
        }
    }

    /***
     * Slide Listener
     */
    public void setSlideListener(final ListenerSlideText slideListener) {
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    /**
     * Gallery Adapter
     */
    public class ColorAdapter extends BaseAdapter {

        /**
         * Palette entries in display order; a null array gives an empty grid and an empty cell
         * array.
         */
        public int[] colors = null;
        /**
         * Colour whose cells start covered; highlight does not update it.
         */
        public int selectedColor;
        /**
         * One prebuilt cell per palette entry, indexed by position; getView and highlight both
         * read this array.
         */
        public LinearLayout[] itemViews;

        public ColorAdapter(int[] colors, int selectedColor) {
            this.colors = colors;
            this.selectedColor = selectedColor;
            // Cells are built once here, so every later getView returns the same view for a given
            // position.
            buildItems();
        }

        private void buildItems() {
            int count = getCount();
            itemViews = new LinearLayout[count];
            for (int position = 0; position < count; position++) {
                LinearLayout contain = new LinearLayout(APP.getAppContext());
                // Each swatch is a 43dp square, centred in a vertical container.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 43), Util.dipToPixel(APP.getAppContext(), 43));
                param.gravity = Gravity.CENTER;
                contain.setOrientation(LinearLayout.VERTICAL);
                GalleryDrawableItem iv = new GalleryDrawableItem(APP.getAppContext(), colors[position], R.drawable.pdf_thumb_border, true);
                iv.setLayoutParams(param);
                // Every entry equal to selectedColor is covered, so a colour listed twice in a
                // palette would start covered twice.
                iv.setCover(colors[position] == selectedColor);
                iv.setRectColor(Color.BLACK);
                contain.addView(iv);
                itemViews[position] = contain;
            }
        }

        @Override
        public int getCount() {
            return (colors == null ? 0 : colors.length);
        }

        @Override
        public Object getItem(int position) {
            // Returns the colour as a boxed Integer; it is null only when colors is null.
            return colors == null ? null : colors[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored because the cells are prebuilt, so each position keeps its
            // own swatch view.
            return itemViews[position];
        }

        /**
         * Covers the given position and uncovers all others; a position outside 0..count-1 leaves
         * every cell uncovered. Example: with 8 colours, highlight(3) covers cell 3 and uncovers
         * cells 0–2 and 4–7.
         */
        public void highlight(int position) {
            for (int i = 0; i < getCount(); i++) {
                LinearLayout contain = itemViews[i];
                // Relies on each container holding its GalleryDrawableItem as child 0, as
                // buildItems arranges.
                GalleryDrawableItem iv = (GalleryDrawableItem) contain.getChildAt(0);
                if (i == position) {
                    iv.setCover(true);
                } else {
                    iv.setCover(false);
                }
            }
        }
    }

    /**
     * v goes to the base class and then to onAnchorClicked, so v must contain the tab strip,
     * scroller and both grids.
     */
    public CustomColorPopup(View v) {
        super(v);
        onAnchorClicked(v);
    }

    public CustomColorPopup(View v, int width, int height) {
        super(v, width, height);
        onAnchorClicked(v);
    }

    public CustomColorPopup(View v, int width, int height, boolean focusable) {
        super(v, width, height, focusable);
        onAnchorClicked(v);
    }
}

/*
 * Configures Material TabLayout widgets: colour themes, tab creation with a given text size and
 * padding, enlarging the selected tab's text, scrolling in code, and two-way syncing with a
 * ViewPager. Each theme helper reads colours from app resources and passes them to setTabColors.
 * setTabs, setTabsWithSize and setTabsWithMode all build tabs through populateTabs. Text sizes go
 * on each tab's text as AbsoluteSizeSpan pixel spans, which bindTabTextScaling later replaces as
 * the selection changes.
 */
package app.crypto;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * TabLayout功能类
 */

public class TabLayoutUtil {

    /**
     * Defaults used by setTabs and setTabsWithMode, converted to pixels with the app context:
     * horizontal padding in dp and text size in sp.
     */
    public static final int TAB_PADDING_DP = 14;
    public static final int TAB_TEXT_SIZE_SP = 13;

    /**
     * 设置Tab透明底白字白下划线主题
     */
    public static void applyTransparentTheme(TabLayout tabLayout) {
        // Arguments to setTabColors run in this order: background, unselected text, selected text,
        // indicator.
        setTabColors(tabLayout, APP.getResources().getColor(R.color.transparent), APP.getResources().getColor(R.color.color_white_60), APP.getResources().getColor(R.color.public_white), APP.getResources().getColor(R.color.public_white));
    }

    /**
     * 设置Tab应用主色白字白下划线主题
     */
    public static void applyAppTheme(TabLayout tabLayout) {
        setTabColors(tabLayout, APP.getResources().getColor(R.color.app_theme_color), APP.getResources().getColor(R.color.bookshelf_text_color), APP.getResources().getColor(R.color.public_white), APP.getResources().getColor(R.color.public_white));
    }

    /**
     * 设置Tab白底黑字黑下划线
     */
    public static void applyLightTheme(TabLayout tabLayout) {
        setTabColors(tabLayout, APP.getResources().getColor(R.color.public_white), APP.getResources().getColor(R.color.font_black_222), APP.getResources().getColor(R.color.md_text_color), APP.getResources().getColor(R.color.md_text_color));
    }

    /**
     * 选中的Tab放大字体
     */
    public static void applyTabTextScale(TabLayout.Tab tab, boolean isSelect) {
        scaleTabText(tab, isSelect);
    }

    public static void scaleTabText(@Nullable TabLayout.Tab tab, boolean isSelect) {
        // Tabs without text are left alone.
        if (null == tab || null == tab.getText()) {
            return;
        }
        // Rebuilding from the plain string drops any earlier size span, so repeated calls replace
        // the size instead of stacking spans.
        String tabText = tab.getText().toString();
        SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(tabText);
        // Selected tabs get the font_size_large dimension and others get font_size_medium_, both
        // read as pixel sizes over the whole text.
        if (isSelect) {
            stylesBuilder.setSpan(
                    new AbsoluteSizeSpan(APP.getResources().getDimensionPixelSize(R.dimen.font_size_large)),
                    0,
                    tabText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            stylesBuilder.setSpan(
                    new AbsoluteSizeSpan(APP.getResources().getDimensionPixelSize(R.dimen.font_size_medium_)),
                    0,
                    tabText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        tab.setText(stylesBuilder);
    }

    public static void setTabColors(TabLayout tabLayout, @ColorInt int tabBackgroundColor, @ColorInt int tabTextColor, @ColorInt int tabTextColorSelect, @ColorInt int indicatorColor) {
        if (null == tabLayout) {
            return;
        }
        tabLayout.setBackgroundColor(tabBackgroundColor);
        // The two text colours map to the normal and the selected state.
        tabLayout.setTabTextColors(tabTextColor, tabTextColorSelect);
        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
    }

    /**
     * TabLayout设置 tabs
     */
    public static void setTabs(TabLayout tablayout, List<String> texts) {
        // Always uses fixed mode, by going through setTabsWithSize.
        setTabsWithSize(tablayout, texts, Util.dipToPixel(APP.getAppContext(), TAB_PADDING_DP), Util.sp2px(APP.getAppContext(), TAB_TEXT_SIZE_SP));
    }


    /**
     * TabLayout设置 tabs
     * 自定义Tab文字大小
     */
    public static void setTabsWithSize(TabLayout tabLayout, List<String> texts, int padding, int fontSize) {
        populateTabs(tabLayout, texts, padding, fontSize, true);
    }


    /**
     * TabLayout设置 tabs
     *
     * @param fixed true 固定
     */
    public static void setTabsWithMode(TabLayout tablayout, List<String> texts, boolean fixed) {
        populateTabs(tablayout, texts, Util.dipToPixel(APP.getAppContext(), TAB_PADDING_DP), Util.sp2px(APP.getAppContext(), TAB_TEXT_SIZE_SP), fixed);
    }

    public static void populateTabs(TabLayout tabLayout, List<String> texts, int padding, int fontSize, boolean fixed) {
        // A null layout or empty list leaves the existing tabs in place; otherwise every current
        // tab is removed first.
        if (texts == null || texts.size() == 0 || null == tabLayout) {
            return;
        }
        tabLayout.removeAllTabs();
        Paint paint = new Paint();
        // 字体大小，单位像素
        paint.setTextSize(fontSize);
        // 显示宽度
        int temp = 0;
        for (String item : texts) {
            float fontWidth = paint.measureText(item);
            if (fontWidth > temp) {
                temp = (int) fontWidth;
            }
        }
        // Fixed mode spreads the tabs across the layout width; scrollable mode lets them overflow
        // and scroll.
        if (fixed) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        for (String item : texts) {
            SpannableStringBuilder text = new SpannableStringBuilder(item);
            // fontSize is taken as pixels, matching the sp2px value that setTabs passes.
            text.setSpan(new AbsoluteSizeSpan(fontSize), 0, item.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TabLayout.Tab tab = tabLayout.newTab().setText(text);
            // Only left and right padding are overridden; the tab view keeps its top and bottom
            // padding.
            tab.view.setPadding(padding, tab.view.getPaddingTop(), padding, tab.view.getPaddingBottom());
            tabLayout.addTab(tab);
        }
    }

    public static void bindTabTextScaling(TabLayout tabLayout) {
        // Sizes change only on selection events, so the tab already selected when this is bound
        // keeps its text size until the selection moves.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyTabTextScale(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                applyTabTextScale(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public static void selectTab(TabLayout tabLayout, int position) {
        scrollToTab(tabLayout, position, true);
    }

    /**
     * tabLayout 滚动到指定位置 positionOffset == 0
     *
     * @param position     选中position
     * @param updateSelect 是否选中position
     */
    public static void scrollToTab(TabLayout tabLayout, int position, boolean updateSelect) {
        if (null == tabLayout) {
            return;
        }
        // An offset of 0 puts the indicator exactly on position; updateSelect also marks that tab
        // as selected.
        tabLayout.setScrollPosition(position, 0f, updateSelect);
    }

    /**
     * 绑定ViewPager 使之与TabLayout同步切换
     */
    public static void bindViewPager(TabLayout tabLayout, ViewPager viewPager) {
        // Links both directions: tab taps move the pager through TabPagerListener, and page swipes
        // move the tab indicator through TabLayoutOnPageChangeListener.
        tabLayout.addOnTabSelectedListener(new TabPagerListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    public static class TabPagerListener implements TabLayout.OnTabSelectedListener {

        /**
         * Held weakly so the listener registered on the tab layout does not keep the pager alive;
         * once the pager is collected, selections are ignored.
         */
        public final WeakReference<ViewPager> pagerRef;

        public TabPagerListener(ViewPager mPager) {
            this.pagerRef = new WeakReference<>(mPager);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            ViewPager pager = pagerRef.get();
            if (pager != null) {
                // true the PageView will smoothly animate between the two items.
                if (Math.abs(pager.getCurrentItem() - tab.getPosition()) == 1) {
                    pager.setCurrentItem(tab.getPosition(), true);
                } else {
                    // Longer moves, such as from page 0 to 3, switch at once instead of animating
                    // through the pages in between.
                    pager.setCurrentItem(tab.getPosition(), false);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}

/*
 * Keeps one header view's vertical scroll in step with several RecyclerViews shown as ViewPager
 * pages and TabLayout tabs. bind must run first: it stores the OffsetStore, installs one shared
 * scroll listener on every list, and adds page-change and tab listeners. When a list scrolls,
 * onHeaderScrolled moves the header to the current list's first-item offset, capped at the store's
 * maximum, and saves that position. When a tab is selected or a page drag begins,
 * syncRecyclerScroll realigns the target list with the header. The pageDragging and scrollFixed
 * flags limit that realignment to once per drag.
 */
package app.util2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.tools.LOG;

/**
 * 滚动同步控制器
 * <p>
 * 负责同步tab切换和list滚动与header
 * <p>
 * 同步场景：
 * 1. tab切换的时候，需要将目标recyclerView的滚动与header对齐
 * 2. 列表滑动的时候，需要将header的坐标和recyclerView坐标同步
 * 3. 一次拖动pager的过程中，只校准一次目标recyclerView
 *
 */
public class ScrollSyncController {
    public ViewPager viewPager;
    public View headerView;
    /**
     * The array is indexed by page and tab position, so its order must match the pager and the
     * tabs.
     */
    public RecyclerView[] recyclerViews;

    /**
     * ViewPager 是否处于拖动状态
     */
    public boolean pageDragging = false;
    /**
     * 本次拖动中是否已校准过目标列表
     */
    public boolean scrollFixed = false;


    /**
     * 列表滚动时同步 header
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Scroll state changes are passed to the superclass unchanged; only onScrolled drives the
        // header.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Every list shares this listener, but onHeaderScrolled always reads the current
            // page's list, whichever list fired.
            onHeaderScrolled(dy);
        }
    };


    public TabLayout tabLayout;
    /**
     * 提供 header 最大滚动距离并保存 header 滚动位置
     */
    public OffsetStore offsetStore;

    /**
     * Only forwards to the constructor; no listeners are attached until bind is called.
     */
    public static ScrollSyncController create(ViewPager viewPager,
                                              View headerView,
                                              RecyclerView[] recyclerViews,
                                              TabLayout tabLayout) {
        return new ScrollSyncController(viewPager, headerView, recyclerViews, tabLayout);
    }

    public ScrollSyncController(ViewPager viewPager,
                                View headerView,
                                RecyclerView[] recyclerViews,
                                TabLayout tabLayout) {

        this.viewPager = viewPager;
        this.headerView = headerView;
        this.recyclerViews = recyclerViews;
        this.tabLayout = tabLayout;
    }

    /**
     * bind must run before any scroll, page or tab event, because the handlers read offsetStore.
     */
    public void bind(OffsetStore offsetStore) {
        this.offsetStore = offsetStore;
        for (int i = 0; i < recyclerViews.length; i++) {
            RecyclerView recyclerView = recyclerViews[i];
            recyclerView.addOnScrollListener(scrollListener);
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Realignment happens only while a drag is in progress and before it has been done
                // once for that drag.
                if (!pageDragging || scrollFixed) {
                    return;
                }
                // The flag is set before the bounds check, so an out-of-range target still uses up
                // the one fix for this drag.
                scrollFixed = true;
                // ViewPager reports the left-hand page. For example, from page 2, swiping toward 3
                // reports 2, so the target becomes 3; swiping toward 1 reports 1, which is already
                // the target.
                if (position == viewPager.getCurrentItem()) {
                    // position 等于当前页时，目标页为下一页
                    position++;
                }
                // Swiping forward from the last page gives recyclerViews.length, which is skipped.
                if (position >= 0 && position < recyclerViews.length) {

                    fixRecyclerScroll(ScrollSyncController.this, recyclerViews[position]);
                    LOG.I("testScrollRecycler", "fixRecyclerScrollYByHeader=" + position);
                }

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // DRAGGING starts a new drag and re-arms the one-time fix; SETTLING ends the drag.
                // Scrolls without a drag never reach the fix through this path.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    pageDragging = true;
                    scrollFixed = false;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    pageDragging = false;
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection realigns the matching list directly, with no once-per-drag limit.
                int position = tab.getPosition();
                if (position >= 0 && position < recyclerViews.length) {
                    fixRecyclerScroll(ScrollSyncController.this, recyclerViews[tab.getPosition()]);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * recyclerView需要与header同一坐标
     * <p>
     * 1. recyclerView的偏移量可以测量且与headerView的偏移量不同时，对齐
     * <p>
     * 2. recyclerView的偏移量不可测量(MAX_VALUE)，而headerView未滚动到最大距离时，对齐
     */
    private void syncRecyclerScroll(RecyclerView targetRecyclerView) {

        // The list is assumed to use a LinearLayoutManager; any other manager fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) targetRecyclerView.getLayoutManager();
        int headerOffset = getFirstItemOffset(targetRecyclerView);
        // Example: header at 120 and list offset 40 means they differ, so the list jumps to item 0
        // at offset -120. If item 0 is off screen (MAX_VALUE) and the header is already at its
        // maximum of 300, nothing changes; with the header at 100, the list is reset to item 0 at
        // offset -100.
        if ((headerOffset != Integer.MAX_VALUE
                && headerView.getScrollY() != headerOffset)
                || (headerOffset == Integer.MAX_VALUE
                && headerView.getScrollY() < offsetStore.getMaxScroll())) {
            // 回到第一项，并按header的滚动量偏移
            layoutManager.scrollToPositionWithOffset(0, -headerView.getScrollY());
            LOG.I("testScrollRecycler", "recyclerView scroll=" + headerView.getScrollY());
        }
    }

    /**
     * 1.可以测量的情况，校准偏移量
     * 2.不可以测量的情况，直接用最大值
     */

    private void onHeaderScrolled(int dy) {

        long currentTime = System.currentTimeMillis();

        // The current page picks the list even when another list fired the scroll.
        int position = viewPager.getCurrentItem();
        int recyclerScrollY = getFirstItemOffset(recyclerViews[position]);
        int maxScroll = offsetStore.getMaxScroll();
        int headScrollY = headerView.getScrollY();

        // A list whose first item is off screen yields MAX_VALUE and pins the header at maxScroll.
        // For example, with maxScroll 300, an offset of 450 gives 300 and an offset of 80 gives
        // 80.
        if (recyclerScrollY > maxScroll) {

            headerView.scrollTo(0, maxScroll);
        } else {
            headerView.scrollTo(0, recyclerScrollY);
        }
        // The position is saved after every header move so the store always holds the latest
        // value.
        offsetStore.saveScrollPosition(headerView.getScrollX(), headerView.getScrollY());

    }

    /**
     * 测量出第一个item的偏移量，第一个可见项不是首项时返回 Integer.MAX_VALUE
     */
    private int getFirstItemOffset(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 获取第一个可见的item位置
        int firstItemId = layoutManager.findFirstVisibleItemPosition();
        // Any first position other than 0, including NO_POSITION (-1) for an empty list, is
        // treated as unmeasurable. At position 0 the product term is 0, so the result is
        // -getTop(); for example, a top of -50 gives 50.
        if (firstItemId != 0) {
            return Integer.MAX_VALUE;

        }
        // 获取第一个item
        View firstItem = layoutManager.findViewByPosition(firstItemId);

        // 计算item的偏移量
        return firstItem.getHeight() * firstItemId - firstItem.getTop();
    }


    /**
     * Static entry point that lets outside code realign a list with the header.
     */
    public static void fixRecyclerScroll(ScrollSyncController scrollSyncController, RecyclerView targetRecyclerView) {
        scrollSyncController.syncRecyclerScroll(targetRecyclerView);
    }

    /**
     * Static entry point that lets outside code apply the header update as if a list had scrolled.
     */
    public static void dispatchHeaderScrolled(ScrollSyncController scrollSyncController, int dy) {
        scrollSyncController.onHeaderScrolled(dy);
    }

    /**
     * 存储滚动位置信息的接口
     */
    public interface OffsetStore {
        /**
         * 保存滚动位置
         *
         * @param x 横向位置
         * @param y 纵向位置
         */
        void saveScrollPosition(int x, int y);

        /**
         * 获取最大滚动距离
         */
        int getMaxScroll();
    }

}

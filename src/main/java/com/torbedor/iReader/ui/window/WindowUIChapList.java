/*
 * Builds the side window that shows a book's chapter-list pages in a swipeable pager under a tab
 * strip, with the cover, title, author and a bottom action row. Callers supply the book name,
 * author, theme parameters, tab counts and page views through the setters before build runs,
 * because build reads those fields directly. The static currentPageIndex carries the selected page
 * across every instance, so a rebuilt window opens on the same tab. Each page change updates the
 * tab strip and viewPagerPosition and then calls refreshDownloadView, which decides whether the
 * action row shows. startBulkDownload registers a callback with the chapter download manager that
 * posts progress back onto the UI thread.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.reader.notes.ChapClickListener;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util2.ImageUtil;

import java.util.List;

import app.book3.BaseBookReader;

import app.config3.ReadViewHelper;

import app.chapter.download.TaskInfo;
import app.chapter.download.ChapterDownloadManager2;

import app.util3.StringUtils;

/**
 * 目录页
 */

public class WindowUIChapList extends AbsGestureWindow {

    /**
     * Fraction of the screen width the window takes in portrait, e.g. 1080 px wide gives 958.5,
     * cast to 958 in build.
     */
    public static final float PORTRAIT_WIDTH_RATIO = 0.8875f; // 0.8875f
    /**
     * Fraction of the screen width used when width exceeds height, e.g. 2400 px wide gives 1483.2.
     */
    public static final float LANDSCAPE_WIDTH_RATIO = 0.618f; // 0.618f

    public static final int FLAG_NONE = 0;
    static public int sCachedIndex;
    /**
     * Written by onPageSelected and read by build, so it is shared by all instances rather than
     * held per window.
     */
    static public int currentPageIndex;
    static public int sCachedOffset;
    static public int sCachedTop;
    static public int sCachedLeft;
    static public int sCachedRight;
    static public boolean sEnabled = true;
    /** Set when the reader that showed the list is destroyed. */
    static public boolean sReleased;

    /**
     * Called from the download callback only while the first page is selected.
     */
    public interface DownloadProgressListener {

        void onDownloadProgress(int bookId, int maxId);
    }

    public int readerStyle;
    public int fontColor;
    public String bookName;
    public String bookAuthorName;
    public String themeName;

    public ZYTabView tabView;
    public BaseBookReader bookSource;
    public List<View> pagers;
    public PagerAdapter pagerAdapter;
    public IreaderViewPager viewPager;
    public ViewGroup chapListGroup;
    public TextView titleView;
    public TextView titleNameView;
    /**
     * build divides the window width by the length of this array, so it must be set and hold at
     * least one entry before build.
     */
    public int[] tabCounts;
    public LinearLayout exportNotesLayout;
    public ChapClickListener chapClickListener;
    public DownloadProgressListener downloadProgressListener;
    /**
     * 当前选中的页签索引
     */
    public int viewPagerPosition = 0;

    /**
     * Keeps the tab strip in step with swipes and clicks on the pager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Passes the page index and scroll fraction so the tab indicator moves during the
            // swipe, not only when it ends.
            tabView.updateSelectDive(arg0, arg1);
        }

        @Override
        public void onPageSelected(int arg0) {
            // Records the page in both the static and the instance field; refreshDownloadView
            // branches on the instance field.
            currentPageIndex = arg0;
            tabView.setIndexSelected(arg0);
            viewPagerPosition = arg0;
            refreshDownloadView();
        }
    };

    public WindowUIChapList(Context context, BaseBookReader reader) {
        super(context);
        bookSource = reader;
    }

    public WindowUIChapList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowUIChapList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called after build, since exportNotesLayout is only assigned there.
     */
    public void setChapClickListener(ChapClickListener listener, DownloadProgressListener downloadProgressForReadListener) {
        this.chapClickListener = listener;
        this.downloadProgressListener = downloadProgressForReadListener;
        exportNotesLayout.setOnClickListener(v -> {
            if (chapClickListener != null) {
                int tag = (int) v.getTag();
                // A tag of 0, which refreshDownloadView sets on the first page, is sent as action
                // 1; any other tag is passed on unchanged.
                if (tag != 0) {
                    if (tag == 2) {
                        tag = 2;
                    }
                } else {
                    tag = 1;
                }
                chapClickListener.onActionClick(tag);
            }
        });
    }

    @Override
    public void build(int flag) {
        super.build(flag);

        disableFocus();
        enableAnimation();


        // The inflated layout gets its left padding from the current screen direction before any
        // child lookups.
        ViewGroup layout = (ViewGroup) mInflater.inflate(R.layout.pop_read_chap_list2, null);
        ReadViewHelper.applyPaddingLeft(layout, ReadViewHelper.getScreenDirection());
        chapListGroup = ((ViewGroup) layout.findViewById(R.id.chap_list_group));
        titleView = (TextView) layout.findViewById(R.id.chap_list_title);
        Util.setContentDesc(titleView, "bookname");
        layout.findViewById(R.id.fl_top_info).setOnClickListener(v -> {
        });
        titleNameView = (TextView) layout.findViewById(R.id.chap_list_title_name);
        // When the language setting is on, the name is converted through core first; title marks
        // are stripped after that.
        if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
            bookName = core.convertStrFanJian(bookName, 1);
        }
        bookName = StringUtils.stripBookTitleMarks(bookName);
        titleView.setText(bookName);
        titleView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColor());
        LOG.E("UIChapter", "ConfigMgr.getInstance().getReadConfig().getFontColor()  " + ConfigMgr.getInstance().getReadConfig().getFontColor() + " mFontColor " + fontColor);

        // With no author the author line is removed and the title takes a 16 dp bottom padding in
        // its place.
        if (StringUtils.isBlank(bookAuthorName)) {
            titleNameView.setVisibility(View.GONE);
            titleView.setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 16));
        } else {
            titleNameView.setVisibility(View.VISIBLE);
            titleNameView.setText(core.convertStrFanJian(bookAuthorName, 1));
            titleNameView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.4f));
        }

        viewPager = (IreaderViewPager) layout.findViewById(R.id.chapViewPager);
        exportNotesLayout = (LinearLayout) layout.findViewById(R.id.exportNotes);
        pagerAdapter = new ChapPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The saved page is restored before the change listener is attached at the end of the
        // setup, so viewPagerPosition is copied by hand here.
        viewPager.setCurrentItem(currentPageIndex);
        viewPagerPosition = currentPageIndex;
        tabView = (ZYTabView) layout.findViewById(R.id.aliquot_ex);
        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        } else {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        }
        tabView.setUnSelectedTabColor(fontColor);
        // Tabs are built from tabCounts, so its length must match the number of pager views.
        tabView.buildTab(tabCounts);
        tabView.setDivColor(APP.getResColor(R.color.color_19000000));
        tabView.setIndexSelected(currentPageIndex);
        tabView.setOnTabClickedListener((index, clickedView) -> viewPager.setCurrentItem(index));
        updateBackgroundColor();
        viewPager.setOnPageChangeListener(pageChangeListener);
        float windowWidth;
        DisplayMetrics dm = APP.getDisplayMetrics(getContext());
        // Only width strictly greater than height counts as landscape; a square screen uses the
        // portrait ratio.
        if (dm.widthPixels > dm.heightPixels) {
            windowWidth = dm.widthPixels * LANDSCAPE_WIDTH_RATIO;
        } else {
            windowWidth = dm.widthPixels * PORTRAIT_WIDTH_RATIO;
        }
        // Integer division splits the width evenly per tab, e.g. 958 px over 3 tabs gives 319 px.
        int selectDivWidth = (int) windowWidth / tabCounts.length;
        tabView.setSelectDivWith(selectDivWidth);
        addRoot(layout, new LinearLayout.LayoutParams((int) windowWidth, LinearLayout.LayoutParams.MATCH_PARENT));

        ImageView imageView = (ImageView) layout.findViewById(R.id.riv_cover);

        // A local cover path that exists is decoded at 60 by 80 dp; if the path is set but the
        // file is gone, no image is loaded, yet the parent's alpha is still set for night mode.
        if (bookSource != null && bookSource.bookItem != null && StringUtils.isNotNullText(bookSource.bookItem.mCoverPath)) {
            if (FILE.isExist(bookSource.bookItem.mCoverPath)) {
                Bitmap bm = VolleyLoader.getInstance().get(bookSource.bookItem.mCoverPath, Util.dipToPixel(APP.getAppContext(), 60), Util.dipToPixel(APP.getAppContext(), 80));
                if (bm != null) {
                    imageView.setImageBitmap(bm);
                }
            }
            View backView = (View) imageView.getParent();
            if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
                backView.setAlpha(0.5f);
            } else {
                backView.setAlpha(1f);
            }
        } else if (bookSource != null && bookSource.bookItem != null) {
            // With no local path the cover is requested by book id, with appended parameters and a
            // default drawable as placeholder.
            String url = "https://api.books.example/store/book/cover_pic?book_id=" + bookSource.bookItem.mBookID;
            url = URL.appendAllParams(url);
            ImageUtil.loadImageResId(imageView, url, R.drawable.store_item_book_default_cover);
        }

        startBulkDownload();
        refreshDownloadView();
        ConfigMgr.getInstance().getReadConfig().getWindowBackByThemeName();
    }

    /**
     * Serves the views from pagers as they are instead of creating new ones, so each page keeps
     * its state between swipes.
     */
    public class ChapPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pagers == null ? 0 : pagers.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A null entry yields null, and nothing is added to the container.
            View currentView = pagers.get(position);
            if (currentView == null) {
                return null;
            }
            // A View can have only one parent, so it is detached from any earlier container before
            // being added again.
            if (currentView.getParent() != null) {
                ((ViewGroup) currentView.getParent()).removeView(currentView);
            }
            container.addView(currentView);
            return currentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in pagers for reuse.
            container.removeView(pagers.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps the existing
            // pages in place.
            return super.getItemPosition(object);
        }
    }

    public void refreshDownloadView() {
        if (exportNotesLayout == null) {
            return;
        }
        // Relies on the row's layout: child 0 is the divider and child 1 is the label.
        TextView textView = (TextView) exportNotesLayout.getChildAt(1);
        View line = exportNotesLayout.getChildAt(0);
        // Keeps the RGB part and scales the alpha to 10%, e.g. 0xFF333333 gives alpha 25 (0x19),
        // so 0x19333333.
        line.setBackgroundColor((fontColor & 0xFFFFFF) + ((int) ((fontColor >>> 24) * 0.1f) << 24));
        BookItem book = bookSource == null ? null : bookSource.getBookItem();

        // Pages 1 and 2 hide the row; the first page shows it only when the checks below pass; any
        // other position leaves it as it is.
        switch (viewPagerPosition) {
            case 1:
                exportNotesLayout.setVisibility(View.INVISIBLE);
                break;
            case 2:
                exportNotesLayout.setVisibility(View.INVISIBLE);
                break;
            case 0:
                exportNotesLayout.setVisibility(View.INVISIBLE);
                exportNotesLayout.setTag(0);
                // Stays hidden with tag 0 unless a reader is present, the book type is 9 or 10,
                // the purchased-chapter list is set and downloads are neither restricted nor
                // disabled.
                if (bookSource == null || (book.mType != 9 && book.mType != 10) || bookSource.purchasedChapters == null || APP.isDownloadRestricted() || APP.isDownloadDisabled()) {
                    break;
                }
                if (book.mType == 9 || book.mType == 10) {
                    exportNotesLayout.setVisibility(View.VISIBLE);
                    textView.setText(R.string.chap_download_ordered);
                    textView.setTextColor(fontColor);
                    Drawable rightDrawable = getContext().getResources().getDrawable(R.drawable.chap_download_ordered);
                    // From API 23 the label's compound drawable tint list is used; on older
                    // versions the drawable itself is tinted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        textView.setCompoundDrawableTintList(ColorStateList.valueOf(fontColor));
                    } else {
                        rightDrawable.setTint(fontColor);
                    }
                    // setCompoundDrawables draws using the bounds already on the drawable, so they
                    // are set to its minimum size first.
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    textView.setCompoundDrawables(rightDrawable, null, null, null);
                    // Registers the download callback again each time the row is shown on the
                    // first page.
                    startBulkDownload();
                    Util.setContentDesc(textView, "download_purchased");
                }
                break;
        }
    }

    /**
     * Same formula as the divider colour but with half alpha, e.g. 0xFF333333 gives 127 (0x7F), so
     * 0x7F333333.
     */
    private int getSecondaryFontColor() {
        return (fontColor & 0xFFFFFF) + ((int) ((fontColor >>> 24) * 0.5f) << 24);
    }

    /**
     * 一键下载
     */
    public void startBulkDownload() {
        // Returns without doing anything unless a reader is present and its book type is 9 or 10.
        if (bookSource == null) {
            return;
        }
        int type = bookSource.getBookItem().mType;
        if (type != 9 && type != 10) {
            return;
        }
        BEvent.event("bulk_download");
        // Sets the callback on the shared manager instance; it reads this window's fields whenever
        // progress arrives.
        ChapterDownloadManager2.getInstance().setListener((info, isSeriesEnd) -> {
            // With no current activity there is nowhere to post the update, so it is dropped.
            if (APP.getCurrActivity() == null) {
                return;
            }
            APP.getCurrActivity().runOnUiThread(() -> {
                // Progress shows only while the first page is selected; on other pages the update
                // and the listener call are both skipped.
                if (viewPagerPosition == 0) {
                    // At the end of a series a toast shows and the row goes back to its normal
                    // label; otherwise the label shows the percentage.
                    if (isSeriesEnd) {
                        APP.showToast(R.string.chap_download_success);
                        refreshDownloadView();
                    } else {
                        exportNotesLayout.setVisibility(View.VISIBLE);
                        TextView textView = (TextView) exportNotesLayout.getChildAt(1);
                        textView.setText(String.format(APP.getString(R.string.chap_download_progress), formatProgress(info)));
                    }
                    if (downloadProgressListener != null) {
                        downloadProgressListener.onDownloadProgress(info.bookId, info.retryCount);
                    }
                }
            });
        });
    }

    /**
     * Subtracts errorCode from both terms, e.g. state 30, retryCount 100 and errorCode 10 pass 20
     * and 90 to calcPercent.
     */
    private String formatProgress(TaskInfo info) {
        return StringUtils.calcPercent(info.state - info.errorCode, info.retryCount - info.errorCode) + "%";
    }

    private void updateBackgroundColor() {
        chapListGroup.setBackgroundColor(ConfigMgr.getInstance().getWindowBackColor());
    }

    /**
     * Reports every point as inside, so the window treats any touch as its own.
     */
    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    public void setBookName(String bokName) {
        this.bookName = bokName;
    }

    public void setBookAuthorName(String bookAuthorName) {
        this.bookAuthorName = bookAuthorName;
    }

    /**
     * Must be called before build, which reads fontColor for the tabs, the divider and the label.
     */
    public void setThemeParams(int style, int color, String theme) {
        this.readerStyle = style;
        this.fontColor = color;
        this.themeName = theme;
    }

    public void setTabCounts(int[] counts) {
        this.tabCounts = counts;
    }

    public void setPagers(List<View> views) {
        this.pagers = views;
    }

    /**
     * Refreshes the pager from the current list and then re-runs the visibility checks for the
     * action row.
     */
    public void refreshPagers() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        refreshDownloadView();
    }
}

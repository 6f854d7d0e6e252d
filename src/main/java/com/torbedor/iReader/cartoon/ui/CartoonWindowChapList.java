/*
 * Builds a slide-in window that shows a comic's bookmarks and its chapter list as two pages of a
 * view pager, with a tab strip and a title bar above them. build sets tab titles and colours, then
 * inflates the layout and constructs the pages, then starts a ChapterListLoader whose callback
 * hands the result to the application handler, which fills the chapter list or shows a retry
 * prompt. Bookmarks are read from the local database; deleting them queues their keys with the
 * cloud sync manager. The static currentPage is shared by every instance, so the tab last viewed
 * is reopened the next time the window is built.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.window.AbsGestureWindow;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.book3.BookMark;
import app.cartoon.download.CartoonBookmarkAdapter;
import app.cartoon.download.ChapterListAdapter;
import cartoon.CartoonTaskListener;
import cartoon.CartoonUtil;
import cartoon.ChapterList;
import cartoon.ChapterListLoader;
import cartoon.ChapterPage;
import app.download2.PendingStore;
import cloud.dalvetec.CloudSyncManager;
import cloud.dalvetec.SyncUtils;
import app.util3.StringUtils;
import app.config3.ReadViewHelper;

public class CartoonWindowChapList extends AbsGestureWindow {
    /**
     * Index of the tab opened by default; 1 is the chapter page, because setupViews adds the
     * bookmark page first and the chapter list second.
     */
    public static int defaultTab = 1;
    /**
     * Static, so the value written by onPageSelected outlives this window and decides which page
     * the next instance opens on.
     */
    public static int currentPage = defaultTab;

    /**
     * Share of the screen width the window takes when the screen is taller than it is wide;
     * initLayout switches to the landscape ratio when width exceeds height.
     */
    public static final float PORTRAIT_WIDTH_RATIO = 0.8875f;
    public static final float LANDSCAPE_WIDTH_RATIO = 0.618f;
    public ZYTabView tabView;
    public IreaderViewPager viewPager;
    /**
     * Pages for the pager in fixed order: index 0 is the bookmark container, index 1 the chapter
     * list frame; null until setupViews runs.
     */
    public List<View> pageViews;
    public ListView chapterListView;
    public FrameLayout downloadButton;
    public FrameLayout bookmarkContainer;
    public View loadingView;
    public ChapterListAdapter chapterAdapter;
    public ChapterPagerAdapter pagerAdapter;
    public CartoonBookmarkAdapter bookmarkAdapter;
    public ZYTitleBar titleBar;
    public TextView sortText;
    public ViewGroup contentGroup;
    public int selectedTab = 0;
    public ZYMenuPopWindow menuPopWindow;
    public int chapterId;
    public String bookId;
    public String bookName;
    public int[] tabTitles;
    public int backgroundColor;
    public int tabColor;
    public String backgroundImageUrl;
    /**
     * Bookmarks currently shown; replaced from the database after a single delete and cleared
     * after a delete-all, and null when the book row or its marks are missing.
     */
    public List<BookMark> bookmarks;

    public CartoonWindowChapList(Context context) {
        super(context);
    }

    public CartoonWindowChapList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartoonWindowChapList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    @Override
    public void build(int id) {
        // The order matters: setupTabs must fill tabTitles and tabColor before initLayout, which
        // divides by tabTitles.length and derives the divider colour from tabColor.
        super.build(id);
        disableFocus();
        enableAnimation();
        setupTabs();
        initLayout();
    }

    /**
     * The only constructor that sets chapterId, bookId and bookName; initLayout parses bookId as
     * an integer, so a window built through the other constructors would fail there with a null
     * id.
     */
    public CartoonWindowChapList(Context context, int chapterId, String bookId, String bookName) {
        super(context);
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.bookName = bookName;
    }

    public void setTabTitles(int[] titles) {
        this.tabTitles = titles;
    }

    public void setColors(int bgColor, int tabColor, String bgImageUrl) {
        this.backgroundColor = bgColor;
        this.tabColor = tabColor;
        this.backgroundImageUrl = bgImageUrl;
    }

    /**
     * Needs chapterAdapter, which exists only after build has run setupViews.
     */
    public void setReadingChapterId(int chapterId) {
        chapterAdapter.setSelectedIndex(chapterId);
    }

    /**
     * Swaps the spinner for an error icon and a tappable message; tapping it shows the spinner
     * again and starts a fresh loader with the same options and the shared loadCallback.
     */
    private void showLoadError() {
        ImageView icon = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        TextView text = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        loadingView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(R.drawable.cartoon_chapter_error_prompt);
        String fullText = getResources().getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        // highlight the part after the comma as the retry hint
        int clickStart = fullText.indexOf(',') + 1;
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e8554d")), clickStart, fullText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannable);
        text.setVisibility(View.VISIBLE);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                ChapterListLoader retryLoader = new ChapterListLoader(
                        new ChapterListLoader.LoadOptions(true, false, bookId));
                retryLoader.setListener(loadCallback);
                retryLoader.start();
            }
        });
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the container first, so calling this again after a delete replaces the old list or
     * empty view instead of stacking a second one.
     */
    private void showEmptyBookmarks() {
        ViewGroup emptyLayout = (ViewGroup) LayoutInflater.from(APP.getAppContext()).inflate(
                R.layout.loading_anim_layout, null);
        ImageView icon = (ImageView) emptyLayout.findViewById(R.id.loading_anim_image);
        TextView text = (TextView) emptyLayout.findViewById(R.id.loading_anim_txt);
        icon.setImageResource(R.drawable.bookmarks_empty_icon);
        text.setText(R.string.tip_book_no_mark);
        bookmarkContainer.removeAllViews();
        bookmarkContainer.addView(emptyLayout);
    }

    /**
     * Resets the shared loading view to its spinner state, hiding the icon and text that
     * showLoadError may have made visible.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        TextView text = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        ImageView icon = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        View progress = loadingView.findViewById(R.id.loading_progress);
        text.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void setupTabs() {
        setTabTitles(new int[]{R.string.read_mark, R.string.read_chap});
        setColors(APP.getResources().getColor(R.color.cartoon_download_bg),
                APP.getResources().getColor(R.color.font_tab_normal_text), "");
    }

    private void initLayout() {
        // The layout is inflated detached and later added through addRoot with an explicit width.
        ViewGroup layout = (ViewGroup) mInflater.inflate(R.layout.cartoon_window_chapter, null);
        contentGroup = (ViewGroup) layout.findViewById(R.id.cartoon_chap_list_group);
        titleBar = (ZYTitleBar) layout.findViewById(R.id.public_title);
        ReadViewHelper.applyTopMargin(titleBar, ReadViewHelper.getCartoonOffset());
        tabView = (ZYTabView) layout.findViewById(R.id.aliquot_ex);
        viewPager = (IreaderViewPager) layout.findViewById(R.id.cartoon_chapter_viewpager);
        ReadViewHelper.applyLeftMargin(viewPager, ReadViewHelper.getCartoonOffset());
        setupTitleBar();
        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        } else {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        }
        tabView.setUnSelectedTabColor(tabColor);
        tabView.buildTab(tabTitles);
        // divider uses the tab color with a tenth of its alpha
        int dividerColor = tabColor;
        dividerColor = (dividerColor & 0x00FFFFFF) | (((int) ((dividerColor >>> 24) * 0.1F)) << 24);
        tabView.setDivColor(dividerColor);
        tabView.setIndexSelected(currentPage);
        // Content descriptions mark which of the two tabs is active; they are set here for the
        // starting page and kept in step by the tab click listener and onPageSelected.
        if (tabTitles.length == 2) {
            if (currentPage == 0) {
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/on");
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/off");
            } else {
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/off");
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/on");
            }
        }
        tabView.setOnTabClickedListener(new ZYTabView.OnHeadTabClickedListener() {
            @Override
            public void onTabClicked(int index, View view) {
                viewPager.setCurrentItem(index);
                if (index == 0) {
                    Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/on");
                    Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/off");
                } else {
                    Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/off");
                    Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/on");
                }
            }
        });
        View divider = layout.findViewById(R.id.chap_list_div);
        divider.setBackgroundColor(dividerColor);
        // While pageViews is still null, getCount returns 0, so this adapter shows no pages;
        // setupViews installs a fresh adapter once the pages exist.
        pagerAdapter = new ChapterPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        float widthRatio = PORTRAIT_WIDTH_RATIO;
        DisplayMetrics metrics;
        // Prefers the current ActivityBase's original display metrics when that activity is
        // available, falling back to this view's resources.
        if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityBase) {
            metrics = ((ActivityBase) APP.getCurrActivity()).getOriginResources().getDisplayMetrics();
        } else {
            metrics = getResources().getDisplayMetrics();
        }
        if (metrics.widthPixels > metrics.heightPixels) {
            widthRatio = LANDSCAPE_WIDTH_RATIO;
        }
        // For a 1080 by 2340 portrait screen the window is (int)(1080 * 0.8875) = 958 pixels wide,
        // and with two tabs the selection indicator is 958 / 2 = 479 pixels.
        int totalWidth = (int) (metrics.widthPixels * widthRatio);
        int tabDivWidth = totalWidth / tabTitles.length;
        tabView.setSelectDivWith(tabDivWidth);
        addRoot(layout, new LinearLayout.LayoutParams((int) (metrics.widthPixels * widthRatio),
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Background and pages must exist before showLoading, which uses loadingView created in
        // setupViews.
        applyBackground();
        setupViews();
        showLoading();
        ChapterListLoader loader = new ChapterListLoader(
                new ChapterListLoader.LoadOptions(true, false, bookId));
        loader.setListener(loadCallback);
        loader.start();
    }

    private void setupTitleBar() {
        // Shows the book name passed to the constructor until applyChapterList replaces it with
        // the name from the loaded list.
        titleBar.setTitleText(StringUtils.stripBookTitleMarks(bookName));
        Util.setContentDesc(titleBar.getTitleView(), "book_name");
        boolean isReverse = CartoonHelper.isChapterSortEnabled(bookId);
        // The sort action is ignored until the adapter holds at least one chapter, so the stored
        // setting never changes for an empty list.
        sortText = titleBar.addTextAction("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ChapterPage> chapters;
                if (chapterAdapter == null) {
                    chapters = null;
                } else {
                    chapters = chapterAdapter.getChapters();
                }
                if (chapters != null && chapters.size() > 0) {
                    // Holds the setting before the toggle; when it was true (reversed) the list
                    // returns to normal order and the label offers reverse, and the other way
                    // round, so the label always names the order a tap will produce.
                    boolean newValue = CartoonHelper.isChapterSortEnabled(bookId);
                    CartoonHelper.setChapterSortEnabled(bookId, !newValue);
                    if (newValue) {
                        sortText.setText(R.string.cartoon_chapter_sort_r);
                        Util.setContentDesc(sortText, "reverse_order");
                    } else {
                        sortText.setText(R.string.cartoon_chapter_sort);
                        Util.setContentDesc(sortText, "in_order");
                    }
                    if (chapters != null && chapters.size() > 0) {
                        // Reverses the adapter's own list in place and hands it back, so the
                        // adapter refreshes without a reload; applyChapterList reverses fresh data
                        // the same way when the setting is on.
                        Collections.reverse(chapterAdapter.getChapters());
                        chapterAdapter.setChapters(chapterAdapter.getChapters());
                    }
                    HashMap<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("page", "0");
                    // Reports 0 when the toggle turned reverse order off and 1 when it turned it
                    // on.
                    eventMap.put("order", String.valueOf(newValue ? 0 : 1));
                    BEvent.event("order_desc", eventMap);
                }
            }
        });
        titleBar.updateLayout();
        sortText.setTextSize(18.0f);
        titleBar.getTitleView().setPadding(
                getResources().getDimensionPixelSize(R.dimen.title_left_padding), 0, 0, 0);
        // The label names the opposite of the stored order: a reversed book shows the normal-order
        // label.
        if (isReverse) {
            sortText.setText(R.string.cartoon_chapter_sort);
            Util.setContentDesc(sortText, "in_order");
        } else {
            sortText.setText(R.string.cartoon_chapter_sort_r);
            Util.setContentDesc(sortText, "reverse_order");
        }
    }

    /**
     * Builds both pager pages: a frame holding the chapter list, the floating download button and
     * the loading view, and a frame holding either the bookmark list or the empty placeholder.
     */
    private void setupViews() {
        pageViews = new ArrayList<View>();
        FrameLayout listLayout = new FrameLayout(getContext());
        chapterListView = new ListView(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        loadingView = inflater.inflate(R.layout.loading_anim_layout, null);
        chapterListView.setCacheColorHint(0);
        chapterListView.setSelector(new ColorDrawable(0x00000000));
        chapterListView.setCacheColorHint(0);
        chapterListView.setSelector(new ColorDrawable(0x00000000));
        chapterListView.setVerticalScrollBarEnabled(false);
        chapterListView.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
        chapterListView.setDividerHeight(1);
        chapterListView.setVerticalScrollBarEnabled(false);
        chapterListView.setHorizontalScrollBarEnabled(false);
        chapterListView.setScrollingCacheEnabled(false);
        chapterListView.setFadingEdgeLength(0);
        chapterListView.setScrollbarFadingEnabled(false);
        chapterListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        chapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChapterPage page = chapterAdapter.getItem(position);
                int cartoonId = Integer.parseInt(page.filePath);
                int chapterIndex = page.pageIndex;
                CartoonUtil.openCartoon(cartoonId, chapterIndex, 1);
                HashMap<String, String> eventMap = new HashMap<String, String>();
                // cid1 is the chapter the window was opened with, cid2 the chapter tapped.
                eventMap.put("cid1", String.valueOf(chapterId));
                eventMap.put("cid2", String.valueOf(page.pageIndex));
                int networkType = DeviceInfor.getNetType(APP.getAppContext());
                // Collapses the raw network type into three report values: -1 becomes 0, 3 becomes
                // 1 and any other value becomes 2.
                switch (networkType) {
                    case -1:
                        networkType = 0;
                        break;
                    case 3:
                        networkType = 1;
                        break;
                    default:
                        networkType = 2;
                        break;
                }
                eventMap.put("network", String.valueOf(networkType));
                BEvent.event("chapter_click", eventMap);
                CartoonWindowChapList.this.onCloseAnimation();
            }
        });
        chapterAdapter = new ChapterListAdapter(APP.getAppContext(), chapterId);
        chapterListView.setAdapter(chapterAdapter);
        downloadButton = (FrameLayout) View.inflate(APP.getAppContext(),
                R.layout.cartoon_chapter_download_icon, null);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        Util.setContentDesc(downloadButton, "download_button");
        downloadButton.setLayoutParams(buttonParams);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartoonUtil.openDownloadPage(bookId, "", 0);
                BEvent.event("dwnMenu_click");
            }
        });
        // Stays hidden until applyChapterList receives a non-empty chapter list.
        downloadButton.setVisibility(GONE);
        listLayout.addView(chapterListView);
        listLayout.addView(downloadButton);
        // Added last so the loading or error view is drawn over the list and button.
        listLayout.addView(loadingView);
        // Throws NumberFormatException when bookId is not a decimal integer; a missing book row
        // leaves bookmarks null, which leads to the empty placeholder.
        BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        List<BookMark> marks = null;
        bookmarks = book != null ? DBAdapter.getInstance().queryBookMarksA(book.mID) : marks;
        bookmarkContainer = new FrameLayout(APP.getAppContext());
        // Click handlers and bookmarkAdapter are created only on this branch, so bookmarkAdapter
        // stays null when the window opens with no bookmarks.
        if (bookmarks != null && bookmarks.size() > 0) {
            ListView bookmarkList = new ListView(APP.getAppContext());
            bookmarkList.setCacheColorHint(0);
            bookmarkList.setSelector(new ColorDrawable(0x00000000));
            bookmarkList.setVerticalScrollBarEnabled(false);
            bookmarkList.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
            bookmarkList.setDividerHeight(1);
            bookmarkList.setVerticalScrollBarEnabled(false);
            bookmarkList.setHorizontalScrollBarEnabled(false);
            bookmarkList.setScrollingCacheEnabled(false);
            bookmarkList.setFadingEdgeLength(0);
            bookmarkList.setScrollbarFadingEnabled(false);
            bookmarkList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
            bookmarkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows are identified by the BookMark stored in their tag; a row without one
                    // does nothing on click or long click.
                    BookMark bookmark = (BookMark) view.getTag(R.id.tag_key);
                    if (bookmark != null) {
                        // The stored position string is split into two indices, passed as the
                        // second and third arguments to openCartoon for this book.
                        int[] indices = CartoonUtil.parseOpenPosition(bookmark.position);
                        CartoonUtil.openCartoon(Integer.parseInt(bookId), indices[0], indices[1]);
                        CartoonWindowChapList.this.onCloseAnimation();
                    }
                }
            });
            bookmarkList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    BookMark bookmark = (BookMark) view.getTag(R.id.tag_key);
                    if (bookmark != null) {
                        showBookmarkMenu(bookmark, view);
                    }
                    // Returns true in every case so the long press is consumed and no item click
                    // follows it.
                    return true;
                }
            });
            bookmarkAdapter = new CartoonBookmarkAdapter(APP.getAppContext(), bookId);
            bookmarkList.setAdapter(bookmarkAdapter);
            bookmarkAdapter.setBookmarks(bookmarks);
            bookmarkContainer.addView(bookmarkList);
        } else {
            showEmptyBookmarks();
        }
        pageViews.add(bookmarkContainer);
        pageViews.add(listLayout);
        pagerAdapter = new ChapterPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Opens on the page recorded in the static currentPage.
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * Reached from the bookmark list's long-click listener, which exists only when bookmarkAdapter
     * was created, so the adapter used below is set in that path.
     */
    public void showBookmarkMenu(final BookMark bookmark, View anchor) {
        if (bookmark == null) {
            return;
        }
        menuPopWindow = new ZYMenuPopWindow(getContext(), IMenu.initMenuMark());
        menuPopWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == R.string.bookmark_dlete) {
                    HashMap<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("set", "delete");
                    BEvent.event("bookmark_press", eventMap);
                    // Queues the bookmark's sync key before removing its database row, then
                    // re-reads the remaining marks to refresh the list or show the placeholder.
                    uploadBookmark(bookId, bookmark);
                    DBAdapter.getInstance().deleteBookMark(bookmark.id);
                    BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
                    // Assumes the book row still exists; queryBookID returning null here would
                    // throw when reading mID.
                    bookmarks = DBAdapter.getInstance().queryBookMarksA(book.mID);
                    if (bookmarks == null || bookmarks.size() < 1) {
                        showEmptyBookmarks();
                    }
                    bookmarkAdapter.setBookmarks(bookmarks);
                } else if (id == R.string.bookmark_dleteAll) {
                    HashMap<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("set", "drop");
                    BEvent.event("bookmark_press", eventMap);
                    showDeleteAllDialog(APP.getString(R.string.tanks_tip_all_delete_mark));
                }
            }
        });
        menuPopWindow.show(anchor);
    }

    /**
     * The dialog callback treats a non-null Boolean true as confirmation; any other answer leaves
     * the bookmarks untouched.
     */
    private void showDeleteAllDialog(String message) {
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), message, R.array.alert_btn_d,
                new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int i, Object obj, Object tag, int curChap) {
                        if (obj != null && (Boolean) obj) {
                            // syncBookmarks queues every bookmark for sync and returns the book's
                            // database id, or 0 when the id is blank or no row matches; that id
                            // then selects which rows to delete.
                            long bookId = syncBookmarks(CartoonWindowChapList.this.bookId);
                            if (DBAdapter.getInstance().deleteBookMarkByBookId(bookId)) {
                                // The list is cleared and the placeholder shown only when the
                                // database reports the delete succeeded; the adapter is refreshed
                                // either way.
                                bookmarks.clear();
                                showEmptyBookmarks();
                            }
                            bookmarkAdapter.setBookmarks(bookmarks);
                        }
                    }
                }, true, null);
    }

    /**
     * Redraws the chapter rows from the adapter's current data without reloading; does nothing
     * before setupViews has created the adapter.
     */
    public void refreshChapters() {
        if (chapterAdapter != null) {
            chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects one key per stored bookmark, joining the book id with the bookmark position, and
     * queues them together under this book id; with no bookmarks an empty list is queued.
     */
    private long syncBookmarks(String originBookId) {
        if (StringUtils.isBlank(originBookId)) {
            return 0;
        }
        BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(originBookId));
        if (book == null) {
            return 0;
        }
        ArrayList<String> items = new ArrayList<String>();
        List<BookMark> marks = DBAdapter.getInstance().queryBookMarksA(book.mID);
        int count = marks == null ? 0 : marks.size();
        for (int i = 0; i < count; i++) {
            items.add(SyncUtils.joinBookKey(originBookId, marks.get(i).position));
        }
        CloudSyncManager.getInstance().queueItemsByKey(originBookId, 1, items);
        return book.mID;
    }

    /**
     * Queues a single key built the same way as in syncBookmarks for the one bookmark being
     * deleted.
     */
    private void uploadBookmark(String originBookId, BookMark bookmark) {
        if (StringUtils.isBlank(originBookId)) {
            return;
        }
        String item = SyncUtils.joinBookKey(originBookId, bookmark.position);
        ArrayList<String> items = new ArrayList<String>();
        items.add(item);
        CloudSyncManager.getInstance().queueItems(1, originBookId, items);
    }

    /**
     * Events 2 and 4 first call PendingStore load for this book and then post the list to be
     * shown; event 1 posts a code that postLoadResult does not act on, and any other event is
     * ignored.
     */
    public CartoonTaskListener loadCallback = new CartoonTaskListener() {
        @Override
        public void onTaskChanged(int event, ChapterList data, String error) {
            switch (event) {
                case 1:
                    postLoadResult(910010, data);
                    break;
                case 2:
                    PendingStore.getInstance().load(bookId);
                    postLoadResult(910009, data);
                    break;
                case 4:
                    PendingStore.getInstance().load(bookId);
                    postLoadResult(910008, data);
                    break;
            }
        }
    };

    /**
     * Runs the result on the application handler rather than on the loader's calling thread; only
     * codes 910008 and 910009 lead to applyChapterList.
     */
    private void postLoadResult(final int msgWhat, final Object data) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                switch (msgWhat) {
                    case 910008:
                    case 910009:
                        ChapterList chapterList = (ChapterList) data;
                        applyChapterList(chapterList);
                        break;
                }
            }
        });
    }

    /**
     * Hides the spinner, shows the loaded chapters in the stored order and scrolls to the chapter
     * the window was opened with; a null list or an empty one shows the retry prompt instead.
     */
    private void applyChapterList(ChapterList data) {
        hideLoading();
        if (data != null && data.bookName != null) {
            // Prefers displayName when it is non-empty and falls back to bookName; the title is
            // left unchanged when bookName is null.
            String displayName = TextUtils.isEmpty(data.displayName) ? data.bookName : data.displayName;
            titleBar.setTitleText(StringUtils.stripBookTitleMarks(displayName));
        }
        List<ChapterPage> chapters;
        if (data == null) {
            chapters = null;
        } else {
            chapters = data.getChapters();
        }
        if (chapters != null && chapters.size() > 0) {
            if (CartoonHelper.isChapterSortEnabled(bookId)) {
                Collections.reverse(chapters);
            }
            chapterAdapter.setChapters(chapters);
            int position = 0;
            int itemCount = chapters.size();
            // Finds the row whose pageIndex matches chapterId; when no row matches, position stays
            // 0 and the list starts at the top.
            for (int i = 0; i < itemCount; i++) {
                if (chapterId == chapters.get(i).pageIndex) {
                    position = i;
                    break;
                }
            }
            if (position < 0) {
                position = 0;
            }
            // Places the current chapter a third of the list's measured height below the top, for
            // example 400 pixels down in a 1200-pixel list.
            chapterListView.setSelectionFromTop(position, chapterListView.getMeasuredHeight() / 3);
            downloadButton.setVisibility(VISIBLE);
            // For users counted as new by GuideUtil, when the helper says the download guide is
            // due, the guide is marked shown after 500 ms; errors from that call are printed and
            // ignored.
            if (GuideUtil.isNewUserCurrentVersion()) {
                if (CartoonHelper.shouldShowChapterDownloadGuide()) {
                    downloadButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                CartoonHelper.setChapterDownloadGuideShown(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                }
            }
        } else {
            showLoadError();
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Passes the page index and scroll fraction so the tab indicator follows the finger
            // between pages.
            tabView.updateSelectDive(arg0, arg1);
        }

        @Override
        public void onPageSelected(int position) {
            // Stores the page both in the static currentPage, reused by the next window, and in
            // selectedTab for this instance.
            currentPage = position;
            tabView.setIndexSelected(position);
            selectedTab = position;
            animateTabSwitch(position);
            // A bookmark menu left open would belong to a page no longer visible, so it is
            // dismissed on every page change.
            if (menuPopWindow != null) {
                menuPopWindow.dismiss();
            }
            if (position == 0 && tabView != null) {
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/off");
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/on");
            } else {
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/off");
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/on");
            }
        }
    };

    /**
     * On the chapter page the sort label slides in from one full width to its right; on any other
     * page it slides out and is hidden when the slide ends, and a bookmark view event is logged.
     */
    public void animateTabSwitch(int position) {
        if (position == 1) {
            sortText.setVisibility(VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            // fillAfter keeps the label at the slide's end position instead of snapping back once
            // the 300 ms animation finishes.
            animation.setFillAfter(true);
            sortText.startAnimation(animation);
        } else {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sortText.setVisibility(GONE);
                }
            });
            sortText.startAnimation(animation);
            BEvent.event("bookmark_view");
        }
    }

    /**
     * An empty URL gives a solid background colour; otherwise the bitmap comes from the Volley
     * cache, and if it is not there the method returns and no background is set.
     */
    private void applyBackground() {
        if (TextUtils.isEmpty(backgroundImageUrl)) {
            contentGroup.setBackgroundColor(backgroundColor);
        } else {
            Bitmap bmp = VolleyLoader.getInstance().get(APP.getAppContext(), backgroundImageUrl);
            if (bmp == null) {
                return;
            }
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Bitmap result = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(result);
            BitmapDrawable drawable = new BitmapDrawable(bmp);
            // Bitmaps narrower than 400 pixels are tiled in both directions instead of stretched
            // to the screen-sized bounds.
            if (bmp.getWidth() < 400) {
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
            drawable.setBounds(new Rect(0, 0, metrics.widthPixels, metrics.heightPixels));
            drawable.draw(canvas);
            contentGroup.setBackground(drawable);
        }
    }

    public class ChapterPagerAdapter extends PagerAdapter {
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = pageViews.get(position);
            if (view == null) {
                return null;
            }
            // A view may have only one parent, so it is removed from any earlier container before
            // being added here.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is enough to match a key
            // to its view.
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * Constructs the window with the ids it needs and hands it to the window control to display,
     * returning it so the caller can update it later, for example through setReadingChapterId or
     * refreshChapters.
     */
    public static CartoonWindowChapList createAndShow(WindowControl windowControl, int chapterId,
                                                      String bookId, String bookName) {
        CartoonWindowChapList window = new CartoonWindowChapList(APP.getAppContext(), chapterId,
                bookId, bookName);
        windowControl.show(900000008, window);
        return window;
    }
}

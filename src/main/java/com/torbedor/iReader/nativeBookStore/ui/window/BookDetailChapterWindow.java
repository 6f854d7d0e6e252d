/*
 * Shows a side panel that lists a book's chapters and opens the chapter the user taps. build sizes
 * the panel by screen orientation, wires the views in initViews, and starts the first
 * loadChapterPage call. Each call sends one signed request for the current page. On success,
 * parseChapters builds ChapterBean rows on the callback thread and posts the list append, the page
 * advance and the reset of loading to the application handler. page, loading and hasMore are
 * shared by the request, the scroll listener and the error views; the scroll listener asks for the
 * next page only while hasMore is true and no load is running.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.AbsGestureWindow;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import net.jalvovia.ApiHttpClient;
import debug.DebugConfig;
import app.http.HttpTask;
import app.share.DeepLinkBookOpener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 书籍详情页 - 目录
 *
 */
public class BookDetailChapterWindow extends AbsGestureWindow {

    /**
     * Used when widthPixels > heightPixels; for a 1920 px wide screen the panel is (int)(1920 *
     * 0.618) = 1186 px wide.
     */
    public static final float LANDSCAPE_WIDTH_RATIO = 0.618f;// 横屏目录宽度占比
    /**
     * For a 1080 px wide portrait screen the panel is (int)(1080 * 0.8875) = 958 px wide.
     */
    public static final float PORTRAIT_WIDTH_RATIO = 0.8875f;// 竖屏目录宽度占比

    /**
     * These seven fields are set only by the seven-argument constructor; the Context constructors
     * leave them null or 0, so openChapter returns at once and the posted load results are dropped
     * because fragment is null.
     */
    public FragmentActivityBase activity;
    public Handler handler;
    public String bookId;
    public int bookType;
    public String bookName;
    public int bookSource;
    public BookStoreFragmentBase fragment;

    public ListView chapterListView;                                         // 章节目录ListView
    public ChapterAdapter chapterAdapter;                                    // 章节目录适配器
    public View loadingProgressContainer;                                    // 加载中(loading)容器
    public View netErrorContainer;                                           // 网络错误(net error)容器
    public TextView netErrorText;                                            // 网络错误文本框
    public View footerView;
    public View loadingProgress;         // 加载中(loading)
    public View netErrorFooter;          // 网络错误(net error)

    /**
     * One-based number of the next page to request; it advances only after a non-empty page has
     * been appended, and showLoadError reads page == 1 as "nothing loaded yet".
     */
    public int page = 1;
    public int pageSize = 30;
    /**
     * Set at the start of every request and cleared by showLoadError or by the posted runnable in
     * parseChapters; while true, the scroll listener starts no further request.
     */
    public boolean loading = false;
    /**
     * Starts false, so only the call from build fetches page 1; it becomes true only when a
     * response carries a page object whose page_count exceeds the page just requested.
     */
    public boolean hasMore = false;
    /**
     * Written by parseChapters on the HTTP callback thread and copied into a final local right
     * after, so the posted runnable acts on the result of that parse.
     */
    private boolean parseFailed = false;
    /**
     * Shared by the footer error view and the first-page error text; a retry requests the same
     * page again because page has not advanced.
     */
    public View.OnClickListener retryListener = new View.OnClickListener() {
        public void onClick(View v) {
            loadChapterPage();
        }
    };

    /**
     * Rows keep arrival order; the position is both the list index and the item id.
     */
    public class ChapterAdapter extends BaseAdapter {

        public ArrayList<ChapterBean> chapters = new ArrayList<ChapterBean>();

        public int getCount() {
            return chapters.size();
        }

        public Object getItem(int position) {
            return chapters.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView through the ChapterItemHolder tag so findViewById runs once per row
         * view; the click listener is set again on every bind so a recycled row opens the chapter
         * it shows now.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            final ChapterBean bean = chapters.get(position);
            ChapterItemHolder holder = null;
            if (view == null) {
                holder = new ChapterItemHolder();
                view = View.inflate(getContext(), R.layout.book_store_detail_chapter_item, null);
                holder.nameView = (TextView) view.findViewById(R.id.chapter_item_name);
                holder.tagView = (TextView) view.findViewById(R.id.chapter_item_tag);
                view.setTag(holder);
            } else {
                holder = (ChapterItemHolder) view.getTag();
            }
            holder.nameView.setText(bean.mName);
            // In debug builds a free chapter gets the description "chapter_item/free", any other
            // gets "chapter_item".
            if (DebugConfig.debugMode) {
                Util.setContentDesc(holder.nameView, "chapter_item"+(bean.mPrice == 0? "/free":""));
            }
            // The tag shows for a price of zero or less; INVISIBLE rather than GONE keeps its
            // space, so names stay aligned.
            if (bean.mPrice <= 0) {
                holder.tagView.setVisibility(View.VISIBLE);
            } else {
                holder.tagView.setVisibility(View.INVISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openChapter(bean);
                }
            });
            return view;
        }

        /**
         * A null list is ignored; appending changes the adapter's data, so callers run this on the
         * main thread, as parseChapters does by posting it.
         */
        public void addChapters(final ArrayList<ChapterBean> chapters) {
            if (chapters != null) {
                this.chapters.addAll(chapters);
                notifyDataSetChanged();
            }
        }
    }

    public BookDetailChapterWindow(FragmentActivityBase activity, Handler handler,
                                   String bookId, int bookType, String bookName, int bookSource, BookStoreFragmentBase fragment) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        this.bookId = bookId;
        this.bookType = bookType;
        this.bookName = bookName;
        this.bookSource = bookSource;
        this.fragment = fragment;
    }

    public BookDetailChapterWindow(Context context) {
        super(context);
    }

    public BookDetailChapterWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookDetailChapterWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean contains(float rawX, float rawY) {
        // 始终拦截点击事件
        return true;
    }

    /**
     * initViews must run before loadChapterPage, because the first request at once touches
     * netErrorContainer, loadingProgress and netErrorFooter.
     */
    @Override
    public void build(int attrs) {
        super.build(attrs);
        disableFocus();
        enableAnimation();
        ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.book_detail_chapter_window, null);
        // On API 19 and above the top padding grows by MENU_HEAD_HEI, and the other three paddings
        // keep their values.
        if (Build.VERSION.SDK_INT >= 19) {
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + IMenu.MENU_HEAD_HEI, root.getPaddingRight(), root.getPaddingBottom());
        }
        DisplayMetrics dm = APP.getDisplayMetrics(getContext());
        float widthRatio = dm.widthPixels > dm.heightPixels ? LANDSCAPE_WIDTH_RATIO : PORTRAIT_WIDTH_RATIO;
        initViews(root);
        loadChapterPage();
        addRoot(root, new LinearLayout.LayoutParams((int) (dm.widthPixels * widthRatio), LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * activity is null when the window was made with a Context constructor, so the gesture refresh
     * is skipped then.
     */
    @Override
    public void closeWithoutAnimation() {
        if (activity != null) {
            activity.refreshGuesture();
        }
        super.closeWithoutAnimation();
    }

    /**
     * The footer is added before setAdapter; ListView on older Android versions accepts footers
     * only before an adapter is set.
     */
    private void initViews(View root) {
        chapterListView = (ListView) root.findViewById(R.id.book_detail_chapter_listview);
        chapterAdapter = new ChapterAdapter();

        footerView = View.inflate(getContext(), R.layout.book_detail_list_footer, null);
        loadingProgress = footerView.findViewById(R.id.loading_progress);
        netErrorFooter = footerView.findViewById(R.id.loading_net_error);
        netErrorFooter.setOnClickListener(retryListener);
        chapterListView.addFooterView(footerView);
        chapterListView.setAdapter(chapterAdapter);
        chapterListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer: with 30 chapters it is 31, so first 20 plus
                // 11 visible gives 31 >= 31 and a load starts. onScroll fires many times, and the
                // loading check stops duplicate requests.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (hasMore == true) {
                        if (loading == false) {
                            loadChapterPage();
                        }
                    }
                }
            }
        });

        loadingProgressContainer = root.findViewById(R.id.loading_progress_fl);
        netErrorContainer = root.findViewById(R.id.net_error_container);
        netErrorText = (TextView) root.findViewById(R.id.net_error_tv);
    }

    /**
     * Sets loading before the network check so a load cannot start twice; with no network it goes
     * straight to showLoadError, which clears loading again.
     */
    private void loadChapterPage() {
        loading = true;
        // 无网络情况
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showLoadError();
            return;
        }
        // Hides any earlier error and shows the footer spinner before the request goes out.
        netErrorContainer.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        netErrorFooter.setVisibility(View.GONE);
        OnHttpEventListener listener = new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int what, Object msg) {
                switch (what) {
                    // Code 5 carries the response body as a String. Parsing runs on the callback
                    // thread, and every view change is posted to the application handler.
                    case 5:
                        if (msg == null) {
                            return;
                        }
                        String json = (String) msg;
                        parseChapters(json);
                        final boolean failed = parseFailed;
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            public void run() {
                                // Skips the view updates when the fragment is missing or its
                                // activity is gone.
                                if (fragment == null || fragment.isActivityGone() == true) {
                                    return;
                                }
                                if (failed) {
                                    showLoadError();
                                    return;
                                }
                                // Success removes the full-panel loading frame and keeps the
                                // footer spinner visible for later pages.
                                fadeOutLoadingFrame();
                                netErrorContainer.setVisibility(View.GONE);
                                loadingProgress.setVisibility(View.VISIBLE);
                                netErrorFooter.setVisibility(View.GONE);
                            }
                        });
                        break;
                    // Code 0 is handled as a failed request and shows the error on the main
                    // thread.
                    case 0:
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            public void run() {
                                if (fragment == null || fragment.isActivityGone() == true) {
                                    return;
                                }
                                showLoadError();
                            }
                        });
                        break;
                }
            }
        };
        ApiHttpClient client = new ApiHttpClient(listener);
        String url = "https://api.bookshop.example/store/book/chapters";
        String bookId = this.bookId;
        int page = this.page;
        int pageSize = this.pageSize;
        // For book_id 123, page 2 and size 30 the query is "?book_id=123&page=2&size=30".
        url = url + "?book_id=" + bookId + "&page=" + page + "&size=" + pageSize;
        // The same timestamp goes into the signed map and into the X-ZY-Timestamp header, so both
        // hold one value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> map = new HashMap<String, String>();
        map.put("book_id", bookId);
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));
        map.put("timestamp", timestamp);
        // The four parameters are joined by Util.getSortedParamStr and hashed by Security.hash;
        // the result is sent in X-ZY-Sign.
        String mysign = Security.hash(Util.getSortedParamStr(map));
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-ZY-Sign", mysign);
        headers.put("X-ZY-Client", URL.getCommonParams());
        headers.put("X-ZY-Timestamp", timestamp);
        client.requestWithHeaders(url, headers);
    }

    /**
     * The UI is only updated when "data" is a non-empty array. hasMore changes only when a "page"
     * object is present. Parse errors are recorded in parseFailed.
     */
    private void parseChapters(String json) {
        parseFailed = false;
        try {
            JSONObject jObject = new JSONObject(json);
            // A missing body makes optJSONObject return null and the next line throw; the catch
            // below then sets parseFailed.
            JSONObject body = jObject.optJSONObject("body");
            JSONArray chapters = body.optJSONArray("data");
            if (chapters != null && chapters.length() > 0) {
                final ArrayList<ChapterBean> chapterList = new ArrayList<>();
                int length = chapters.length();
                for (int i = 0; i < length; i++) {
                    JSONObject sObj = chapters.optJSONObject(i);
                    if (sObj != null) {
                        ChapterBean chapter = new ChapterBean();
                        // Missing fields fall back to the opt defaults: 0 for id and word_count,
                        // "" for name, and NaN for price.
                        chapter.mId = sObj.optInt("id");
                        chapter.mName = sObj.optString("name");
                        chapter.mWordCount = sObj.optInt("word_count");
                        chapter.mPrice = sObj.optDouble("price");
                        chapterList.add(chapter);
                    }
                }

                JSONObject pageObj = body.optJSONObject("page");
                if (pageObj != null) {
                    int pageCount = pageObj.optInt("page_count");
                    // page still holds the page just requested, because the increment is posted
                    // for later; page_count 5 with page 2 sets hasMore true, and with page 5 sets
                    // it false.
                    if (pageCount > page) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                }
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    public void run() {
                        if (chapterList != null && chapterList.size() > 0) {
                            chapterAdapter.addChapters(chapterList);
                            page++;
                        }
                        // Once no pages remain, the footer is removed, so neither spinner nor
                        // retry view shows below the last chapter.
                        if (hasMore == false) {
                            chapterListView.removeFooterView(footerView);
                        }
                        loading = false;
                    }
                });
            }
        } catch (Exception e) {
            parseFailed = true;
        }
    }

    // 加载失败
    private void showLoadError() {
        // Clearing loading lets a later scroll or a retry tap start a new request.
        loading = false;
        if (page == 1) {
            netErrorContainer.setVisibility(View.VISIBLE);
            // setOnClickListener makes the container clickable even with a null listener, so taps
            // on it are consumed there and only the text below retries.
            netErrorContainer.setOnClickListener(null);
            String loadError = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder style = new SpannableStringBuilder(loadError);
            // The color runs from just after the first full-width comma to the end; if there is no
            // such comma, indexOf gives -1, the start becomes 0 and the whole message is colored.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.md_text_color)),
                    loadError.indexOf('，') + 1,
                    loadError.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            netErrorText.setText(style);
            netErrorText.setOnClickListener(retryListener);
        } else {
            loadingProgressContainer.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            netErrorFooter.setVisibility(View.VISIBLE);
            APP.showToast(R.string.net_error_toast);
        }
    }

    // loadingProgressContainer淡出动画
    private void fadeOutLoadingFrame() {
        // The check skips the fade when the frame is already gone, so a second successful page
        // does not replay it.
        if (loadingProgressContainer.getVisibility() != View.GONE) {
            loadingProgressContainer.setVisibility(View.GONE);
            Animation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(250);
            loadingProgressContainer.startAnimation(animation);
        }
    }

    // 打开章节
    private void openChapter(ChapterBean chapter) {
        if (handler == null) {
            return;
        }

        // The chapter id is passed to the opener as the chapter index.
        int index = chapter.mId;
        // For type 1 with a local file, the book opens directly unless the file is a trial book
        // and the chapter's price is not 0. Without a local file, only a chapter whose price
        // equals 0 opens directly; any other case goes on to openBookInActivity below.
        if (bookType == 1) {
            String filePath = PATH.booksDir() + bookName + ".epub";
            if (FILE.isExist(filePath)) {
                Book_Property epubProperty = LayoutCore.getFileBookProperty(filePath);
                if (epubProperty != null && epubProperty.isZYEpubTrail() && chapter.mPrice != 0) {
                    // 试读本的付费章节走下面的打开流程
                } else {
                    DeepLinkBookOpener.getInstance().openBookWithPageType(
                            bookId, bookName, bookType, index, new FromPageParam("\u4e66\u7c4d\u8be6\u60c5\u9875", "bookdetail", bookId));
                    return;
                }
            } else if (chapter.mPrice == 0) {
                // 免费章节直接阅读
                DeepLinkBookOpener.getInstance().openBookWithPageType(
                        bookId, bookName, bookType, index, new FromPageParam("\u4e66\u7c4d\u8be6\u60c5\u9875", "bookdetail", bookId));
                return;
            }
        }

        String filePath;
        // Type 0 maps to a .ebk3 file name and every other type to .epub, both under
        // PATH.booksDir().
        if (bookType == 0) {
            filePath = PATH.booksDir() + bookName + ".ebk3";
        } else {
            filePath = PATH.booksDir() + bookName + ".epub";
        }

        // bookSource 10 gives readerFrom 3; every other source gives 1.
        int readerFrom = (bookSource == 10) ? 3 : 1;
        DeepLinkBookOpener.getInstance().openBookInActivity(
                APP.getCurrActivity(), bookSource, bookId, filePath, readerFrom, String.valueOf(index), bookType);

        // 统计
        String eventId = "bookdetailcatalog_chapter";
        // For bookId "123" the label is "bookdetailcatalog_chapter_123".
        String label = eventId + "_" + bookId;
        BEvent.gaEvent("NativeStoreActivity", eventId, label, null);
    }

    public static class ChapterItemHolder {
        public TextView nameView;
        public TextView tagView;
    }
}

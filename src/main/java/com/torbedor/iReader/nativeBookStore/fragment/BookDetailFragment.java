/*
 * Shows the store's detail page for one book: a header with cover, name, authors, price, rating
 * and status, above a two-page pager holding a description list and a chapter list. onCreateView
 * reads the launch Bundle, builds the views and asks BookDetailPresenter for the detail and
 * BookCommentPresenter for hot comments. The presenters answer through callbacks such as
 * showBookInfo, showChapters, showRelatedBooks and showSeriesBooks, which fill descAdapter and
 * chapterAdapter. Download and shelf results arrive as handler messages and are matched against a
 * book file path built once from the detail. The bookDetail field, set only in showBookInfo, is
 * the state most methods share, so much of the class depends on the detail having arrived first.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.bookdetail.BookDetailCommentPresenter;
import app.bookstore.BookDetailCallback;
import app.bookstore.CommentListCallback;
import app.bookstore.list.BookCommentPresenter;
import app.bookstore.list.BookDetailPresenter;
import app.chapter.download.BookDownloadManager;
import app.chapter.download.ChapterDownloadManager;
import app.crypto.LocaleHelper;
import app.crypto.TabLayoutUtil;
import app.dialog2.GroupButtonDialog;
import app.download3.DownloadTask;
import app.image.BlurUtil;
import app.plugin.api.BookshelfToggle;
import app.share.DeepLinkBookOpener;
import app.stats2.UmengEvents;
import app.util2.PopupFlags;
import app.util2.ScrollSyncController;
import app.util3.BitmapHelper;
import app.util3.StringUtils;

import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookDetailChapterSelectManager;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailChapterAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailContentAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailDescAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.CartoonPicViewPagerAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.BookKrVolumesBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AnimViewPager;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailFlyCoverView;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTitleView;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTopContainer;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.DownloadStatusButton;
import com.torbedor.iReader.nativeBookStore.ui.view.PagerDot;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.TagChildLinearLayout;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.widget.ImageBlur;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for two presenters: BookDetailCallback delivers the detail, chapters and
 * related books, and CommentListCallback delivers comment events, which are handed on to
 * commentController. Button clicks go through the single onClick below.
 */
public class BookDetailFragment extends BookStoreFragmentBase implements OnClickListener, BookDetailCallback, CommentListCallback {

    public ShadowBookCoverImageView coverView;
    public TextView                 nameText, authorText, wordCountText;
    /**
     * 作品状态：多少天前更，已完结
     */
    public TextView                 updateStatusText;
    public DiscountPriceTextView    priceView;
    public LinearLayout             authorLine;
    public TextView                 timeText;
    public RatingBar                ratingBar;
    public TextView                 scoreText;
    public TextView                 addShelfButton, buyButton;

    /**
     * Bundle keys for the launch arguments; onCreateView and initCoverFromArguments read the book
     * id, name, author, cover path, cover origin left/top/width and the forbid flag under these
     * keys.
     */
    public static String BOOK_ID_KEY            = "mBookId";
    public static String BOOK_NAME_KEY          = "mBookName";
    public static String AUTHOR_KEY             = "mAuthor";
    public static String IS_CARTOON_KEY         = "isCartoon";
    public static String COVER_PATH_KEY         = "mCoverPath";
    public static String COVER_FROM_LEFT_KEY    = "mCoverFromLeft";
    public static String COVER_FROM_TOP_KEY     = "mCoverFromTop";
    public static String COVER_FROM_WIDTH_KEY   = "mCoverFromWidth";
    public static String COVER_FROM_HEIGHT_KEY  = "mCoverFromHeight";
    public static String COVER_FROM_LEFT_SCALE_KEY = "mCoverFromLeftScale";
    public static String COVER_FROM_WIDTH_SCALE_KEY = "mCoverFromWidthScale";
    public static String COVER_FROM_HEIGHT_SCALE_KEY = "mCoverFromHeightScale";
    public static String COVER_FROM_TOP_SCALE_KEY = "mCoverFromTopScale";
    public static String KR_FORBID_KEY = "mKrForbid";

    /**
     * Pager whose two pages are the description RecyclerView (page 0) and the chapter RecyclerView
     * (page 1), in the order bindViews adds them.
     */
    public ZYViewPager contentViewPager;
    public BookDetailDescAdapter descAdapter;
    public BookDetailChapterAdapter chapterAdapter;
    /**
     * Start order passed to presenter.requestChapters when the chapter list's retry is tapped.
     */
    public int chapterIndex;
    public BottomLineLinearLayout bottomLine;
    public TabLayout tabLayout;
    public LinearLayout headerRoot;
    public BookDetailTitleView titleView;
    public TagChildLinearLayout tagContainer;

    public DownloadStatusButton downloadButton;

    /** 底部两种模式切换的价格 */
    public DiscountPriceTextView    bottomPriceView;

    /**
     * Both presenters are set to null in onDestroy after detach, which is why click and callback
     * paths check them for null.
     */
    public BookDetailPresenter presenter;
    public BookCommentPresenter  dataPresenter;

    /**
     * Screen position of the cover on the calling page; a non-zero value makes
     * initCoverFromArguments play the fly-in animation, after which both values are reset to 0 so
     * a recreated view does not replay it.
     */
    public int    coverFromLeft;
    public int    coverFromTop;
    public String coverPath;
    public String bookId;
    /**
     * Cover shown in the header, taken from the image cache at start and replaced by each loaded
     * cover; whether it is null or recycled decides if new bitmaps are set with or without
     * animation.
     */
    public Bitmap coverBitmap;
    /**
     * Cache key derived from coverPath; applyBlurBackground reads the cached image under this key.
     */
    public String coverHashKey;
    /**
     * Forbid flag from the arguments; when set the cached cover is replaced by a blurred copy
     * before it is shown.
     */
    public boolean krForbid;

    /**
     * End time string the countdown runnable formats every second; set only while a free or promo
     * window is running.
     */
    public String countdownEndTime;
    public boolean isLoadingCover = false;
    public View loadingView;

    /**
     * Set the first time the pager settles on page 1, so chapters are requested from order 1 only
     * once.
     */
    public boolean commentPageShown = false;
    /**
     * Set when the forbid dialog's confirm button opens the web page; onResume then hides the
     * forbid cover and requests the detail again, and showBookInfo clears it.
     */
    public boolean needRefresh = false;

    /**
     * The stub is inflated at most once; forbidCoverView keeps the inflated view because a
     * ViewStub cannot be inflated a second time.
     */
    public ViewStub forbidCoverStub;
    public View forbidCoverView;

    public View rootView, backView, searchView, toShelfView, netErrorContainer;

    public View coverContainer;
    public TextView netErrorText;

    public View porn18Cover;
    public View porn19Cover;

    /**
     * The activity's android.R.id.content view, which hosts the full-screen fly cover overlay
     * during the open and close animations.
     */
    public ViewGroup decorContainer;
    public BookDetailFlyCoverView flyCoverView;

    /**
     * Kept so a second showBookInfo does not stack another dialog while one is showing.
     */
    public GroupButtonDialog forbidDialog;

    /**
     * Full-screen preview overlay added to the window decor view by showCartoonPreview; it stays
     * referenced after removal, so closeCartoonPreview checks its parent to know whether it is
     * open.
     */
    public View cartoonView;
    public AnimViewPager cartoonPager;
    public PagerDot pagerDot;

    /* 整体 header */
    public BookDetailTopContainer topContainer;

    public LinearLayout authorLineBottom;
    /**
     * Owns the comment items inside descAdapter; created in bindViews together with the adapter.
     */
    public BookDetailCommentPresenter commentController;
    /**
     * Cached by getBookFilePath on first use after the detail arrives and not recomputed
     * afterwards.
     */
    public String bookFilePath;
    public float titleOffset;
    public Bundle bundleArgs;
    /**
     * Related books that may arrive before showBookInfo has built the list; volumesLoaded tells
     * showRelatedBooks whether to insert directly or just keep them for showBookInfo.
     */
    public ArrayList<BookDetailBean> volumeBooks;
    public boolean volumesLoaded;

    @Override
    public String getPageName() {
        return "store_bookdetails_page";
    }

    @Override
    public String getFragmentName() {
        return "BookDetailFragment";
    }

    /**
     * Waits for the layout pass in which the book name wraps onto a second line, then moves the
     * author row below the name once and stops listening.
     */
    public class LayoutWatchListener implements OnGlobalLayoutListener {

        public LayoutWatchListener() {
        }

        @Override
        public void onGlobalLayout() {
            // showAuthorRow reads bookDetail, so layouts before the detail arrives are ignored and
            // the listener stays registered.
            if (null == bookDetail) return;
            if (null != nameText && nameText.getLineCount() > 1) {
                // Removing itself first means the row switch runs once even though layout passes
                // keep coming.
                nameText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 重新设置 name 与 author 的排版
                showAuthorRow();
            }
        }
    }

    /**
     * Held as a field so onDestroy can remove the same instance that registerLayoutListener added.
     */
    public LayoutWatchListener layoutListener;
    /** bookDetail存储见详基本信息。 */
    public BookDetailBean bookDetail;

    /**
     * The caller must supply arguments before the fragment shows; without them onCreateView leaves
     * the page and returns no view.
     */
    public static BookDetailFragment newInstance() {
        return new BookDetailFragment();
    }

    /** 有未完成的下载任务时，由 presenter 判断是否拦截点击 */
    private boolean checkDownloadAllowed() {
        // Returning true makes onClick ignore the read button; with no detail the click is never
        // blocked here.
        if (bookDetail == null) return false;
        String bookFile = getBookFilePath();
        DownloadTask info = BookDownloadManager.getInstance().lookupTaskInfo(bookFile);
        // A task exists for the book file and its status is not 4: the click is blocked exactly
        // when the presenter reports the book as being in the bookshelf; with no task, or status
        // 4, the click goes through.
        if (info != null && info.status != 4) {
            return presenter.isInBookshelf();
        }
        return false;
    }

    /**
     * Only ever switches the add-shelf button to its "already added" text; it never switches it
     * back.
     */
    private void refreshAddShelfState() {
        int bookId = 0;
        // A null bookDetail or a non-numeric id throws inside the try and is caught, leaving
        // bookId 0, so no database lookup happens and the button is untouched; onResume relies on
        // this before the detail arrives.
        try {
            bookId = Integer.parseInt(bookDetail.mId);
        } catch (Exception e) {
        }
        if (bookId > 0) {
            boolean isExist = DBAdapter.getInstance().queryBookIDIsExist(bookId);
            if (isExist) {
                addShelfButton.setText(R.string.book_detail_have_added_bookshelf);
            }
        }
    }

    /**
     * Static listener for cover downloads that holds the fragment explicitly; load errors are
     * ignored and the cover stays as it was.
     */
    public static class CoverImageListener implements ImageListener {

        public final BookDetailFragment mFragment;
        public final String cacheKey;

        public CoverImageListener(BookDetailFragment fragment, String key) {

            mFragment = fragment;
            cacheKey = key;
        }

        @Override
        public void onErrorResponse(ErrorVolley error) {

        }

        @Override
        public void onResponse(ImageContainer response, boolean isImmediate) {
            // Drops responses with a recycled bitmap or a cache key other than the one requested,
            // then applies the image on the fragment's handler.
            if (!BitmapHelper.isBitmapRecycled(response.bitmap) && response.cacheKey.equals(cacheKey)) {
                mFragment.handler.post(new ApplyCoverTask(this, response));
            }
        }

        /**
         * Applies one cover response; it runs on the fragment's handler so view updates happen in
         * handler order after the load callback.
         */
        public static class ApplyCoverTask implements Runnable {

            public final CoverImageListener container;
            public final ImageContainer response;

            public ApplyCoverTask(CoverImageListener container, ImageContainer response) {
                this.container = container;
                this.response = response;
            }

            @Override
            public void run() {
                Bitmap bitmap;
                // A forbidden book gets a blurred copy of the cover rather than the raw image.
                if (container.mFragment.bookDetail.mIsKrForbid) {
                    bitmap = BlurUtil.blurContainerImage(response);
                } else {
                    bitmap = response.bitmap;
                }
                // The check reads the previous coverBitmap, because the new one is stored only at
                // the end; an empty or recycled one means no cover was shown yet, so the first
                // cover animates in and later ones swap silently.
                if (BitmapHelper.isBitmapRecycled(container.mFragment.coverBitmap)) {
                    container.mFragment.coverView.setBitmap(bitmap);
                } else {
                    container.mFragment.coverView.setBitmapNoAnim(bitmap);
                }
                // Called before coverBitmap is replaced so that applyBlurBackground makes the same
                // animate-or-not choice as the cover above.
                container.mFragment.applyBlurBackground(container.cacheKey);
                container.mFragment.coverBitmap = bitmap;
            }
        }
    }

    /** 展示禁封 */
    private void showForbidDialog() {
        // Only forbidden books get the dialog; showBookInfo calls this on every detail, and the
        // isShowing check keeps one dialog at a time.
        if (bookDetail.mIsKrForbid) {
            if (forbidDialog != null && forbidDialog.isShowing()) {
                return;
            }
            final int dialogWidth;
            forbidDialog = new GroupButtonDialog(getContext());
            forbidDialog.setCancelable(false);
            forbidDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back dismisses the dialog and leaves the page only while this fragment is
                    // the current one; otherwise the key is not consumed here.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && BookDetailFragment.this.isCurrentFragment()) {
                        if (forbidDialog.isShowing()) {
                            forbidDialog.dismiss();
                            exitPage();
                            return true;
                        }
                    }
                    return false;
                }
            });

            forbidDialog.setCanceledOnTouchOutside(false);
            View forbidTipView = LayoutInflater.from(getContext())
                    .inflate(R.layout.nineteen_forbid_tip_layout, null);
            View cancelBtn = forbidTipView.findViewById(R.id.cancel_btn);
            cancelBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    forbidDialog.dismiss();
                    exitPage();
                }
            });
            View confirmBtn = forbidTipView.findViewById(R.id.confirm_btn);
            confirmBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm keeps the page open and marks it for a fresh detail request when
                    // onResume runs after the web page.
                    needRefresh = true;
                    String url = URL.appendAllParams(URL.CERTIFICATION_WAIT_URL);
                    Online.openWebPage(url, -1, null, false);
                    forbidDialog.dismiss();
                }
            });
            // Width is the dimension resource clamped to the display width minus 50dp; e.g. a
            // 1000px resource on a 1080px display at density 3 gives max 1080 - 150 = 930, so the
            // dialog is 930px wide.
            int width = getContext().getResources().getDimensionPixelOffset(R.dimen.nineteen_forbid_dialog_width);
            int maxWidth = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50);
            dialogWidth = width > maxWidth ? maxWidth : width;
            forbidDialog.setWidth(dialogWidth);
            forbidDialog.setContentView(forbidTipView);
            forbidDialog.show();
        }
    }
    /* 离开当前页 */
    private void exitPage() {
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        // flyCoverView is created only during the fly-in in initCoverFromArguments; if it is still
        // attached, or was never made, the plain popBack below is used.
        if (decorContainer != null && flyCoverView != null && flyCoverView.getParent() == null) {
            // The real cover is hidden so only the flying copy is seen while the overlay covers
            // the whole display.
            coverContainer.setVisibility(View.INVISIBLE);
            decorContainer.addView(flyCoverView, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
            flyCoverView.startFlyOut(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted rather than done inside the animation callback, and
                    // rechecks the parent because the view may already be gone.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (decorContainer != null && flyCoverView != null && flyCoverView.getParent() != null) {
                                decorContainer.removeView(flyCoverView);
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The pop runs right after the fly-out starts, with its own enter and exit animations,
            // so the two animate together.
            BookStoreFragmentManager.getInstance().popBackWithAnim(R.anim.book_detail_old_in,
                    R.anim.book_detail_new_out);
        } else {
            BookStoreFragmentManager.getInstance().popBack();
        }
    }

    /**
     * Returns null before the detail arrives; otherwise the books directory plus the full name,
     * ending in ".ebk3" for mType 0 and ".epub" for any other type, e.g. mType 2 and full name
     * "Title" gives booksDir + "Title.epub".
     */
    private String getBookFilePath() {
        if (bookDetail == null) { return null; }
        // Built once and cached, so a later detail with a different name or type keeps the first
        // path; handler messages and download lookups all compare against this cached value.
        if (TextUtils.isEmpty(bookFilePath)) {
            bookFilePath = PATH.booksDir() + bookDetail.mFullName
                    + (bookDetail.mType == 0 ? ".ebk3" : ".epub");
        }
        return bookFilePath;
    }

    /**
     * Close-animation listener for the picture preview; the parent is captured when closing starts
     * so the overlay can be removed from it after the animation.
     */
    public static class FlyCoverAnimationListener implements AnimationListener {
        public final BookDetailFragment mFragment;
        public final ViewGroup parent;

        public FlyCoverAnimationListener(BookDetailFragment fragment, ViewGroup parent) {
            this.mFragment = fragment;
            this.parent = parent;
        }

        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {
            mFragment.handler.post(new RemoveViewTask(this));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}

        public static class RemoveViewTask implements Runnable {

            public final FlyCoverAnimationListener listener;

            public RemoveViewTask(FlyCoverAnimationListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
              // Reads cartoonView when the task runs, so it removes whatever preview view the
              // fragment holds at that moment.
              listener.parent.removeView(listener.mFragment.cartoonView);
            }
        }
    }

    /**
     * Resets the read button to zero progress with its default text and shows the buy button
     * again.
     */
    private void showDownloadFailed() {
        downloadButton.setDownloadProgress(0f);
        downloadButton.setStatusText(R.string.book_detail_top_str2);
        buyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read again in onCreateView; only the view creation path depends on it being present.
        bundleArgs = getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A fragment returning from the back stack keeps its rootView; it is detached from its old
        // parent because a view can have only one parent, and no arguments are re-read and no
        // requests are repeated.
        if (rootView != null) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }

        bundleArgs = getArguments();

        if (bundleArgs == null) { exitPage(); return null; }

        bookId = bundleArgs.getString(BOOK_ID_KEY);

        // Opening events record the book id before any view exists, once per view creation.
        BEvent.gaEvent("NativeStoreActivity","bookdetail_open", "bookdetail_open_"+bookId, null);

        HashMap<String, String> params = UmengEvents.buildParams("page_name", "store_bookdetails_page", "book_id", bookId);
        BEvent.umEvent("page_show", params);

        coverFromLeft = bundleArgs.getInt(COVER_FROM_LEFT_KEY);
        coverFromTop  = bundleArgs.getInt(COVER_FROM_TOP_KEY);
        coverPath = bundleArgs.getString(COVER_PATH_KEY);
        krForbid = bundleArgs.getBoolean(KR_FORBID_KEY);

        // Both presenters must exist before bindViews, which passes them into
        // BookDetailDescAdapter.
        presenter = new BookDetailPresenter(this, bookId);
        // A cover already in the image cache is shown at once instead of waiting for the detail; a
        // forbidden book swaps it for the blurred copy made from the same cache key.
        if (!TextUtils.isEmpty(coverPath)) {
            coverHashKey = FileDownloadConfig.getDownloadFullIconPathHashCode(coverPath);
            coverBitmap = VolleyLoader.getInstance().getCachedBitmap(coverHashKey);
            if (krForbid && coverBitmap != null && !coverBitmap.isRecycled()) {
                coverBitmap = BlurUtil.blurImage(coverHashKey);
            }
        }
        String prePageInfo = bundleArgs.getString("PrePageInfo");
        presenter.setTrack(prePageInfo);
        dataPresenter = new BookCommentPresenter(this, bookId);

        rootView = inflater.inflate(R.layout.book_store_detail, container, false);
        bindViews(rootView);

        // Requested only after bindViews, since the detail callback writes straight into the views
        // and adapters created there.
        presenter.requestDetail();

        dataPresenter.setReplyPreviewCount(2);
        dataPresenter.loadHotComments(false);

        // Needs the views from bindViews and coverBitmap from above; it shows the argument name,
        // author and cached cover before the detail arrives.
        initCoverFromArguments();

        // The inflated root is kept in rootView, while the returned value is whatever
        // wrapContentView builds around it.
        return wrapContentView(rootView);
    }

    /**
     * Detaches both presenters so late results do not reach a destroyed view, and removes the name
     * layout listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != presenter) {
            presenter.detach();
        }
        if (null != dataPresenter) {
            dataPresenter.detach();
        }

        if (null != nameText) {
            nameText.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }

        presenter = null;
        dataPresenter = null;
        // The cover origin is also zeroed in the argument Bundle so a view rebuilt from the same
        // arguments shows the cover without the fly-in.
        Bundle bundle = getArguments();
        if (null != bundle) {
            bundle.putInt(COVER_FROM_LEFT_KEY, 0);
            bundle.putInt(COVER_FROM_TOP_KEY, 0);
        }
        coverFromTop = coverFromLeft = 0;
        APP.bookDetailInfo = "";

    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());

    }

    @Override
    public void onResume() {
        super.onResume();

        BEvent.umOnPageStart(getPageName());

        // Set by the forbid dialog's confirm; the cover overlay is hidden until the new detail
        // decides again whether it is needed.
        if (needRefresh) {
            if (forbidCoverView != null) {
                forbidCoverView.setVisibility(View.GONE);
            }
            presenter.requestDetail();
        }
        // Rechecks the shelf state on each resume, since the book may have been added elsewhere in
        // the meantime.
        refreshAddShelfState();

        if (isCurrentFragment()) {
            BEvent.gaSendScreen("BookDetailFragment");
        }
        if (this.bookDetail != null) {
            APP.setBookLanguage(bookDetail.lang);
        }
    }

    /**
     * A null detail or preview array changes nothing; an empty array removes any type-1 items;
     * otherwise one type-1 item carrying the whole detail is added.
     */
    private void addPreviewItems(BookDetailBean bookDetail) {
        if (bookDetail == null || bookDetail.mPreviews == null) {
            return;
        }
        int previewCount = bookDetail.mPreviews.length;
        if (previewCount <= 0) {
            descAdapter.removeItemsOfType(1);
        } else {
            BookDescTypeBean b = new BookDescTypeBean();
            b.type = 1;
            b.data = bookDetail;
            descAdapter.addItem(b);
        }
    }

    /** 详情页面使用的大图封面需要从缓存中读取 */
    private void applyBlurBackground(String key) {
        // Any failure, including out-of-memory, is caught and printed, leaving the header
        // background as it was.
        try {
            //背景添加高斯模糊
            //文件不存在则不显示
            Bitmap bitmap = ImageBlur
                    .doBlurJniBitMapPath(APP.getAppContext(), key, 99);
            if (bitmap != null) {
                // 创建应该显示的图片
                Bitmap temp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Paint p = new Paint();
                // 得到画布对象
                Canvas canvas = new Canvas(temp);

                // 在画布上画图像
                canvas.drawBitmap(bitmap, 0, 0, p);
                // Two translucent layers with alpha 0x66 (about 40%), white then black, are drawn
                // over the whole image to tone the background before the header text goes on top.
                int whiteHex = 0x66FFFFFF;
                p.setColor(whiteHex);
                canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), p);
                p.setColor(0x66000000);
                canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), p);

                // Safe to release here only because temp now holds its own pixels; the header and
                // title views get temp, not bitmap.
                bitmap.recycle();

                // The header fades in only when no cover has been shown yet, matching
                // ApplyCoverTask's choice for the cover itself.
                if (BitmapHelper.isBitmapRecycled(coverBitmap)) {
                    topContainer.setBackgroundBitmap(temp);
                } else {
                    topContainer.setBackgroundBitmapNoAnim(temp);
                }
                // The title bar gets the same toned image so it matches the header behind it when
                // it fades in on scroll.
                titleView.setBitmap(temp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * The listener is given the same key it passes to the loader, so CoverImageListener can ignore
     * responses for any other key.
     */
    private void loadCoverImage(String imageUrl) {
        String coverKey = FileDownloadConfig.getDownloadFullIconPathHashCode(imageUrl);
        VolleyLoader.getInstance().get(imageUrl, coverKey, new CoverImageListener(this, coverKey));
    }

    /**
     * Shows what the caller already knew, name, author and cached cover, and starts the fly-in
     * from the caller's cover position when that position is non-zero.
     */
    private void initCoverFromArguments() {
        String name = bundleArgs.getString(BOOK_NAME_KEY);
        String authorStr = bundleArgs.getString(AUTHOR_KEY);
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
            titleView.setText(name);
        }
        if (!TextUtils.isEmpty(authorStr)) {
            authorText.setVisibility(View.VISIBLE);
            authorText.setText(String.format(APP.getString(R.string.book_author_info), authorStr));
        }
        // With no usable cached cover, coverPath is cleared and the header waits for
        // loadCoverImage after the detail.
        if (!BitmapHelper.isBitmapRecycled(coverBitmap)) {
            coverView.setBitmapNoAnim(coverBitmap);
            applyBlurBackground(coverHashKey);
            if (coverFromLeft != 0 || coverFromTop != 0) {
                // The overlay lives in the activity content view so it can fly over both the
                // previous page and this one.
                decorContainer = (ViewGroup)getActivity().findViewById(android.R.id.content);
                flyCoverView = new BookDetailFlyCoverView(getContext());
                float widthOffset = bundleArgs.getFloat(COVER_FROM_WIDTH_KEY, 0);
                // The top is converted by subtracting BookStoreMainActivity.decorViewTop; e.g. a
                // cover at screen y 400 with decorViewTop 60 starts the fly-in at y 340.
                flyCoverView.startFlyIn(coverBitmap, coverFromLeft, coverFromTop - BookStoreMainActivity.decorViewTop, widthOffset, new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // On animation end the real cover is made visible first, and the overlay
                        // is removed in a further post, so the real cover is already on screen
                        // before the flying copy goes away.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                coverContainer.setVisibility(View.VISIBLE);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        decorContainer.removeView(flyCoverView);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Added at full display size so the fly-in can travel anywhere on screen;
                // bindViews has already hidden the real cover container for this case.
                decorContainer.addView(flyCoverView, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
                // Reset so the fly-in is played only once per fragment.
                coverFromTop = coverFromLeft = 0;
            }
        } else {
            coverPath = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Each download message is checked against getBookFilePath, so messages about other books
        // are ignored.
        switch (msg.what) {

            // The DownloadTask arrives serialized in the message data; only a task whose savePath
            // equals this book's file moves the progress bar.
            case 121:
                // 获取Bundle
                Bundle data = msg.getData();
                if (data == null) return;
                // 获取序列化对象
                DownloadTask downloadInfo = (DownloadTask)data.getSerializable("downloadInfo");
                String bookFile = getBookFilePath();
                if (downloadInfo != null && downloadInfo.savePath.equals(bookFile)) {
                    // 进度
                    float progress = (float)downloadInfo.percent;
                    downloadButton.setDownloadProgress(progress);
                }
                break;
            // The message object is the failed file path; a match resets the button through
            // showDownloadFailed.
            case 120:
                String bookFail = getBookFilePath();
                if (msg.obj != null && msg.obj.equals(bookFail)) {
                    showDownloadFailed();
                }
                break;
            // On a match for this book: the presenter's purchase runs, the bar shows 100, the app
            // download status is set to 3, the book is opened with ChapterDownloadManager.openBook
            // and the shelf button shows the "already added" text.
            case 122:
                String bookPath = getBookFilePath();
                if (msg.obj != null && msg.obj.equals(bookPath)) {
                    if (presenter != null) {
                        presenter.purchase();
                    }
                    downloadButton.setDownloadProgress(100f);
                    APP.setBookDownloadStatus(bookPath, 3);
                    ChapterDownloadManager.openBook(bookPath, 0 , true);
                    addShelfButton.setText(R.string.book_detail_have_added_bookshelf);
                }
                break;
            // downloadRequested is true after a read click and false after a buy click, and
            // updateDownloadButton uses it to decide whether to show progress.
            case 224:
                updateDownloadButton(true, downloadRequested);
                break;
            case 225:
                downloadButton.setStatusText(R.string.book_detail_downloading_text);
                break;
            case 226:
                downloadButton.setStatusText(R.string.book_detail_download_pause);
                break;

            // Only the id of the shown book turns the shelf button to its "already added" text.
            case 222:
                String bookid = (String)msg.obj;
                if (bookDetail != null && !StringUtils.isNullText(bookDetail.mId)
                        && bookDetail.mId.equals(bookid)) {
                    addShelfButton.setText(R.string.book_detail_have_added_bookshelf);
                }
                break;
            // This branch dereferences bookDetail directly, so it relies on the detail having
            // arrived before the message.
            case 223:
                String bookid1 = (String)msg.obj;
                if (bookDetail.mId.equals(bookid1)) {
                    APP.showToast(R.string.book_detail_add_bookshelf_fail);
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    @Override
    public void showBookInfo(BookDetailBean bookDetail) {
        // A result arriving after the activity finishes or the fragment detaches is dropped.
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) return;
        if (bookDetail == null) return;
        this.bookDetail = bookDetail;
        APP.setBookLanguage(this.bookDetail.lang);
        // A detail requested again (on return after the forbid dialog's confirm) rebuilds the list
        // after its leading type-0 item, and a running countdown stops before one starts below.
        descAdapter.getItems().subList(1, descAdapter.getItems().size()).clear();
        // Stops a countdown left from an earlier detail so only the one started below keeps
        // re-posting itself.
        handler.removeCallbacks(countdownRunnable);

        addPreviewItems(this.bookDetail);
        // 添加简介
        BookDescTypeBean descType = new BookDescTypeBean();
        descType.type = 2;
        descType.data = this.bookDetail.mDescription;
        descAdapter.addItem(descType);
        //tag
        String[] mTags = this.bookDetail.mTags;
        if (mTags != null && mTags.length > 0) {
            BookDescTypeBean tagTypeBean = new BookDescTypeBean();
            tagTypeBean.type = 3;
            tagTypeBean.data = this.bookDetail.mTags;
            descAdapter.addItem(tagTypeBean);
        }

        // The second tab shows the chapter count through a plural resource, using the cartoon
        // wording for mType 2; the count is both the quantity and the format argument.
        List<String> tabs = new ArrayList<String>();
        tabs.add(APP.getString(R.string.book_detail_tab_desc));
        if (this.bookDetail.mType == 2) {
            tabs.add(APP.getResources().getQuantityString(R.plurals.book_detail_tab_cartoon_chapter, this.bookDetail.mChapterCount, this.bookDetail.mChapterCount));
        } else {
            tabs.add(APP.getResources().getQuantityString(R.plurals.book_detail_tab_chapter, this.bookDetail.mChapterCount, this.bookDetail.mChapterCount));
        }
        TabLayoutUtil.setTabs(tabLayout, tabs);

        descType = new BookDescTypeBean();
        descType.type = 5;
        descAdapter.addItem(descType);

        //作品点评
        BookDescTypeBean evaluationType = new BookDescTypeBean();
        evaluationType.type = 6;
        descAdapter.addItem(evaluationType);

        // Comments loaded before the detail are shown from the controller's cache; otherwise a
        // type-10 placeholder holds their place until they arrive.
        if (commentController.getCachedComments() != null) {
            commentController.showComments(commentController.getCachedComments());
        } else {
            BookDescTypeBean loading = new BookDescTypeBean();
            loading.type = 10;
            descAdapter.addItem(loading);
        }

        //footer
        BookDescTypeBean footerType = new BookDescTypeBean();
        footerType.type = 11;
        descAdapter.addItem(footerType);

        // For a "ko-" app language a type-13 slot is added for series volumes, which
        // showSeriesBooks fills; otherwise related books already received become a type-12 item,
        // and volumesLoaded tells later showRelatedBooks calls to insert directly.
        String language = LocaleHelper.getAppLanguage();
        if (language.startsWith("ko-")) {
            BookDescTypeBean bean = new BookDescTypeBean();
            bean.type = 13;
            descAdapter.addItem(bean);
        } else {
            if (volumeBooks != null && volumeBooks.size() > 0) {
                BookDescTypeBean bean = new BookDescTypeBean();
                bean.type = 12;
                bean.data = volumeBooks;
                descAdapter.addItem(bean);
            }
            volumesLoaded = true;
        }
        BookDescTypeBean footer = new BookDescTypeBean();
        footer.type = 14;
        descAdapter.addItem(footer);

        // Word count is shown in thousands with integer division, e.g. 123456 words gives 123;
        // cartoons (mType 2) and zero counts get no item.
        if (this.bookDetail.mType != 2 && this.bookDetail.mWordCount > 0) {
            //添加字数
            BookDescTypeBean type = new BookDescTypeBean();
            type.type = 15;
            type.data = APP.getString(R.string.book_detail_word_count) + this.bookDetail.mWordCount / 1000 + APP.getString(R.string.book_detail_word_count_depict);
            descAdapter.addItem(type);
        }

        if (!TextUtils.isEmpty(this.bookDetail.mIsbn)) {
            //添加isbn
            BookDescTypeBean type = new BookDescTypeBean();
            type.type = 16;
            type.data = APP.getString(R.string.book_detail_isbn) + this.bookDetail.mIsbn;
            descAdapter.addItem(type);
        }

        if (!TextUtils.isEmpty(this.bookDetail.mPublisher)) {
            //添加出版社 mPublisher
            BookDescTypeBean type = new BookDescTypeBean();
            type.type = 17;
            type.data = APP.getString(R.string.book_detail_publisher) + this.bookDetail.mPublisher;
            descAdapter.addItem(type);
        }

        if (!TextUtils.isEmpty(this.bookDetail.mPutAwayDate)) { //添加上架日期 mPutAwayDate
            BookDescTypeBean type = new BookDescTypeBean();
            type.type = 18;
            type.data = APP.getString(R.string.book_detail_up_time) + this.bookDetail.mPutAwayDate;
            descAdapter.addItem(type);
        }

        if (!TextUtils.isEmpty(this.bookDetail.mLastChapterTime)) {
            //添加状态日期 mLastChapterTime
            BookDescTypeBean type = new BookDescTypeBean();
            type.type = 19;
            // The last chapter time is shortened by Util.dateFull2Short before being appended to
            // the status label.
            type.data = APP.getString(R.string.book_detail_status) + Util.dateFull2Short(this.bookDetail.mLastChapterTime);
            descAdapter.addItem(type);
        }

        // One full refresh after all adds, rather than per-item notifications.
        descAdapter.notifyDataSetChanged();

        addShelfButton.setVisibility(View.VISIBLE);
        refreshAddShelfState();
        bottomLine.setLineEnable(true);
        tabLayout.setVisibility(View.VISIBLE);
        netErrorContainer.setVisibility(View.GONE);
        showBookDetail(this.bookDetail);
        // 处理下载进度刷新
        updateDownloadStatus();

        // The score is halved for the star bar while the text shows it unchanged, e.g. 8 gives 4
        // stars and "8".
        if (this.bookDetail.mScore > 0) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(this.bookDetail.mScore / 2);
            scoreText.setText(String.valueOf(this.bookDetail.mScore));
        } else {
            ratingBar.setVisibility(View.GONE);
        }


        // Values 1 and 2 each show one of the two cover badges and 0 hides both; any other value
        // leaves the badges as they were.
        if (this.bookDetail.mPorn == 0) {
            porn18Cover.setVisibility(View.GONE);
            porn19Cover.setVisibility(View.GONE);
        } else if (this.bookDetail.mPorn == 1) {
            porn18Cover.setVisibility(View.GONE);
            porn19Cover.setVisibility(View.VISIBLE);
        } else if (this.bookDetail.mPorn == 2) {
            porn18Cover.setVisibility(View.VISIBLE);
            porn19Cover.setVisibility(View.GONE);
        }

        // Author names are joined with "、", e.g. names A and B give "A、B", and replace the author
        // text taken from the arguments.
        if (this.bookDetail.mAuthors != null  && this.bookDetail.mAuthors.length > 0) {
            String mAuthor = "";
            for (int i = 0; i < this.bookDetail.mAuthors.length; i++) {
                mAuthor += this.bookDetail.mAuthors[i].mName;
                if (i != this.bookDetail.mAuthors.length - 1) {
                    mAuthor += "、";
                }
            }
            authorText.setVisibility(View.VISIBLE);
            authorText.setText(String.format(APP.getString(R.string.book_author_info), mAuthor));
        }

        bindPrices();

        bindStatusLines();

        // 限时免费
        if (this.bookDetail.mIsFree) {
            long beginTime = Util.dateStr2Long(this.bookDetail.mFreeStartTime);
            long endTime = Util.dateStr2Long(this.bookDetail.mFreeEndTime);
            long nowTime = System.currentTimeMillis();
            if (nowTime > beginTime && nowTime < endTime) {
                countdownEndTime = this.bookDetail.mFreeEndTime;
                handler.post(countdownRunnable);
                // 显示剩余时间
                timeText.setVisibility(View.VISIBLE);
                wordCountText.setVisibility(View.GONE);
            }
        } else {
            if (this.bookDetail.mPromoType != 0) {
                long beginTime = Util.dateStr2Long(this.bookDetail.mPromoStartTime);
                long endTime = Util.dateStr2Long(this.bookDetail.mPromoEndTime);
                long nowTime = System.currentTimeMillis();
                if (nowTime > beginTime && nowTime < endTime) {
                    countdownEndTime = this.bookDetail.mPromoEndTime;
                    handler.post(countdownRunnable);
                    // 显示剩余时间
                    timeText.setVisibility(View.VISIBLE);
                    wordCountText.setVisibility(View.GONE);
                }
            }
        }

        // 设置书名
        nameText.setText(this.bookDetail.mName);
        if (nameText.getLineCount() > 1) {
            this.showAuthorRow();
        }

        titleView.setText(this.bookDetail.mName);

        // 隐藏
        AlphaAnimation animation = new AlphaAnimation(1f, 0);
        animation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.setDuration(250);
        loadingView.startAnimation(animation);
        // Also hidden after 250 ms by a separate post, so the view ends up GONE even if the end
        // callback is not delivered.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
            }
        }, 250);

        // With no cover URL, neither the forbid overlay nor the cover load is touched.
        if (this.bookDetail.mCover != null) {
            if (this.bookDetail.mIsKrForbid) {
                // Inflated only on first need; later details just toggle its visibility.
                if (forbidCoverView == null) {
                    forbidCoverView = forbidCoverStub.inflate();
                }
                forbidCoverView.setVisibility(View.VISIBLE);
            } else {
                if (forbidCoverView != null) {
                    forbidCoverView.setVisibility(View.GONE);
                }
            }
            loadCoverImage(this.bookDetail.mCover);
        }
        // Only one corner tag is set: original wins, then free when the unit price is 0, then sale
        // when a free or promo flag is on and the price is below the base price; otherwise the tag
        // text is not changed.
        if (this.bookDetail.originalFlag) {
            // 原创
            tagContainer.setTagText(APP.getString(R.string.store_item_corner_original));
        } else {
            // 免费图标
            if (this.bookDetail.mPricePerUnit == 0) {
                tagContainer.setTagText(APP.getString(R.string.store_item_corner_free));
            } else {
                // 限时特价
                if (this.bookDetail.mPromoType != 0 || this.bookDetail.mIsFree) {
                    if (this.bookDetail.mPricePerUnit < this.bookDetail.mBasePrice) {
                        tagContainer.setTagText(APP.getString(R.string.store_item_corner_sale));
                    }
                }
            }
        }
        // Cleared before showForbidDialog, which sets it again only if the user confirms once
        // more.
        needRefresh = false;
        // 禁封弹出
        showForbidDialog();

        // The button was hidden in bindViews until a detail exists, since its click handler reads
        // bookDetail.
        searchView.setVisibility(View.VISIBLE);
    }

    /** 触发作者排版 */
    private void showAuthorRow() {
        authorLine.setVisibility(View.GONE);
        authorLineBottom.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(updateStatusText.getText())) {
            wordCountText.setVisibility(View.GONE);
        }

        // 免费，限时免费部分
        if (bookDetail.mIsFree || bookDetail.mPromoType != 0) {
            updateStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the read button for a download that is already running or stopped when the page
     * opens; no task, status 4, or status 2 at 0 percent leave the button as it is.
     */
    private void updateDownloadStatus() {
        if (bookDetail == null) return;
        String bookFile = getBookFilePath();
        DownloadTask downloadInfo = BookDownloadManager.getInstance().lookupTaskInfo(bookFile);
        if (downloadInfo == null || downloadInfo.status == 4) {
            return;
        }
        if (downloadInfo.status == 2 && downloadInfo.percent == 0) {
            return;
        }

        // Status 2 shows the pause text with the current percent; any other status shows the
        // downloading text through showDownloadProgress.
        if (downloadInfo.status == 2) {
            // 下载中，显示暂停按钮
            downloadButton.setText(R.string.book_detail_download_pause);
            downloadButton.setDownloadProgress((float)downloadInfo.percent);
        } else {
            showDownloadProgress((float)downloadInfo.percent);
        }
    }

    /**
     * Re-posts itself every second until showBookInfo removes it; each tick recomputes the
     * remaining time from the clock, so skipped ticks do not drift.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops re-posting once the view or end time is gone, which ends the loop.
            if (timeText == null || TextUtils.isEmpty(countdownEndTime)) {
                return;
            }
            timeText.setText(String.format(APP.getString(R.string.book_end_time), formatCountdown(countdownEndTime, APP.getResources())));
            handler.postDelayed(countdownRunnable, 1000);
        }
    };

    /**
     * Formats the time left until the end time as "D<day> HH : MM : SS", e.g. 1 day 2 h 3 min 4 s
     * left gives "1<exp_one_day> 02 : 03 : 04".
     */
    public static String formatCountdown(String countdownEndTime, Resources resources) {
        if (TextUtils.isEmpty(countdownEndTime)) return "";
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        try {
            // A past end time gives a negative difference, which fails every test below, so the
            // result is "00 : 00 : 00"; a parse failure returns an empty string.
            long end = sdf.parse(countdownEndTime).getTime();
            long start = System.currentTimeMillis();
            long diff = end - start;
            // The day part appears only when more than a full day remains, so under a day the
            // string starts with the hours.
            if (diff > 24L * 3600 * 1000) {
                sb.append(diff / (24L * 3600 * 1000));
                sb.append(resources.getString(R.string.exp_one_day)).append(" ");
                diff %= 24L * 3600 * 1000;
            }
            if (diff > 3600L * 1000) {
                int hours = (int)(diff / (3600L * 1000));
                if (hours < 10) sb.append("0");
                sb.append(hours).append(" : ");
                diff %= 3600L * 1000;
            } else {
                sb.append("00 : ");
            }
            if (diff > 60L * 1000) {
                int minutes = (int)(diff / (60L * 1000));
                if (minutes < 10)
                    sb.append("0");
                sb.append(minutes).append(" : ");
                diff %= 60L * 1000;
            } else {
                sb.append("00 : ");
            }
            if (diff > 1L * 1000) {
                int secs = (int)(diff / (1L * 1000));
                if (secs < 10) sb.append("0");
                sb.append(secs);
            } else {
                sb.append("00");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Turns a past time into a relative label: more than 14 days gives a fixed "two weeks ago"
     * string, then whole days, hours or minutes, and anything under a minute or in the future
     * gives the "now" string; a parse failure returns an empty string.
     */
    public static String formatTimeAgo(String timeStr, Resources resources) {
        if (TextUtils.isEmpty(timeStr)) return "";
        String time = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        try {
            long mPreTime = sdf.parse(timeStr).getTime();
            long mCurrentTime = System.currentTimeMillis();
            long diff = mCurrentTime - mPreTime;
            String lang = LocaleHelper.getAppLanguage();
            boolean isEnLan = LocaleHelper.isEnglishLocale();
            boolean isSpanish = lang.startsWith("es");
            // Spanish strings take the count as a format argument, while others get the count
            // prefixed, e.g. 3 days 5 hours gives "3" followed by the day suffix; English picks
            // the plural form from the same count.
            if (diff > 14 * 24L * 3600 * 1000) {
                time = resources.getString(R.string.time_two_weeks_ago);
            } else if (diff > 24L * 3600 * 1000) {
                if (isSpanish) {
                    time = resources.getString(R.string.time_day_ago_es, diff / (24L * 3600 * 1000));
                } else {
                    if (isEnLan) {
                        time = resources.getQuantityString(R.plurals.time_day_ago, (int)(diff / (86400 * 1000)));
                    } else {
                        time = resources.getString(R.string.time_day_ago);
                    }
                    time = diff / (24L * 3600 * 1000) + time;
                }
            } else if (diff > 3600L * 1000) {
                if (isSpanish) {
                    time = resources.getString(R.string.time_hour_ago_es, diff / (3600L * 1000));
                } else {
                    if (isEnLan) {
                        time = resources.getQuantityString(R.plurals.time_hour_ago, (int)(diff / (3600 * 1000)));
                    } else {
                        time = resources.getString(R.string.time_hour_ago);
                    }
                    time = diff / (3600L * 1000) + time;
                }
            } else if (diff > 60 * 1000) {
                if (isSpanish) {
                    time = resources.getString(R.string.time_minute_ago_es, diff / (60L * 1000));
                } else {
                    if (isEnLan) {
                        time = resources.getQuantityString(R.plurals.time_minute_ago, (int)(diff / (60 * 1000)));
                    } else {
                        time = resources.getString(R.string.time_minute_ago);
                    }
                    time = diff / (60L * 1000) + time;
                }
            } else {
                time = resources.getString(R.string.time_now);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Builds the header, the two pager pages, scroll syncing and click wiring; onCreateView must
     * call it before any presenter request, since the callbacks write into these views.
     */
    private void bindViews(View rootView) {
        if (rootView == null) {
            return;
        }

        headerRoot = (LinearLayout)rootView.findViewById(R.id.book_detail_header_root_layout);
        titleView = (BookDetailTitleView)rootView.findViewById(R.id.book_detail_title_container);
        tagContainer = (TagChildLinearLayout)rootView.findViewById(R.id.bottom_btn_container);

        loadingView = rootView.findViewById(R.id.loading_progress_fl);

        tabLayout = (TabLayout)rootView.findViewById(R.id.book_detail_content_tab_layout);
        bottomLine = (BottomLineLinearLayout)rootView.findViewById(R.id.book_detail_tab_container);

        // 230dp less the menu head height on API 19 and above, where the header is padded under
        // the status area.
        titleOffset = Util.dipToPixel(APP.getAppContext(), 230) - (Build.VERSION.SDK_INT >= 19 ? IMenu.MENU_HEAD_HEI : 0);

        // 2. tab content
        contentViewPager = (ZYViewPager)rootView.findViewById(R.id.book_detail_content_viewpager);
        BookDetailContentAdapter contentAdapter = new BookDetailContentAdapter();

        // 2.1 header
        RecyclerView descRecyclerView = new RecyclerView(getContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        descRecyclerView.setLayoutManager(layoutManager);
        descAdapter = new BookDetailDescAdapter(this, dataPresenter, presenter);

        // Shares descAdapter with the fragment so comment items land in the same description list.
        commentController = new BookDetailCommentPresenter(descAdapter, this);

        // The type-0 item is the first entry; showBookInfo keeps it and rebuilds everything after
        // it.
        BookDescTypeBean emptyDesType = new BookDescTypeBean();
        emptyDesType.type = 0;
        descAdapter.addItem(emptyDesType);

        descRecyclerView.setAdapter(descAdapter);
        contentAdapter.addView(descRecyclerView);

        // 2.2 RecyclerView
        RecyclerView chapterRecyclerView = new RecyclerView(getContext());
        chapterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        chapterAdapter = new BookDetailChapterAdapter(getActivity());
        chapterAdapter.setLayoutProvider(new BookDetailChapterAdapter.ChapterLayoutProvider() {
            @Override
            public int getHeaderHeight() {
                // Lets the chapter list size its header to the tabs plus the title bar's height
                // without its bottom padding, read when measured.
                return tabLayout.getMeasuredHeight() + titleView.getMeasuredHeight() - titleView.getPaddingBottom();
            }
            @Override
            public int getItemHeight() {
                return headerRoot.getMeasuredHeight();
            }
        });

        chapterAdapter.setListener(new BookDetailChapterAdapter.ChapterListener() {
            // 重试
            @Override
            public void onRetry() {
                // Retries from chapterIndex rather than from the last requested order.
                BookDetailFragment.this.presenter.requestChapters(BookDetailFragment.this.chapterIndex);
            }

            // 点击分段
            @Override
            public void onHeaderClick(final int start, final int end, final int total) {
                HashMap<String, String> params = UmengEvents.buildParams("operation", "click_chapter_division", "book_id", bookDetail.mId);
                BEvent.umEvent("book_detail_operation", params);

                BookDetailChapterSelectManager.ChapterSelectListener listener = new BookDetailChapterSelectManager.ChapterSelectListener() {
                    @Override
                    public void onChapterSelected(int startOrder) {
                        BookDetailFragment.this.presenter.requestChapters(startOrder);
                    }
                };

                BookDetailChapterSelectManager.create(BookDetailFragment.this.getActivity(),
                        listener, bookDetail.mType, start, end, total);
            }

            @Override
            public void onChapterClick(View v) {
                ChapterBean bean = (ChapterBean) v.getTag();
                handleChapterClick(bean);
            }
        });
        chapterRecyclerView.setAdapter(chapterAdapter);
        contentAdapter.addView(chapterRecyclerView);

        // 2.3
        contentViewPager.setAdapter(contentAdapter);
        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The chapter page loads only when the pager comes to rest on it for the first
                // time, not during the swipe.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (contentViewPager.getCurrentItem() == 1 && !BookDetailFragment.this.commentPageShown) {
                        // 只在第一次时进行动态请求
                        // 请求这一页数据
                        BookDetailFragment.this.presenter.requestChapters(1);
                        BookDetailFragment.this.commentPageShown = true;
                    }
                }
            }
        });

        // Keeps the shared header in step with whichever list is scrolled, so both pages scroll
        // under the same header and tabs.
        ScrollSyncController controller = ScrollSyncController.create(contentViewPager, headerRoot, new RecyclerView[]{descRecyclerView, chapterRecyclerView}, tabLayout);
        controller.bind(new ScrollSyncController.OffsetStore() {
            @Override
            public void saveScrollPosition(int currentPage, int scrollY) {

                // Title alpha is scrollY over the maximum, clamped to 0..1, e.g. a maximum of 600
                // with scrollY 150 gives 0.25 and scrollY 900 gives 1.
                float maxOffset = getMaxScroll();
                float percent = scrollY / maxOffset;
                if (percent > 1) {
                    percent = 1;
                }
                if (percent < 0) {
                    percent = 0;
                }
                titleView.setAlpha(percent);
            }

            @Override
            public int getMaxScroll() {
                // The header height less the title bar's visible height, i.e. how far the header
                // scrolls before the title bar fully covers it.
                return topContainer.getMeasuredHeight() - titleView.getMeasuredHeight() + titleView.getPaddingBottom();
            }
        });

        TabLayoutUtil.bindViewPager(tabLayout, contentViewPager);
        TabLayoutUtil.applyLightTheme(tabLayout);

        forbidCoverStub = (ViewStub)rootView.findViewById(R.id.nineteen_forbid_cover_view_stub);

        backView = rootView.findViewById(R.id.back_view);
        searchView = rootView.findViewById(R.id.search_view);
        // Hidden until showBookInfo, since its click handler reads bookDetail.
        searchView.setVisibility(View.GONE);

        toShelfView = rootView.findViewById(R.id.to_shelf_view);
        toShelfView.setVisibility(View.GONE);

        topContainer = (BookDetailTopContainer)rootView.findViewById(R.id.book_detail_top_rl);
        coverView = (ShadowBookCoverImageView)rootView.findViewById(R.id.book_detail_cover);
        coverContainer = rootView.findViewById(R.id.book_detail_cover_container);
        nameText = (TextView)rootView.findViewById(R.id.book_name_tv);
        authorText = (TextView)rootView.findViewById(R.id.book_author_tv);
        wordCountText = (TextView)rootView.findViewById(R.id.book_txt_count_tv);
        updateStatusText = (TextView)rootView.findViewById(R.id.book_update_status);
        priceView = (DiscountPriceTextView)rootView.findViewById(R.id.book_price_tv);
        bottomPriceView = (DiscountPriceTextView)rootView.findViewById(R.id.book_price_tv_bottom);

        authorLine = (LinearLayout)rootView.findViewById(R.id.ll_author_line);
        authorLineBottom = (LinearLayout)rootView.findViewById(R.id.ll_author_line_bottom);

        timeText = (TextView)rootView.findViewById(R.id.book_time_tv);
        ratingBar = (RatingBar)rootView.findViewById(R.id.book_ratingbar);
        scoreText = (TextView)rootView.findViewById(R.id.tv_book_score);
        downloadButton = (DownloadStatusButton)rootView.findViewById(R.id.book_detail_read_now);
        // Starts full, so the button looks like a plain button until a download reports progress.
        downloadButton.setDownloadProgress(100f);
        addShelfButton = (TextView)rootView.findViewById(R.id.book_detail_add_bookshelf);
        buyButton = (TextView)rootView.findViewById(R.id.book_detail_buy);
        netErrorContainer = rootView.findViewById(R.id.net_error_container);
        netErrorText = (TextView)rootView.findViewById(R.id.net_error_tv);
        porn18Cover = rootView.findViewById(R.id.book_detail_cover_18);
        porn19Cover = rootView.findViewById(R.id.book_detail_cover_19);

        registerLayoutListener();

        // 4. 绑定点击
        backView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        toShelfView.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        addShelfButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        loadingView.setOnClickListener(this);

        // The same condition that starts the fly-in, so the real cover stays hidden until the
        // flying copy lands.
        if (!BitmapHelper.isBitmapRecycled(coverBitmap)
                && (coverFromLeft != 0 || coverFromTop != 0)) {
            coverContainer.setVisibility(View.INVISIBLE);
        }
        // From API 19 the header and title bar both grow by the menu head height so their content
        // sits below the status area; the title height is raised by the same amount.
        if (Build.VERSION.SDK_INT >= 19) {
            int topPaddingTop = topContainer.getPaddingTop() + IMenu.MENU_HEAD_HEI;
            topContainer.setPadding(topContainer.getPaddingLeft(), topPaddingTop, topContainer.getPaddingRight(), topContainer.getPaddingBottom());
            int paddingTop = titleView.getPaddingTop() + IMenu.MENU_HEAD_HEI;
            titleView.setPadding(titleView.getPaddingLeft(), paddingTop, titleView.getPaddingRight(), titleView.getPaddingBottom());
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            params.height += IMenu.MENU_HEAD_HEI;
            titleView.setLayoutParams(params);
        }
    }

    /**
     * Sets the read and buy texts by fee unit: 10 means a whole-book buy, where the read button
     * says "read now" only for mType 1 with the file present, and 20 means batch buying; other fee
     * units keep the current texts.
     */
    @Override
    public void showBookDetail(BookDetailBean bookDetail) {
        if (bookDetail == null) return;

        tagContainer.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.VISIBLE);

        if (bookDetail.mFeeUnit == 10) {
            // 全本购买
            buyButton.setText(APP.getString(R.string.book_detail_download_full));

            if (bookDetail.mType == 1) {
                if (FILE.isExist(getBookFilePath())) {
                    // 如果已下载，则直接阅读
                    downloadButton.setText(APP.getString(R.string.book_detail_read_now));
                } else {
                    downloadButton.setText(APP.getString(R.string.book_detail_top_str2));
                }
            } else {
                downloadButton.setText(APP.getString(R.string.book_detail_top_str2));
            }
        } else if (bookDetail.mFeeUnit == 20) {
            // 分章购买
            downloadButton.setText(APP.getString(R.string.book_detail_top_str2));
            buyButton.setText(APP.getString(R.string.book_detail_buy_batch));
        }
        // 免费的时候
        if (bookDetail.mPricePerUnit == 0) {
            buyButton.setText(APP.getString(R.string.book_detail_download_now));
        }
    }

    /**
     * Builds price texts with a unit suffix, e.g. fee unit 20, mType 0 and chapter price unit 1
     * give " <icoins>/<chapter>", so price 15 with base 30 in a promo shows "15 …" against "30 …"
     * as a discount.
     */
    private void bindPrices() {
        priceView.setIsVouchers(bookDetail.mIsVouchers == 0);
        bottomPriceView.setOnBottom(true);
        bottomPriceView.setIsVouchers(bookDetail.mIsVouchers == 0);
        // Fee unit 10 and any unmatched fee or price unit keep the plain coin suffix.
        String unit_icoins = " " + APP.getString(R.string.icoins);
        if (bookDetail.mFeeUnit == 10) {
            unit_icoins = " " + APP.getString(R.string.icoins);
        } else if (bookDetail.mFeeUnit == 20) {
            if (bookDetail.mType == 2) {
                unit_icoins = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.chapter_cartoon);
            } else {
                if (bookDetail.mChapterPriceUnit == 0) {
                    unit_icoins = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.book_detail_word_count_depict);
                } else if (bookDetail.mChapterPriceUnit == 1) {
                    unit_icoins = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.chapter_txt);
                }
            }
        }
        String basePrice = bookDetail.mBasePrice + unit_icoins;
        String priceText = bookDetail.mPricePerUnit + unit_icoins;
        // Zero prices show the "free" string instead of a number with a suffix.
        if (bookDetail.mBasePrice == 0) {
            basePrice = APP.getString(R.string.free);
        }
        if (bookDetail.mPricePerUnit == 0) {
            priceText = APP.getString(R.string.free);
        }
        // 设置信息 priceTextView
        if ((bookDetail.mIsFree
                || bookDetail.mPromoType != 0)
                && bookDetail.mPricePerUnit < bookDetail.mBasePrice) {
            // 售价小于原价，打折
            priceView.setPrices(priceText, basePrice);
            bottomPriceView.setPrices(priceText, basePrice);
        } else {
            if (bookDetail.mPricePerUnit == 0) {
                priceText = APP.getString(R.string.free);
            }
            priceView.setPrices("", priceText);
            bottomPriceView.setPrices("", priceText);
        }
        authorLine.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the literal text "null" before the detail arrives so event parameters always get a
     * value.
     */
    public String getBookIdText() {
        if (bookDetail == null) {
            return "null";
        }

        return bookDetail.mId;
    }

    /** 处理智能跳转 */
    private void handleChapterClick(ChapterBean bean) {
        if (handler == null) {
            return;
        }

        int chapterId = bean.mId;
        // 如果当前书籍已存在，则直接从本书阅读
        if (bookDetail.mType == 1) {
            String bookPath = getBookFilePath();
            if (FILE.isExist(bookPath)) {
                // 如果是ZYEPUB的话需要进入购买页而不是在H5中执行购买。
                Book_Property property = LayoutCore.getFileBookProperty(bookPath);
                if (property == null || !property.isZYEpubTrail() || bean.mPrice == 0) {
                    DeepLinkBookOpener.getInstance().openBookWithPageType(bookDetail.mId,
                            bookDetail.mFullName,
                            bookDetail.mType, chapterId,
                            new FromPageParam("书籍详情页", "bookdetail",bookId));
                    return;
                }
            } else {
                // 免费的跳阅读器
                if (bean.mPrice == 0) {
                    DeepLinkBookOpener.getInstance().openBookWithPageType(bookDetail.mId,
                            bookDetail.mFullName,
                            bookDetail.mType, chapterId,
                            new FromPageParam("书籍详情页", "bookdetail", bookId));
                    return;
                }
            }
        }
        // An mType 0 whole-book title opens free chapters straight in the reader.
        if (bookDetail.mType == 0
                && bookDetail.mFeeUnit == 10
                && bean.mPrice == 0) {
            // 免费的跳阅读器
            DeepLinkBookOpener.getInstance().openBookWithPageType(bookDetail.mId,
                    bookDetail.mFullName,
                    bookDetail.mType, chapterId,new FromPageParam("书籍详情页", "bookdetail", bookId));
            return;
        }
        String path = getBookFilePath();
        // Local value shadowing the field: 3 for fee unit 10, otherwise 1, passed on to
        // openBookInActivity.
        int chapterIndex = 1;
        if (bookDetail.mFeeUnit == 10) {
            chapterIndex = 3;
        } else {
            chapterIndex = 1;
        }

        DeepLinkBookOpener.getInstance().openBookInActivity(APP.getCurrActivity(), bookDetail.mFeeUnit,
                bookDetail.mId,
                path, chapterIndex, String.valueOf(chapterId), bookDetail.mType);
        BEvent.gaEvent("NativeStoreActivity", "bookdetailcatalog_chapter", "bookdetailcatalog_chapter_" + bookDetail.mId, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            data.getBooleanExtra("isRefreshOrderPage", false);
        }
    }

    /**
     * Each view click is matched by identity against the fields set in bindViews.
     */
    @Override
    public void onClick(View v) {
        if (v == backView) {
            exitPage();
        } else if (v == searchView) {
            ShareStatusBook shareStatusBook = new ShareStatusBook();
            shareStatusBook.mIsContainInvite = true;
            // 分享
            BookItem bookItem = new BookItem();
            bookItem.mBookID = Integer.parseInt(bookDetail.mId);
            bookItem.mAuthor = bookDetail.mAuthor;
            bookItem.mName = bookDetail.mName;
            // Shared items get type 5 for mType 1 or 2 and type 9 otherwise.
            if (this.bookDetail.mType == 2 || this.bookDetail.mType == 1) {
                bookItem.mType = 5;
            } else {
                bookItem.mType = 9;
            }
            if (this.bookDetail.mType == 2) {
                bookItem.mDownTotalSize = 4369L;
            }

            shareStatusBook.onShareBook(bookItem, getActivity(), ShareUtil.getPosReadingMenu());
            HashMap<String, String> params = UmengEvents.buildParams("operation", "click_share", "book_id", getBookIdText());
            BEvent.umEvent("book_detail_operation", params);
        } else if (v == toShelfView) {
            APP.sendEmptyMessage(1000002);
        } else if (v == downloadButton) {
            if (presenter != null) {
                // When the book id equals the presenter's track value, the read button just leaves
                // the page instead of starting a read.
                if (bookId.equalsIgnoreCase(presenter.getTrack())) {
                    exitPage();
                    return;
                }
                if (checkDownloadAllowed()) return;
                // Remembered so a later message 224 shows download progress for a read that was
                // requested here.
                downloadRequested = true;
                presenter.readNow();
            }
            // The click is recorded as a read or a free read depending on whether the book file
            // already exists, then again by fee unit.
            if (FILE.isExist(getBookFilePath())) {
                HashMap<String, String> params = UmengEvents.buildParams("operation", "click_read", "book_id", getBookIdText());
                BEvent.umEvent("book_detail_operation", params);
            } else {
                HashMap<String, String> params = UmengEvents.buildParams("operation", "click_free_read", "book_id", getBookIdText());
                BEvent.umEvent("book_detail_operation", params);
            }
            if (bookDetail != null) {
                if (bookDetail.mFeeUnit == 10) {
                    HashMap<String, String> params = UmengEvents.buildParams("operation", "click_all_download", "book_id", getBookIdText());
                    BEvent.umEvent("book_detail_operation", params);
                } else {
                    HashMap<String, String> params = UmengEvents.buildParams("operation", "click_batch_buy", "book_id", getBookIdText());
                    BEvent.umEvent("book_detail_operation", params);
                }
            }
        } else if (v == addShelfButton) {
            if (presenter != null) {
                // A book not yet in the database is added through the presenter; one already there
                // opens the home screen with its shelf shown.
                if (addBookToShelf()) {
                    presenter.addToBookshelf();
                } else {
                    Activity activity = APP.getCurrActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        intent.putExtra("openShelf", true);
                        startActivitySafely(activity, intent);
                    }
                }
            }
        } else if (v == buyButton) {
            if (presenter != null) {

                // A purchase clears the read request so message 224 does not show progress for it
                // unless the file is missing.
                downloadRequested = false;
                presenter.purchase();
            }
        }
    }

    /** 返回true，书籍尚未在书架中 */
    private boolean addBookToShelf() {
        // Any download task for the book file is removed before the add; the database lookup
        // parses mId as an int.
        String bookFile = getBookFilePath();
        //数据库是否存在
        if (DBAdapter.getInstance().queryBookIDIsExist(Integer.parseInt(bookDetail.mId))) {
            return false;
        } else {
            BookDownloadManager.getInstance().removeTask(bookFile);
            return true;
        }
    }

    /**
     * Back is consumed outright when DeepLinkBookOpener reports logged in; otherwise the
     * presenter, then an open picture preview, get a chance before the page exits.
     */
    @Override
    public boolean handleBackKey(int steps, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && DeepLinkBookOpener.getInstance().isLoggedIn()) {
            return true;
        }
        // 本地处理：
        if (presenter != null) {
            boolean consumed = presenter.handleBackKey(steps, event);
            if (consumed) return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (closeCartoonPreview(null)) {
                return true;
            }
            exitPage();
            return true;
        }
        // Keys other than back that the presenter does not consume go to the base class.
        return super.handleBackKey(steps, event);
    }

    /**
     * The comment callbacks below all forward to commentController, which edits the comment items
     * in descAdapter; the null checks cover calls arriving before bindViews creates it.
     */
    @Override
    public void onCommentRefresh() {
        if (commentController != null) {
            commentController.onCommentRefresh();
        }
    }

    @Override
    public void onCommentReported(String commentId, int position) {
        if (commentController != null) {
            commentController.onCommentReported(commentId, position);
        }
    }

    @Override
    public void onCommentDeleted(int position) {
        if (commentController != null) {
            commentController.onCommentDeleted(position);
        }
    }

    @Override
    public void onCommentLiked(int position) {
        if (commentController != null) {
            commentController.onCommentLiked(position);
        }
    }

    @Override
    public void showCommentTypeList(boolean isHot, boolean more, List<CommentTypeBean> nodeList) {
        if (commentController != null) {
            commentController.showCommentTypeList(isHot, more, nodeList);
        }
    }

    @Override
    public void showMoreReplies(int type, CommentMoreReplyBean bean, List<CommentTypeBean> replyList) {
        if (commentController != null) {
            commentController.showMoreReplies(type, bean, replyList);
        }
    }

    @Override
    public void showReply(CommentReplyBean replyBean, int pos) {
        if (commentController != null) {
            commentController.showReply(replyBean, pos);
        }
    }

    @Override
    public void showComment(CommentBean commentBean) {
        if (commentController != null) {
            commentController.showComment(commentBean);
        }

    }

    @Override
    public void showReplyTo(String expression, int replyType) {
        if (commentController != null) {
            commentController.showReplyTo(expression, replyType);
        }
    }

    /**
     * Grows the comment array by one, e.g. 3 comments become 4 with the new one at index 3; a null
     * array becomes a one-item array. bookDetail must already be set.
     */
    public void appendComment(CommentBean commentBean) {
        if (bookDetail.mComments == null) {
            bookDetail.mComments = new CommentBean[]{commentBean};
        } else {
            CommentBean[] temp = new CommentBean[bookDetail.mComments.length + 1];
            System.arraycopy(bookDetail.mComments, 0, temp, 0, bookDetail.mComments.length);
            temp[bookDetail.mComments.length] = commentBean;
            bookDetail.mComments = temp;
        }
    }

    /**
     * Opens a full-window picture pager over the activity, animating from the tapped thumbnail;
     * position must index into previews, and repeated taps are filtered first.
     */
    public void showCartoonPreview(View smallRoot, BookDetailBean.Preview[] previews, int position) {
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        // 0. null
        if (previews == null) return;
        int length = previews.length;
        if (length <= 0) return;

        cartoonView = View.inflate(getActivity(), R.layout.book_detail_cartoon, null);
        pagerDot = (PagerDot)cartoonView.findViewById(R.id.pager_dot_view);
        pagerDot.setCount(length);

        cartoonPager = (AnimViewPager)cartoonView.findViewById(R.id.viewpager);
        cartoonPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                pagerDot.setCurrent(i, v);
            }

            @Override
            public void onPageSelected(int i) {
                pagerDot.setCurrent(i, 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The thumbnail's screen position and size are the start rectangle for the open animation.
        int[] loc = new int[2];
        smallRoot.getLocationOnScreen(loc);
        cartoonPager.startOpenAnim(previews[position].mSmall, position, loc[0], loc[1], smallRoot.getWidth(), smallRoot.getHeight());

        // 2. viewPager 轮播
        // 3. adapter 更新适配器
        List<Fragment> fragmentList = new ArrayList<>();
        // 遍历
        for (BookDetailBean.Preview preview : previews) {
            // One page fragment per preview, each given its small and normal image URLs.
            Fragment childFragment = new CartoonPicFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("smallUrl", preview.mSmall);
            bundle.putString("normalUrl", preview.mNormal);
            childFragment.setArguments(bundle);
            fragmentList.add(childFragment);
        }
        CartoonPicViewPagerAdapter picAdapter = new CartoonPicViewPagerAdapter((getActivity()).getSupportFragmentManager(), fragmentList);
        cartoonPager.setAdapter(picAdapter);
        cartoonPager.setCurrentItem(position);

        // 4. 添加到window上
        ViewGroup decorView = (ViewGroup)getActivity().getWindow().getDecorView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // In activities that implement BookshelfToggle, the overlay stops above the navigation bar
        // when the device is immersive and reports a non-zero bar height.
        if (getActivity() != null && getActivity() instanceof BookshelfToggle) {
            int navigationHeight =DeviceInfor.getNavBarHeightFromMetrics(getActivity());
            if (DeviceInfor.isCanImmersive(getContext()) && navigationHeight > 0){
                lp.bottomMargin = navigationHeight;
            }
        }
        decorView.addView(cartoonView, lp);
    }

    /**
     * Returns false when no preview is open, meaning no view, no previews, or a view already
     * removed from its parent, so handleBackKey can fall through to leaving the page.
     */
    public boolean closeCartoonPreview(RectF objRect) {
        // 1. 如果已经打开
        if (cartoonView == null || bookDetail == null || bookDetail.mPreviews == null) {
            return false;
        }
        ViewGroup parent = (ViewGroup)cartoonView.getParent();
        if (null == parent) return false;
        if (pagerDot != null) {
            pagerDot.setVisibility(View.GONE);
        }
        // Closes toward objRect using the current page's small image, and removes the overlay when
        // the animation ends.
        cartoonPager.startCloseAnim(objRect, bookDetail.mPreviews[cartoonPager.getCurrentItem()].mSmall,
                cartoonPager.getCurrentItem(), new FlyCoverAnimationListener(this, parent));
        return true;
    }

    /**
     * With auto-download, progress 0 is shown when a read was requested or the book file does not
     * exist yet; otherwise the button is left alone.
     */
    private void updateDownloadButton(boolean isAutoDownload, boolean downloadRequested) {
        if (!isAutoDownload) {
            showDownloadProgress(0);
            return;
        }
        if (bookDetail == null) return;

        if (downloadRequested || !FILE.isExist(getBookFilePath())) {
            showDownloadProgress(0);
        }
    }

    private void showDownloadProgress(float f) {

        downloadButton.setText(R.string.book_detail_downloading_text);
        downloadButton.setDownloadProgress(f);
    }


    /**
     * Related books update the existing type-12 item, are inserted when showBookInfo has already
     * built the list, or are stored for showBookInfo to add; an empty list changes nothing.
     */
    @Override
    public void showRelatedBooks(ArrayList<BookDetailBean> list) {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) return;
        if (list.size() == 0) return;
        BookDescTypeBean bean = descAdapter.findItemByType(12);
        if (bean != null) {
            bean.data = list;
            descAdapter.notifyItemChanged(descAdapter.indexOfItem(bean));
        } else if (volumesLoaded) {
            BookDescTypeBean insertBean = new BookDescTypeBean();
            insertBean.type = 12;
            insertBean.data = list;
            descAdapter.insertItemSorted(insertBean);
            volumeBooks = list;
            volumesLoaded = true;
        } else {
            volumeBooks = list;
        }
    }


    /**
     * Shows the message container 55dp below the top, plus the menu head height on API 19 and
     * above; tapping the text requests the detail again.
     */
    @Override
    public void onDetailStart() {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)netErrorContainer.getLayoutParams();
        params.topMargin = Util.dipToPixel(getContext(), 55) + ((Build.VERSION.SDK_INT >= 19) ? IMenu.MENU_HEAD_HEI : 0);
        netErrorContainer.setLayoutParams(params);
        netErrorContainer.setVisibility(View.VISIBLE);
        netErrorContainer.setOnClickListener(this);
        String error = APP.getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder builder = new SpannableStringBuilder(error);
        // Colours the text after the first full-width comma (U+FF0C); if there is none, indexOf
        // gives -1 and the span starts at 0, colouring the whole text.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.md_text_color)), error.indexOf(0xFF0C) + 1, error.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        netErrorText.setText(builder);
        netErrorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.requestDetail();
                }
            }
        });
    }

    /**
     * Clears the presenter's book data, hides the message container, tabs and tag, and shows the
     * loading view again.
     */
    @Override
    public void onDetailError() {
        if (isActivityGone()) {
            return;
        }

        if (presenter != null) {
            presenter.clearBookData();
        }
        netErrorContainer.setVisibility(View.GONE);
        bottomLine.setLineEnable(false);
        tabLayout.setVisibility(View.INVISIBLE);
        tagContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

    }


    /**
     * Opens the comment input window only when PopupFlags.checkLogin passes for the activity.
     */
    @Override
    public void onDetailRetry() {
        if (isActivityGone()) {
            return;
        }

        if (dataPresenter != null && PopupFlags.checkLogin(getActivity())) {
            dataPresenter.openSendCommentWindow();
        }
    }

    /**
     * Posted to the application handler and skipped once the activity is gone; the flag goes to
     * the chapter adapter's load-error state.
     */
    @Override
    public void setFavorite(final boolean b) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                chapterAdapter.setLoadError(b);
            }
        });

    }

    /**
     * Runs on the application handler; a null or empty list removes any type-13 item, otherwise
     * the item is updated in place or inserted in sorted position.
     */
    @Override
    public void showSeriesBooks(final boolean more, final List<BookDetailBean> volumes) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }

                BookKrVolumesBean bean = new BookKrVolumesBean();
                bean.hasMore = more;
                bean.bookVolumesList = volumes;
                BookDescTypeBean insertBean = BookDetailFragment.this.descAdapter.findItemByType(13);
                if(volumes == null || volumes.size() == 0) {
                    if(insertBean != null){
                        descAdapter.removeItemsOfType(13);
                    }
                    return;
                }
                if (insertBean != null) {
                    insertBean.data = bean;
                    BookDetailFragment.this.descAdapter.notifyItemChanged(descAdapter.indexOfItem(insertBean));
                } else {
                    BookDescTypeBean bean1 = new BookDescTypeBean();
                    bean1.type = 13;
                    bean1.data = bean;
                    descAdapter.insertItemSorted(bean1);
                }

            }
        });

    }

    /**
     * Chapters are applied on the application handler and ignored until the detail exists, since
     * the adapter needs the book type and fee unit.
     */
    @Override
    public void showChapters(final List<ChapterBean> chapters, final int startChapterOrder, final int maxOrder, final int chapterCount) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }

                if (bookDetail != null)
                    chapterAdapter.updateData(chapters, startChapterOrder, maxOrder, chapterCount, bookDetail.mType, bookDetail.mFeeUnit);
            }
        });
    }

    /**
     * Logs the call, ignores a null intent and otherwise starts the activity from the given one.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)return;
        activity.startActivity(intent);
    }

    /**
     * Reuses one listener instance so the removal in onDestroy matches what was added.
     */
    private void registerLayoutListener() {
        if (null == layoutListener) {
            layoutListener = new LayoutWatchListener();
        }
        nameText.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Fills the word-count and status lines by book type: text books (0) show thousands of words
     * and completion or time since the last chapter, cartoons (2) show only status, and mType 1
     * shows file size.
     */
    private void bindStatusLines() {
        // 更新时间 box
        String wordCountStr = "";
        String updateStatusStr = "";
        // 需要根据书籍的类型来进行不同的展示
        // 1. txt: 字数 + 更新状态
        if (bookDetail.mType == 0) {
            // E.g. 85000 words gives the word label followed by "85" and the unit.
            if (bookDetail.mWordCount > 0) {
                wordCountStr = APP.getString(R.string.book_word_num) + bookDetail.mWordCount / 1000
                        + APP.getString(R.string.book_detail_word_count_depict);
            }
            if (bookDetail.mIsComplete) {
                updateStatusStr = APP.getString(R.string.book_status_completed);
            } else if (!TextUtils.isEmpty(bookDetail.mLastChapterTime)) {
                updateStatusStr = formatTimeAgo(bookDetail.mLastChapterTime, APP.getResources());
            }
            // 3. 漫画： 连载状态
        } else if (bookDetail.mType == 2) {
            if (bookDetail.mIsComplete) {
                // 完结
                updateStatusStr = APP.getString(R.string.book_status_completed);
            } else if (!TextUtils.isEmpty(bookDetail.mLastChapterTime)) {
                updateStatusStr = formatTimeAgo(bookDetail.mLastChapterTime, APP.getResources());
            }
            // 2.  文件大小
        } else if (bookDetail.mType == 1) {
            if (bookDetail.mFileSize > 0) {
                wordCountStr = APP.getString(R.string.book_file_size) + Util.fileSize2Str(bookDetail.mFileSize);
            }
        }

        if (!TextUtils.isEmpty(wordCountStr)) {
            wordCountText.setVisibility(View.VISIBLE);
            wordCountText.setText(wordCountStr);
        } else {
            wordCountText.setVisibility(View.GONE);
        }

        // A completed book shows the completed text alone, while a time label is wrapped in
        // book_status_info; an empty status hides the line.
        if (!TextUtils.isEmpty(updateStatusStr)) {
            if (bookDetail.mIsComplete) {
                updateStatusText.setText(updateStatusStr);
            } else {
                updateStatusText.setText(String.format(APP.getString(R.string.book_status_info), updateStatusStr));
            }
        } else {
            updateStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * Set true by the read button and false by the buy button; message 224 passes it to
     * updateDownloadButton.
     */
    public boolean downloadRequested;
}

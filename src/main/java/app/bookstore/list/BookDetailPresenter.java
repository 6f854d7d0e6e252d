/*
 * Loads one book's detail from the store API, parses it into a BookDetailBean held in book, and
 * drives a BookDetailCallback view from the results. requestDetail sends a signed request, waits
 * so loading lasts at least 450 ms, then calls parseDetail and, on success, chains either
 * requestBoxedSetBooks (app language starting with "ko-") or requestRelatedBooks. Chapter pages
 * load separately through requestChapters, and the loadingChapters flag keeps only one chapter
 * request in flight. The user actions (shelf, purchase, read, catalog, comments, related book) all
 * do nothing until book is set. After detach, view is null, so only callbacks that check view or
 * isViewAttached stop reaching the UI.
 */
package app.bookstore.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailChapterWindow;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.HttpTask;

import app.bookstore.BookDetailCallback;

import net.jalvovia.ApiHttpClient;

import app.util2.PageTracker;

import app.share.DeepLinkBookOpener;

import app.stats2.UmengEvents;

import app.crypto.LocaleHelper;

/**
 * Presenter — 书籍详情页业务逻辑。
 */
public class BookDetailPresenter extends BasePresenter {

    /**
     * Optional tracking value. When non-empty, requestDetail adds it to the URL and the signed
     * params, and the open actions pass it on with "_cp:detail" appended, so "home" becomes
     * "home_cp:detail".
     */
    public String track;
    public BookDetailCallback view;
    /**
     * Not final: openRelatedBook replaces it with the related book's id before reloading, so later
     * requests and events use the new id.
     */
    public String bookId;
    /**
     * Written only by parseDetail and cleared by clearBookData. It is null before the first
     * successful parse and after a response with a non-zero code, and most actions return early
     * while it is null.
     */
    public BookDetailBean book;
    public BookDetailBean pendingBook;
    /**
     * A single list reused across loads: requestRelatedBooks clears and refills it in place, and
     * the same instance is handed to the view.
     */
    public ArrayList<BookDetailBean> relatedBooks = new ArrayList<>();
    /**
     * Sent as the size query parameter and passed to the view as the page size, so the view can
     * place chapters of page n at offset (n - 1) * 100 if pages are 1-based.
     */
    public final int chapterPageSize = 100;
    /**
     * Guards requestChapters with compareAndSet, so a second call while a request is pending is
     * ignored rather than queued.
     */
    public AtomicBoolean loadingChapters = new AtomicBoolean(false);

    /**
     * The view is cast to BookStoreFragmentBase for the base class, so any view passed here must
     * also be that fragment type or the constructor throws ClassCastException.
     */
    public BookDetailPresenter(BookDetailCallback view, String bookId) {
        super((BookStoreFragmentBase) view);
        this.view = view;
        this.bookId = bookId;
    }

    /**
     * Each call creates its own client, and start is captured here so the success branch can
     * measure how long the request took.
     */
    public void requestDetail() {
        final long start = System.currentTimeMillis();
        // The view is notified before the request is sent, ahead of any callback.
        view.onDetailError();

        ApiHttpClient httpClient = new ApiHttpClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int type, final Object data) {
                // Only types 0 and 5 are handled; every other event type is ignored.
                switch (type) {
                case 0:
                    // Posted to the application handler because the listener may run off the main
                    // thread, and the fragment check drops the update if the activity has gone
                    // meanwhile.
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getFragment() == null || getFragment().isActivityGone()) {
                                return;
                            }
                            view.onDetailStart();
                        }
                    });
                    break;
                case 5:
                    long end = System.currentTimeMillis();
                    long requestTime = end - start;
                    // 至少展示 450ms loading
                    long needDelay = requestTime > 450 ? 0 : (450 - requestTime);
                    IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Both guards are needed because the delay can outlast the fragment:
                            // one checks the activity, the other checks that the view is still
                            // attached.
                            if (getFragment() == null || getFragment().isActivityGone()) {
                                return;
                            }
                            if (!isViewAttached()) {
                                return;
                            }
                            // A null payload gets the same onDetailStart call as a failed parse,
                            // and no follow-up requests are made.
                            if (data == null) {
                                view.onDetailStart();
                                return;
                            }
                            String json = (String) data;
                            LOG.I("DETAIL", json);

                            // parseDetail sets book as a side effect, so checking book right after
                            // is how success is detected here.
                            parseDetail(json);
                            if (book == null) {
                                return;
                            }

                            view.showBookInfo(book);
                            // 韩国版用 boxedset_books 替代 related
                            if (LocaleHelper.getAppLanguage().startsWith("ko-")) {
                                requestBoxedSetBooks();
                            } else {
                                requestRelatedBooks();
                            }
                        }
                    }, needDelay);

                    break;
                default:
                    break;
                }
            }
        });
        String sign;
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The query values must match the params map below one for one, because the signature
        // covers the map and not the URL string.
        String url = "https://api.bookstore.example/store/book/detail?book_id=" + bookId
                + "&with_chapters=0" + "&with_comments=5" + "&need_reply=1";
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("with_chapters", "0");
        params.put("with_comments", "5");
        params.put("need_reply", "1");
        // The timestamp is signed and also sent in the X-ZY-Timestamp header, so both must come
        // from this one value.
        params.put("timestamp", timestamp);
        if (!TextUtils.isEmpty(track)) {
            // The URL carries the URL-encoded track, but the signed map carries the raw value.
            url = PageTracker.appendTrackParam(url, URLEncoder.encode(track));
            params.put("track", track);
        }

        // The map is turned into a sorted parameter string and hashed, so insertion order into the
        // HashMap does not affect the signature.
        String temp = Util.getSortedParamStr(params);
        sign = Security.hash(temp);

        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", URL.getCommonParams());
        headers.put("X-ZY-Timestamp", timestamp);

        httpClient.requestWithHeaders(url, headers);
    }

    /**
     * Fills a fresh BookDetailBean from the response's body object. Optional arrays and objects
     * (tags, area, comment, preview, rel_book, authors) are filled only when present, and their
     * bean fields keep defaults otherwise.
     */
    private void parseDetail(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing code field reads as -1, so it is treated the same as any non-zero code:
            // book is reset to null and the view is notified.
            int status = object.optInt("code", -1);
            if (status != 0) {
                book = null;
                view.onDetailStart();
                return;
            }
            // book is assigned before any field is read, so an exception later in parsing goes to
            // the catch block with book already non-null.
            book = new BookDetailBean();
            JSONObject data = object.optJSONObject("body");
            book.mPutAwayDate = data.optString("put_away_date");
            book.mChapterBegin = data.optInt("chapter_begin");
            book.mFullName = data.optString("full_name");
            JSONArray tags = data.optJSONArray("tags");
            if (tags != null) {
                book.mTags = new String[tags.length()];
                for (int i = 0; i < tags.length(); i++) {
                    JSONObject tagObj = tags.optJSONObject(i);
                    // Tag entries that are not objects leave a null slot in mTags, so the array
                    // length always equals the JSON array length.
                    if (tagObj != null) {
                        book.mTags[i] = tagObj.optString("name");
                    }
                }
            }
            book.mPrice = data.optDouble("price");
            book.mPorn = data.optInt("porn");
            book.mName = data.optString("name");
            book.mPublisher = data.optString("publisher");
            book.mPromoType = data.optInt("promo_type");
            book.mWordCount = data.optInt("word_count");
            JSONArray areas = data.optJSONArray("area");
            if (areas != null) {
                book.mArea = new String[areas.length()];
                for (int i = 0; i < areas.length(); i++) {
                    book.mArea[i] = areas.optString(i);
                }
            }
            book.mDescription = data.optString("description");
            // Windows line breaks in the description are normalised, so "a\r\nb" becomes "a\nb"
            // for display.
            book.mDescription = book.mDescription.replaceAll("\r\n", "\n");
            book.mChapterPriceUnit = data.optDouble("chapter_price_unit");
            book.mFeeUnit = data.optInt("fee_unit");
            book.mCover = data.optString("cover");
            book.mIsVouchers = data.optInt("is_vouchers");
            book.mScore = (float) data.optDouble("score");
            book.mCopyrightCode = data.optString("copyright_code");
            book.mLastChapterTime = data.optString("last_chapter_time");
            book.mId = data.optString("id");
            book.mPubPriceUnit = data.optString("pub_price_unit");
            // vip_price defaults to -1, which lets callers tell a missing value apart from a price
            // of 0.
            book.mVipPrice = data.optInt("vip_price", -1);
            book.mPromoStartTime = data.optString("promo_start_time");
            book.mPromoEndTime = data.optString("promo_end_time");
            book.mFreeStartTime = data.optString("free_start_time");
            book.mFreeEndTime = data.optString("free_end_time");

            JSONObject comments = data.optJSONObject("comment");
            if (comments != null) {
                JSONArray commentData = comments.optJSONArray("data");
                if (commentData != null) {
                    // The comment array is sized from the response, so the page of comments
                    // requested in the detail URL decides how many entries appear here.
                    book.mComments = new CommentBean[commentData.length()];
                    for (int i = 0; i < commentData.length(); i++) {
                        JSONObject commentObj = commentData.optJSONObject(i);
                        book.mComments[i] = new CommentBean();
                        book.mComments[i].mContent = commentObj.optString("content");
                        book.mComments[i].mId = commentObj.optString("id");
                        book.mComments[i].mAgree = commentObj.optInt("agree");
                        book.mComments[i].mReplyAll = commentObj.optInt("reply_all");
                        book.mComments[i].mVote = commentObj.optInt("vote");
                        book.mComments[i].mReply = commentObj.optInt("reply");
                        book.mComments[i].mCreateTime = commentObj.optString("create_time");
                        book.mComments[i].mStatus = commentObj.optString("status");
                        JSONObject userObj = commentObj.optJSONObject("user");
                        // User fields are set only when a user object exists; is_vip falls back to
                        // false.
                        if (userObj != null) {
                            book.mComments[i].mUserNick = userObj.optString("nick");
                            book.mComments[i].mUserAvatar = userObj.optString("avatar");
                            book.mComments[i].mUserName = userObj.optString("name");
                            book.mComments[i].mIsVip = userObj.optBoolean("is_vip", false);
                        }
                    }
                }
                JSONObject pageObj = comments.optJSONObject("page");
                if (pageObj != null) {
                    book.mCommentsPageRecordCount = pageObj.optInt("record_count");
                    book.mCommentsPageCurrentSize = pageObj.optInt("current_size");
                    book.mCommentsPageCurrentPage = pageObj.optInt("current_page");
                    book.mCommentsPageCount = pageObj.optInt("page_count");
                }
            }

            JSONArray previews = data.optJSONArray("preview");
            if (previews != null) {
                book.mPreviews = new BookDetailBean.Preview[previews.length()];
                for (int i = 0; i < previews.length(); i++) {
                    JSONObject previewObj = previews.optJSONObject(i);
                    // Preview and Authors are inner classes of BookDetailBean, so each one is
                    // created through the book instance.
                    book.mPreviews[i] = book.new Preview();
                    book.mPreviews[i].mSmall = previewObj.optString("small");
                    book.mPreviews[i].mNormal = previewObj.optString("normal");
                }
            }
            book.mIsComplete = data.optBoolean("is_complete");
            book.mBasePrice = data.optInt("base_price");
            book.mIsFree = data.optBoolean("is_free");
            book.mPubPrice = data.optDouble("pub_price");
            // mRelBookId feeds openRelatedBook, which reloads the page with this id.
            JSONObject relBook = data.optJSONObject("rel_book");
            if (relBook != null) {
                book.mRelBookType = relBook.optInt("type");
                book.mRelBookId = relBook.optString("id");
            }
            book.mIsbn = data.optString("isbn");
            JSONArray authors = data.optJSONArray("authors");
            if (authors != null) {
                book.mAuthors = new BookDetailBean.Authors[authors.length()];
                for (int i = 0; i < authors.length(); i++) {
                    JSONObject authorObj = authors.optJSONObject(i);
                    book.mAuthors[i] = book.new Authors();
                    book.mAuthors[i].mName = authorObj.optString("name");
                    book.mAuthors[i].mId = authorObj.optString("id");
                }
            }
            book.mChapterCount = data.optInt("chapter_count");
            book.mPricePerUnit = data.optInt("price_per_unit");
            book.mFileSize = data.optLong("file_size");
            book.mType = data.optInt("type");
            book.originalFlag = data.optBoolean("original_flag");
            book.lang = data.optInt("lang");
        } catch (Exception e) {
            view.onDetailStart();
        }
    }

    /**
     * The favorite flag is set false while a page loads and set back to true in the type 0 branch
     * and when chapter parsing throws.
     */
    public void requestChapters(final int page) {
        view.setFavorite(false);
        // Only the caller that flips the flag from false to true sends a request; the flag is
        // cleared again in the type 0 and type 5 branches.
        if (loadingChapters.compareAndSet(false, true)) {
            RequestUtil.onGetData(false,
                    "https://api.bookstore.example/store/book/chapters?book_id=" + bookId + "&page=" + page + "&size=" + chapterPageSize,
                    new OnHttpsEventCacheListener() {
                        @Override
                        public void onHttpEvent(boolean cancel, int type, Object object) {
                            switch (type) {
                            case 0:
                                if (view != null) {
                                    view.setFavorite(true);
                                }
                                loadingChapters.set(false);
                                break;
                            // Parsing runs before the flag is cleared, so a new page request
                            // cannot start while this page is still being handed to the view.
                            case 5:
                                String json = (String) object;
                                parseChapters(json, page, chapterPageSize);
                                // pageSize is 100, ok
                                loadingChapters.set(false);
                                break;
                            default:
                                break;
                            }
                        }
                    });
        }
    }

    public String getBookId() {
        return bookId;
    }

    public String getTrack() {
        return track;
    }

    /**
     * 韩国版：请求 boxedset_books 获取系列书籍
     */
    public void requestBoxedSetBooks() {
        // Requests the first page of up to 3 recommended series books for the current bookId,
        // without signature headers.
        String url = "https://api.bookstore.example/store/book/boxedset_books?book_id=" + bookId
                + "&is_recommend=1&page=1&size=3";
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean cancel, int type, Object object) {
                switch (type) {
                // Type 0 shows an empty series section, but only while the view is attached.
                case 0:
                    if (!isViewAttached()) {
                        return;
                    }
                    if (view != null) {
                        view.showSeriesBooks(false, null);
                    }
                    break;
                case 5:
                    if (!isViewAttached()) {
                        return;
                    }
                    try {
                        String json = (String) object;
                        org.json.JSONObject root = new org.json.JSONObject(json);
                        if (root.optInt("code") != 0) {
                            if (view != null) {
                                view.showSeriesBooks(false, null);
                            }
                            return;
                        }
                        // is_more defaults to true when the field is absent.
                        boolean isMore = root.optBoolean("is_more", true);
                        org.json.JSONObject bodyObj = root.optJSONObject("body");
                        if (bodyObj == null) {
                            if (view != null) {
                                view.showSeriesBooks(false, null);
                            }
                            return;
                        }
                        org.json.JSONArray array = bodyObj.optJSONArray("data");
                        // A body without a data array returns without calling the view, unlike the
                        // other failure paths, which show an empty section.
                        if (array != null) {
                            java.util.List<BookDetailBean> series = new java.util.ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                // getJSONObject throws on a non-object item, so one bad entry
                                // drops the whole list and falls through to the empty-section
                                // fallback below.
                                org.json.JSONObject item = array.getJSONObject(i);
                                BookDetailBean bean = new BookDetailBean();
                                bean.mId = item.optString("id");
                                bean.mName = item.optString("name");
                                bean.mAuthor = item.optString("author");
                                bean.mCover = item.optString("cover");
                                series.add(bean);
                            }
                            if (view != null) {
                                view.showSeriesBooks(isMore, series);
                            }
                        }
                        // This return skips the fallback below, so the fallback runs only after a
                        // caught exception.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 解析异常时回退为空列表
                    if (view != null) {
                        view.showSeriesBooks(false, null);
                    }
                    break;
                default:
                    break;
                }
            }
        });
    }

    /**
     * Loads up to 12 related books with the same signed-header scheme as requestDetail and
     * publishes them to relatedBooks.
     */
    private void requestRelatedBooks() {
        String url = "https://api.bookstore.example/store/book/related?book_id=" + bookId + "&size=12";

        ApiHttpClient httpClient = new ApiHttpClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int type, Object data) {
                switch (type) {
                // Only type 5 is handled, so other events leave the related section unchanged.
                case 5:
                    if (!isViewAttached()) {
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    String json = (String) data;

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray bodyArray = jsonObject.optJSONArray("body");
                        // The list is cleared only when a body array exists, so a response without
                        // one leaves the previous contents in place.
                        if (bodyArray != null) {
                            relatedBooks.clear();
                            for (int i = 0; i < bodyArray.length(); i++) {
                                JSONObject bookObj = bodyArray.optJSONObject(i);
                                if (bookObj != null) {
                                    BookDetailBean bean = new BookDetailBean();
                                    bean.mId = bookObj.optString("id");
                                    bean.mName = bookObj.optString("name");
                                    bean.mAuthor = bookObj.optString("author");
                                    bean.mCover = bookObj.optString("cover");
                                    bean.corner = bookObj.optInt("corner");
                                    relatedBooks.add(bean);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    // The post runs even after a parse exception, so the view receives whatever
                    // the list holds at that point.
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getFragment() == null || getFragment().isActivityGone()) {
                                return;
                            }
                            view.showRelatedBooks(relatedBooks);
                        }
                    });

                    break;
                default:
                    break;
                }
            }
        });
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        // The signed size value must stay equal to size=12 in the URL above.
        params.put("size", String.valueOf("12"));
        params.put("timestamp", timestamp);

        String temp = Util.getSortedParamStr(params);
        String sign = Security.hash(temp);

        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", URL.getCommonParams());
        headers.put("X-ZY-Timestamp", timestamp);

        httpClient.requestWithHeaders(url, headers);
    }

    /**
     * 书籍简介详情页面 - 加入书架
     */
    public void addToBookshelf() {
        // Does nothing until the detail has loaded and while the fragment exists.
        if (book == null || getFragment() == null) return;
        DeepLinkBookOpener.getInstance().downloadBookWithInfo(
                bookId, book.mFullName, book.mType, 0,
                TextUtils.isEmpty(track) ? null : track + "_cp:detail");
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_addBookShelf", "bid_" + bookId, null);
    }

    /**
     * Reads book without a null check, so it must only be called after a successful detail load.
     */
    public boolean isInBookshelf() {
        return DeepLinkBookOpener.getInstance().toggleDownload(book.mFullName, book.mType);
    }

    /**
     * 书籍简介详情页面 - 购买
     */
    public void purchase() {
        if (book == null || getFragment() == null) return;
        // The local file name is built from the full name, using ".ebk3" for type 0 and ".epub"
        // for every other type; for example, full name "Moon" with type 1 becomes booksDir +
        // "Moon.epub".
        String bookPath = PATH.booksDir() + book.mFullName + (book.mType == 0 ? ".ebk3" : ".epub");
        // A fee unit of 10 selects open mode 3 and any other value selects 2; the same choice
        // picks the analytics event below.
        int openMode = (book.mFeeUnit == 10) ? 3 : 2;
        DeepLinkBookOpener.getInstance().openBookInActivityWithExtra(getActivity(),
                book.mFeeUnit, bookId, bookPath, openMode, null,
                book.mType, TextUtils.isEmpty(track) ? null : track + "_cp:detail");
        if (openMode == 3) {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_fullload", "bid_" + bookId, null);
        } else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_batchorder", "bid_" + bookId, null);
        }
    }

    /**
     * 书籍简介详情页面 - 立即阅读
     */
    public void readNow() {
        // Opens the book with a FromPageParam for the detail page and the current bookId, then
        // records a read-now event.
        if (book == null || getFragment() == null) return;
        DeepLinkBookOpener.getInstance().openBookWithPageCheck(bookId,
                book.mFullName, book.mType, 0,
                TextUtils.isEmpty(track) ? null : track + "_cp:detail",
                new FromPageParam("书籍详情页", "bookdetail", bookId));
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_readnow", "bid_" + bookId, null);
    }

    // 将当前书籍交给界面处理
    public void presentBook() {
        // Returns without calling the view while no detail is loaded.
        if (book == null) {
            return;
        }
        view.showBookDetail(book);
    }

    /**
     * 显示目录
     */
    public void showCatalog() {
        if (getFragment() == null || getActivity() == null) return;
        if (book == null) return;
        // The window controller is created lazily on the fragment and kept there, so later calls
        // and handleBackKey use the same instance.
        if (getFragment().windowControl == null) {
            getFragment().windowControl = new WindowControl(getActivity());
        }
        FragmentActivityBase activity = (FragmentActivityBase) getActivity();
        // Gestures are turned off before the catalog window is built, so this runs even when the
        // duplicate check below returns early.
        activity.setGuestureEnable(false);
        AbsWindow dialogWindow = new BookDetailChapterWindow(activity, getFragment().handler, bookId, book.mType,
                book.mFullName, book.mFeeUnit, getFragment());
        // The check keeps a second catalog window from being stacked over one already showing.
        if (getFragment().windowControl.isShowing(900000011)) {
            return;
        }
        getFragment().windowControl.show(900000011, dialogWindow);

        // The event label encodes the type: with id "42", type 2 gives "bookdetail_catalog_m_42",
        // type 1 "…c_42", type 0 "…w_42", and any other type leaves only the prefix.
        String bid = "bookdetail_catalog_";
        if (book.mType == 2) {
            bid += "m_" + book.mId;
        } else if (book.mType == 1) {
            bid += "c_" + book.mId;
        } else if (book.mType == 0) {
            bid += "w_" + book.mId;
        }

        // Page start and end tracking follow the catalog window's open and close callbacks.
        dialogWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onOpened(int windowId) {
                BEvent.umOnPageStart("store_bookdetails_contents_page");
            }

            @Override
            public void onClosed(int windowId) {
                BEvent.umOnPageEnd("store_bookdetails_contents_page");
            }
        });

        BEvent.gaEvent("NativeStoreActivity", "bookdetail_catalog", bid, null);
        BEvent.umEvent("book_detail_operation", UmengEvents.buildParams("operation", "click_contents"));
    }

    /**
     * 书籍简介详情页面 - 评论按钮 - 打开评论列表
     */
    public void openComments() {
        if (book == null) {
            return;
        }
        // The full comment list opens only when the detail response had at least one comment;
        // otherwise the view's onDetailRetry is called.
        if (book.mComments != null && book.mComments.length > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("topicId", bookId);
            // Fragment id 2 receives the book id as topicId, the same route openComment uses for a
            // single comment.
            BookStoreFragmentManager.getInstance().startFragment(2, bundle);
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_all_comment", "bookdetail_all_comment_" + bookId, null);
        } else {
            view.onDetailRetry();
        }
    }

    /**
     * Switches the page to the related book and reloads it. Type 1 books ignore calls with
     * isListCatalog true, and type 0 books ignore calls with it false.
     */
    public void openRelatedBook(boolean isListCatalog) {
        if (book == null) {
            return;
        }
        if (book.mType == 1 && isListCatalog) {
            return;
        }
        if (book.mType == 0 && !isListCatalog) {
            return;
        }
        // bookId changes before book is replaced, so until the new response is parsed, book still
        // describes the previous title.
        bookId = book.mRelBookId;
        requestDetail();
    }

    /**
     * Leaves bookId and track as they are, so a following requestDetail reloads the same book.
     */
    public void clearBookData() {
        book = null;
        relatedBooks.clear();
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Unlike openComments, this does not need book to be loaded.
     */
    public void openComment(CommentBean commentBean) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", bookId);
        bundle.putSerializable("commentBean", commentBean);
        BookStoreFragmentManager.getInstance().startFragment(2, bundle);
    }

    /**
     * Tests the event's key code rather than keyCode. Only one window is closed per press, in a
     * fixed priority order of 900000012, then 900000014, then the catalog window 900000011, and
     * true tells the caller the press was used.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && getFragment() != null
                && getFragment().windowControl != null) {
            if (getFragment().windowControl.isShowing(900000012)) {
                getFragment().windowControl.dissmiss(900000012);
                return true;
            } else if (getFragment().windowControl.isShowing(900000014)) {
                getFragment().windowControl.dissmiss(900000014);
                return true;
            } else if (getFragment().windowControl.isShowing(900000011)) {
                getFragment().windowControl.dissmiss(900000011);
                return true;
            }
        }
        return false;
    }

    /**
     * The view receives the list, the requested page, chapterPageSize and the record_count from
     * the page object.
     */
    private void parseChapters(String json, int page, int pageSize) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject bodyObject = jsonObject.optJSONObject("body");
            JSONArray jsonArray = bodyObject.optJSONArray("data");
            // An empty or missing data array returns without any view call and without resetting
            // the favorite flag.
            if (jsonArray == null || jsonArray.length() <= 0) {
                return;
            }

            ArrayList<ChapterBean> chapterBeanList = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject chapterObject = jsonArray.optJSONObject(i);
                // Non-object entries are skipped, so the list can be shorter than the JSON array.
                if (chapterObject != null) {
                    ChapterBean chapterBean = new ChapterBean();
                    chapterBean.mId = chapterObject.optInt("id");
                    chapterBean.mName = chapterObject.optString("name");
                    chapterBean.mWordCount = chapterObject.optInt("word_count");
                    chapterBean.mPrice = chapterObject.optDouble("price");
                    chapterBeanList.add(chapterBean);
                }
            }

            int pageCount = 0;
            int recordCount = 0;
            // Without a page object, recordCount stays 0 when passed to the view.
            JSONObject pageObject = bodyObject.optJSONObject("page");
            if (pageObject != null) {
                pageCount = pageObject.optInt("page_count");
                recordCount = pageObject.optInt("record_count");
            }

            if (view != null) {
                view.showChapters(chapterBeanList, page, chapterPageSize, recordCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                view.setFavorite(true);
            }
        }
    }

    @Override
    public void detach() {
        // view is nulled after the base detach, so callbacks that check view != null stop touching
        // the UI from then on.
        super.detach();
        view = null;
    }
}

package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.book3.BaseBookReader;
import app.book3.BookMark;

import browser.BrowserEventListener;

import callback.ReaderStateListener;

import app.update.ChapterMd5Bean;

import net.jalvovia.ApiHttpClient;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqImage;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Platform.Share.UIShareEdit;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.online.ui.ActivityDictOnline;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.read.HighLine.TaggingLayout;
import com.torbedor.iReader.read.HighLine.TaggingView;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.iReader.ui.window.WindowSite;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;
import com.torbedor.read.kt.galdeLixView.GaldeLixDialog;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.http.HttpTask;

import app.book2.BookNotes;

import app.reader.notes.ChapterNotePanel;

import app.share.DeepLinkBookOpener;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.stats.EventTracker;

import cloud.dalvetec.CloudSyncManager;
import cloud.dalvetec.SyncUtils;

import app.util3.StringUtils;

import reading.vip.VipJumper;

import app.callback.BookmarkPullView;

@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, //
        JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, ReaderStateListener {

    public static boolean finishOnFirstPage = false;
    public boolean exitAfterFeeClose;
    public int feeUnit;
    public BookView bookView;
    public ChapterNotePanel chapterNotePanel;
    public BookmarkPullView bookOpenTask;
    public BaseBookReader bookHolder;
    public WindowReadTTS ttsWindow;
    public BookNotes bookmarkManager;
    public Rect visibleRect;
    public BookHighLight bookHighLight;
    public LayoutCore layoutCore;
    public ConfigChanger configChanger;
    public MotionEvent lastMotionEvent;
    public int initialScreenDirection;
    public int currentRequestId;
    public String currentChapId;
    public Map<String, ChapterMd5Bean> chapterTaskMap;

    /**
     * Shows the long-press menu over the current selection or over an existing highlight. When
     * includeTtsOption is false, bookHighLight is cleared first, so the menu treats the text as a
     * fresh selection: no clear button, and the saved default color.
     */
    private void showHighlightMenu(TwoPointF pointF, final boolean showAsSelection, boolean includeTtsOption) {
        if (!includeTtsOption) {
            bookHighLight = null;
        }
        int scrWidth = bookView.getMeasuredWidth();
        int scrHeight = bookView.getMeasuredHeight();
        int margin = Util.dipToPixel(getApplicationContext(), 10);
        int width = scrWidth - margin * 2;
        int height = Util.dipToPixel(getApplicationContext(), 150);

        int gapX = Util.dipToPixel(getApplicationContext(), 5);
        float gapY = Util.dipToPixel(getApplicationContext(), 5);
        // The menu's vertical anchor is half the menu height below the selection's first point.
        // For example, 150 dp at density 2 gives 300 px, so y = point.y + 150.
        float y = pointF.mPoint1.y + height / 2.0F;

        if (width > scrWidth) {
            width = scrWidth - margin;
        }

        HashMap<String, String> map1 = new HashMap<>();
        map1.put("tg", includeTtsOption ? "1" : "0");
        BEvent.event("ps_menu", map1);

        final WindowReadHighlight windowReadHighlight = new WindowReadHighlight(getApplicationContext(), pointF, (int) gapY, (int) y, width, height, 0, PluginFactory.createPlugin("plugin_dict").isInstall(0.0, false));
        windowReadHighlight.setDictGuide(SPHelperTemp.getInstance().getBoolean("guideDict", false));
        // The clear option and the existing color are offered only when the menu was opened on an
        // existing highlight.
        if (bookHighLight != null) {
            windowReadHighlight.setShowClear(true);
            windowReadHighlight.setPaintColor(bookHighLight.color);
        } else {
            windowReadHighlight.setPaintColor(SPHelper.getInstance().getInt("HighlightColor", 0xFFFF7200));
        }
        if (showAsSelection) {
            windowReadHighlight.enableFocus();
        } else {
            windowReadHighlight.disableFocus();
        }

        windowReadHighlight.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int iD) {
            }

            @Override
            public void onClosed(int iD) {
                // The listener may be told about other windows closing, so the selection is
                // dropped only when this menu's own window closes. It is dropped only if the menu
                // was opened as a live selection.
                if (iD == windowReadHighlight.getId()) {
                    if (showAsSelection) {
                        getHighlighter(Activity_BookBrowser_TXT.this).clearPicture();

                        layoutCore.exitHighlight();
                    }

                }
            }
        });
        windowReadHighlight.setListener(new WindowReadHighlight.OnHighlightClickListener() {

            @Override
            public void onClick(int id) {
                Activity_BookBrowser_TXT reader = Activity_BookBrowser_TXT.this;
                BaseBookReader delegate = reader.bookHolder;
                // Several cases below read fields of bookItem, so nothing runs without a book
                // holder.
                if (delegate == null) {
                    return;
                }

                BookItem book = delegate.bookItem;

                switch (id) {
                    case 0:
                        reader.toggleHighlight();
                        break;
                    case 1:
                        setHighlightColor(reader, -36352);
                        break;
                    case 2:
                        setHighlightColor(reader, -11093194);
                        break;
                    case 3:
                        setHighlightColor(reader, -12408335);
                        break;
                    case 4:
                        setHighlightColor(reader, -6004769);
                        break;
                    case 5:
                        BEvent.event("ps_delete");

                        toggleHighlight();
                        break;
                    case 6:
                        BEvent.firebaseEvent("book_read_click", "longpressed_note", String.valueOf(book.mBookID), book.mName);
                        openNoteEdit(Activity_BookBrowser_TXT.this);
                        break;
                    case 7:
                        BEvent.firebaseEvent("book_read_click", "longpressed_copy", String.valueOf(book.mBookID), book.mName);
                        copySelectedText(Activity_BookBrowser_TXT.this);

                        break;
                    case 8:
                        BEvent.event("ps_error_correct");

                        runErrorCorrect(Activity_BookBrowser_TXT.this);
                        break;
                    case 9:
                        runShare(reader);
                        BEvent.firebaseEvent("book_read_click", "longpressed_share", String.valueOf(book.mBookID), book.mName);
                        break;
                    case 10:
                        BEvent.event("dict");
                        clearHighLight();
                        openDictionary(Activity_BookBrowser_TXT.this);

                        break;
                    case 11:
                        BEvent.firebaseEvent("book_read_click", "longpressed_correct", String.valueOf(book.mBookID), book.mName);
                        correctSelectedText(Activity_BookBrowser_TXT.this);
                        break;
                    default:
                        break;
                }
            }
        });

        // The text is captured once, when the menu opens. The dictionary listener uses this value
        // even if the highlight changes later.
        String summary = bookHighLight != null ? bookHighLight.summary : layoutCore.getHighlightContent(-1, 0);

        windowReadHighlight.setDictListener(view -> {

            Intent intent = new Intent(Activity_BookBrowser_TXT.this, ActivityDictOnline.class);
            // Only the view tagged 3 gets a search URL. Any other tag opens the dictionary screen
            // with no url extra.
            if (Integer.parseInt(view.getTag().toString()) == 3) {
                intent.putExtra("url", "http://www.google.com/search?&as_epq=" + summary);
            }
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity_BookBrowser_TXT.this, intent);
            if (bookHolder != null) {
                BEvent.firebaseEvent("book_read_click", "longpressed_google", String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);
            }
            Util.overridePendingTransition(Activity_BookBrowser_TXT.this, R.anim.options_panel_enter, 0);
        });

        mControl.show(900000003, windowReadHighlight, false);
        windowReadHighlight.setParams((int) gapY, (int) y, width, height, pointF, scrWidth, scrHeight, 0, gapX, margin);
    }

    private float getViewTranslation(View view, boolean parallel) {
        if (parallel) {
            return view.getTranslationX();
        } else {
            return view.getTranslationY();
        }
    }

    /**
     * Places a text bubble centered over the anchor, clamped to the page width. It prefers space
     * above the anchor and falls back to whichever side has more room.
     */
    private void showTaggingBubble(String content, Rect anchor, View.OnClickListener listener) {
        final int scrWidth = bookView.getMeasuredWidth();
        final int scrHeight = bookView.getMeasuredHeight();

        int pLeft = getResources().getDimensionPixelSize(R.dimen.padding_margin_15);
        int pTop = getResources().getDimensionPixelSize(R.dimen.padding_margin_10);

        // pLeft << 2 is four times the side padding. With 15 dp padding at density 2, a 1080 px
        // display gives a maximum width of 1080 - 120 = 960 px.
        int maxWidth = DeviceInfor.DisplayWidth(Activity_BookBrowser_TXT.this) - (pLeft << 2);
        TaggingLayout content_layout = new TaggingLayout(Activity_BookBrowser_TXT.this);
        TaggingView contentView = new TaggingView(getApplicationContext(), content, maxWidth);
        int width = contentView.mWidth + pLeft * 2;
        int height = contentView.mHeight + pTop * 2 + content_layout.getTriangleHeight();

        // Centers the bubble on the anchor. With anchor 100..300 and width 120, x = 100 + 100 - 60
        // = 140.
        int x = anchor.left + (anchor.right - anchor.left) / 2 - width / 2;
        int y = anchor.top - height - 5;
        float dy = 1.0f;
        boolean aBottom = false;

        int triangleW = content_layout.getTriangleWidth();
        if (x < 0) {
            x = pLeft;
        } else if (x + width > scrWidth) {
            x = scrWidth - width - pLeft;
        }

        // The triangle offset is measured from the bubble's left edge. With anchor center 200,
        // triangle width 20 and x 140, it is 200 - (10 + 140) = 50.
        int triangleX = anchor.left + (anchor.right - anchor.left) / 2 - (triangleW / 2 + x);
        content_layout.setTriangle(triangleX, true);
        // There is no room above, so the free space above (top) is compared with the space below
        // (down_height). The height is cut to fit the chosen side, and the bubble may scroll
        // inside its ScrollView.
        if (y < 0) {
            int top = anchor.top - 5;
            int bottom = anchor.bottom;
            int down_height = scrHeight - bottom - 5;
            if (top < down_height) {
                y = bottom;
                height = down_height > height ? height : down_height;
                aBottom = true;
                dy = 0;
                content_layout.setTriangle(triangleX, false);
            } else {
                height = top > height ? height : top;
                y = anchor.top - height;
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new WindowManager.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(contentView);
        scrollView.setVerticalScrollBarEnabled(false);

        content_layout.addView(scrollView);
        content_layout.setBackgroundColor(Color.TRANSPARENT);
        content_layout.setPadding(pLeft, pTop, pLeft, pTop);

        if (listener != null) {
            contentView.setOnClickListener(listener);
        }
        WindowSite content_window_site = new WindowSite(getApplicationContext(), x, y, width, height);

        // The pivot's x is the anchor center as a fraction of the bubble width: (200 - 140) / 120
        // = 0.5. The pivot's y is 0 when the bubble hangs below the anchor and 1 when it sits
        // above.
        content_window_site.setWindowPivotY(aBottom ? 0 : dy, ((anchor.left + (anchor.right - anchor.left) / 2) - x) * 1.0f / width);
        content_window_site.setBodyView(content_layout);
        mControl.show(900000002, content_window_site, false);
    }

    /**
     * Posts an error report for the current book as a UTF-8 form body. The chapter is always sent
     * as 0. The selection is cleared right after the request is sent, whatever the result.
     */
    private void sendFeedback(int type, String message) {
        String bookName = bookHolder.getBookItem().mName;
        StringBuffer req = new StringBuffer();

        req.append(("time=" + System.currentTimeMillis()));
        req.append(("&user=" + Account.getInstance().getUserName()));
        req.append(("&book=" + bookName));
        req.append(("&bookid=" + bookHolder.getBookItem().mBookID));
        req.append(("&chap=0"));
        req.append(("&type=" + type));
        req.append(("&message=" + message));

        ApiHttpClient client = new ApiHttpClient();
        client.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int msgType, Object result) {
                // Message type 0 means failure. Type 5 carries the response text, and any "ok" in
                // it, in any case, counts as success.
                switch (msgType) {
                    case 0:
                        APP.showToast(R.string.feedback_false);
                        break;
                    case 5:
                        String str = (String) result;
                        if (str.toLowerCase().indexOf("ok") >= 0) {
                            APP.showToast(R.string.feedback_ok);
                        } else {
                            APP.showToast(R.string.feedback_false);
                        }
                        break;
                }
            }
        });
        try {
            String mStatCode = URL.appendAllParams(URL.FIND_ERROR_URL);
            client.postBody(mStatCode, req.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LOG.E("ireader2", "findErrHttpChannel getBytes error");
        }
        clearHighLight();
    }

    private void setShareEditDescriptions(UIShareEdit windowShare) {
        Util.setContentDesc(windowShare.getTitleBar().getTitleView(), "notes_title");
        Util.setContentDesc(windowShare.getTitleBar().getLeftIconView(), "back_button");
        // Content descriptions are set only when the button group has at least two children. This
        // keeps getChildAt from going past the end.
        if (windowShare.getGroupButtonUnSelected().getLayout().getChildCount() >= 2) {
            Util.setContentDesc(windowShare.getGroupButtonUnSelected().getLayout().getChildAt(0), "cancel_button");
            Util.setContentDesc(windowShare.getGroupButtonUnSelected().getLayout().getChildAt(1), "save_button");
        }
    }

    /**
     * 保存或分享图片
     *
     * @param imagePath    图地址
     * @param overwriteExisting 是否覆盖
     * @param shareImage   是否分享
     */
    private void saveOrShareImage(String imagePath, boolean overwriteExisting, boolean shareImage) {
        // A blank path never reaches the reader core and goes straight to the failure toast.
        if (!StringUtils.isBlank(imagePath)) {
            InputStream in = null;
            String saveFileNameEdit = "";
            try {
                int index = imagePath.lastIndexOf("/");
                // The saved name is the book name followed by the last path segment. A slash at
                // position 0 is not treated as a separator, so the whole path, slash included, is
                // appended.
                if (index > 0) {
                    saveFileNameEdit = bookHolder.getBookItem().mName + imagePath.substring(index + 1);
                } else {
                    saveFileNameEdit = bookHolder.getBookItem().mName + imagePath;
                }
                String saveFileName = PATH.getImageSaveDir() + saveFileNameEdit;
                String saveFilePath = saveFileName;

                if (saveFileNameEdit.indexOf(".epub") > 0 && shareImage) {
                    // 分享 epub 内的图片时以 MD5 文件名保存
                    saveFilePath = PATH.getImageSaveDir() + MD5.getMD5(saveFileNameEdit) + ".jpg";
                }
                in = layoutCore.createResStream(imagePath);
                // The stream is closed in the finally block, even when saving or sharing throws.
                boolean isSave = Util.saveImage(in, saveFilePath, overwriteExisting);
                if (isSave && shareImage) {
                    String content = String.format(ShareUtil.getDefault(),
                            PATH.getBookNameNoQuotation(bookHolder.getBookItem().mName));

                    MessageReqImage req = new MessageReqImage(getString(R.string.share_title), content, content, ShareUtil.getPosReading(), ShareUtil.getTypeImage(),
                            saveFilePath);
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("id", String.valueOf(bookHolder.getBookItem().mBookID));
                        req.add(jo.toString());
                        JSONObject jo2 = new JSONObject();
                        jo2.put("pos", ShareUtil.getPosReading());
                        BEvent.event("share", jo2.toString());
                    } catch (Exception e) {
                        // 统计数据出错时忽略
                    }
                    Share.getInstance().onShare(Activity_BookBrowser_TXT.this, ShareEnum.NONE, req, new ShareStatus());
                } else if (isSave) {
                    BEvent.event("imageDwn");
                    APP.showToast(String.format(APP.getString(R.string.image_save_success), saveFilePath));
                } else {
                    APP.showToast(R.string.image_save_fail);
                }
            } catch (Exception e) {
                e.printStackTrace();
                APP.showToast(R.string.image_save_fail);
            } finally {
                Util.close(in);
            }
        } else {
            APP.showToast(R.string.image_save_fail);
        }
    }

    /**
     * Asks the store for the book that follows this one. With a book id it opens that book after
     * the current one is marked to finish. Without an id, or on failure, it falls back to
     * refreshBookState.
     */
    private void openNextBook(@NonNull BookItem currentBookItem) {
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        RequestUtil.getJson(("https://api.bookstore.example/store/book/next?book_id=" + currentBookItem.mBookID), new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(@NotNull JSONObject object) {
                String bookId = object.optString("book_id");
                String fullName = object.optString("full_name");
                int bookType = object.optInt("book_type");
                APP.setBookLang(object.optInt("book_lang"));
                if (StringUtils.isNotNullText(bookId)) {
                    APP.hideProgressDialog();
                    // This flag is static, so it is seen by every reader instance, not only this
                    // one.
                    finishOnFirstPage = true;
                    APP.postTask(() -> DeepLinkBookOpener.getInstance().openBookWithPageType(bookId, fullName, bookType, 0, new FromPageParam("阅读器", "reading", "" + currentBookItem.mBookID)));
                    Map<String, String> map = new HashMap<>();
                    map.put("bookId", bookId);
                    BEvent.iEvent("book_next", "" + currentBookItem.mBookID, map);
                    BEvent.iEventClick("read", "open_book", "", "" + currentBookItem.mBookID);
                } else {
                    APP.showProgressDialog(APP.getString(R.string.dealing_tip));
                    refreshBookState(Activity_BookBrowser_TXT.this);
                }
            }

            @Override
            public void onFailure(@Nullable Object o) {
                refreshBookState(Activity_BookBrowser_TXT.this);
            }
        });
    }

    private void queueBookDownload(BookMark bookMark) {
        // 类型 3、4 的书籍不同步书签
        if (bookHolder.getBookItem().mType != 3 && bookHolder.getBookItem().mType != 4) {
            String bookKey = SyncUtils.getBookKey(bookHolder.getBookItem());
            if (StringUtils.isBlank(bookKey)) {
                return;
            }
            String path = SyncUtils.joinBookKey(bookKey, bookMark.position);
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(path);
            CloudSyncManager.getInstance().queueItems(1, bookKey, pathList);
        }
    }

    /**
     * Drops the chapter from the pending task map and records it as current. The row is written
     * only when shouldPersist is set; the log text marks the other case as an MD5 that did not
     * change.
     */
    private void updateChapterMd5(ChapterMd5Bean bean, boolean shouldPersist) {
        if (bean == null) {
            return;
        }
        try {
            String chapId = bean.getChapId();
            chapterTaskMap.remove(chapId);
            currentChapId = chapId;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (shouldPersist) {
            DBAdapter.getInstance().insertOrUpdateChapMD5(bean);
            LOG.E("@Tango", "END=======执行md5校验结束，插入数据库");
        } else {
            LOG.E("@Tango", "END=======执行md5校验结束，Md5没有发生变化，无需更新数据库");
        }
    }

    /**
     * 阅读页面打开付费页面
     *
     * @param chapterIndex 章节索引
     * @param orderState   打开模式，小于等于 0 时按书籍状态决定
     * @param exit         是否关闭
     */
    public void openChapterByIndex(int chapterIndex, int orderState, boolean exit) {

        if (APP.isNeedVipPage()) {
            EnterVipEventModel model1 = new EnterVipEventModel(0, "reading");
            EventTracker.trackEvent(model1);
            VipHomeActivity.open(this);
            resetPendingState();
            return;
        }
        // Explicit order state 2 in page mode 20 opens the batch-buy dialog instead of the fee
        // page. Chapters are passed one-based. The current chapter is 0 when there is no layout
        // core.
        if (orderState == 2 && getPageMode() == 20) {
            String fromPage = "reading";
            if (getDelegate().hasBetweenPageAd()) {
                fromPage = "newbookdetail";
            }

            int cpno = layoutCore != null ? layoutCore.getChapIndexCur() : 0;
            GaldeLixDialog.Companion.show(
                    this,
                    String.valueOf(getBookIdValue()),
                    chapterIndex + 1, cpno,
                    bookHolder.getBookItem().mFile,
                    fromPage
            );
            getOrderHelper().notifyOrder(-1, null);
            return;
        }
        if (configChanger != null) {
            // Landscape reading is switched to portrait with a toast, and this call returns
            // without opening anything. The caller has to trigger the fee page again.
            if (ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1) {
                configChanger.setScreenDirection(0);
                initialScreenDirection = ConfigMgr.getInstance().getReadConfig().mScreenDirection;
                super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                APP.showToast(R.string.not_support_horizontal_page);
                return;
            }
        }
        // This is stored before the null check, so it is updated even when no fee page opens.
        this.exitAfterFeeClose = exit;
        if (bookHolder == null) {
            return;
        }

        int openMode = orderState;
        // When no mode is given, online books default to 3 and others to 1. Book type 10 with fee
        // unit 20 uses 2, so an offline type-10 book with fee unit 20 gets mode 2.
        if (openMode <= 0) {
            openMode = bookHolder.isOnlineBook() ? 3 : 1;
            if (feeUnit == 10) {
                openMode = 3;
            } else if (bookHolder.getBookItem().mType == 10) {
                if (feeUnit == 20) {
                    openMode = 2;
                }
            }
        }
        // Fee unit 10 forces mode 3 even when the caller passed an explicit order state.
        if (feeUnit == 10) {
            openMode = 3;
        }
        int flagOnline = bookHolder.isOnlineBook() ? 1 : 0;
        String bookFile = bookHolder.getBookItem().mFile;
        // Mode 1 passes no book file. The file is still sent again as the later argument.
        if (openMode == 1) {
            bookFile = null;
        }

        if (layoutCore == null) {
            return;
        }
        BaseBookReader bookReader = bookHolder;
        VipJumper.setPageUrl("&from=reading");
        VipJumper.dispatchVipJump(this, String.valueOf(bookReader.getBookItem().mBookID), openMode, feeUnit, bookFile, String.valueOf(chapterIndex + 1),
                layoutCore.getChapterNameCur(), flagOnline, bookHolder.getBookItem().mFile, "");
    }

    private void clearPendingState() {
    }

    private void onPageIndexChanged(int pageIndex) {
    }

    private boolean shouldDrawPage() {
        return true;
    }

    private void onRecycle() {
    }

    private void onReleaseCache() {
    }

    /**
     * Logs the call and then starts the activity. A null intent is dropped without starting
     * anything.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    /**
     * Logs the call and then starts the activity for a result. A null intent is dropped without
     * starting anything.
     */
    public static void safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(FragmentActivityBase p0,
            Intent p1, int p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (p1 == null) {
            return;
        }
        p0.startActivityForResult(p1, p2);
    }
}

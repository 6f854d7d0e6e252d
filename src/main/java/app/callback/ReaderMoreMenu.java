/*
 * Builds and shows the reader's "more" dialog for one book and turns its clicks into menu-bar
 * commands, share requests and click statistics. A constructor fixes the book item. showMoreDialog
 * then stores the activity and menu bar, configures a UIReaderMoreDialog and installs click and
 * cancel listeners. Share clicks go through buildShareBook, which checks the book type and id,
 * picks a share image and assembles a MessageReqBook. Each handled action logs a
 * ClickReadPageMorePopEventModel whose page source depends on newBookDetail.
 */
package app.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqBook;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareType;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Platform.Share.UIReaderMoreDialog;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickReadPageMorePopEventModel;

import app.util3.BitmapHelper;
import app.util3.StringUtils;

import cartoon.CartoonUtil;

import org.json.JSONObject;

import app.launcher.WeixinLinkHandler;

import app.book3.BaseBookReader;

import app.drawable.Condition2;

import app.stats.EventTracker;

public class ReaderMoreMenu {
    public BaseBookReader readerHost;
    /**
     * When true, the dialog hides the bookmark item and resolvePageSource reports "newbookdetail"
     * instead of "reading".
     */
    public Boolean newBookDetail = false;
    public Boolean newBookDetailEnabled = false;
    public BookItem bookItem;
    public ListenerMenuBar menuBar;
    public Activity activity;
    /**
     * Assigned by showMoreDialogWithCover only after the dialog has already been shown.
     */
    public Bitmap coverBitmap;

    /**
     * bookItem stays null when readerHost is null, and then showMoreDialog shows nothing.
     */
    public ReaderMoreMenu(BaseBookReader readerHost) {
        this.readerHost = readerHost;
        if (readerHost != null) {
            bookItem = readerHost.getBookItem();
        }
    }

    public void showMoreDialogWithCover(Activity activity, WindowControl control, ListenerMenuBar menuBar, boolean isAddBookMark, Bitmap coverBitmap) {
        showMoreDialog(activity, control, menuBar, isAddBookMark);
        this.coverBitmap = coverBitmap;
    }

    /**
     * menuBar and activity are stored before the null check, so they are kept even when no dialog
     * appears.
     */
    public void showMoreDialog(Activity activity, WindowControl control, ListenerMenuBar menuBar, boolean isAddBookMark) {
        this.menuBar = menuBar;
        this.activity = activity;
        if (bookItem == null) {
            return;
        }

        UIReaderMoreDialog dialog = new UIReaderMoreDialog(activity);
        boolean addBookMark = false;
        // The bookmark state comes from the activity only if it implements Condition2; otherwise
        // the dialog starts as not bookmarked.
        if (activity instanceof Condition2) {
            addBookMark = ((Condition2) activity).isEnabled();
        }
        dialog.setBookmarkAdded(addBookMark);
        dialog.setIsContainInvite(true);
        dialog.setIsContainCopyLink(true);
        dialog.setShowBookmarkItem(!newBookDetail);
        dialog.setIsNewBookDetail(newBookDetailEnabled && !APP.isNewBookDetailDisabled() && !APP.isNewBookDetailUnavailable());
        dialog.setUIClickListener(new UIReaderMoreDialog.UIClickListener() {

            @Override
            public void onUIItem(View v) {
                // Both windows are dismissed before any item is handled, including the cancel
                // button.
                control.dissmiss(900000001);
                control.dissmiss(900000000);
                int id = v.getId();
                String pos = resolvePageSource();
                if (id == R.id.ll_more_item_search) {
                    ReaderMoreMenu.this.menuBar.onMenuBar(0, 2, 0, 0);
                    EventTracker.trackEvent(new ClickReadPageMorePopEventModel(
                            bookItem.mName, pos,
                            String.valueOf(bookItem.mBookID), "search"));
                } else if (id == R.id.ll_more_item_bookmark) {
                    // The state is read before toggling: not added sends command 3 and added sends
                    // command 20, while both paths log "add_book_mark".
                    boolean added = dialog.isBookmarkAdded();
                    dialog.changeBookmark(added);
                    if (!added) {
                        ReaderMoreMenu.this.menuBar.onMenuBar(0, 3, 0, 0);
                    } else {
                        ReaderMoreMenu.this.menuBar.onMenuBar(0, 20, 0, 0);
                    }
                    EventTracker.trackEvent(new ClickReadPageMorePopEventModel(
                            bookItem.mName, pos,
                            String.valueOf(bookItem.mBookID), "add_book_mark"));
                } else if (id == R.id.ll_more_item_book_info) {
                    ReaderMoreMenu.this.menuBar.onMenuBar(0, 21, 0, 0);
                    EventTracker.trackEvent(new ClickReadPageMorePopEventModel(
                            bookItem.mName, pos,
                            String.valueOf(bookItem.mBookID), "book_info"));
                } else if (id == R.id.tv_reader_more_cancel) {
                    // The cancel button's own "close" event is logged here, separately from the
                    // cancel listener below.
                    EventTracker.trackEvent(new ClickReadPageMorePopEventModel(
                            bookItem.mName, pos,
                            String.valueOf(bookItem.mBookID), "close"));
                }
            }

            @Override
            public void onUIShare(ShareType which) {
                control.dissmiss(900000001);
                control.dissmiss(900000000);
                // A null result means the book was rejected or building failed, so no menu
                // command, share or statistic follows.
                MessageReqBook mBook = buildShareBook(bookItem, activity, ShareUtil.getPosReadingMenu());
                if (mBook == null) {
                    return;
                }
                ReaderMoreMenu.this.menuBar.onMenuBar(0, 17, 0, 0);
                // The share runs on APP.getCurrActivity(), not on the activity passed to
                // showMoreDialog.
                Share.getInstance().onShare(APP.getCurrActivity(), which.getEnum(), mBook, new ShareStatus());
                EventTracker.trackEvent(new ClickReadPageMorePopEventModel(
                        bookItem.mName, resolvePageSource(),
                        String.valueOf(bookItem.mBookID), which.mName));
            }
        });
        dialog.show();
        // The listener is attached after show(); a cancel logs "close" unless the dialog reports
        // that its content caused the dismissal.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog1) {
                if (dialog.isContentDismiss()) {
                    return;
                }
                EventTracker.trackEvent(new ClickReadPageMorePopEventModel(
                        bookItem.mName, resolvePageSource(),
                        String.valueOf(bookItem.mBookID), "close"));
            }
        });
    }

    private String resolvePageSource() {
        return !newBookDetail ? "reading" : "newbookdetail";
    }

    public ReaderMoreMenu(BookItem bookItem){
        this.bookItem=bookItem;
    }

    /**
     * If the lookup yields no book, bookItem is null and showMoreDialog returns without a dialog.
     */
    public ReaderMoreMenu(int bookID) {
        bookItem=DBAdapter.getInstance().queryBookID(bookID);
    }

    /**
     * Returns a ready share message, or null after a toast for unsupported books, or null when any
     * step throws. It also fills book resource fields for type 5 and logs a "share" statistic as a
     * side effect.
     */
    private MessageReqBook buildShareBook(BookItem book, Activity activity, String pos) {
        if (book == null) {
            return null;
        }
        MessageReqBook mBook;
        boolean isCartoon = false;
        // Types 8, 9 and 10 pass unchanged, type 5 needs a nonzero id, and every other type is
        // refused with the local-book tip.
        switch (book.mType) {
            case 8:
            case 9:
            case 10:
                break;
            case 5:
                if (book.mBookID == 0) {
                    APP.showToast(R.string.share_local_book_tips);
                    return null;
                }
                // The book counts as a cartoon only when its size carries the download flag and
                // its download status is 0.
                if (CartoonUtil.isDownloadFlag(book.mDownTotalSize) && book.mDownStatus == 0) {
                    isCartoon = true;
                }
                break;
            default:
                APP.showToast(R.string.share_local_book_tips);
                return null;
        }
        // Negative ids are refused too, so from here on mBookID is greater than zero.
        if (book.mBookID <= 0) {
            APP.showToast(R.string.share_local_book_tips);
            return null;
        }

        String bookName = PATH.getBookNameNoQuotation(book.mName);
        String summary = bookName;
        // ShareUtil.getDefault() is the format string and the book name its argument, so the
        // summary is the default template filled with the name.
        summary = String.format(ShareUtil.getDefault(), summary);
        String imagePath = book.mCoverPath;
        if (book.mBookID != 0) {
            // The cartoon share picture for the read position is kept only if the book is a
            // cartoon and that file exists; otherwise the cover JPG derived from the book file is
            // used.
            imagePath = CartoonUtil.getSharePicPath(book.mReadPosition);
            if (!isCartoon || !FILE.isExist(imagePath)) {
                imagePath = PATH.coverJpgOfPath(book.mFile);
            }
        } else {
            // BMP 封面改用默认封面
            if (!StringUtils.isNullText(imagePath) && imagePath.endsWith(".bmp")) {
                imagePath = ShareUtil.getDefaultCoverPath();
            }
            // 封面超过500K时缩放后存入缓存目录
            if (FILE.isExist(imagePath)) {
                long length = FILE.getSize(imagePath);
                if (length > 512000L) {
                    String desImagePath = PATH.getCacheDir() + MD5.getMD5(imagePath);
                    Bitmap bitmap = VolleyLoader.getInstance().get(activity, R.drawable.cover);
                    Bitmap bm = VolleyLoader.getInstance().get(imagePath, bitmap.getWidth(), bitmap.getHeight());
                    BitmapHelper.saveBitmap(bm, desImagePath);
                    imagePath = desImagePath;
                }
            }
        }
        try {
            // The share link is built from the numeric book id, and the book file path is passed
            // alongside the image.
            mBook = new MessageReqBook(bookName, summary, summary, pos, ShareUtil.getTypeBook(), WeixinLinkHandler.buildBookUrl(book.mBookID), imagePath, book.mFile);
            mBook.mIsContainInvite = true;
            mBook.mIsContainCopyLink = true;
            mBook.mAuthor = book.mAuthor;
            mBook.mBookName = book.mName;
            mBook.mBookId = book.mBookID;
            // The id is stored both as an int and as a String, in two separate fields.
            mBook.mBookID = String.valueOf(book.mBookID);
            // Extra payload of the form {"id":"<bookID>"} attached to the message.
            JSONObject object1 = new JSONObject();
            object1.put("id", String.valueOf(book.mBookID));
            mBook.add(object1.toString());

            JSONObject object = new JSONObject();
            object.put("pos", pos);
            Cursor cursor = null;
            // For type 5 the catalog row overwrites the book's resource fields. Any exception,
            // such as a missing column or null cursor, is swallowed, so the existing values
            // remain, and the cursor is closed either way.
            if (book.mType == 5) {
                try {
                    cursor = DBAdapter.getInstance().queryCatalogItemById(book.mID);
                    if (cursor.moveToFirst()) {
                        book.mResourceType = cursor.getInt(cursor.getColumnIndex("resource_type"));
                        book.mResourceName = cursor.getString(cursor.getColumnIndex("resource_name"));
                        book.mResourceId = cursor.getInt(cursor.getColumnIndex("resource_id"));
                        book.mResourceVersion = cursor.getInt(cursor.getColumnIndex("resource_version"));
                    }
                } catch (Exception e) {
                    //do nothing
                } finally {
                    Util.close(cursor);
                }
            }
            // Example: resource type 1 with resource id 42 gives {"pos":pos,"id":"42"}; any other
            // type uses the book id.
            if (book.mResourceType == 1) {
                object.put("id", String.valueOf(book.mResourceId));
            } else {
                object.put("id", String.valueOf(book.mBookID));
            }
            // The statistic is logged while building, before the share itself is started.
            BEvent.event("share", object.toString());
            // When the message is neither local nor net, its image URL falls back to the default
            // cover path.
            if (!mBook.isLocal() && !mBook.isNet()) {
                mBook.mImageURL = ShareUtil.getDefaultCoverPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mBook;
    }
}

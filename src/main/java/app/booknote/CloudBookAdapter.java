/*
 * Base list adapter for cloud-stored books; subclasses fill rows from a Cursor and map book ids to
 * positions. This class builds label rows and book rows, binding name, author, a formatted time, a
 * download or open status and a cover fetched through VolleyLoader. Each row keeps its view holder
 * under R.id.tag_key and its BookEntry as the plain tag, and the click and long-click handlers
 * read the book back from that tag. A long click stores the row's book in currentBook and shows a
 * one-item remove menu. confirmDelete then starts a BookIdsFetcher, and loadCallback turns its
 * result into toasts and an app message.
 */
package app.booknote;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cloud3.ui.ActivityCloud;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyyhistoryContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import account.ResultCallback;
import cartoon.CartoonUtil;
import app.chapter.download.BookDownloadManager;
import app.book2.BookEntry;
import app.book2.ValueCallback2;
import cloud.dalvetec.BookIdsFetcher;
import app.drawable.BookCoverDrawable;
import app.download3.DownloadTask;
import app.filebrowser.Callback2;
import app.stats.EventTracker;
import app.util3.BitmapHelper;
import app.util3.StringUtils;

public abstract class CloudBookAdapter extends BaseAdapter {
    public Context context;
    public ValueCallback2 clickListener;
    public Callback2 menuListener;
    /**
     * Holds the fetcher most recently started by confirmDelete, so the confirm dialog's callback
     * can cancel it.
     */
    public BookIdsFetcher detailLoader;
    /**
     * Horizontal inset in pixels for row backgrounds, converted from 10dp in the constructor.
     */
    public int padding;
    /**
     * Book chosen by the last long click; confirmDelete, the menu's tracking call and loadCallback
     * all read it.
     */
    public BookEntry currentBook;

    public ActivityCloud.BookOpenListener cloudListener = null;


    /**
     * Both are mutable and shared by every bindBook call, which resets date to each book's time
     * before formatting instead of allocating per row.
     */
    public SimpleDateFormat dateFormat;
    public Date date;

    public CloudBookAdapter(Context context) {
        this.context = context;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = new Date();
        this.padding = Util.dipToPixel2(context, 10);
    }

    /**
     * Always hides the progress dialog first; code 0 shows a network error toast and code 5 shows
     * the delete-success toast and posts a message, while any other code only closes the dialog.
     */
    public BookIdsFetcher.Callback2 loadCallback = new BookIdsFetcher.Callback2() {
        @Override
        public void onResult(int code, String[] ids) {
            APP.hideProgressDialog();
            switch (code) {
                case 0:
                    APP.showToast(R.string.tip_net_error);
                    break;
                case 5:
                    APP.showToast(R.string.cloud_book_delete_success);
                    Message msg = new Message();
                    // The current book's id travels as msg.obj, or null when no book is current.
                    msg.obj = currentBook != null ? currentBook.bookId : null;
                    msg.what = 70000;
                    APP.sendMessage(msg);
                    break;
            }

        }
    };

    /**
     * Refuses with a network error toast when the device info code is -1 or no book is current.
     * Otherwise it shows the delete dialog, whose callback cancels the running fetcher, and then
     * starts a fetch for currentBook's id.
     */
    private void confirmDelete() {
        if (Device.getDeviceInfoCode() == -1 || currentBook == null) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        APP.showConfirmDialog(APP.getString(R.string.cloud_book_delete), new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                if (detailLoader != null) {
                    detailLoader.cancel();
                }
            }
        }, null);
        // The new fetcher replaces the previous reference, so only the latest one can be cancelled
        // from the dialog.
        detailLoader = new BookIdsFetcher(String.valueOf(currentBook.bookId));
        detailLoader.load(loadCallback);
    }

    public void setClickListener(ValueCallback2 clickListener) {
        this.clickListener = clickListener;
    }

    public void setCloudListener(ActivityCloud.BookOpenListener listener) {
        this.cloudListener = listener;
    }

    public void setMenuListener(Callback2 callback) {
        this.menuListener = callback;
    }

    /**
     * Does nothing in this class.
     */
    public void clearSelection() {

    }

    public class LabelViewHolder {
        public TextView labelView;
    }

    public class BookViewHolder {
        public TextView authorView;
        public TextView timeView;
        public TextView nameView;
        public TextView statusView;
        public ImageView coverView;
        public ImageView noteIcon;
        public String coverKey;
    }

    /**
     * Implemented by subclasses to fill the adapter from the cursor; bookToDown is an untyped
     * List.
     */
    public abstract void loadFromCursor(Cursor cursor, List bookToDown);

    public abstract int getPositionOf(String bookId);

    /**
     * Reuses a recycled label view through the holder under R.id.tag_key or inflates a new one,
     * then binds the book's title and routes clicks to itemClickListener.
     */
    public View getLabelView(BookEntry book, View view) {
        LabelViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.file_browser_label_layout, null);
            holder = new LabelViewHolder();
            holder.labelView = (TextView) view.findViewById(R.id.file_list_label_text);
            view.setBackgroundResource(R.color.public_white);
            view.setTag(R.id.tag_key, holder);
        } else {
            holder = (LabelViewHolder) view.getTag(R.id.tag_key);
        }
        // The plain tag is rewritten with the book on every bind, so itemClickListener reads the
        // current row's book; the holder stays under its own key.
        view.setTag(book);
        holder.labelView.setText(book.bookTitle);
        view.setOnClickListener(itemClickListener);
        return view;
    }

    /**
     * Inflates a row with a selector background on first use, or reuses the holder from a recycled
     * view, then binds the book and installs the long-click delete menu.
     */
    public View getBookView(BookEntry book, View view) {
        BookViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.cloud_store_item, null);
            view.setBackgroundDrawable(createSelectorBackground());
            holder = new BookViewHolder();
            holder.authorView = (TextView) view.findViewById(R.id.cloudBookAuthor);
            holder.nameView = (TextView) view.findViewById(R.id.cloudBookName);
            holder.noteIcon = (ImageView) view.findViewById(R.id.cloud_book_shelf__item_view__clound_note);
            holder.statusView = (TextView) view.findViewById(R.id.cloudBookStatus);
            holder.timeView = (TextView) view.findViewById(R.id.cloudBookTime);
            holder.coverView = (ImageView) view.findViewById(R.id.cloudBookCover);
            // New rows get a BookCoverDrawable with a placeholder bitmap so bindBook can find it
            // via instanceof and reuse it.
            Bitmap bitmap = VolleyLoader.getInstance().get(context, R.drawable.booklist_channel_cover);
            BookCoverDrawable coverDrawable = new BookCoverDrawable(context, null, bitmap, null, -1);
            holder.coverView.setImageDrawable(coverDrawable);
            view.setTag(R.id.tag_key, holder);
        } else {
            holder = (BookViewHolder) view.getTag(R.id.tag_key);
        }
        // A null book leaves a recycled row showing whatever it last displayed.
        if (book == null) {
            return view;
        }
        bindBook(holder, book);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The tag is the book set at the end of getBookView, so currentBook becomes the
                // book bound most recently to this row.
                currentBook = (BookEntry) view.getTag();
                try {
                    // A book that still has a download task cannot be removed: the tip toast is
                    // shown and the long click is consumed without a menu. A NumberFormatException
                    // from the lookup is ignored and the menu is shown.
                    if (BookDownloadManager.getInstance().lookupTaskInfo(currentBook.getPath()) != null) {
                        APP.showToast(R.string.cloud_book_delete_tips);
                        return true;
                    }
                } catch (NumberFormatException e) {
                }
                showMenu(view);

                return true;
            }
        });
        view.setTag(book);
        return view;
    }

    /**
     * Builds a popup with a single remove item anchored at the long-pressed view; choosing it runs
     * confirmDelete and records a delete event.
     */
    public void showMenu(View view) {
        ZYMenuPopWindow menu = new ZYMenuPopWindow();
        menu.setMenus(R.string.public_remove);
        menu.setTextColor(APP.getAppContext().getResources().getColor(R.color.color_black_87));
        menu.setTextGravity(Gravity.CENTER);
        menu.setItemHeight(36);
        menu.setListWidth(115);
        menu.setTextSize(16);
        menu.setListBackgroundColor(R.color.pop_window_background);
        menu.setOnItemClick(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item ids are the string resource ids passed to setMenus, so the switch compares
                // against R.string.public_remove.
                switch ((int)id) {
                    case R.string.public_remove:
                        confirmDelete();
                        // confirmDelete may return early, but the event is still tracked whenever
                        // a book is current.
                        if (currentBook != null){
                            EventTracker.trackEvent(new ClickMyyhistoryContent("delete",""+ currentBook.bookId,0));
                        }

                        break;
                }

            }
        });
        menu.show(view, 68, 70);
    }

    /**
     * Pressed rows show the cloud line color and all other states show the shelf background, both
     * inset by padding on left and right.
     */
    public Drawable createSelectorBackground() {
        StateListDrawable background = new StateListDrawable();
        int[] pressed_state_selected = new int[]{android.R.attr.state_pressed};
        int colorCloudline = context.getResources().getColor(R.color.cloud_line_v_color);
        background.addState(pressed_state_selected, new InsetDrawable(new ColorDrawable(colorCloudline), padding, 0, padding, 0));

        // An empty state set matches every state, so it must be added after the pressed entry;
        // StateListDrawable uses the first matching entry.
        int[] selected = {};
        Drawable bgHtml = context.getResources().getDrawable(R.drawable.coludshelf_bg);
        background.addState(selected, new InsetDrawable(bgHtml, padding, 0, padding, 0));
        return background;
    }

    /**
     * Reads the book from the clicked view's tag and ignores views without one.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            BookEntry book = (BookEntry) view.getTag();
            if (book == null)
                return;
            // sortIndex 1 sends the click to menuListener instead of clickListener and skips the
            // status refresh.
            if (book.sortIndex == 1) {
                if (menuListener != null)
                    menuListener.onComplete();
            } else {
                if (clickListener != null) {
                    clickListener.onValue(book);
                }
                // The clicked view is cast to TextView; bindBook attaches this listener to
                // statusView, whose tag is the book.
                updateStatus((TextView) view, book);
            }
        }
    };

    /**
     * Fills the holder's texts and status and picks the cover. A cached bitmap is applied at once;
     * otherwise the cover is requested by book id and applied when it arrives.
     */
    public void bindBook(BookViewHolder holder, BookEntry book) {
        holder.authorView.setText(book.displayName);
        holder.nameView.setText(PATH.getBookNameNoQuotation(book.getBookName()));

        String format = context.getResources().getString(R.string.cloud_buyBookTime);
        // modifiedTime is used as epoch milliseconds; the shared Date and yyyy-MM-dd format
        // produce the string inserted into cloud_buyBookTime.
        date.setTime(book.modifiedTime);
        String timestr = dateFormat.format(date);
        String buyTime = String.format(format, timestr);
        holder.timeView.setText(buyTime);
        updateStatus(holder.statusView, book);

        // coverKey is both the image cache key and the marker that late responses are checked
        // against.
        holder.coverKey = PATH.coverJpgOfPath(book.getPath());
        Bitmap defaultBM = VolleyLoader.getInstance().getCachedBitmap(holder.coverKey);
        Drawable drawable = holder.coverView.getDrawable();
        if (drawable instanceof BookCoverDrawable) {
            final BookCoverDrawable coverDrawable = (BookCoverDrawable) drawable;
            // A missing or recycled cached bitmap means the cover must be fetched; the drawable is
            // reset before the request is made.
            if (BitmapHelper.isBitmapRecycled(defaultBM)) {
                coverDrawable.reset(holder.coverView);
                String bookIdStr = String.valueOf(book.bookId);
                if (!StringUtils.isBlank(bookIdStr)) {
                    String url = URL.appendAllParams("https://api.books.example/store/book/cover_pic?book_id=" + bookIdStr);
                    ImageListener imageListener = new ImageListener() {
                        @Override
                        public void onResponse(ImageContainer response, boolean isImmediate) {
                            // The row may be recycled before the image arrives, so the bitmap is
                            // applied only when its cacheKey still equals the holder's current
                            // coverKey.
                            if (!BitmapHelper.isBitmapRecycled(response.bitmap) && response.cacheKey.equals(holder.coverKey)) {
                                coverDrawable.setCoverAnimated(response.bitmap, holder.coverView);
                                coverDrawable.invalidateSelf();
                            }
                        }

                        @Override
                        public void onErrorResponse(ErrorVolley error) {

                        }

                    };
                    VolleyLoader.getInstance().get(url, holder.coverKey, imageListener);
                }
            } else {
                coverDrawable.setCover(defaultBM);
                coverDrawable.invalidateSelf();
            }
        }
        holder.statusView.setTag(book);
        holder.statusView.setOnClickListener(itemClickListener);
        // The note icon is hidden on every bind.
        holder.noteIcon.setVisibility(View.GONE);
    }

    /**
     * Resolves a book's status once and caches it in book.position, then sets the status label's
     * text, color and content description.
     */
    public void updateStatus(TextView statusView, BookEntry book) {
        // Position 0 is the unresolved state. It becomes 4 when the file exists, otherwise the
        // status of a matching download task, and stays 0 when neither is found.
        if (book.position == 0) {
            String path = book.getPath();
            if (FILE.isExist(path)) {
                // 4: the book file exists locally
                book.position = 4;
            } else {
                DownloadTask task = BookDownloadManager.getInstance().lookupTaskInfo(path);
                if (task != null) {
                    book.position = task.status;
                }
            }
        }
        int status = book.position;

        int resId = 0;
        String text = "";
        // Type-two books always show the open label, whatever their download status.
        if (CartoonUtil.isTypeTwo(book.bookType)) {
            text = APP.getString(R.string.plugin_open);
            resId = R.color.black;
            Util.setContentDesc(statusView, "book_status/open");
        } else if (status == 1 || status == 3) {
            text = context.getString(R.string.cloud_down_ing);
            resId = R.color.cloud_download_color;
        } else if (status == 4) {
            text = APP.getString(R.string.plugin_open);
            resId = R.color.black;
            Util.setContentDesc(statusView, "book_status/open");
        } else {
            text = context.getString(R.string.plugin_down);
            resId = R.color.cloud_download_color;
            Util.setContentDesc(statusView, "book_status/download");
        }
        statusView.setText(text);
        statusView.setTextColor(context.getResources().getColor(resId));
    }
}

/*
 * Renders each book of a book list into a row in one of two modes, chosen by the editable flag. In
 * edit mode the description can be shown or typed in, and books can be removed. In browse mode the
 * description is shortened and can be expanded, with buttons to add the book to the shelf or to
 * another list. getView reuses rows through ViewHolder, fills the text, loads the cover through
 * VolleyLoader and then calls bindActions to attach click handlers. Text typed for an item is kept
 * in that item's info field, which notifyDataSetChanged later clears. Removal runs confirmDelete,
 * then deleteBook and a server request, then a MSG_DELETE message to handler, which takes the item
 * out of the list.
 */
package app.bookcomment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.online.ui.booklist.detail.ExpandableTextView;
import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewEditText;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;
import app.dialog2.LoadingDialog;
import app.util3.BitmapHelper;
import app.http.HttpTask;
import app.jsbridge.JsBridgeUtil;
import app.drawable.BookCoverDrawable;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class BookListAdapter extends BaseListAdapter {

    /**
     * Host screen. It is the parent for the loading dialog, and it is checked against
     * ActivityDetailEdit to route clicks, read the edit status and trigger refreshes.
     */
    public Activity activity;
    /**
     * Screen density scale, used to size the bookshelf icon bounds. For example, a 20 px intrinsic
     * width at density 3.0 becomes 60 px.
     */
    public float density;
    /**
     * Chooses between the edit layout and the browse layout, both in getView and in bindActions.
     */
    public boolean editable;
    /**
     * When true, getView copies an item's typed description (info.description) into its publisher
     * text while info.visible is set.
     */
    public boolean descriptionEnabled;
    /**
     * A value of 1 hides the referee line; any other value shows it with item.author2.
     */
    public int viewMode;

    /**
     * Shared by showProgressDialog and dismissProgressDialog. It is null again after each dismiss.
     */
    public LoadingDialog progressDialog;

    /**
     * The what code that handler treats as a finished server-side removal.
     */
    public static final int MSG_DELETE = 0;

    /**
     * 13 dp converted to pixels once, when the class is initialized, so the application context
     * must already be available at that point.
     */
    public static final int DIVIDER_PADDING = Util.dipToPixel2(APP.getAppContext(), 13);

    /**
     * Copied from the host activity in notifyDataSetChanged. It starts as STATUS_NORMAR, so the
     * edit layout shows the read-only description until the first refresh says otherwise.
     */
    public ActivityDetailEdit.EditStatus editStatus = ActivityDetailEdit.EditStatus.STATUS_NORMAR;

    /**
     * items, the context and bookListId go to the base adapter. bookListId is later used for
     * deletion and analytics.
     */
    public BookListAdapter(ArrayList<BookSummary> items, Activity activity, boolean editable, String bookListId) {
        super(activity, items, bookListId);
        this.activity = activity;
        this.editable = editable;

        density = APP.getAppContext().getResources().getDisplayMetrics().density;
    }

    /**
     * This override and the two after it only pass through to the base adapter.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int arg0) {
        return super.getItem(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return super.getItemId(arg0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        final ViewHolder holder;

        // A new row is inflated only when there is no recycled view. Its views are collected into
        // a holder that is stored as the row's tag and reused on later binds.
        if (convertView == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.booklist_detail_item, null);

            holder.setCover((ImageView) view.findViewById(R.id.book_cover_iv));
            holder.setName((TextView) view.findViewById(R.id.book_name_tv));
            holder.setAuthor((TextView) view.findViewById(R.id.book_author_tv));
            holder.setReferee((TextView) view.findViewById(R.id.book_referee_tv));
            holder.setLikeNumber((TextView) view.findViewById(R.id.book_like_number));
            holder.setIntroduce((ExpandableTextView) view.findViewById(R.id.book_intruduce_tv));
            holder.setExpandGather((TextView) view.findViewById(R.id.expand_gather_tv));
            holder.setIntroduceEdit((ViewEditText) view.findViewById(R.id.book_intruduce_etv));
            holder.setAddToBookshelf((ViewCenterDrawableTV) view.findViewById(R.id.book_add_to_bookshelf_tv));
            holder.setAddToBooklist((TextView) view.findViewById(R.id.book_add_to_booklist_tv));
            holder.setAddBookLayout((LinearLayout) view.findViewById(R.id.add_book_ll));
            holder.setBookLayout((LinearLayout) view.findViewById(R.id.book_ll));

            // A BookCoverDrawable with the placeholder bitmap is installed once per new row. The
            // cover code below relies on this type to swap bitmaps in place instead of replacing
            // the drawable.
            Bitmap defaultCover = VolleyLoader.getInstance()
                    .get(activity, R.drawable.booklist_channel_cover);
            BookCoverDrawable drawable = new BookCoverDrawable(activity, null, defaultCover, null, -1);
            holder.getCover().setImageDrawable(drawable);

            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // A null entry returns the row untouched, so a recycled row keeps whatever it showed
        // before.
        final BookItem2 item = (BookItem2) items.get(position);
        if (item == null) {
            return view;
        }

        // Lets text the user typed earlier (info.visible) replace the publisher text, so both
        // layouts display it.
        if (descriptionEnabled && item.info.visible) {
            item.publisher = item.info.description;
        }

        holder.getName().setText(PATH.getBookNameNoQuotation(item.bookName));

        String author = String.format(APP.getString(R.string.booklist_author_format), item.author);
        holder.getAuthor().setText(Html.fromHtml(author));

        if (viewMode == 1) {
            holder.getReferee().setVisibility(View.GONE);
        } else {
            String referee = String.format(APP.getString(R.string.booklist_referee_format), item.author2);
            holder.getReferee().setText(Html.fromHtml(referee));
        }

        // Edit mode. The introduce view is told it is not on the detail page, and the layout then
        // depends on editStatus.
        if (isEditable()) {
            holder.getIntroduce().setFromDeail(false);

            // Normal status shows the read-only text. An empty description is replaced by a prompt
            // to write one, drawn in the highlight colour.
            if (editStatus == ActivityDetailEdit.EditStatus.STATUS_NORMAR) {
                holder.getIntroduce().setVisibility(View.VISIBLE);
                holder.getIntroduceEdit().setVisibility(View.GONE);

                final String desc = item.publisher;
                if (TextUtils.isEmpty(desc)) {
                    holder.getIntroduce().setText(APP.getString(R.string.booklist_detail_write_description));
                    holder.getIntroduce().setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
                } else {
                    holder.getIntroduce().setText(desc);
                    holder.getIntroduce().setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));
                }
            } else {
                // Editing status hides the read-only text and the add-book row and shows the edit
                // box.
                holder.getAddBookLayout().setVisibility(View.GONE);
                holder.getIntroduce().setVisibility(View.GONE);

                holder.getIntroduceEdit().setVisibility(View.VISIBLE);

                // info.description wins whenever info.visible is set, whatever the publisher text
                // is. Otherwise a non-empty publisher text is used, and otherwise the box starts
                // empty. Example: publisher "abc" with visible false gives "abc"; publisher ""
                // with visible true and description "xyz" gives "xyz".
                String description = "";

                final String desc = item.publisher;

                if (!TextUtils.isEmpty(desc)
                        || item.info.visible) {

                    if (TextUtils.isEmpty(desc)
                            && item.info.visible) {
                        description = item.info.description;
                    } else if (!TextUtils.isEmpty(desc)
                            && item.info.visible) {
                        description = item.info.description;
                    } else if (!TextUtils.isEmpty(desc)) {
                        description = item.publisher;
                    }
                }

                // The listener is detached before setText so that this change, made from code, is
                // not reported through a listener installed for whatever item this recycled row
                // showed before.
                holder.getIntroduceEdit().setListener(null);
                holder.getIntroduceEdit().clearFocus();

                holder.getIntroduceEdit().setText(description);

                // touch to scroll
                holder.getIntroduceEdit().setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                break;

                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        return false;
                    }
                });

                // When the description view's tag is a true Boolean, the cursor moves to the end
                // of the text. The tag is then cleared, so this happens only on the next bind. A
                // tag of another type would fail the boolean cast.
                if (holder.getIntroduce().getTag() != null
                        && (boolean) holder.getIntroduce().getTag()
                        && holder.getIntroduceEdit().getText() != null) {
                    Editable textStr = holder.getIntroduceEdit().getText();
                    String chars = textStr.toString();

                    holder.getIntroduceEdit().setSelection(chars.length());
                }

                holder.getIntroduce().setTag(null);

                // desc is captured per bind, so each listener compares against its own item's
                // original text. The new text is stored in item.info and marked visible. info is
                // reset to hidden and empty instead when the text is empty while desc was empty,
                // or when desc.equals(s) holds.
                holder.getIntroduceEdit().setListener(new OnTextChangeListener() {

                    @Override
                    public void onTextChanged(View v, CharSequence s) {
                        if (TextUtils.isEmpty(desc)) {
                            if (TextUtils.isEmpty(s)) {
                                item.info.visible = false;
                                item.info.description = "";
                            } else {
                                item.info.visible = true;
                                item.info.description = s.toString();
                            }
                        } else {
                            if (desc.equals(s)) {
                                item.info.visible = false;
                                item.info.description = "";
                            } else {
                                item.info.visible = true;
                                item.info.description = s.toString();
                            }
                        }

                        // At 100 characters or more a toast shows the limit. It fires only while
                        // the box has focus, so text set from code does not trigger it.
                        if (s.length() >= 100) {
                            if (v.isFocused()) {
                                APP.showToast(Html.fromHtml(
                                        String.format(
                                                APP.getString(R.string.booklist_detail_add_most_number), 100)));
                            }
                        }
                    }
                });
            }

            // In edit mode the like-number view is emptied but kept visible, because bindActions
            // makes it the delete button.
            holder.getAddBookLayout().setVisibility(View.GONE);
            holder.getLikeNumber().setText("");
            holder.getLikeNumber().setVisibility(View.VISIBLE);

        } else {

            // Browse mode changes the item itself: it cuts the text to 240 characters and removes
            // CRLF pairs, so later binds find it already shortened. For example, a 300-character
            // text keeps its first 240. Lone line feeds are left in place.
            if (item.publisher.length() >= 240) {
                item.publisher = item.publisher.substring(0, 240);
            }
            item.publisher = item.publisher.replace("\r\n", "");

            holder.getIntroduce().setText(item.publisher);
            holder.getIntroduce().setPadding(0, 0, 0, 0);
            holder.getIntroduce().setBackgroundColor(
                    APP.getResources().getColor(R.color.book_list_book_and_replenish_item_bg));

            // item.selected holds the expanded state per item, because recycled rows would
            // otherwise carry the state of another book.
            if (item.selected) {
                holder.getIntroduce().setMaxLines(ExpandableTextView.expandedLines);
                holder.getExpandGather().setText(APP.getString(R.string.booklist_detail_up));
            } else {
                holder.getIntroduce().setMaxLines(ExpandableTextView.DEFAULT_LINES);
                holder.getExpandGather().setText(APP.getString(R.string.booklist_detail_deploy));
            }

            holder.getIntroduce().setIsExpanded(item.selected);
            holder.getExpandGather().setVisibility(View.VISIBLE);

            // A disabled item gets the greyed bookshelf icon and grey text. Both branches scale
            // the icon bounds by density in the same way.
            if (!item.isEnabled()) {
                Bitmap bookshelfIconDisable = VolleyLoader.getInstance()
                        .get(APP.getAppContext(), R.drawable.booklist_add_to_bookshelf_unable);
                Drawable drawable = new BitmapDrawable(bookshelfIconDisable);
                drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * density),
                        (int) (drawable.getIntrinsicHeight() * density));

                holder.getAddToBookshelf().setTextColor(APP.getResources().getColor(R.color.book_list_d8d8d8));
                holder.getAddToBookshelf().setCompoundDrawables(drawable, null, null, null);
            } else {
                Bitmap bookshelfIcon = VolleyLoader.getInstance()
                        .get(APP.getAppContext(), R.drawable.booklist_add_to_bookshelf);
                Drawable drawable = new BitmapDrawable(bookshelfIcon);
                drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * density),
                        (int) (drawable.getIntrinsicHeight() * density));

                holder.getAddToBookshelf().setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));
                holder.getAddToBookshelf().setCompoundDrawables(drawable, null, null, null);
            }
        }

        // The cover key is the image directory plus the MD5 of name and id. It is used both as the
        // cache key and as the identity checked in the load callback.
        final String localImagePath = PATH.getImageSaveDir() + MD5.md5(item.bookName + item.bookId);

        holder.setImageUrl(localImagePath);

        // The cache is checked first. Only when BitmapHelper reports the cached bitmap as recycled
        // does the drawable reset and start an asynchronous load.
        Bitmap mFromCached = VolleyLoader.getInstance().getCachedBitmap(holder.getImageUrl());

        Drawable drawable = holder.getCover().getDrawable();

        if (drawable instanceof BookCoverDrawable) {
            final BookCoverDrawable coverDrawable = (BookCoverDrawable) drawable;
            if (BitmapHelper.isBitmapRecycled(mFromCached)) {
                coverDrawable.reset(holder.getCover());
                VolleyLoader.getInstance().get(item.bookName2, holder.getImageUrl(), new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
                        if (BitmapHelper.isBitmapRecycled(imageContainer.bitmap)) {
                            return;
                        }

                        // By the time the callback runs, the row may have been rebound to another
                        // book. The cover is drawn only if the response key still matches the key
                        // the holder currently shows.
                        if (imageContainer.cacheKey.equals(holder.getImageUrl())) {
                            coverDrawable.setCoverAnimated(imageContainer.bitmap, holder.getCover());
                            coverDrawable.invalidateSelf();
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }
                });
            } else {
                // A usable cached bitmap is set directly, without the animated transition used for
                // fresh loads.
                coverDrawable.setCover(mFromCached);
                coverDrawable.invalidateSelf();
            }
        }

        // Handlers are rebound on every call because they capture the current item and position.
        bindActions(holder, item, position);

        return view;
    }

    /**
     * The status is read from the activity before the base adapter notifies its observers, so the
     * rebinds see the new status. Afterwards a posted task resets every item's typed description
     * and visibility. Because the task is posted to the application handler rather than run
     * inline, it runs only after this call returns.
     */
    @Override
    public void notifyDataSetChanged() {
        if (activity != null && activity instanceof ActivityDetailEdit) {
            editStatus = ((ActivityDetailEdit) activity).getStatus();
        }

        super.notifyDataSetChanged();

        IreaderApplication.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        BookItem2 item = (BookItem2) items.get(i);

                        if (item != null) {
                            item.info.visible = false;
                            item.info.description = "";
                        }
                    }
                }
            }
        });
    }

    public void setDescriptionEnabled(boolean enabled) {
        descriptionEnabled = enabled;
    }

    /**
     * Mode 1 hides the referee line in getView.
     */
    public void setViewMode(int mode) {
        viewMode = mode;
    }

    /**
     * Logs the event, shows the loading dialog, then requests the book's details. Event 0 shows a
     * failure toast. Event 5 dismisses the dialog, reads command.Data from the JSON reply and
     * passes it to the download callback; a parse error shows the failure toast. Any other event
     * code leaves the dialog open. Event 5 with a null reply closes the dialog silently.
     */
    private void addToShelf(BookItem2 bookItem) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(1));
        BEvent.event("bkshelfAdding", map);

        showProgressDialog(APP.getAppContext().getResources().getString(R.string.bksh_dialog_processing),
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });

        new BooklistApi().getBooklistInfo(bookItem.bookId, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int event, Object param) {

                if (event == 0) {
                    APP.showToast(APP.getString(R.string.booklist_detail_add_shelf_fail));
                    dismissProgressDialog();
                } else if (event == 5) {
                    dismissProgressDialog();

                    if (param != null) {
                        try {
                            String json = (String) param;

                            JSONObject joData = new JSONObject(json)
                                    .getJSONObject("command").getJSONObject("Data");
                            JsBridgeUtil.downloadJsCallback.handleDownloadInfo(joData, false, false);

                        } catch (Exception e) {
                            APP.showToast(APP.getString(R.string.booklist_detail_add_shelf_fail));
                        }
                    }
                }
            }
        });
    }

    /**
     * In edit mode, tapping the description opens the item editor (only on ActivityDetailEdit),
     * tapping the like-number view asks to delete, and tapping the cover opens the book. In browse
     * mode, tapping the row opens the book, and the other buttons handle the shelf, the list and
     * expansion.
     */
    private void bindActions(final ViewHolder holder, final BookItem2 item, final int position) {
        if (isEditable()) {
            holder.getIntroduce().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (activity != null && activity instanceof ActivityDetailEdit) {
                        ((ActivityDetailEdit) activity).editBookItem(item);
                    }
                }
            });

            holder.getLikeNumber().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    confirmDelete(item, position);
                }
            });

            holder.getCover().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackBookView(item);
                }
            });

        } else {
            // book open
            holder.getBookLayout().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    trackBookView(item);
                }
            });

            // add book to bookshelf
            holder.getAddToBookshelf().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Clicks on a disabled item are ignored, matching the greyed icon set in
                    // getView.
                    if (item.isEnabled()) {
                        addToShelf(item);
                    }
                }
            });

            // add book to a book list
            holder.getAddToBooklist().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    openBookDetail(item);
                }
            });

            // expand and gather
            holder.getExpandGather().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The view is toggled first and its state read back, so item.selected always
                    // matches what is on screen. The tg value logs the new state as 1 for expanded
                    // and 0 for collapsed.
                    holder.getIntroduce().toggleExpand();

                    item.selected = holder.getIntroduce().isExpanded();

                    HashMap<String, String> map = new HashMap<String, String>();
                    if (item.selected) {
                        holder.getExpandGather().setText(APP.getString(R.string.booklist_detail_up));
                        map.put("tg", "1");
                    } else {
                        holder.getExpandGather().setText(APP.getString(R.string.booklist_detail_deploy));
                        map.put("tg", "0");
                    }

                    BEvent.event("bklistRecom_click", map);
                }
            });
        }
    }

    private boolean isEditable() {
        return editable;
    }

    /**
     * Callback that getView installs on the description edit box to receive each text change.
     */
    public interface OnTextChangeListener {

        void onTextChanged(View v, CharSequence s);
    }

    /**
     * The book is deleted only when which is not 2 and object is a true Boolean. Any other answer
     * leaves the list unchanged.
     */
    private void confirmDelete(final BookItem2 item, final int position) {
        APP.showConfirmDialog(APP.getString(R.string.public_remove_confirm),
                APP.getString(R.string.file_delete), new ListenerDialogEvent() {

                    @Override
                    public void onEvent(int which, Object object, Object object2, int type) {
                        if (which != 2) {
                            if (object != null && (boolean) object) {
                                deleteBook(item, position);
                            }
                        }
                    }
                }, null);
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that built the adapter. On MSG_DELETE it removes the item by equality, shows a success toast
     * and, only for ActivityDetailEdit, sets that class's static changed flags and asks it to
     * refresh.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELETE:
                    final BookItem2 item = (BookItem2) msg.obj;

                    items.remove(item);

                    APP.showToast(APP.getString(R.string.delete_bookNote_SUCC));

                    if (activity != null && activity instanceof ActivityDetailEdit) {
                        ActivityDetailEdit.bookListChanged = true;
                        ActivityDetailEdit.resultChanged = true;

                        ((ActivityDetailEdit) activity).notifyAdapterChanged();
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Books with an ISBN are removed by their ISBN id, others by bookId. Event 5 with reply code 0
     * sends MSG_DELETE, so the list changes on the handler's thread. A non-zero code shows the
     * server's msg text. A null reply, a parse error or event 0 shows the failure toast.
     */
    private void deleteBook(final BookItem2 item, final int position) {
        BooklistApi booklistBooks = new BooklistApi();

        String id;

        if (item.hasIsbn()) {
            id = item.getIsbnId();
        } else {
            id = item.bookId;
        }

        booklistBooks.deleteBookFromBooklist(bookListId, id, new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int event, Object param) {
                if (event == 5) {
                    try {
                        if (param != null) {
                            String json = (String) param;

                            JSONObject object = new JSONObject(json);
                            int code = object.getInt("code");

                            if (code == 0) {
                                Message msg = Message.obtain();
                                msg.what = MSG_DELETE;
                                msg.obj = item;
                                msg.arg1 = position;

                                handler.sendMessage(msg);
                            } else {
                                APP.showToast(object.getString("msg"));
                            }
                        } else {
                            APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        }

                    } catch (Exception e) {
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                    }
                } else if (event == 0) {
                    APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                }
            }
        });
    }

    /**
     * Caches a row's views and the cover key it currently shows. Each setter stores its argument
     * and returns it.
     */
    public static class ViewHolder {
        public TextView author;
        public LinearLayout bookLayout;
        public ExpandableTextView introduce;
        public TextView expandGather;
        public TextView addToBooklist;
        public TextView referee;
        public ViewCenterDrawableTV addToBookshelf;
        public TextView name;
        public ImageView cover;

        public TextView likeNumber;

        public ViewEditText introduceEdit;

        public LinearLayout addBookLayout;

        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return imageUrl;
        }

        public TextView getAuthor() {
            return author;
        }

        public TextView setAuthor(TextView author) {
            this.author = author;
            return author;
        }

        public LinearLayout getBookLayout() {
            return bookLayout;
        }

        public LinearLayout setBookLayout(LinearLayout bookLayout) {
            this.bookLayout = bookLayout;
            return bookLayout;
        }

        public TextView getExpandGather() {
            return expandGather;
        }

        public TextView setExpandGather(TextView expandGather) {
            this.expandGather = expandGather;
            return expandGather;
        }

        public TextView getReferee() {
            return referee;
        }

        public TextView setReferee(TextView referee) {
            this.referee = referee;
            return referee;
        }

        public TextView getAddToBooklist() {
            return addToBooklist;
        }

        public TextView setAddToBooklist(TextView addToBooklist) {
            this.addToBooklist = addToBooklist;
            return addToBooklist;
        }

        public TextView getLikeNumber() {
            return likeNumber;
        }

        public TextView setLikeNumber(TextView likeNumber) {
            this.likeNumber = likeNumber;
            return likeNumber;
        }

        public TextView getName() {
            return name;
        }

        public TextView setName(TextView name) {
            this.name = name;
            return name;
        }

        public ImageView getCover() {
            return cover;
        }

        public ImageView setCover(ImageView cover) {
            this.cover = cover;
            return cover;
        }

        public LinearLayout getAddBookLayout() {
            return addBookLayout;
        }

        public LinearLayout setAddBookLayout(LinearLayout addBookLayout) {
            this.addBookLayout = addBookLayout;
            return addBookLayout;
        }

        public ExpandableTextView getIntroduce() {
            return introduce;
        }

        public ExpandableTextView setIntroduce(ExpandableTextView introduce) {
            this.introduce = introduce;
            return introduce;
        }

        public ViewEditText getIntroduceEdit() {
            return introduceEdit;
        }

        public ViewEditText setIntroduceEdit(ViewEditText introduceEdit) {
            this.introduceEdit = introduceEdit;
            return introduceEdit;
        }

        public ViewCenterDrawableTV getAddToBookshelf() {
            return addToBookshelf;
        }

        public ViewCenterDrawableTV setAddToBookshelf(ViewCenterDrawableTV addToBookshelf) {
            this.addToBookshelf = addToBookshelf;
            return addToBookshelf;
        }
    }

    /**
     * A dialog that is already showing only gets its message updated; otherwise a new one is
     * created and shown, and it cannot be closed by a touch outside. The dismiss listener is
     * replaced on every call.
     */
    private void showProgressDialog(String message, DialogInterface.OnDismissListener listener) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        } else {
            progressDialog = new LoadingDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        progressDialog.setOnDismissListener(listener);
    }

    /**
     * The field is nulled even if the dialog was not showing, so the next show always builds a
     * fresh dialog.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = null;
    }

    /**
     * Logs the click and opens the add dialog with a single id: the ISBN id when there is one,
     * otherwise bookId.
     */
    private void openBookDetail(BookItem2 item) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(1));
        BEvent.event("bklistPlus_click", map);

        if (item.hasIsbn()) {
            APP.openPlusDialog(new String[]{item.getIsbnId()}, null);
        } else {
            APP.openPlusDialog(new String[]{String.valueOf(item.bookId)}, null);
        }
    }

    /**
     * One of four pages opens, chosen by whether the item has an ISBN and whether the host is
     * ActivityDetailEdit. The analytics map records the list id, the book under "bid" or "ISBN"
     * (both taken from bookId), and ismine set to 1.
     */
    private void trackBookView(BookItem2 item) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bklist", bookListId);

        if (!item.hasIsbn()) {
            if (activity != null && activity instanceof ActivityDetailEdit) {
                BookshopUtil.openBookstorePage(item.bookId);
            } else {
                BookshopUtil.openBookPage(item.bookId);
            }

            map.put("bid", item.bookId);
        } else {
            map.put("ISBN", item.bookId);
            if (activity != null && activity instanceof ActivityDetailEdit) {
                BookshopUtil.openReplyPage(item.bookId);
            } else {
                BookshopUtil.openCommentPage(item.bookId);
            }
        }

        map.put("ismine", "1");
        BEvent.event("bookView", map);
    }
}

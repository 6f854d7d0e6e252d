/*
 * Provides the bottom comment bar of a book list screen: the user types a comment, may attach up
 * to five books picked in ActivityBookListAddBook, and submits both through BooklistApi. The books
 * list drives the selected-book row, the submit button state and the request payload.
 * submitComment builds the request, and its HTTP listener reports the result through
 * ReplenishCallback. On success it first stamps the new comment id onto each book, then converts
 * them to the callback's JSON form. The background setters toggle hasCustomBackground, which
 * decides whether the bar swallows touches while a book is attached.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.dialog2.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookcomment.AdditionBook;
import app.bookcomment.BooklistApi;
import app.bookcomment.BookshopUtil;

import app.util3.BitmapHelper;

import app.http.HttpTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A FrameLayout whose context must be an Activity, because init casts it; any other context throws
 * ClassCastException at construction.
 */
public class ViewReplenishContainer extends FrameLayout {
    public static final String NICK_NAME_KEY = "nick_name";
    public static final String CMNT_ID_KEY = "cmnt_id";
    public static final String AUTHOR_KEY = "author";
    public static final String NAME_KEY = "name";
    public static final String BOOK_ID_KEY = "book_id";
    /**
     * Computed once when the class loads, from the application context, so it does not follow the
     * density of the view's own context.
     */
    public static final int PADDING_PX = Util.dipToPixel2(APP.getAppContext(), 15);
    /**
     * Bit values ORed into submitFlags: a submission with books is 16 | 1 = 17, a text-only one is
     * 1, and the callback receives that value.
     */
    public static final int FLAG_SUBMITTING = 1;
    public static final int FLAG_HAS_PARENT = 16;
    public static final int FLAG_UNUSED = 17;
    /**
     * Set through setBookList; used for analytics, the add-book intent and the comment request,
     * and touch analytics are skipped while it is empty.
     */
    public String bookListId;
    public String bookListName;
    public Activity activity;

    public LinearLayout bookItemLayout;
    public TextView bookNameText;
    public ImageView deleteImage;

    public ImageView coverImage;
    public Button submitButton;
    public EditText commentEdit;
    public TextView replenishText;

    public EditText commentEdit2;
    public Button submitButton2;
    /**
     * Holds the loading dialog only while it is shown; dismissLoadingDialog always nulls it, so
     * showLoading builds a new one next time.
     */
    public LoadingDialog loadingDialog;

    /**
     * Optional; every notification checks it for null. On success, the books are stamped with the
     * comment id only when it is set.
     */
    public ReplenishCallback callback;
    //不为null且size不为0， 则代表已经选列一本书
    public ArrayList<AdditionBook> books;
    /**
     * Sent as the parent id of every comment request; stays "" until setParentId is called.
     */
    public String parentId = "";
    public LinearLayout replenishLayout;
    /**
     * Rebuilt at each submitComment call and read later by the success runnable, so it reflects
     * the latest submission.
     */
    public int submitFlags = 0;

    public interface ReplenishCallback {
        public void onSubmitFailed();

        /**
         * Receives the parsed server response, the submitFlags value and the attached books in the
         * five-key form built by booksToJsonArray, or null if that conversion failed.
         */
        public void onSubmitSucceeded(JSONObject newCommentResult, int flag, JSONArray addedBooks);
    }


    public ViewReplenishContainer(Context context) {
        super(context);
        // Each constructor creates the list before init, so later code can add to books without a
        // null check.
        books = new ArrayList<>();
        init(context);
    }

    public ViewReplenishContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        books = new ArrayList<>();
        init(context);
    }

    public ViewReplenishContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        books = new ArrayList<>();
        init(context);
    }

    /**
     * Order matters: views must be inflated before bindListeners attaches listeners to them.
     */
    private void init(Context context) {
        activity = (Activity) context;
        inflateViews(context);
        bindListeners();
    }

    public String getEditContent() {
        return commentEdit.getText().toString();
    }

    /**
     * Inflates into this view itself, so the layout's children become children of the container;
     * the button starts disabled until text or a book is present.
     */
    private void inflateViews(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.booklist_detail_bottom_replenish, this);
        commentEdit = (EditText) findViewById(R.id.booklist_comment_et);
        submitButton = (Button) findViewById(R.id.submit_bt);
        replenishText = (TextView) findViewById(R.id.booklist_replenish_tv);
        commentEdit2 = (EditText) findViewById(R.id.booklist_comment_et2);
        submitButton2 = (Button) findViewById(R.id.submit_bt2);

        bookItemLayout = (LinearLayout) findViewById(R.id.booklist_select_item_new_ll);
        coverImage = (ImageView) findViewById(R.id.cover_iv);
        bookNameText = (TextView) findViewById(R.id.book_name_tv);
        deleteImage = (ImageView) findViewById(R.id.delete_iv);
        coverImage.setImageResource(R.drawable.cover_default_share);
        setSubmitButton(false);
    }

    public void setBookList(String bookListId, String bookListName) {
        this.bookListName = bookListName;
        this.bookListId = bookListId;
    }

    private void bindListeners() {
        submitButton.setOnClickListener(clickListener);
        submitButton2.setOnClickListener(clickListener);
        replenishText.setOnClickListener(clickListener);
        // Fires the cmt_write analytics event on each press; returning false lets the EditText
        // still receive the touch and take focus.
        commentEdit.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(bookListId)) {
                        return false;
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    // Page codes here are 0, 1 and 2 for the detail, comment and comment detail
                    // screens; a different activity adds no page entry at all.
                    if (getContext() instanceof ActivityDetail) {
                        hashMap.put("page", "" + 0);
                    } else if (getContext() instanceof ActivityComment) {
                        hashMap.put("page", "" + 1);
                    } else if (getContext() instanceof ActivityCommentDetail) {
                        hashMap.put("page", "" + 2);
                    }
                    hashMap.put("bklist", bookListId);
                    BEvent.event("cmt_write", hashMap);
                }
                return false;
            }
        });
        // Only the first edit box has a watcher, so only its text changes re-evaluate the submit
        // button.
        commentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
                // Shows a limit toast with 300 filled into the message whenever the text reaches
                // 300 characters while the box has focus; it does not trim the text itself.
                if (s.length() >= 300) {
                    if (commentEdit.isFocused())
                        APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.booklist_detail_add_most_number), 300)));
                }
            }
        });

        // Setting a listener makes the selected-book row clickable, so taps on it are consumed
        // here and do nothing.
        bookItemLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Same cmt_write tracking as the first box, using identical page codes.
        commentEdit2.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(bookListId)) {
                        return false;
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    if (getContext() instanceof ActivityDetail) {
                        hashMap.put("page", "" + 0);
                    } else if (getContext() instanceof ActivityComment) {
                        hashMap.put("page", "" + 1);
                    } else if (getContext() instanceof ActivityCommentDetail) {
                        hashMap.put("page", "" + 2);
                    }
                    hashMap.put("bklist", bookListId);
                    BEvent.event("cmt_write", hashMap);
                }
                return false;
            }
        });
    }

    /**
     * Enables the first submit button when the trimmed text is non-empty or at least one book is
     * attached; for example, "  " with no books disables it, while "  " with one book enables it.
     */
    private void updateSubmitButton() {
        if (!TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
            setSubmitButton(true);
        } else {
            if (books == null || books.size() == 0) {
                setSubmitButton(false);
            } else {
                setSubmitButton(true);
            }
        }
    }

    /**
     * Shared by both submit buttons and the add-book text, telling them apart by identity.
     */
    public OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == replenishText) {
                // Caps attached books at five; with five already present, the picker never opens.
                if (books != null && books.size() >= 5) {
                    APP.showToast(APP.getString(R.string.booklist_detail_most_5_books));
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                // The add-book event uses page codes 1, 2 and 3, one higher than the cmt_write
                // codes for the same screens.
                if (getContext() instanceof ActivityDetail) {
                    hashMap.put("page", "" + 1);
                } else if (getContext() instanceof ActivityComment) {
                    hashMap.put("page", "" + 2);
                } else if (getContext() instanceof ActivityCommentDetail) {
                    hashMap.put("page", "" + 3);
                }
                BEvent.event("bookAdd_click", hashMap);
                // A missing or non-numeric id falls back to 0, because the parse failure is
                // swallowed.
                int bookListId2 = 0;
                try {
                    bookListId2 = Integer.parseInt(bookListId);
                } catch (Exception e) {
                }
                Intent intent = new Intent(activity, ActivityBookListAddBook.class);
                intent.putExtra("BOOK_LIST_ID", bookListId2);
                intent.putExtra("FROM_SOURCE", 1);
                intent.putExtra("BOOK_LIST_NAME", bookListName);
                // Opens the book picker with request code 1 and FROM_SOURCE 1, and bookListId is
                // passed as an int.
                startActivityForResultChecked(activity, intent, 1);
                Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
            } else if (v == submitButton) {
                submitComment(commentEdit);
            } else if (v == submitButton2) {
                submitComment(commentEdit2);
            }
        }
    };

    // 记录日志后启动页面，intent 为 null 时不启动
    public static void startActivityForResultChecked(Activity activity, Intent intent, int requestCode) {
        // Logs before the null check, so a log line is written even when nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a book is attached, the background colour is set and every touch is consumed here,
        // so touches do not pass through to views behind the bar.
        if (hasCustomBackground) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // addBookFromIntent calls this, which marks the bar as touch-consuming.
        hasCustomBackground = true;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        // clearBooks passes null here, which turns touch consumption off again.
        hasCustomBackground = false;
    }

    public boolean hasCustomBackground = false;

    /**
     * Only GONE and VISIBLE adjust the edit box margin, to 15dp and 10dp; INVISIBLE keeps the
     * previous margin.
     */
    public void setReplenishVisibility(int visibility) {
        replenishText.setVisibility(visibility);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) commentEdit.getLayoutParams();
        if (visibility == GONE) {
            params.leftMargin = Util.dipToPixel2(getContext(), 15);
        } else if (visibility == VISIBLE) {
            params.leftMargin = Util.dipToPixel2(getContext(), 10);
        }
        commentEdit.setLayoutParams(params);

    }


    /**
     * Only the first submit button is toggled; submitButton2 keeps whatever state the layout gives
     * it.
     */
    private void setSubmitButton(boolean enable) {
        if (enable) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.booklist_submit_selector);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.booklist_submit_unable);
        }
        // Padding is set again after each background change, because setting a background resource
        // can replace padding with the drawable's own.
        submitButton.setPadding(PADDING_PX, 0, PADDING_PX, 0);
    }

    private void notifyCallbackFailed() {
        if (callback != null) {
            callback.onSubmitFailed();
        }
    }

    public void setEditHit(String content) {
        commentEdit.setHint(content);
    }

    public void setEtvText(String content) {
        commentEdit.setText(content);
    }

    /**
     * Reuses a dialog that is already showing and only updates its message; either way, the given
     * dismiss listener replaces any previous one.
     */
    private void showLoading(String msg, DialogInterface.OnDismissListener onDismissListener) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(msg);
        } else {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessage(msg);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
        loadingDialog.setOnDismissListener(onDismissListener);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public void setISumbitListener(ReplenishCallback onSubmit) {
        callback = onSubmit;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Produces the callback form of the books, with keys book_id, name, author, cmnt_id and
     * nick_name, and returns null if building the JSON throws.
     */
    private JSONArray booksToJsonArray(ArrayList<AdditionBook> addedBooks) {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray();
            JSONObject jsonObject;
            for (AdditionBook b : addedBooks) {
                jsonObject = new JSONObject();
                jsonObject.put(BOOK_ID_KEY, b.bookId);
                jsonObject.put(NAME_KEY, b.bookName);
                jsonObject.put(AUTHOR_KEY, b.author);
                jsonObject.put(CMNT_ID_KEY, b.commentId);
                jsonObject.put(NICK_NAME_KEY, b.nickName);
                jsonArray.put(jsonObject);
            }
            return jsonArray;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Makes the first edit box focusable in touch mode before requesting focus, so the soft
     * keyboard has a focused target to attach to.
     */
    public void showKeyboard() {
        this.commentEdit.setFocusableInTouchMode(true);
        this.commentEdit.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(commentEdit, 0);
    }

    /**
     * Reads the picked book from the extras bookName, bookAuthor, bookId and coverUrl; the cover
     * URL is kept in the remark field.
     */
    public void addBookFromIntent(Intent intent) {
        final AdditionBook book = new AdditionBook();
        book.bookName = intent.getStringExtra("bookName");
        book.author = intent.getStringExtra("bookAuthor");
        book.bookId = intent.getStringExtra("bookId");
        book.remark = intent.getStringExtra("coverUrl");

        // 判重过滤
        if (books != null) {
            // Skips null entries and returns without any change when a book with the same id is
            // already attached.
            for (AdditionBook b : books) {
                if (b == null) {
                    continue;
                }
                if (b.bookId.equals(book.bookId))
                    return;
            }
        }
        // New books go to the front, so the row shows the most recently added book's name and
        // cover.
        books.add(0, book);
        bookItemLayout.setVisibility(View.VISIBLE);
        bookNameText.setText(books.get(0).bookName);
        // Falls back to a cover endpoint built from the book id when no cover URL was passed.
        final String coverUrl = !TextUtils.isEmpty(book.remark) ? book.remark :
                URL.appendAllParams("https://api.bookstore.example/store/book/cover_pic?book_id=" + book.bookId);
        // The cache file is named by the MD5 of name plus id, so a book name with an empty id
        // still gets its own path.
        final String coverPath = PATH.coverDir() + MD5.md5(book.bookName + book.bookId) + ".jpg";


        VolleyLoader.getInstance().get(coverUrl, coverPath, new ImageListener() {

            @Override
            public void onErrorResponse(ErrorVolley error) {

            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // Applies the bitmap only if it is still usable and its cache key matches this
                // book's path, so a response for another cover is ignored.
                if (!BitmapHelper.isBitmapRecycled(response.bitmap) && response.cacheKey.equals(coverPath)) {
                    coverImage.setImageBitmap(response.bitmap);
                }
            }
        });

        // The delete icon removes all attached books, not only the one shown.
        deleteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearBooks();
            }
        });

        // Sets the hasCustomBackground flag through the override, so the bar starts consuming
        // touches once a book is attached.
        setBackgroundColor(APP.getResources().getColor(R.color.book_list_replenish_bg));
    }

    /**
     * Hides the row and resets the background, which clears hasCustomBackground; the submit button
     * state is not re-evaluated here.
     */
    public void clearBooks() {
        if (books != null) {
            books.clear();
        }
        bookNameText.setText("");
        bookItemLayout.setVisibility(View.GONE);
        this.setBackgroundDrawable(null);
    }

    /**
     * Stops early when offline, when bookListId is the "invalidate" marker, or when there is
     * neither text nor a book; for example, empty text with two books still submits with flags 17.
     */
    private void submitComment(final EditText etv) {
        if (BookshopUtil.showNetworkErrorIfOffline()) {
            return;
        }
        if (bookListId == "invalidate") {
            APP.showToast(APP.getString(R.string.booklist_detail_comment_has_delete));
            return;
        }
        final String content = etv.getText().toString().trim();
        String bookJsonString = "";
        submitFlags = 0;
        if (books != null && books.size() > 0) {
            // The request uses a different JSON shape from the callback, with keys book_id,
            // book_name and book_author.
            bookJsonString = booksToJsonString(books);
            submitFlags = FLAG_HAS_PARENT;
        }
        if (submitFlags == 0 && TextUtils.isEmpty(content)) {
            APP.showToast(APP.getString(R.string.booklist_detail_comment_can_not_empty));
            return;
        }

        submitFlags |= FLAG_SUBMITTING;
        showLoading(APP.getString(R.string.booklist_detail_sumbit), null);
        HashMap<String, String> hashMap = new HashMap<>();
        // tg reports whether text was sent and num the number of books; for example, text plus one
        // book gives tg=1, num=1.
        if (!TextUtils.isEmpty(content)) {
            hashMap.put("tg", "" + 1);
        } else {
            hashMap.put("tg", "" + 0);
        }
        if (books != null) {
            hashMap.put("num", "" + books.size());
        } else {
            hashMap.put("num", "" + 0);
        }
        BEvent.event("bookAdd_submit", hashMap);
        BooklistApi api = new BooklistApi();
        OnHttpEventListener listener = new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int what, Object msg) {
                // Only codes 0 and 5 are handled; any other code leaves the loading dialog open.
                switch (what) {
                    case 0: // 请求失败
                        dismissLoadingDialog();
                        notifyCallbackFailed();
                        APP.showToast(APP.getString(R.string.booklist_detail_sumbit_fail));
                        break;
                    case 5: // 请求成功
                        // 延时一段时间
                        try {
                            // Waits 600 ms on the listener's thread before dismissing the loading
                            // dialog.
                            Thread.sleep(600);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        dismissLoadingDialog();
                        // A null message or a response that is not valid JSON ends with the dialog
                        // closed but without any callback or toast.
                        if (msg != null) {
                            try {
                                final JSONObject object = new JSONObject((String) msg);
                                if (object.getInt("code") == 0) {
                                    // The cmt_submit event is sent only for submissions from the
                                    // first edit box.
                                    if (etv != commentEdit2) {
                                        if (etv == commentEdit) {
                                            HashMap<String, String> hashMap = new HashMap<>();
                                            if (getContext() instanceof ActivityDetail) {
                                                hashMap.put("page", "" + 0);
                                            } else if (getContext() instanceof ActivityComment) {
                                                hashMap.put("page", "" + 1);
                                            } else if (getContext() instanceof ActivityCommentDetail) {
                                                hashMap.put("page", "" + 2);
                                            }
                                            hashMap.put("isok", "" + 1);
                                            BEvent.event("cmt_submit", hashMap);
                                        }
                                    }
                                    APP.showToast(APP.getString(R.string.booklist_detail_sumbit_send));
                                    // A missing body or id throws JSONException, which is caught
                                    // below before any callback runs.
                                    final String commentId = object.getJSONObject("body").getString("id");
                                    // View.post queues the callback and field changes on the UI
                                    // thread.
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(callback != null){
                                                // Must run before booksToJsonArray, so that the
                                                // array includes the new comment id and the account
                                                // nickname.
                                                applyCommentId(commentId);
                                                JSONArray addedBooks = booksToJsonArray(books);
                                                callback.onSubmitSucceeded(object, submitFlags, addedBooks);
                                            }
                                            // The second box clears both its text and the attached
                                            // books, while the first box clears only its text and
                                            // keeps the books.
                                            if (etv == commentEdit2) {

                                                etv.setText("");
                                                clearBooks();
                                            } else if (etv == commentEdit) {

                                                etv.setText("");
                                            }

                                        }
                                    });


                                } else {
                                    if (etv != commentEdit2) {
                                        if (etv == commentEdit) {
                                            HashMap<String, String> hashMap = new HashMap<>();
                                            if (getContext() instanceof ActivityDetail) {
                                                hashMap.put("page", "" + 0);
                                            } else if(getContext() instanceof ActivityComment){
                                                hashMap.put("page", "" + 1);
                                            } else if(getContext() instanceof ActivityCommentDetail){
                                                hashMap.put("page", "" + 2);
                                            }
                                            hashMap.put("isok", "" + 0);
                                            BEvent.event("cmt_submit", hashMap);
                                        }
                                    }
                                    // Shows the server's msg text, then reports failure; the input
                                    // and books stay, so the user can retry.
                                    APP.showToast(object.getString("msg"));
                                    notifyCallbackFailed();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                }
            }
        };
        api.commentOnBooklist(bookListId, content, bookJsonString, parentId, listener);
    }

    /**
     * Gives every attached book the same comment id and the current account nickname.
     */
    private void applyCommentId(String id) {
        for (AdditionBook book : books) {
            book.commentId = id;
            book.nickName = Account.getInstance().getNickName();
        }
    }

    /**
     * Returns "" if building the array throws, so the request is still sent, with an empty book
     * payload.
     */
    private String booksToJsonString(ArrayList<AdditionBook> books2) {
        String jsonString = "";
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray();
            for (AdditionBook b : books2) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(BOOK_ID_KEY, b.bookId);
                jsonObject.put("book_name", b.bookName);
                jsonObject.put("book_author", b.author);
                jsonArray.put(jsonObject);
            }
            jsonString = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

}

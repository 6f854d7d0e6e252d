/*
 * Runs the screen where the owner edits one book list. loadBooks fetches the list with an edit
 * flag; httpListener hands the JSON to parseDetailJson, which fills booklist, and then
 * refreshViews draws the header and installs the book adapter on the UI thread. The public/private
 * switch and the "others may add" switch use SwitchPopup. Each choice changes booklist.meta and
 * sends updateBooklist. Name and description edits go through a WindowBookListEdit shown under id
 * 900000010 and are sent by submitBookListInfo, which the updating flag guards against repeat
 * submits. findViews must build the header before bindNoNetClick wires it, and the static flags
 * record changes so that finish can set a result.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.window.WindowBookListEdit;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.base.BasePopupWindow2;
import app.bookcomment.BookCommentParser;
import app.bookcomment.BookItem2;
import app.bookcomment.BookList;
import app.bookcomment.BookListAdapter;
import app.bookcomment.BookSummary;
import app.bookcomment.BooklistApi;
import app.bookcomment.BookshopUtil;
import app.bookcomment.SwitchPopup;
import app.http.HttpTask;
import app.launcher.BookListNavigator;
import app.launcher.CommentLauncher;
import app.popup2.GuideController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on the shared detail screen and reuses its fields such as booklist, listView,
 * bookAdapter, favTv, likeTv, rightContent, mControl and page. findViews rebinds several of those
 * text views to this screen's own header.
 */
public class ActivityDetailEdit extends AbsActivityDetail {
    /**
     * Equals 100 dp in pixels, computed once when the class is initialised.
     */
    public static final int DEFAULT_WIDTH = Util.dipToPixel2(APP.getAppContext(), 100);
    /**
     * resetEditMode sets this back to STATUS_NORMAR, and getStatus exposes it to other code.
     */
    public EditStatus status = EditStatus.STATUS_NORMAR;
    public ImageView shareIcon;
    /**
     * Static, so it outlives this instance. It is set after every successful update, every saved
     * edit and every return from the add-book screen, and nothing in this class clears it.
     */
    public static boolean bookListChanged = false;
    /**
     * Also static. onCreate clears it, only a return from the add-book screen sets it, and finish
     * reads it to decide whether to set result code 65543.
     */
    public static boolean resultChanged = false;
    /** The edit screen's own list header; the base class's headerView stays the replenish part it adds as footer. */
    public View headerView;
    public TextView addBookView;
    public ImageView switchIcon;
    public LinearLayout commentLayout;
    /**
     * While this panel is showing, dispatchKeyEvent uses the back key to dismiss it before any
     * other handling. Nothing in this class assigns it.
     */
    public GuideController inputPanel;
    /**
     * Receives the detail request made by loadBooks. Only message type 5 with a non-null payload
     * is handled: the payload is parsed into booklist and refreshViews is posted. Every other
     * message type is ignored, so a failed request leaves the screen unchanged.
     */
    public OnHttpEventListener httpListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpTask t, int msgType, Object param) {
            if (msgType == 5 && param != null) {
                String result = (String) param;
                parseDetailJson(result);
                refreshViews();
            }
        }
    };
    public static final String EVENT_EDIT_DETAIL_SHOW = "editDetailShow";

    public TextView collectNumView;
    public TextView commentNumView;
    public TextView likeNumView;
    public String bookListName;
    public EditText nameEdit;
    public EditText introduceEdit;
    public ZYTitleBar titleBar;
    public TextView completeText;
    /**
     * Set while a name or description submit is in flight, so that a second tap on submit returns
     * at once. Each response path in submitBookListInfo clears it.
     */
    public boolean updating = false;
    /**
     * Puts the header back into display mode: the text views are shown, the edit boxes and the
     * complete button are hidden, the add button is enabled, the title is restored and the list
     * rows are redrawn. saveEditedInfo calls it after a successful save.
     */
    public void resetEditMode() {
        status = EditStatus.STATUS_NORMAR;
        setAddBookEnabled(true);
        favTv.setVisibility(View.VISIBLE);
        nameEdit.setVisibility(View.GONE);
        likeTv.setVisibility(View.VISIBLE);
        introduceEdit.setVisibility(View.GONE);
        completeText.setVisibility(View.GONE);
        updateSwitchVisibility();
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_edit));
        notifyAdapterChanged();
    }
    /**
     * Touches only shareIcon, comparing isPublic without regard to case. If no booklist is loaded
     * yet, the icon keeps its current visibility.
     */
    private void updateSwitchVisibility() {
        if (booklist != null) {
            if ("public".equalsIgnoreCase(booklist.meta.isPublic)) {
                shareIcon.setVisibility(View.VISIBLE);
            } else {
                shareIcon.setVisibility(View.GONE);
            }
        }
    }

    public void notifyAdapterChanged() {
        if (bookAdapter != null) {
            bookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts its work to the UI thread because it is called from the network callback. A null
     * booklist shows only the no-network view.
     */
    private void refreshViews() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (booklist == null) {
                        noNetView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        noNetView.setVisibility(View.GONE);
                    }
                    // Type 2 shows descTv and type 1 hides it; any other type leaves descTv as it
                    // was.
                    if (booklist.type == 2) {
                        descTv.setVisibility(View.VISIBLE);
                    } else if (booklist.type == 1) {
                        descTv.setVisibility(View.GONE);
                    }
                    // The page counter goes up on every render, including one with no books.
                    // clearBookList is the only place that resets it, to 1.
                    page++;
                    ArrayList<BookSummary> bookArray = booklist.books;
                    // Each render builds a new adapter over booklist.books with the edit flag true
                    // and this list's id. An empty or missing book array installs no adapter, so
                    // the previous one stays on the list.
                    if (bookArray != null && bookArray.size() > 0) {
                        onBooksLoaded(booklist.books.size());
                        listView.setVisibility(View.VISIBLE);
                        bookAdapter = new BookListAdapter(booklist.books, ActivityDetailEdit.this, true, bookListId);
                        bookAdapter.setViewMode(booklist.type);
                        listView.setILoadMoreListener(loadMoreListener);
                        listView.setAdapter(bookAdapter);
                        bookAdapter.notifyDataSetChanged();
                    } else {
                        onBooksLoaded(0);
                    }
                    // Concatenating with an empty string turns createTime into the string form
                    // that BookshopUtil.toDateString takes.
                    String time = "" + booklist.createTime;
                    String textTime = BookshopUtil.toDateString(time);
                    tagTv.setText(textTime);
                    nickTv.setText(APP.getString(R.string.booklist_detail_tag) + booklist.tags);
                    collectNumView.setText("" + booklist.favNum);
                    commentNumView.setText("" + booklist.commentNum);
                    likeNumView.setText("" + booklist.likeCount);
                    favTv.setText(booklist.meta.listName);
                    showIntroduce(booklist.meta.description);
                    // Calling equalsIgnoreCase on the literal also copes with a null canAdd: any
                    // value other than "yes" in any case, null included, shows the closed icon.
                    if ("yes".equalsIgnoreCase(booklist.meta.canAdd)) {
                        setEditIcon(R.drawable.booklist_replenish_open);
                    } else {
                        setEditIcon(R.drawable.booklist_replenish_close);
                    }
                    // The share icon and the switch image both follow isPublic here. The popup
                    // callbacks later update the same two views after a successful change.
                    if ("public".equalsIgnoreCase(booklist.meta.isPublic)) {
                        shareIcon.setVisibility(View.VISIBLE);
                        switchIcon.setImageResource(R.drawable.booklist_switch_icon_visible);
                    } else {
                        shareIcon.setVisibility(View.GONE);
                        switchIcon.setImageResource(R.drawable.booklist_switch_icon_invisible);
                    }
                }
            });
    }

    /**
     * 重置分页状态并清空列表
     */
    private void clearBookList() {
        // Brings the paging counters back to their first-page values. The footer is rebuilt only
        // when a loading footer was actually removed.
        page = 1;
        hasMore = true;
        loadedCount = 0;
        totalCount = 0;
        loading = false;
        if (listView.removeLoadingFooter()) {
            listView.initFooterView(APP.getAppContext());
        }
        // The load-more listener is detached before the adapter is cleared, so the empty list
        // cannot trigger another page load.
        listView.setILoadMoreListener(null);
        listView.setAdapter(null);
    }

    /**
     * A null or empty description shows the "add description" prompt in the accent colour;
     * otherwise the text is shown in the normal name colour. After layout, anything longer than
     * three lines is cut.
     */
    private void showIntroduce(String description) {
        if (TextUtils.isEmpty(description)) {
            likeTv.setText(APP.getString(R.string.booklist_detail_add_description));
            likeTv.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
        } else {
            likeTv.setText(description);
            likeTv.setTextColor(APP.getResources().getColor(R.color.book_list_name_and_introduce));
        }

        likeTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the setText below, which causes another
                // layout pass, does not run it again.
                likeTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lines = likeTv.getLineCount();
                // Text of exactly three lines is left alone. For example, if the text wraps to
                // five lines and the third line ends at offset 72, likeTv shows the first 71
                // characters followed by "...".
                if (lines > 3) {
                    // 获取第三行对应的字符串在整个字符串所在的位置
                    int last = likeTv.getLayout().getLineEnd(2);
                    // 一共有多少个字符,第三行末尾的字符代表第几个
                    String text = likeTv.getText().subSequence(0, last - 1).toString() + "...";
                    likeTv.setText(text);
                }
            }

        });
    }

    @Override
    public void findViews() {
        // super.findViews runs first so the base fields exist. The lookups below then point
        // nickTv, authorTv, bookCountTv, favTv, likeTv, descTv and tagTv at views inside this
        // header, so refreshViews writes into the header.
        super.findViews();
        headerView = View.inflate(APP.getAppContext(), R.layout.booklist_detail_edit_head, null);
        collectNumView = (TextView) headerView.findViewById(R.id.booklist_collect_num_tv);
        commentLayout = (LinearLayout) headerView.findViewById(R.id.ll_comment);
        commentNumView = (TextView) headerView.findViewById(R.id.booklist_comment_num_tv);
        likeNumView = (TextView) headerView.findViewById(R.id.booklist_like_num_tv);

        nickTv = (TextView) headerView.findViewById(R.id.booklist_tag_tv);
        authorTv = (TextView) headerView.findViewById(R.id.booklist_username_tv);
        bookCountTv = (TextView) headerView.findViewById(R.id.booklist_user_level_tv);
        favTv = (TextView) headerView.findViewById(R.id.booklist_name_tv);
        likeTv = (TextView) headerView.findViewById(R.id.booklist_intruduce_tv);
        descTv = (TextView) headerView.findViewById(R.id.ask_booklist_tv);
        tagTv = (TextView) headerView.findViewById(R.id.booklist_time_tv);
        addBookView = (TextView) headerView.findViewById(R.id.add_book);
        switchIcon = (ImageView) headerView.findViewById(R.id.booklist_switch_iv);
        nameEdit = (EditText) headerView.findViewById(R.id.booklist_name_etv);
        introduceEdit = (EditText) headerView.findViewById(R.id.booklist_intruduce_etv);
        // The header is part of the list, so it scrolls together with the books.
        listView.addHeaderView(headerView);
        // The add-permission icon starts closed until refreshViews applies the loaded canAdd
        // value.
        setEditIcon(R.drawable.booklist_replenish_close);
        initTitleBar();
        // The list has no adapter until refreshViews installs one from the loaded books.
        listView.setAdapter(null);
    }

    /**
     * Places the share icon and the complete text side by side in a centred layout on the right of
     * the title bar. Both use the same params, with a 10 dp right margin.
     */
    private void initTitleBar() {
        titleBar = (ZYTitleBar) this.findViewById(R.id.public_title);
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_edit));
        LinearLayout rightLayout = new LinearLayout(getApplicationContext());
        rightLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = Util.dipToPixel2(getApplicationContext(), 10);
        shareIcon = new ImageView(getApplicationContext());
        shareIcon.setImageResource(R.drawable.booklist_top_right_share);
        rightLayout.addView(shareIcon, layoutParams);
        completeText = new TextView(getApplicationContext());

        completeText.setText(APP.getString(R.string.booklist_detail_complete));
        // TextView.setTextSize with a single float argument takes scaled pixels, so this is 20 sp.
        completeText.setTextSize(20);
        completeText.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
        rightLayout.addView(completeText, layoutParams);
        // The complete text starts hidden, and resetEditMode hides it again.
        completeText.setVisibility(View.GONE);
        titleBar.setTitleRightView(rightLayout);
    }

    @Override
    public void bindNoNetClick() {
        // The lines below dereference commentLayout, shareIcon, completeText, switchIcon,
        // addBookView and titleBar, so findViews and initTitleBar must have run before this
        // method. onLoadMoreClick tells the clicked views apart by identity.
        super.bindNoNetClick();
        commentLayout.setOnClickListener(clickListener);
        favTv.setOnClickListener(clickListener);
        likeTv.setOnClickListener(clickListener);
        shareIcon.setOnClickListener(clickListener);
        completeText.setOnClickListener(clickListener);
        rightContent.setOnClickListener(clickListener);
        switchIcon.setOnClickListener(clickListener);
        titleBar.setIconOnClickListener(clickListener);
        addBookView.setOnClickListener(clickListener);
        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires once the name reaches 15 characters while the box has focus; the
                // watcher warns but does not shorten the text. The focus check keeps text set by
                // code from showing the toast. The tip string is formatted with the limit and
                // rendered through Html.fromHtml, so it may contain markup.
                int maxLength = 15;
                if (s.length() >= maxLength && getNameEditFor(ActivityDetailEdit.this).isFocused()) {
                    String tips = APP.getString(R.string.booklist_detail_add_most_number);
                    APP.showSpannedToast(Html.fromHtml(String.format(tips, maxLength)));
                }
            }
        });
        likeTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same warning to likeTv, with a limit of 1000 characters.
                int maxLength = 1000;
                if (s.length() >= maxLength && likeTv.isFocused()) {
                    String tips = APP.getString(R.string.booklist_detail_add_most_number);
                    APP.showSpannedToast(Html.fromHtml(String.format(tips, maxLength)));
                }
            }
        });

        // 按下时阻止父容器拦截触摸事件，抬起时恢复
        introduceEdit.setOnTouchListener(new View.OnTouchListener() {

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
                // Returning false lets the EditText handle the touch as usual, for example to
                // place the cursor or scroll.
                return false;
            }
        });

        // The soft keyboard is hidden whenever a list scroll comes to rest.
        listView.setIOnScrollIdleListener(new ViewLoadMore.OnScrollIdleListener() {

            @Override
            public void onScrollIdle() {
                UiUtil.hideVirtualKeyboard(APP.getAppContext(), listView);
            }
        });
    }

    @Override
    public void initHeader() {
        // Inflates the edit layout. The decor's first child is then painted white, and any failure
        // while doing so is ignored so that the screen still opens.
        setContentView(R.layout.booklist_detail_edit);

        try {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            rootView.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.public_white));
        } catch (Throwable t) {
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void finish() {
        // Result code 65543 is set only when the add-book screen returned during this instance;
        // otherwise no result is set here.
        if (resultChanged) {
            setResult(65543);

        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is static, so it is cleared on each creation. The list id and name are taken
        // from the launch intent before super.onCreate runs, so they are already set during the
        // base class's setup.
        resultChanged = false;
        Intent intent = getIntent();
        bookListId = intent.getStringExtra("bookListId");
        bookListName = intent.getStringExtra("bookListName");
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the bitmap for the resource through the VolleyLoader cache and sizes it to 20 dp.
     * setCompoundDrawables uses the drawable's bounds as given, so the setBounds call sets the
     * icon's size. The icon sits above three spaces of text.
     */
    private void setEditIcon(int res) {
        Bitmap b = VolleyLoader.getInstance().get(APP.getAppContext(), res);
        BitmapDrawable bmpDraw = new BitmapDrawable(b);
        //设置图片大小
        int iconSize = Util.dipToPixel2(getApplicationContext(), 20);
        bmpDraw.setBounds(0, 0, iconSize, iconSize);
        rightContent.setGravity(Gravity.CENTER_VERTICAL);
        rightContent.setText("   ");
        // 设置上方的图片
        rightContent.setCompoundDrawables(null, bmpDraw, null, null);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 65542) {
            bookListChanged = true;
            resultChanged = true;
            reset();
        }
    }

    /**
     * 请求书单详情数据
     */
    @Override
    public void loadBooks() {
        // The requester is created once and then reused. The response goes to httpListener.
        if (requester == null) {
            requester = new BooklistApi();
        }
        requester.getBooklistBooksEdit(bookListId, "true", httpListener);
    }

    private void parseDetailJson(String result) {
        // booklist is first set to a fresh empty BookList, so a response whose msg is not OK
        // leaves an empty list, not null. If parseBookList returns null, booklist stays null and
        // refreshViews shows the no-network view.
        booklist = new BookList();
        try {
            JSONObject root = new JSONObject(result);
            String msg = root.getString("msg");
            if ("OK".equalsIgnoreCase(msg)) {
                JSONObject body = root.getJSONObject("body");
                booklist = BookCommentParser.parseBookList(body);
                if (booklist == null) {
                    return;
                }
                // totalCount comes from the meta's book count, not from the length of the books
                // array.
                totalCount = booklist.meta.bookCount;

                JSONArray itemsObj = body.getJSONArray("books");
                booklist.books = BookCommentParser.parseBookItems(itemsObj);

                // The additions block is a nested object with a total and its own array.
                // getJSONObject and getJSONArray throw if either is missing, and the catch then
                // leaves booklist with the fields parsed up to that point. A missing total
                // defaults to 0 through optInt.
                JSONObject relatedBooksInfos = body.getJSONObject("addition_books");
                booklist.meta.total = relatedBooksInfos.optInt("total");
                JSONArray a = relatedBooksInfos.getJSONArray("addition_books");
                booklist.relatedBooks = BookCommentParser.parseBookInfoList(a);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreClick(View view) {
        if (view == loadMoreLayout) {
            // Opening the replenish screen needs the loaded list, its id and its name; the name
            // comes only from the launch intent.
            if (booklist == null || TextUtils.isEmpty(bookListId) || TextUtils.isEmpty(bookListName)) {
                APP.showToast(R.string.tip_net_error);
                return;
            }
            BookListNavigator.openBookListReplenish(APP.getCurrActivity(), booklist.meta.total,
                    bookListId, bookListName,
                    booklist.meta.canAdd);
        } else if (view == favTv || view == likeTv){
            showEditWindow();
        } else if (view == shareIcon) {
            share();
        } else if (view == commentLayout) {
            if (booklist == null || TextUtils.isEmpty(bookListId)) {
                APP.showToast(R.string.tip_net_error);
                return;
            }

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("bklist", bookListId);
            BEvent.event("bkAdd_clickMore", params);
            // Logs the click with the list id, then opens the comment detail with the list's name
            // and its canAdd value.
            CommentLauncher.openBookListDetailWithoutResult(this, bookListId, booklist.meta.listName, booklist.meta.canAdd);
        } else if (view == noNetView) {
            // A network type of -1 counts as offline, and the user gets a toast instead of a
            // retry.
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                APP.showToast(R.string.booklist_nonet_toast);
                return;
            }
            loadBooks();
        } else if (view == completeText) {
            // 完成按钮点击时不做处理
        } else if (view == titleBar.getLeftIconView()) {
            handleBack();
        } else if (view == switchIcon) {
            // Opens the visibility switch. Its two labels come from the for_self and for_all
            // strings, and the last argument is the "open" choice, which makes the list public.
            showPopupMenu(switchIcon, -Util.dipToPixel2(APP.getAppContext(), 60), -Util.dipToPixel2(APP.getAppContext(), 6), APP.getString(R.string.booklist_detail_for_self), APP.getString(R.string.booklist_detail_for_all));
        } else if (view == rightContent) {
            final int dipWidth56 = Util.dipToPixel2(APP.getAppContext(), 56);
            final int yOffset = -Util.dipToPixel2(APP.getAppContext(), 13) + 0;
            // Opens the add-permission switch: the close label turns adding off and the open label
            // turns it on.
            showPopupMenu(rightContent, -dipWidth56, yOffset, APP.getString(R.string.booklist_detail_close), APP.getString(R.string.booklist_detail_open));
        } else if (view == addBookView) {
            //添加"添加书籍"按钮点击事件
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("page", "2");
            BEvent.event("bookAdding", params);
            // When the offline check returns true, the click ends here.
            if (BookshopUtil.showNetworkErrorIfOffline()) {
                return;
            }

            if (booklist == null) {
                APP.showToast(R.string.tip_net_error);
                return;
            }

            Intent intent = new Intent(this, ActivityBookListAddBook.class);
            // A numeric id is passed as an int, so "123" becomes 123. An id that does not parse
            // falls back to 0.
            int id = 0;
            try {
                id = Integer.parseInt(bookListId);
            } catch (Exception e) {

            }
            intent.putExtra("BOOK_LIST_ID", id);
            intent.putExtra("FROM_SOURCE", 2);
            intent.putExtra("BOOK_LIST_NAME", booklist.meta.listName);
            // The request code must match the 65542 checked in onActivityResult, which reloads the
            // list when the add screen returns.
            startActivityForResultSafely(this, intent, 65542);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);

        }
    }

    /**
     * Sizes the popup from its labels. For example, if the longer label measures 48 at a Paint
     * text size of 12, then 48 + 40 = 88 is converted as dp to pixels. xOffset then moves the
     * popup left by that width minus 19 dp.
     */
    private void showPopupMenu(final View anchor, int x, int y, String closeText, String openText) {
        Paint paint = new Paint();
        paint.setTextSize(12);
        float closeWidth = paint.measureText(closeText);
        float openWidth = paint.measureText(openText);
        closeWidth = Math.max(closeWidth, openWidth);
        float addSpace = 8 + 16 + 16;
        int width = (int) (closeWidth + addSpace);
        width = Util.dipToPixel2(APP.getAppContext(), width);
        int xOffset = -width + Util.dipToPixel2(APP.getAppContext(), 19);
        // The popup is given the computed width and a height that wraps its content.
        final SwitchPopup popup = new SwitchPopup(
                BasePopupWindow2.inflateView(IreaderApplication.getInstance(), R.layout.booklist_detail_pop_switch), width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setCloseText(closeText);
        popup.setOpenText(openText);
        // The highlighted option shows the current setting. If no booklist is loaded, neither
        // option is highlighted.
        if (booklist != null) {
            if (rightContent == anchor) {
                applyAddState(popup);
            } else if (switchIcon == anchor) {
                applyVisibilityState(popup);
            }

        }
        // The popup closes first. Open or close, combined with either anchor, leads to four
        // branches. Each one checks the network and booklist, changes booklist.meta so that the
        // request carries the new value, highlights the popup again and sends updateBooklist. The
        // visible icon changes only after the server replies ok.
        popup.setClickCallback(new SwitchPopup.ClickCallback() {

            @Override
            public void onClick(View view) {
                popup.dismiss();
                if (view == popup.getOpenView()) {
                    if (BookshopUtil.showNetworkErrorIfOffline()) {
                        return;
                    }
                    if (anchor == rightContent) {
                        if (booklist == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        booklist.meta.canAdd = "yes";
                        applyAddState(popup);
                        BooklistApi api = new BooklistApi();
                        api.updateBooklist(booklist, new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpTask t, int msgType, Object param) {
                                // Type 0 shows the failure toast. Type 5 with msg "ok" in any case
                                // marks the list changed, shows a toast and switches the icon on
                                // the UI thread. Any other msg gives no feedback, and a null
                                // payload or a parse error shows the failure toast.
                                if (msgType == 0) {
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                } else if (msgType == 5) {
                                    try {
                                        if (param != null) {
                                            String string = (String) param;
                                            JSONObject jsonObject = new JSONObject(string);
                                            String msg = jsonObject.getString("msg");
                                            if ("ok".equalsIgnoreCase(msg)) {
                                                bookListChanged = true;
                                                APP.showToast(APP.getString(R.string.booklist_detail_name_can_add));
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        setEditIcon(R.drawable.booklist_replenish_open);
                                                    }
                                                });
                                            }
                                        } else {
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }
                                    } catch (Exception e) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                }
                            }
                        });
                    } else if (anchor == switchIcon) {
                        if (booklist == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // Making the list public means the share icon appears once the server
                        // confirms the change.
                        booklist.meta.isPublic = "public";
                        applyVisibilityState(popup);
                        BooklistApi api = new BooklistApi();
                        api.updateBooklist(booklist, new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpTask t, int msgType, Object param) {
                                if (msgType == 0) {
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                } else if (msgType == 5) {
                                    try {
                                        if (param != null) {
                                            String string = (String) param;
                                            JSONObject jsonObject = new JSONObject(string);
                                            String msg = jsonObject.getString("msg");
                                            if ("ok".equalsIgnoreCase(msg)) {
                                                bookListChanged = true;
                                                APP.showToast(APP.getString(R.string.booklist_detail_name_all_see));
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        shareIcon.setVisibility(View.VISIBLE);
                                                        switchIcon.setImageResource(R.drawable.booklist_switch_icon_visible);
                                                    }
                                                });
                                            }
                                        } else {
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }
                                    } catch (Exception e) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                }
                            }
                        });
                    }
                } else if (view == popup.getCloseView()) {
                    if (BookshopUtil.showNetworkErrorIfOffline()) {
                        return;
                    }
                    if (anchor == rightContent) {
                        if (booklist == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // Turning adding off sends canAdd "no"; the closed icon is shown only
                        // after the ok reply.
                        booklist.meta.canAdd = "no";
                        applyAddState(popup);
                        BooklistApi api = new BooklistApi();
                        api.updateBooklist(booklist, new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpTask t, int msgType, Object param) {
                                if (msgType == 0) {
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                } else if (msgType == 5) {
                                    try {
                                        if (param != null) {
                                            String string = (String) param;
                                            JSONObject jsonObject = new JSONObject(string);
                                            String msg = jsonObject.getString("msg");
                                            if ("ok".equalsIgnoreCase(msg)) {
                                                bookListChanged = true;
                                                APP.showToast(APP.getString(R.string.booklist_detail_name_can_not_add));
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        setEditIcon(R.drawable.booklist_replenish_close);
                                                    }
                                                });
                                            }
                                        } else {
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }
                                    } catch (Exception e) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                }
                            }
                        });
                    } else if (anchor == switchIcon) {
                        if (booklist == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // Making the list private hides the share icon and switches the image to
                        // the invisible icon once the server replies ok.
                        booklist.meta.isPublic = "private";
                        applyVisibilityState(popup);
                        BooklistApi api = new BooklistApi();
                        api.updateBooklist(booklist, new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpTask t, int msgType, Object param) {
                                if (msgType == 0) {
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                } else if (msgType == 5) {
                                    try {
                                        if (param != null) {
                                            String string = (String) param;
                                            JSONObject jsonObject = new JSONObject(string);
                                            String msg = jsonObject.getString("msg");
                                            if ("ok".equalsIgnoreCase(msg)) {
                                                bookListChanged = true;
                                                APP.showToast(APP.getString(R.string.booklist_detail_name_self_see));
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        shareIcon.setVisibility(View.GONE);
                                                        switchIcon.setImageResource(R.drawable.booklist_switch_icon_invisible);
                                                    }
                                                });
                                            }
                                        } else {
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }
                                    } catch (Exception e) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
        try {
            // If showing the popup throws, the error is ignored and no popup appears.
            popup.showAsDropDown(anchor, xOffset, y);
        } catch (Exception e) {
        }
    }

    /**
     * Uses an exact, case-sensitive match, so only "public" highlights the open option; any other
     * value highlights close. booklist must not be null, which both callers check.
     */
    private void applyVisibilityState(SwitchPopup popup) {
        if ("public".equals(booklist.meta.isPublic)) {
            popup.highlightOpen();
        } else {
            popup.highlightClose();
        }
    }

    /**
     * Uses the same exact match for "yes" on canAdd.
     */
    private void applyAddState(SwitchPopup popup) {
        if ("yes".equals(booklist.meta.canAdd)) {
            popup.highlightOpen();
        } else {
            popup.highlightClose();
        }
    }

    /**
     * Switches the add button's enabled state, text colour and background together. This class
     * calls it only with true.
     */
    private void setAddBookEnabled(boolean enabled) {
        if (enabled) {
            addBookView.setEnabled(true);
            addBookView.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
            addBookView.setBackgroundResource(R.drawable.booklist_add_book_selector);
        } else {
            addBookView.setEnabled(false);
            addBookView.setTextColor(APP.getResources().getColor(R.color.book_list_d8d8d8));
            addBookView.setBackgroundResource(R.drawable.booklist_add_book_unalbe);
        }
    }

    public EditStatus getStatus() {
        return status;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes back here while the input panel is showing, so onKeyDown never receives that
        // key press.
        GuideController panel = inputPanel;
        if (panel != null && panel.isShowing() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            inputPanel.dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to handleBack, which closes an open edit window before leaving; all other keys
        // get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBack();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * If the edit window under id 900000010 is showing, back only closes it and turns gestures
     * back on. Otherwise the activity finishes, and finish may set a result.
     */
    private void handleBack() {
        final WindowControl windowControl = mControl;
        if (windowControl != null) {
            if (windowControl.isShowing(900000010)) {
                dismissWindowOnUiThread();
                return;
            }
        }

        finish();
    }

    /**
     * Runs on the UI thread after a successful submit. The meta is updated with the submitted
     * values, so the unchanged check in the next submit compares against them. showIntroduce
     * applies the three-line cut again.
     */
    private void saveEditedInfo(String name, String description) {
        bookListChanged = true;
        setAdapterEditModeFor(ActivityDetailEdit.this, true);
        resetEditMode();
        // The adapter copies each saved book note onto its row while resetEditMode notifies it;
        // that is switched off on the next handler turn.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setAdapterEditModeFor(ActivityDetailEdit.this, false);
            }
        });
        booklist.meta.listName = name;
        booklist.meta.description = description;
        favTv.setText(name);
        showIntroduce(description);
        APP.showToast(APP.getString(R.string.booklist_detail_update_sucess));
    }

    /**
     * Skipped while a submit is in flight, when offline or before the list has loaded. The
     * updating flag is set before the request and cleared on every reply path.
     */
    private void submitBookListInfo(final String name, final String intro) {
        if (updating) {
            return;
        }
        if (BookshopUtil.showNetworkErrorIfOffline()) {
            return;
        }

        if (booklist == null) {
            APP.showToast(R.string.tip_net_error);
            return;
        }

        updating = true;
        String newName = name;
        // Unchanged values are sent as null. For example, with a stored name "Sci-fi", a submitted
        // name "Sci-fi" and a new intro "Space", the request carries a null name and "Space".
        if (booklist.meta.listName.equals(name)) {
            newName = null;
        }
        String newIntro = intro;
        if (TextUtils.equals(booklist.meta.description, intro)) {
            newIntro = null;
        }
        final BooklistApi api = new BooklistApi();
        api.createBooklistWithBooks(newName, newIntro, booklist, new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask t, int msgType, Object param) {
                if (msgType == 0) {
                    updating = false;
                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                } else if (msgType == 5) {
                    try {
                        if (param != null) {
                            final String string = (String) param;
                            JSONObject jsonObject = new JSONObject(string);
                            final int code = jsonObject.getInt("code");
                            // A non-zero code leaves the window open. With no window, the server
                            // message is shown as a toast. Codes 31213 and 31215 show it under the
                            // title, codes 31214, 31215 and 31216 show it under the content, and
                            // any other code shows it as a toast. The return skips the dismissal
                            // at the end.
                            if (code != 0) {
                                final String msg = jsonObject.getString("msg");
                                updating = false;
                                final WindowBookListEdit window = (WindowBookListEdit) mControl.getWindow(900000010);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (window == null) {
                                            APP.showToast(msg);
                                        } else if (code == 31213) {
                                            window.getTitlefilterPromptTv().setVisibility(View.VISIBLE);
                                            window.getTitlefilterPromptTv().setText(msg);
                                        } else if (code == 31214) {
                                            window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
                                            window.getContentfilterPromptTv().setText(msg);
                                        } else if (code == 31215) {
                                            window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
                                            window.getTitlefilterPromptTv().setVisibility(View.VISIBLE);
                                            window.getContentfilterPromptTv().setText(msg);
                                            window.getTitlefilterPromptTv().setText(msg);
                                        } else if (code == 31216) {
                                            window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
                                            window.getContentfilterPromptTv().setText(msg);
                                        } else {
                                            APP.showToast(msg);
                                        }
                                    }
                                });

                                return;
                            }
                            // Code 0 saves the edit on the UI thread and clears the updating flag
                            // there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saveBookListInfoFor(ActivityDetailEdit.this, name, intro);
                                    updating = false;
                                }
                            });
                        } else {
                            updating = false;
                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                        }

                    } catch (Exception e) {
                        // A parse error closes the window, clears the flag and shows the failure
                        // toast.
                        dismissWindowOnUiThread();
                        updating = false;
                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                    }
                }
                // Reached on every path except a non-zero code and an ok reply, including type 0
                // failures and message types other than 0 and 5, so the window closes after them.
                dismissWindowOnUiThread();
            }
        });
    }

    /**
     * Opens the window in type 1 to edit the list's name and introduction, with gestures turned
     * off while it is open. The name is taken from favTv. The introduction comes from meta,
     * because likeTv may hold the prompt or a text cut to three lines.
     */
    private void showEditWindow() {
        if (booklist == null) {
            return;
        }
        getGuestureLayout().setEnableGesture(false);
        final WindowBookListEdit window = new WindowBookListEdit(this);
        window.setCurrentType(1);
        if (favTv.getText() != null) {
            window.setBookListName(favTv.getText().toString());
        }
        String intro = booklist.meta.description;
        if (TextUtils.isEmpty(intro)) {
            window.setIntruduce("");
        } else {
            window.setIntruduce(intro);
        }
        window.setIBookListClickListener(new WindowBookListEdit.BookListClickListener() {

            @Override
            public void onSubmit(WindowBookListEdit.BookNameInfo bookNameInfo) {
                // The type check keeps this listener to the list-info form. A blank introduction,
                // after trimming, shows a toast and keeps the window open.
                if (window.getCurrentType() == 1) {
                    WindowBookListEdit.BookDetailInfo bookDetailInfo = (WindowBookListEdit.BookDetailInfo)bookNameInfo;
                    if (TextUtils.isEmpty(bookDetailInfo.intro.trim())) {
                        APP.showToast(APP.getString(R.string.booklist_detail_name_is_empty));
                    } else {
                        submitBookListEditFor(ActivityDetailEdit.this, bookDetailInfo.intro, bookDetailInfo.name);
                    }
                }
            }

            @Override
            public void onCancel() {
                // Cancel closes the window directly and turns gestures back on.
                dismissEditWindowFor(ActivityDetailEdit.this);
            }
        });
        mControl.show(900000010, window);
    }

    /**
     * Opens the window in type 2, prefilled from book.publisher. On submit, the book gets the
     * entered text as its description and is marked visible if it matches an entry in
     * booklist.books.
     */
    public void editBookItem(final BookItem2 book) {
        getGuestureLayout().setEnableGesture(false);
        final WindowBookListEdit window = new WindowBookListEdit(this);
        window.setIntruduce(book.publisher);
        window.setCurrentType(2);
        window.setIBookListClickListener(new WindowBookListEdit.BookListClickListener() {

            @Override
            public void onSubmit(WindowBookListEdit.BookNameInfo bookNameInfo) {
                if (window.getCurrentType() == 2) {
                    for (BookSummary bookSummary: booklist.books) {
                        if (book.bookId.equals(bookSummary.bookId)) {
                            book.info.visible = true;
                            book.info.description = bookNameInfo.name;
                        }
                    }
                    // Sends the list's current name and description. submitBookListInfo finds both
                    // unchanged and sends them as null, so only the book data changes.
                    submitBookListEditFor(ActivityDetailEdit.this, booklist.meta.listName, booklist.meta.description);
                }
            }

            @Override
            public void onCancel() {
                dismissEditWindowFor(ActivityDetailEdit.this);
            }
        });
        mControl.show(900000010, window);
    }

    /**
     * Closes the window directly, for callers already on the UI thread. dismissWindowOnUiThread
     * does the same for network callbacks.
     */
    private void dismissEditWindow() {

        getGuestureLayout().setEnableGesture(true);
        mControl.dissmiss(900000010);
    }

    private void dismissWindowOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getGuestureLayout().setEnableGesture(true);
                getWindowControlFor(ActivityDetailEdit.this).dissmiss(900000010);
            }
        });
    }

    /**
     * Turns the adapter's description handling on or off; it does nothing while no adapter is
     * installed.
     */
    private void updateAdapterEditMode(boolean edit) {
        if (bookAdapter != null) {
            bookAdapter.setDescriptionEnabled(edit);
        }
    }

    /**
     * Writes a debug log line, then starts the activity for a result. A null intent starts
     * nothing.
     */
    public static void startActivityForResultSafely(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onHandleMessage(Message msg) {
    }

    @Override
    public String getSortOrder() {
        return "true";
    }

    /**
     * 编辑模式的默认值为普通模式
     */
    public enum EditStatus {
        STATUS_EDIT, // 编辑模式
        STATUS_NORMAR // 普通模式
    }


    /**
     * The static helpers from here on each forward to one member of the given instance; the
     * anonymous classes above call several of them.
     */
    public static EditText getNameEditFor(ActivityDetailEdit activityDetailEdit) {
        return activityDetailEdit.nameEdit;
    }

    public static void setEditIconFor(ActivityDetailEdit activityDetailEdit,
                               int res) {
        activityDetailEdit.setEditIcon(res);
    }

    public static WindowControl getWindowControlFor(
            ActivityDetailEdit activityDetailEdit) {
        return activityDetailEdit.mControl;
    }

    /**
     * Returns the same mControl as getWindowControlFor.
     */
    public static WindowControl getWindowControlOf(
            ActivityDetailEdit activityDetailEdit) {
        return activityDetailEdit.mControl;
    }

    public static void parseDetailFor(ActivityDetailEdit activityDetailEdit, String result) {
        activityDetailEdit.parseDetailJson(result);
    }

    /**
     * Sets the instance's updating flag and returns the value it was given.
     */
    public static boolean setUpdating(ActivityDetailEdit activityDetailEdit, boolean isUpdate) {
        activityDetailEdit.updating = isUpdate;
        return isUpdate;
    }

    public static void applyAddStateFor(ActivityDetailEdit activityDetailEdit, SwitchPopup popup) {
        activityDetailEdit.applyAddState(popup);
    }

    public static void applyVisibilityStateFor(ActivityDetailEdit activityDetailEdit, SwitchPopup popup) {
        activityDetailEdit.applyVisibilityState(popup);
    }

    public static void refreshViewsFor(ActivityDetailEdit activityDetailEdit) {
        activityDetailEdit.refreshViews();
    }

    public static ImageView getShareIconFor(
            ActivityDetailEdit activityDetailEdit) {
        return activityDetailEdit.shareIcon;
    }

    public static ImageView getSwitchIcon(ActivityDetailEdit activityDetailEdit) {
        return activityDetailEdit.switchIcon;
    }

    /**
     * Used by the submit callback to apply a successful save on the UI thread.
     */
    public static void saveBookListInfoFor(ActivityDetailEdit activityDetailEdit,
                                    String name, String intro) {
        activityDetailEdit.saveEditedInfo(name, intro);
    }

    public static void dismissWindowFor(ActivityDetailEdit activityDetailEdit) {
        activityDetailEdit.dismissWindowOnUiThread();
    }

    public static void submitBookListEditFor(ActivityDetailEdit activityDetailEdit,
                                      String name, String intro) {
        activityDetailEdit.submitBookListInfo(name, intro);
    }

    public static void dismissEditWindowFor(ActivityDetailEdit activityDetailEdit) {
        activityDetailEdit.dismissEditWindow();
    }

    public static void setAdapterEditModeFor(ActivityDetailEdit activityDetailEdit, boolean edit) {
        activityDetailEdit.updateAdapterEditMode(edit);
    }

    public static void showIntroduceFor(ActivityDetailEdit activityDetailEdit, String description) {
        activityDetailEdit.showIntroduce(description);
    }



}

/*
 * Hosts one screen with two modes chosen by an int extra: creating a book list, either from a
 * typed title or from one of the local classify names, or requesting a new book list by name and
 * description. Each create goes through doCreateBookList, which hands BookListManager a
 * CreateResultCallback. That callback posts SuccessRunnable or ErrorRunnable to the main looper,
 * and those call the CreateCallback passed in. The classify names read in onCreate back
 * FolderListAdapter. The folderItems list, keyed by row position, holds per-row error labels and
 * created state that the adapter redraws from.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import booklist.BookListManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class ActivityBookListCreater extends ActivityBase {
    /**
     * Key for the mode in both the intent and the saved state; any value other than MODE_CREATE or
     * MODE_REQUEST makes onCreate finish the screen.
     */
    public static final String EXTRA_CREATE_TYPE = "CreateType";

    /**
     * MODE_CREATE shows the title input and the folder list, MODE_REQUEST shows the name and
     * description form.
     */
    public static final int MODE_CREATE  = 0;
    public static final int MODE_REQUEST = 1;

    /**
     * When getIntent() is null this keeps its default 0, which is MODE_CREATE. It is -1 only when
     * the intent lacks the extra.
     */
    public int createType;

    // titlebar
    public ZYTitleBar titleBar;

    // 创建书单view
    public View     createBookListView;
    public EditText inputView;
    public View     clearView;
    public TextView filterPromptView;
    public TextView submitView;

    // 自动创建view
    public View     autoCreateView;
    public ListView folderListView;
    public View     autoCreateEmptyView;

    // 请求创建书单
    public View     requestBookListView;
    public EditText nameInputView;
    public EditText descriptionInputView;
    public TextView requestSubmitView;

    /**
     * Backs FolderListAdapter one row per name. It stays an empty array when the database returns
     * null or nothing, which selects the empty view and opens the keyboard.
     */
    public String[]        classifyNames  = new String[0];
    public String          emptyText      = "";

    /**
     * Blocks a second createBookList while one is in flight. doCreateBookList sets it true and
     * only CreateResultCallback.onError sets it false again; on success the screen finishes
     * instead.
     */
    public boolean submitting = false;

    /**
     * Shows the clear button only while the title input holds text, and hides a visible inline
     * error as soon as the text changes.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (clearView == null) {
                return;
            }

            if (s.length() == 0) {
                clearView.setVisibility(View.GONE);
            } else {
                clearView.setVisibility(View.VISIBLE);
            }

            //当修改输入框里的内容时，同时隐藏错误提示
            if (filterPromptView != null && filterPromptView.getVisibility() == View.VISIBLE) {
                filterPromptView.setVisibility(View.GONE);
            }
        }
    };

    private void exitPage() {
        finish();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The intent extra wins; -1 marks it absent so saved state can fill it in.
            createType = intent.getIntExtra(EXTRA_CREATE_TYPE, -1);
        }

        if (createType == -1 && savedInstanceState != null) {
            // Bundle.getInt returns 0 for a missing key, so a state without the key also gives
            // MODE_CREATE.
            createType = savedInstanceState.getInt(EXTRA_CREATE_TYPE);
        }
        // The layout must be set before any findViewById below, or those lookups find nothing.
        setContentView(R.layout.book_list__create_book_list_view);
        // 2. 自动创建部分
        LinkedList<String> classifyList = DBAdapter.getInstance().queryAllClassfy();
        // Names are copied once here, so the folder list does not reflect later changes to the
        // classify data.
        if (classifyList != null && !classifyList.isEmpty()) {
            classifyNames = classifyList.toArray(new String[0]);
        }

        //共用titlebar
        titleBar = findViewById(R.id.book_list__create_book_list_view__titleBar);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(R.string.book_list__create_book_list__title);
        titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //创建书单部分
        createBookListView = findViewById(R.id.book_list__create_book_list_view__create_book_list);
        inputView = createBookListView.findViewById(R.id.book_list__create_manipulative__input_view);
        inputView.addTextChangedListener(inputWatcher);
        // IME Done behaves like the submit button: the title is trimmed, a blank one gets a toast,
        // otherwise a list is created with no books.
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE: {
                        String title = inputView.getText().toString().trim();
                        if (TextUtils.isEmpty(title)) {
                            APP.showToast(R.string.book_list_general__input_null);
                            return true;
                        }
                        // 隐藏软键盘
                        UiUtil.hideVirtualKeyboard(ActivityBookListCreater.this, inputView);
                        // fromLocalBooks false skips the classify book query, so the second title
                        // argument is unused here. Codes 31213 through 31220 go to the inline
                        // prompt under the input; any other code becomes a toast.
                        doCreateBookList(title, title, false, new CreateCallback() {
                            @Override
                            public void onError(int code, String message) {
                                if (code >= 31213 && code <= 31220) {
                                    showPromptError(filterPromptView, message);
                                } else {
                                    APP.showToast(message);
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                        // Returning true consumes Done so the editor's default action does not
                        // also run; other actions return false below and keep their default.
                        return true;
                    }
                }
                return false;
            }
        });

        clearView = createBookListView.findViewById(R.id.book_list__create_manipulative__clear_view);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputView.setText("");
            }
        });
        filterPromptView = (TextView) createBookListView.findViewById(R.id.booklist_filter_prompt_create_booklist);
        submitView = createBookListView.findViewById(R.id.book_list__create_manipulative__submit_view);

        /*
         *如果分类的长度为0，显示空页面，键盘初始是弹脸谱框的；
         * 分类的长度不为0，显示的是书单列表页面，键盘初始是收起的
         * */
        if (classifyNames.length == 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = inputView.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    APP.showToast(R.string.book_list_general__input_null);
                    return;
                }
                UiUtil.hideVirtualKeyboard(ActivityBookListCreater.this, inputView);
                doCreateBookList(title, title, false, new CreateCallback() {
                    @Override
                    public void onError(int code, String message) {
                        if (code >= 31213 && code <= 31220) {
                            showPromptError(filterPromptView, message);
                        } else {
                            APP.showToast(message);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });


        autoCreateView = findViewById(R.id.book_list__create_book_list_view__create_auto);
        autoCreateEmptyView = findViewById(R.id.book_list__create_book_list_view__create_auto_empty);
        // Looked up inside createBookListView rather than the window root.
        folderListView = (ListView) createBookListView.findViewById(R.id.book_list__create_book_list_view__folder_list);


        // A row tap first checks the network: getDeviceInfoCode of -1 only shows the network-error
        // toast. Otherwise it creates from the books filed under that row's classify name. Codes
        // 31213 through 31220 become an inline label on the row through updateFolderItem; other
        // codes become a toast.
        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.tip_net_error);
                    return;
                }
                BaseAdapter adapter = (BaseAdapter) folderListView.getAdapter();
                String title = (String) adapter.getItem(position);
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                doCreateBookList(title, title, true, new CreateCallback() {
                    @Override
                    public void onError(int code, String message) {
                        if (code >= 31213 && code <= 31220) {
                            updateFolderItem(message, position);
                        } else {
                            APP.showToast(message);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
        // The adapter's first getCount call creates folderItems, which updateFolderItem and the
        // click handlers rely on.
        folderListView.setAdapter(new FolderListAdapter(this));

        // 3. 请求书单部分
        requestBookListView = findViewById(R.id.book_list__create_book_list_view__request_book_list);
        nameInputView = requestBookListView.findViewById(R.id.book_list__request_book_list_view__name_input_view);
        descriptionInputView = requestBookListView.findViewById(R.id.book_list__request_book_list_view__description_input_view);
        requestSubmitView = requestBookListView.findViewById(R.id.book_list__request_book_list_view__submit);
        // Name and description are passed as typed, without trimming.
        requestSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBookList(nameInputView.getText().toString(), descriptionInputView.getText().toString());
            }
        });
        requestBookListView.findViewById(R.id.book_list__request_book_list_view__cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 4. 根据逻辑选择显示哪一个
        switch (createType) {
            // Only the views for the chosen mode are made visible; the rest keep the visibility
            // the layout gives them. With no classify names the empty view replaces the folder
            // list.
            case MODE_CREATE:
                createBookListView.setVisibility(View.VISIBLE);
                autoCreateView.setVisibility(View.VISIBLE);
                autoCreateEmptyView.setVisibility(View.GONE);
                if (classifyNames.length == 0) {
                    autoCreateView.setVisibility(View.GONE);
                    autoCreateEmptyView.setVisibility(View.VISIBLE);
                }
                break;
            case MODE_REQUEST:
                requestBookListView.setVisibility(View.VISIBLE);
                break;
            // Any other value, including -1, closes the screen at once.
            default:
                finish();
        }
    }

    /**
     * Shared inline error display for the title input and the rename dialog's prompt; a null
     * prompt is ignored.
     */
    public void showPromptError(TextView prompt, String message) {
        showPrompt(prompt, message);
    }

    /**
     * Records an error label for one row. FolderItem equality compares only position, so remove
     * drops any earlier item for the row before add, keeping at most one per position. All three
     * position fields equal position, so getView shows the label and also switches the button to
     * the update text. FolderItemClickListener then treats the row as created and opens the rename
     * dialog.
     */
    public void updateFolderItem(String message, int position) {
        BaseAdapter adapter = (BaseAdapter) folderListView.getAdapter();
        FolderItem folderItem = new FolderItem();
        folderItem.label = message;
        folderItem.position = position;
        folderItem.updatedPosition = position;
        folderItem.labelPosition = position;
        this.folderItems.remove(folderItem);
        this.folderItems.add(folderItem);
        adapter.notifyDataSetChanged();
    }

    private void showPrompt(TextView prompt, String message) {
        if (prompt == null) {
            return;
        }
        prompt.setText(message);
        prompt.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a type 1 list named title. With fromLocalBooks, goodUser is the classify name whose
     * stored book ids are attached; if none are found it toasts and returns before any dialog.
     * Example: tapping the create button on a row named Poems passes Poems as both title and
     * goodUser, while the rename dialog passes the new name as title and Poems as goodUser. The
     * progress dialog appears before the submitting check, and the analytics event and flag follow
     * it.
     */
    public void doCreateBookList(String title, String goodUser, boolean fromLocalBooks, CreateCallback callback) {
        String[] books = new String[0];
        if (fromLocalBooks) {
            // 根据名称去找到对应的书，找不到的话
            books = DBAdapter.getInstance()
                    .queryStoreBookIdsByClass(goodUser);
            if (books == null || books.length == 0) {
                APP.showToast(R.string.book_list__general__local_book_can_not_create_book_list);
                return;
            }
        }
        APP.showProgressDialog(getResources().getString(R.string.bksh_dialog_processing));
        if (submitting) {
            return;
        }
        if (fromLocalBooks) {
            HashMap<String, String> param = new HashMap<>();
            param.put("cag", title);
            // Local-book creates log the title under the key cag; typed titles log a separate
            // submit event.
            BEvent.event("cagBklist_create", param);
        } else {
            BEvent.event("hBklist_submit");
        }
        submitting = true;
        // fromLocalBooks and title ride along in CreateResultCallback so SuccessRunnable can
        // choose the next screen.
        BookListManager.getInstance().createBookList(1, title, "", books, new CreateResultCallback(this, callback, fromLocalBooks, title));
    }

    /**
     * Called by the request form's submit button.
     */
    private void requestBookList(String name, String description) {
        // 请求书单
        String[] books = new String[0];
        // Request mode sends type 2 with no books. Success is said in a toast and closes the
        // screen; an error shows its message and the screen stays for another try.
        BookListManager.getInstance().createBookList(2, name, description, books, new BookListManager.CreateBookListCallback() {
            @Override
            public void onSuccess(int bookListId) {
                APP.showToast(R.string.feedback_ok);
                // finish goes through runOnUiThread so it runs on the UI thread whichever thread
                // delivers onSuccess.
                runOnUiThread(ActivityBookListCreater.this::finish);
            }

            @Override
            public void onError(int code, String message) {
                APP.showToast(message);
            }
        });

    }

    /**
     * Per-row state for the folder list. Only position takes part in equals. A labelPosition equal
     * to position shows label under the row, and an updatedPosition equal to position marks the
     * row as created. The -1 defaults match no row.
     */
    public class FolderItem {
        public int labelPosition = -1;
        public int updatedPosition = -1;
        public String label = APP.getString(R.string.booklist_detail_filter_prompt);
        public int position = -1;

        @Override
        public boolean equals(Object o) {
            FolderItem p = (FolderItem) o;
            return this.position == p.position;
        }
    }

    /**
     * Null until FolderListAdapter.getCount first runs and creates it.
     */
    public ArrayList<FolderItem> folderItems = null;

    /**
     * Receives the outcome of doCreateBookList on the main thread: onError from ErrorRunnable, and
     * onFinish from SuccessRunnable just before the screen finishes.
     */
    public interface CreateCallback {
        void onError(int code, String message);

        void onFinish();
    }
}

/*
 * Dialog for entering or editing a book list name, built on AlertDialogBase with its own inflated
 * body and the base title bar and button row hidden. Typing updates a counter of characters left
 * out of 16 and hides the error prompt. Submit trims the text and stops with a toast on empty
 * input or a device info code of -1. Otherwise it hands the name to the OnSubmitListener set
 * through setCallback and leaves the dialog open. Cancel hides the keyboard and dismisses, and
 * show() raises the keyboard on the input.
 */
package app.booklist;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

import app.dialog2.AlertDialogBase;

/**
 * 书单命名对话框
 */
public class BookListNameDialog extends AlertDialogBase {

    public View submitView;
    public TextView cancelView;
    public EditText inputView;
    /**
     * Assigned only through setCallback; while null, a valid submit passes its checks and then
     * does nothing.
     */
    public OnSubmitListener callback;
    /**
     * Must be non-null: initViews writes it into the input and places the cursor at its length.
     */
    public String initialName;
    public TextView promptView, numberView;
    public String[] names;

    public BookListNameDialog(Context context, String[] names, BookSearchListener callback, String initialName) {
        super(context, R.style.book_list__dialog_default);
        // -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT layout constants.
        setDialogSize(-1, -2);
        this.context = context;
        this.names = names;
        this.initialName = initialName;
        initViews();

    }

    private void initViews() {

        titleBar.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);

        setWindowAnimations(R.style.Animation_menuAnim);
        LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.book_list__update_book_list_name_dialog, null, false);
        inputView = (EditText) ll
                .findViewById(R.id.book_list__create_book_list_dialog__input_view);
        submitView = (View) ll.findViewById(R.id.book_list__create_book_list_dialog__submit);
        cancelView = (TextView) ll.findViewById(R.id.book_list__create_book_list_dialog__cancle);

        promptView = (TextView) ll.findViewById(R.id.booklist_filter_prompt_create_booklist_dialog);
        numberView = (TextView) ll
                .findViewById(R.id.booklist_overplus_description_number);

        // Registered before the initial setText, so that call already fires afterTextChanged and
        // fills the counter for the starting name.
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Example: a 10-character name gives n = 16 - 10 = 6 left. At 17 or more
                // characters neither the counter nor the prompt changes, so the counter keeps its
                // last value.
                if (inputView.getText().toString().length() <= 16) {
                    int n = 16 - inputView.getText().toString().length();
                    numberView.setText(IMenu.file2ShelfHTML(
                            APP.getString(R.string.booklist_detail_last_name_number), n));
                    if (promptView != null && promptView.getVisibility() == View.VISIBLE) {
                        promptView.setVisibility(View.GONE);
                    }
                }
            }
        });

        inputView.setText(initialName);
        inputView.setSelection(initialName.length());
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Because of the trim, input of only spaces counts as empty and gets the
                // input_null toast; no length limit is checked here.
                String inputContent = inputView.getText().toString().trim();
                if (!TextUtils.isEmpty(inputContent)) {
                    // A device info code of -1 stops the submit with the network-error toast
                    // before the listener is reached.
                    if (Device.getDeviceInfoCode() == -1) {
                        APP.showToast(R.string.tip_net_error);
                        return;
                    }
                    if (callback != null) {
                        // The dialog stays open, so the listener decides whether to dismiss it or
                        // to call showPrompt with an error.
                        callback.onSubmit(inputContent);
                    }
                } else {
                    APP.showToast(R.string.book_list_general__input_null);
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is hidden while cancelView is still attached, before dismiss
                // removes the window.
                UiUtil.hideVirtualKeyboard(getContext(), cancelView);
                dismiss();

            }
        });

        setBodyView(ll);

    }

    @Override
    public void show() {

        // The keyboard is requested only after the base show has made the dialog window visible.
        super.show();
        showKeyboard();
    }

    public TextView getPromptText() {

        return promptView;
    }

    public View getSubmitView() {

        return submitView;
    }

    public EditText getInput() {

        return inputView;
    }

    private void showKeyboard() {

        InputMethodManager imm;

        // Focus goes to the input first, because showSoftInput acts on the view that holds focus.
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();

        // The keyboard is then requested three ways in turn: through the window's soft input mode,
        // through showSoftInput and through toggleSoftInput.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputView, 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }


    public interface OnSubmitListener {
        public void onSubmit(String name);
    }

    public void setCallback(OnSubmitListener callback) {

        this.callback = callback;
    }

    /**
     * Also clears the text; typing while the name is 16 characters or fewer hides the prompt as
     * well.
     */
    public void hidePrompt() {

        promptView.setVisibility(View.GONE);
        promptView.setText("");
    }

    public void showPrompt(String text) {

        promptView.setVisibility(View.VISIBLE);
        promptView.setText(text);
    }
}

/*
 * Dialog that creates a named book list through BookListManager from the trimmed input and the
 * given names array. Submit shows a toast on empty text and ignores further taps while a request
 * is pending, using the submitting flag. Both result callbacks are posted to the main looper
 * before they touch any view. On success it hides the keyboard, dismisses, shows a toast and
 * reports the new id through onItemClick. On error it clears the flag and shows the message inline
 * with onClear, or as a toast.
 */
package app.booklist;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

import app.dialog2.AlertDialogBase;
import booklist.BookListManager;

/**
 * 书单创建对话框
 */
public class CreateBookListDialog extends AlertDialogBase {

    public View             submitView;
    public EditText         inputView;
    /**
     * Set just before the request and cleared only in onError; after success the dialog is
     * dismissed with the flag still true.
     */
    public boolean          submitting = false;
    /**
     * May be null; each call on it is guarded.
     */
    public final BookSearchListener callback;
    public TextView         promptView;
    public String[]         names;

    public CreateBookListDialog(Context context, String[] names, BookSearchListener callback) {

        super(context, R.style.book_list__dialog_default);
        this.callback = callback;
        // -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT layout constants.
        setDialogSize(-1, -2);
        this.context = context;
        this.names = names;
        initViews();
    }

    private void initViews() {

        titleBar.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        
        setWindowAnimations(R.style.Animation_menuAnim);
        LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.book_list__create_book_list_dialog, null, false);
        // Closing only dismisses; unlike the success path, it does not hide the keyboard first.
        ImageView close = (ImageView) ll
                .findViewById(R.id.book_list__create_book_list_dialog__close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        inputView = (EditText) ll
                .findViewById(R.id.book_list__create_book_list_dialog__input_view);
        // Hides a visible inline error only once the text is 15 characters or fewer, so an error
        // shown at 20 characters stays until the user trims to 15. The null check covers
        // promptView, which is assigned after this registration.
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

                if (inputView.getText().toString().length() <= 15) {
                    if (promptView != null && promptView.getVisibility() == View.VISIBLE) {
                        promptView.setVisibility(View.GONE);
                    }
                }
            }
        });
        submitView = (View) ll.findViewById(R.id.book_list__create_book_list_dialog__submit);
        promptView = (TextView) ll.findViewById(R.id.booklist_filter_prompt_create_booklist_dialog);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String inputContent = inputView.getText().toString().trim();
                if (TextUtils.isEmpty(inputContent)) {
                    APP.showToast(R.string.book_list_general__input_null);
                    return;
                }
                // Checked after the empty test, so a blank tap still shows a toast even while a
                // request is pending.
                if (submitting) {
                    return;
                }
                submitting = true;

                // Sends the literal 1 and an empty string together with the trimmed name and the
                // names array as given.
                BookListManager.getInstance().createBookList(1, inputContent, "", names,
                        new BookListManager.CreateBookListCallback() {
                    @Override
                    public void onSuccess(final int listId) {

                        // Posting to the main looper keeps view and dialog calls on the UI thread,
                        // whichever thread delivers the result.
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                promptView.setVisibility(View.GONE);
                                UiUtil.hideVirtualKeyboard(APP.getAppContext(), inputView);
                                dismiss();
                                APP.showToast(R.string.book_list__general__add_book_success_toast);
                                if (callback != null) {
                                    callback.onItemClick(listId);
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(final int code, final String message) {

                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared first, so the user can submit again after any error.
                                submitting = false;
                                // these codes are shown inline in the dialog instead of a toast
                                if (code >= 31213 && code <= 31220) {
                                    promptView.setVisibility(View.VISIBLE);
                                    promptView.setText(message);
                                    if (callback != null) {
                                        callback.onClear();
                                    }
                                } else {
                                    APP.showToast(message);
                                }
                            }
                        });
                    }
                });
            }
        });

        setBodyView(ll);
    }


}

/*
 * Builds a feedback form dialog with book and author text fields and a confirm button, all
 * inflated from one layout, and sizes it to five sixths of the screen width when shown. The
 * confirm button is enabled only while the book field holds text. The confirm handler checks that
 * condition again, then hides the keyboard, dismisses the dialog and passes the click on to the
 * caller's listener. Callers read the entered values through the two getters, typically from
 * inside that listener.
 */
package search.result;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedor.iReader.search.R;

import java.lang.reflect.Field;

public class FeedbackDialog extends Dialog {
    public View confirmButton;
    public Context context;
    public View rootView;
    public EditText authorInput;
    public EditText bookInput;
    public String bookName;

    public FeedbackDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        this.context = context;
        // The views must exist before setOnConfirmListener or setBookName is called, since both
        // use the fields that initView fills in.
        initView(context);
    }

    @Override
    public void show() {
        // Layout parameters are recomputed only while the dialog is not visible. The division
        // happens before the multiplication, so a 1080 px screen gives 180 * 5 = 900 px, and so
        // does a 1085 px screen.
        if (!this.isShowing()) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            final int screenWidth = SearchUtils.getScreenWidth(getContext());
            lp.width = (screenWidth / 6) * 5;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.getWindow().setAttributes(lp);
        }
        super.show();
    }

    public String getBookName() {
        return bookInput.getText().toString();
    }

    public String getAuthorName() {
        return authorInput.getText().toString();
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.feedback_dialog_layout, null);
        authorInput = (EditText) rootView.findViewById(R.id.feedback_author_name);
        bookInput = (EditText) rootView.findViewById(R.id.feedback_book_name);
        confirmButton = rootView.findViewById(R.id.feedback_edit_dialog_confirm);
        bookInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the book field drives the button, so the author field may stay empty. Until
                // the first edit, the button keeps whatever enabled state the layout gives it.
                if (TextUtils.isEmpty(s)) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }

            }
        });
        // Any failure in the reflective write is swallowed, so the dialog is still built and the
        // author field keeps its default cursor. Only the author field is changed here.
        try {
            // custom cursor drawable through TextView's private field
            if (Build.VERSION.SDK_INT >= 12) {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(authorInput, R.drawable.feedback_dialog_editview_cursor);
            }

        } catch (Exception e) {
        }

        setContentView(rootView);
    }

    public void setOnConfirmListener(final View.OnClickListener listener) {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check is repeated because the button's enabled state changes only when
                // the book text changes.
                if (TextUtils.isEmpty(bookInput.getText())) {
                    return;
                }
                // The keyboard is hidden and the dialog dismissed before the listener runs. The
                // fields keep their text, so the getters still return the entered values inside
                // the listener.
                SearchUtils.hideSoftInputFromView(context, authorInput);
                dismiss();
                listener.onClick(v);
            }
        });
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
        try {
            bookInput.setText(bookName);
            if (!TextUtils.isEmpty(bookName)) {
                // Puts the cursor after the last character. It is skipped for null or empty text,
                // where length() would fail on null.
                bookInput.setSelection(bookName.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

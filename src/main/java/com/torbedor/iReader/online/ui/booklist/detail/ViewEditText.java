package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.bookcomment.BookListAdapter;

/** The note under a book in an edited book list; each change of the text goes to the listener. */
public class ViewEditText extends AppCompatEditText {
    private BookListAdapter.OnTextChangeListener listener;

    public ViewEditText(Context context) {
        this(context, null);
    }

    public ViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(ViewEditText.this, s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setListener(BookListAdapter.OnTextChangeListener listener) {
        this.listener = listener;
    }
}

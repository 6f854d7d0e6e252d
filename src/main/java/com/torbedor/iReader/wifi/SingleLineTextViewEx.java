package com.torbedor.iReader.wifi;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text line that never wraps: a long text ends in an ellipsis in the middle, keeping a file's extension. */
public class SingleLineTextViewEx extends AppCompatTextView {

	public SingleLineTextViewEx(Context context) {
		this(context, null);
	}

	public SingleLineTextViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MIDDLE);
	}
}

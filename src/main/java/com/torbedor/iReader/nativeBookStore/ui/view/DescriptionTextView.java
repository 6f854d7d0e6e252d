package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

/** A book's description: folded to a few lines, a tap (toggleExpand) shows it all or folds it again. */
public class DescriptionTextView extends AppCompatTextView {
    public static final int FOLDED_LINES = 4;

    public boolean expanded;

    public DescriptionTextView(Context context) {
        super(context);
        setTextSize(14.0F);
        setTextColor(Color.parseColor("#666666"));
        setLineSpacing(0, 1.2F);
        setMaxLines(FOLDED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** True until the description has been set, so a rebind keeps the folded or open state. */
    public boolean needsText() {
        return TextUtils.isEmpty(getText());
    }

    public void toggleExpand() {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}

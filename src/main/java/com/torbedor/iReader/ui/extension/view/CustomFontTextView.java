package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A text made of spans: the amounts in the number font (CherryDin) at one size, the words after
 * them in the normal font at another.
 */
public class CustomFontTextView extends AppCompatTextView {
    public enum FontStyle {
        CUSTOM_FONT, NORMAL_FONT
    }

    /** One piece of the text and the font it is shown in. */
    public static class TextSpan {
        public FontStyle fontStyle = FontStyle.NORMAL_FONT;
        public String text;
    }

    private static Typeface customTypeface;
    private int customSizeSp;
    private int normalSizeSp;

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (customTypeface == null) {
            try {
                customTypeface = Typeface.createFromAsset(context.getAssets(), "CherryDin.OTF");
            } catch (RuntimeException e) {
                customTypeface = Typeface.DEFAULT_BOLD;
            }
        }
    }

    public void setTextGravity(int gravity) {
        setGravity(gravity);
    }

    /** Text sizes in sp of the number-font spans and of the normal spans; 0 keeps the view's size. */
    public void setTextSizes(int customSizeSp, int normalSizeSp) {
        this.customSizeSp = customSizeSp;
        this.normalSizeSp = normalSizeSp;
    }

    public void setText(List<TextSpan> spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (spans != null) {
            for (TextSpan span : spans) {
                if (span == null || span.text == null) {
                    continue;
                }
                int start = builder.length();
                builder.append(span.text);
                boolean custom = span.fontStyle == FontStyle.CUSTOM_FONT;
                if (custom) {
                    builder.setSpan(new TypefaceSpan(customTypeface), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                int size = custom ? customSizeSp : normalSizeSp;
                if (size > 0) {
                    builder.setSpan(new AbsoluteSizeSpan(size, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(builder);
    }
}

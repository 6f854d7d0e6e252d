package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.read.R;

/**
 * A book's price: with a discount the price and the original price struck through after it,
 * else the one price; "iVouchers" follows when vouchers may pay for the book. On the bottom bar
 * the text is centred.
 */
public class DiscountPriceTextView extends AppCompatTextView {
    private boolean vouchers;
    private CharSequence price = "";
    private CharSequence original = "";

    public DiscountPriceTextView(Context context) {
        super(context);
    }

    public DiscountPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsVouchers(boolean vouchers) {
        this.vouchers = vouchers;
        show();
    }

    public void setOnBottom(boolean onBottom) {
        setGravity(onBottom ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
    }

    /** price "" shows only original (no discount). */
    public void setPrices(String price, String original) {
        this.price = price == null ? "" : price;
        this.original = original == null ? "" : original;
        show();
    }

    private void show() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (TextUtils.isEmpty(price)) {
            text.append(original);
        } else {
            text.append(price).append("  ");
            int start = text.length();
            text.append(original);
            text.setSpan(new StrikethroughSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (vouchers && text.length() > 0) {
            text.append(" · ").append(getContext().getString(R.string.voucher));
        }
        setText(text);
    }
}

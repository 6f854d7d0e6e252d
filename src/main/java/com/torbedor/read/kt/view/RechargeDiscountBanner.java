package com.torbedor.read.kt.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.read.R;

/** The recharge panel's banner telling the book whose chapters can be bought at a discount, and the discount. */
public class RechargeDiscountBanner extends AppCompatTextView {

    public RechargeDiscountBanner(Context context) {
        super(context);
    }

    public RechargeDiscountBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RechargeDiscountBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindDiscount(String bookName, String discount) {
        setText(bookName + "  " + getResources().getString(R.string.coupon_discount, discount));
    }
}

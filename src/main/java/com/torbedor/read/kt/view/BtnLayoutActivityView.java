package com.torbedor.read.kt.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torbedor.read.databinding.BtnLayoutActivityViewBinding;

/** The activity button area of the recharge price panel. */
public class BtnLayoutActivityView extends FrameLayout {

    public BtnLayoutActivityView(Context context) {
        super(context);
    }

    public BtnLayoutActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BtnLayoutActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private BtnLayoutActivityViewBinding binding;

    /** Shows the prize title and, when given, its content line with the leading image. */
    public void bindPrize(String title, String content) {
        if (binding == null) binding = BtnLayoutActivityViewBinding.inflate(LayoutInflater.from(getContext()), this);
        binding.rechargeNameText.setText(title);
        boolean hasContent = content != null && content.length() > 0;
        binding.rechargeFirstText.setText(content);
        binding.rechargeFirstText.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        binding.firstImage.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }
}

/*
 * Binds the views of the asset_book_detail_item_layout layout, a download button plus price, time
 * and title text, under a BottomLineLinearLayout root. Both inflate overloads load the layout and
 * pass its root to bind, which finds the four views by ID in order, stopping at the first missing
 * one. The constructor stores them, and getRoot returns the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

/**
 * Every field is final; after bind, each refers to a view under the same root.
 */
public final class AssetBookDetailItemLayoutBinding implements ViewBinding {
    @NonNull
    public final Button downloadButton;
    /**
     * The price view is a CustomFontTextView rather than a plain TextView, so the view with
     * asset_book_detail_price must be of that type.
     */
    @NonNull
    public final CustomFontTextView priceTextView;
    @NonNull
    public final BottomLineLinearLayout rootView;
    @NonNull
    public final TextView timeTextView;
    @NonNull
    public final TextView titleTextView;

    /**
     * The two TextView parameters are positional: the first becomes timeTextView and the second
     * titleTextView.
     */
    public AssetBookDetailItemLayoutBinding(@NonNull BottomLineLinearLayout bottomLineLinearLayout,
            @NonNull Button button,
            @NonNull CustomFontTextView customFontTextView,
            @NonNull TextView textView, @NonNull TextView titleView) {
        this.rootView = bottomLineLinearLayout;
        this.downloadButton = button;
        this.priceTextView = customFontTextView;
        this.timeTextView = textView;
        this.titleTextView = titleView;
    }

    @NonNull
    public static AssetBookDetailItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AssetBookDetailItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item's root rather than the parent, so
        // bind can cast it; the parent only shapes its LayoutParams.
        View inflate = layoutInflater.inflate(
                R.layout.asset_book_detail_item_layout,
                viewGroup,
                false);
        // The inflated root is added to viewGroup here, which requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AssetBookDetailItemLayoutBinding bind(@NonNull View view) {
        String str;
        Button button = view.findViewById(R.id.asset_book_detail_down);
        if (button != null) {
            CustomFontTextView customFontTextView = view.findViewById(R.id.asset_book_detail_price);
            if (customFontTextView != null) {
                TextView textView = view.findViewById(R.id.asset_book_detail_time);
                if (textView != null) {
                    TextView titleView = view.findViewById(R.id.asset_book_detail_title);
                    if (titleView != null) {
                        // A root that is not a BottomLineLinearLayout throws ClassCastException
                        // here.
                        return new AssetBookDetailItemLayoutBinding((BottomLineLinearLayout) view, button, customFontTextView, textView, titleView);
                    }
                    str = "assetBookDetailTitle";
                } else {
                    str = "assetBookDetailTime";
                }
            } else {
                str = "assetBookDetailPrice";
            }
        } else {
            str = "assetBookDetailDown";
        }
        // For example, if the time and title views are both missing, str stops at
        // "assetBookDetailTime" and the title is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return this.rootView;
    }
}

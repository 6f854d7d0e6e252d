/*
 * Binds the views of the asset_book_item_layout layout, a cover image, name, download button,
 * price and time, under a BottomLineLinearLayout root. The inflate overloads load the layout and
 * pass its root to bind. bind looks up the five IDs in order and passes the views, with the root,
 * to the constructor. getRoot hands back that root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

/**
 * Fields are final and set only in the constructor; after bind, each one refers to a view in the
 * same tree.
 */
public final class AssetBookItemLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageView coverImageView;
    @NonNull
    public final Button downloadButton;
    @NonNull
    public final TextView nameTextView;
    /**
     * The asset_price view must be a CustomFontTextView for the assignment in bind to succeed.
     */
    @NonNull
    public final CustomFontTextView priceTextView;
    @NonNull
    public final BottomLineLinearLayout rootView;
    @NonNull
    public final TextView timeTextView;

    /**
     * The two TextView parameters map by position, textView to nameTextView and timeView to
     * timeTextView, so swapping them would still compile.
     */
    public AssetBookItemLayoutBinding(@NonNull BottomLineLinearLayout bottomLineLinearLayout,
            @NonNull ImageView imageView, @NonNull TextView textView,
            @NonNull Button button,
            @NonNull CustomFontTextView customFontTextView,
            @NonNull TextView timeView) {
        this.rootView = bottomLineLinearLayout;
        this.coverImageView = imageView;
        this.nameTextView = textView;
        this.downloadButton = button;
        this.priceTextView = customFontTextView;
        this.timeTextView = timeView;
    }

    @NonNull
    public static AssetBookItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AssetBookItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false as attachToRoot keeps the returned view as the item's root, which bind
        // casts; the parent is used only for LayoutParams.
        View inflate = layoutInflater.inflate(
                R.layout.asset_book_item_layout, viewGroup,
                false);
        // Attaching relies on addView, so a non-null viewGroup is needed when attachToParent is
        // true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AssetBookItemLayoutBinding bind(@NonNull View view) {
        String str;
        ImageView imageView = view.findViewById(R.id.asset_book_cover);
        if (imageView != null) {
            TextView textView = view.findViewById(R.id.asset_book_name);
            if (textView != null) {
                Button button = view.findViewById(R.id.asset_download_btn);
                if (button != null) {
                    CustomFontTextView customFontTextView = view.findViewById(R.id.asset_price);
                    if (customFontTextView != null) {
                        TextView timeView = view.findViewById(R.id.asset_time);
                        if (timeView != null) {
                            // The cast requires a BottomLineLinearLayout root; other root types
                            // throw ClassCastException.
                            return new AssetBookItemLayoutBinding((BottomLineLinearLayout) view, imageView, textView, button, customFontTextView, timeView);
                        }
                        str = "assetTime";
                    } else {
                        str = "assetPrice";
                    }
                } else {
                    str = "assetDownloadBtn";
                }
            } else {
                str = "assetBookName";
            }
        } else {
            str = "assetBookCover";
        }
        // For example, a tree lacking only asset_time fails with "Missing required view with ID:
        // assetTime" after the first four lookups succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return this.rootView;
    }
}

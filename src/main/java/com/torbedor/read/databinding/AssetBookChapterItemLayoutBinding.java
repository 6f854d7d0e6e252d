/*
 * Binds the two views of the asset_book_chapter_item_layout layout, a download button and a
 * chapter title, under a BottomLineLinearLayout root. The inflate overloads load the layout and
 * pass its root to bind, which finds both views by ID and builds the binding; getRoot returns that
 * root.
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
import com.torbedor.read.R;

/**
 * All three fields are final and set once, by bind, to views from one inflated tree.
 */
public final class AssetBookChapterItemLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView chapterTitleTextView;
    @NonNull
    public final Button downloadButton;
    @NonNull
    public final BottomLineLinearLayout rootView;

    /**
     * The button comes before the title in the parameter list, matching the order in which bind
     * looks them up.
     */
    public AssetBookChapterItemLayoutBinding(@NonNull BottomLineLinearLayout bottomLineLinearLayout,
            @NonNull Button button,
            @NonNull TextView textView) {
        this.rootView = bottomLineLinearLayout;
        this.downloadButton = button;
        this.chapterTitleTextView = textView;
    }

    @NonNull
    public static AssetBookChapterItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AssetBookChapterItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the item's own root; any parent is
        // used only for LayoutParams.
        View inflate = layoutInflater.inflate(
                R.layout.asset_book_chapter_item_layout,
                viewGroup,
                false);
        // Attaching calls addView on viewGroup, so a parent must be supplied when attachToParent
        // is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AssetBookChapterItemLayoutBinding bind(@NonNull View view) {
        String str;
        Button button = view.findViewById(R.id.asset_book_chapter_down);
        if (button != null) {
            TextView textView = view.findViewById(R.id.asset_book_chapter_title);
            if (textView != null) {
                // The cast requires the root to be a BottomLineLinearLayout; any other root throws
                // ClassCastException.
                return new AssetBookChapterItemLayoutBinding((BottomLineLinearLayout) view, button,
                        textView);
            }
            str = "assetBookChapterTitle";
        } else {
            str = "assetBookChapterDown";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return this.rootView;
    }
}

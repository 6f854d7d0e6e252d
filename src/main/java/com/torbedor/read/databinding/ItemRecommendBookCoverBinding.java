/*
 * Binds the item_recommend_book_cover layout: a ConstraintLayout root with an ImageView cover and
 * a plain View exposed as mask. Either inflate overload inflates the layout and hands it to bind.
 * bind finds iv_cover and then v_mask, and throws a NullPointerException naming the first one
 * absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemRecommendBookCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final View mask;

    public ItemRecommendBookCoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cover, @NonNull View mask) {
        this.rootView = rootView;
        this.cover = cover;
        this.mask = mask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendBookCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recommend_book_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendBookCoverBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            // The cover id is taken from com.torbedor.read.storyaholic.R.id, while the mask id
            // below comes from the imported com.torbedor.read.R.
            id = com.torbedor.read.storyaholic.R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                missingId = "ivCover";
                break missingId;
            }

            id = R.id.v_mask;
            // mask is typed as a plain View, so a view of any class with the v_mask id passes.
            // With the cover present but v_mask absent, the message is "Missing required view with
            // ID: vMask".
            View vMask = rootView.findViewById(id);
            if (vMask == null) {
                missingId = "vMask";
                break missingId;
            }

            return new ItemRecommendBookCoverBinding((ConstraintLayout) rootView, ivCover, vMask);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_rec_book_sheet_item layout: a ConstraintLayout root holding a CardView and an
 * ImageView, exposed as bookCover and cover. Either inflate overload inflates the layout and calls
 * bind. bind finds the card first and the image second and throws a NullPointerException naming
 * the first one missing. Both fields are final, so the binding keeps these exact views for its
 * lifetime.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemRecBookSheetItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView bookCover;

    @NonNull
    public final ImageView cover;

    public ItemRecBookSheetItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView bookCover, @NonNull ImageView cover) {
        this.rootView = rootView;
        this.bookCover = bookCover;
        this.cover = cover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecBookSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecBookSheetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rec_book_sheet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecBookSheetItemBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            // cv_book_cover resolves through the imported com.torbedor.read.R. iv_cover below uses
            // com.torbedor.read.storyaholic.R.id, the same qualified id that
            // ItemRecommendBookCoverBinding and ItemNewUserGuideBinding look up.
            id = R.id.cv_book_cover;
            CardView cvBookCover = rootView.findViewById(id);
            if (cvBookCover == null) {
                missingId = "cvBookCover";
                break missingId;
            }

            // This id comes from R.id, unlike the card id.
            id = com.torbedor.read.storyaholic.R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                missingId = "ivCover";
                break missingId;
            }

            // Only a ConstraintLayout root passes this cast; any other root type throws a
            // ClassCastException.
            return new ItemRecBookSheetItemBinding((ConstraintLayout) rootView, cvBookCover,
                    ivCover);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

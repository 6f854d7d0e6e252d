/*
 * Binds the item_new_user_guide layout: a ConstraintLayout root holding a ShapeableImageView cover
 * and two AppCompatTextViews for tags and title. Either inflate overload inflates the layout and
 * passes the root to bind. bind resolves the three children in a fixed order and throws a
 * NullPointerException naming the first one absent. The fields are final and set once in the
 * constructor, so a binding always points at the same views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class ItemNewUserGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final AppCompatTextView tags;

    @NonNull
    public final AppCompatTextView title;

    public ItemNewUserGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView cover, @NonNull AppCompatTextView tags,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.cover = cover;
        this.tags = tags;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_user_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewUserGuideBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The labeled block lets each failed lookup record its name and break to the single throw
        // below; only a complete set of views reaches the return. Example: if iv_cover is found
        // but tv_tags is not, missingId becomes "tvTags" and tv_title is never looked up. The
        // message then reads "Missing required view with ID: tvTags".
        missingId: {
            // Ids come from both R.id and R.id; each lookup must keep the class its
            // id is declared in.
            id = com.torbedor.read.storyaholic.R.id.iv_cover;
            ShapeableImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                missingId = "ivCover";
                break missingId;
            }

            // Only tv_tags resolves through the imported com.torbedor.read.R; the cover and title
            // ids are the fully qualified com.torbedor.read.storyaholic.R.id fields.
            id = R.id.tv_tags;
            AppCompatTextView tvTags = rootView.findViewById(id);
            if (tvTags == null) {
                missingId = "tvTags";
                break missingId;
            }

            id = com.torbedor.read.storyaholic.R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                missingId = "tvTitle";
                break missingId;
            }

            return new ItemNewUserGuideBinding((ConstraintLayout) rootView, ivCover, tvTags,
                    tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the sign_guess_like_book_item resource, whose root is a
 * LimitGridViewFixFrameLayout. The inflate overloads inflate the layout and hand its root to bind.
 * bind looks up the three children in order and either throws for the first absent one or builds
 * the instance through the constructor, which only stores them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.LimitGridViewFixFrameLayout;
import com.torbedor.read.R;

public final class SignGuessLikeBookItemBinding implements ViewBinding {
    /**
     * bind casts its argument to this class, so it holds only if the layout's root view is
     * declared as this type.
     */
    @NonNull
    public final LimitGridViewFixFrameLayout rootView;

    @NonNull
    public final RelativeLayout content;

    /**
     * Bound from R.id.iv_sign_book, so the error for an absent image names ivSignBook rather than
     * this field.
     */
    @NonNull
    public final ShapeableImageView signBookImage;

    @NonNull
    public final TextView signBookText;

    public SignGuessLikeBookItemBinding(@NonNull LimitGridViewFixFrameLayout rootView,
            @NonNull RelativeLayout content, @NonNull ShapeableImageView signBookImage,
            @NonNull TextView signBookText) {
        this.rootView = rootView;
        this.content = content;
        this.signBookImage = signBookImage;
        this.signBookText = signBookText;
    }

    @Override
    @NonNull
    public LimitGridViewFixFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignGuessLikeBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, supplies LayoutParams for the root. Attaching happens in a separate
     * step, so the parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static SignGuessLikeBookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sign_guess_like_book_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignGuessLikeBookItemBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it needs; a failed lookup breaks out to the throw.
        int id;
        String missingId;
        missingId: {
            id = R.id.content;
            missingId = "content";
            RelativeLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.iv_sign_book;
            missingId = "ivSignBook";
            ShapeableImageView signBookImage = rootView.findViewById(id);
            if (signBookImage == null) {
                break missingId;
            }

            id = R.id.tv_sign_book;
            missingId = "tvSignBook";
            TextView signBookText = rootView.findViewById(id);
            if (signBookText == null) {
                break missingId;
            }

            // Runs only after content, the image and the text were all found. The root cast comes
            // last, so a wrong root class surfaces only once every child is present.
            return new SignGuessLikeBookItemBinding((LimitGridViewFixFrameLayout) rootView, content,
                signBookImage, signBookText);
        }
        // Names the first absent view in lookup order, for example "Missing required view with ID:
        // tvSignBook" when only the text is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

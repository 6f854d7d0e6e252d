/*
 * Gives typed access to the views of the read_interstitial_native_v_item_layout layout. It has a
 * ConstraintLayout root, an inner ConstraintLayout, title and body text, an icon image, a button
 * and a FrameLayout container. inflate builds the root detached or attached and always passes it
 * to bind, which finds the six children by ID and then casts the root. The members and IDs are the
 * same as in the read_interstitial_native_h_item_layout binding; only the inflated layout resource
 * differs.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class ReadInterstitialNativeVItemLayoutBinding implements ViewBinding {
    /**
     * The outer root; clAdCard is another ConstraintLayout nested inside it and is not the same
     * object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView bodyTextView;

    @NonNull
    public final ConstraintLayout clAdCard;

    /**
     * The lookup in bind checks this type, so the layout must use AppCompatButton or a subclass
     * here.
     */
    @NonNull
    public final AppCompatButton ctaButton;

    /**
     * A ShapeableImageView from the Material Components library, so a plain ImageView in the
     * layout would fail the assignment in bind.
     */
    @NonNull
    public final ShapeableImageView iconImageView;

    /**
     * The binding holds only the container; anything added to it later is reached through the
     * container itself.
     */
    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Stores the references without checks; bind is the path that ensures each one is non-null.
     */
    public ReadInterstitialNativeVItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView bodyTextView, @NonNull ConstraintLayout clAdCard, @NonNull AppCompatButton ctaButton, @NonNull ShapeableImageView iconImageView, @NonNull FrameLayout mediaViewContainer, @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.bodyTextView = bodyTextView;
        this.clAdCard = clAdCard;
        this.ctaButton = ctaButton;
        this.iconImageView = iconImageView;
        this.mediaViewContainer = mediaViewContainer;
        this.titleTextView = titleTextView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadInterstitialNativeVItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout_ attributes are not applied until the
        // view is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadInterstitialNativeVItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent without attaching lets those layout_ attributes become params for the
        // parent. attachToParent then decides whether addView is called, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.read_interstitial_native_v_item_layout, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadInterstitialNativeVItemLayoutBinding bind(@NonNull View rootView) {

        // missingId names the view in the error, and the first failed lookup ends the call.
        String missingId;
        // The lookups share their IDs with the horizontal variant, so each one searches only under
        // the rootView passed in here.
        final AppCompatTextView bodyTextView = rootView.findViewById(R.id.body_text_view);
        if (bodyTextView == null) {
            missingId = "bodyTextView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final ConstraintLayout clAdCard = rootView.findViewById(R.id.cl_ad_card);
        if (clAdCard == null) {
            missingId = "clAdCard";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final AppCompatButton ctaButton = rootView.findViewById(R.id.cta_button);
        if (ctaButton == null) {
            missingId = "ctaButton";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final ShapeableImageView iconImageView = rootView.findViewById(R.id.icon_image_view);
        if (iconImageView == null) {
            missingId = "iconImageView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final FrameLayout mediaViewContainer = rootView.findViewById(R.id.media_view_container);
        if (mediaViewContainer == null) {
            missingId = "mediaViewContainer";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final AppCompatTextView titleTextView = rootView.findViewById(R.id.title_text_view);
        if (titleTextView == null) {
            missingId = "titleTextView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast to ConstraintLayout runs only after all six lookups have passed.
        return new ReadInterstitialNativeVItemLayoutBinding((ConstraintLayout) rootView, bodyTextView, clAdCard, ctaButton, iconImageView, mediaViewContainer, titleTextView);
    }
}

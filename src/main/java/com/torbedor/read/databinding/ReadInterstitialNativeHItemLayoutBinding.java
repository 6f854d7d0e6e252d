/*
 * Gives typed access to the views of the read_interstitial_native_h_item_layout layout. It has a
 * ConstraintLayout root holding an inner ConstraintLayout, title and body text views, an icon, a
 * button and a FrameLayout container. Both inflate overloads hand the inflated root to bind, which
 * looks up all six children before casting the root. The field names, types and IDs are the same
 * as in the read_interstitial_native_v_item_layout binding, so code that fills one set of views
 * can fill the other through that separate class.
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

public final class ReadInterstitialNativeHItemLayoutBinding implements ViewBinding {
    /**
     * The outer ConstraintLayout; clAdCard is a separate inner ConstraintLayout found by ID.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView bodyTextView;

    @NonNull
    public final ConstraintLayout clAdCard;

    /**
     * bind assigns this through findViewById, so the layout element must be an AppCompatButton or
     * a subclass, or a ClassCastException is thrown.
     */
    @NonNull
    public final AppCompatButton ctaButton;

    /**
     * A ShapeableImageView from the Material Components library, so the element in the layout must
     * be of that class.
     */
    @NonNull
    public final ShapeableImageView iconImageView;

    /**
     * Only the container is bound; views placed inside it later are not tracked by this binding.
     */
    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Takes the references as given without checking them; bind is the path that guarantees they
     * are non-null.
     */
    public ReadInterstitialNativeHItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView bodyTextView, @NonNull ConstraintLayout clAdCard, @NonNull AppCompatButton ctaButton, @NonNull ShapeableImageView iconImageView, @NonNull FrameLayout mediaViewContainer, @NonNull AppCompatTextView titleTextView) {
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
    public static ReadInterstitialNativeHItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The detached form inflates without a parent, so the root's layout_ attributes are not
        // turned into layout params until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadInterstitialNativeHItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, the root's layout params are built for that parent's type. Attachment
        // happens only through the explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.read_interstitial_native_h_item_layout, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadInterstitialNativeHItemLayoutBinding bind(@NonNull View rootView) {

        // Each check records the camel-case field name and throws at once, so at most one missing
        // view is reported per call.
        String missingId;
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
        // The root is cast only after every child is found; a root that is not a ConstraintLayout
        // fails here with a ClassCastException.
        return new ReadInterstitialNativeHItemLayoutBinding((ConstraintLayout) rootView, bodyTextView, clAdCard, ctaButton, iconImageView, mediaViewContainer, titleTextView);
    }
}

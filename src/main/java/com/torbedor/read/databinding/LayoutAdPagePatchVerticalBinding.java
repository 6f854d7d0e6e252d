/*
 * Binds the layout_ad_page_patch_vertical card: a RelativeLayout root holding ad option and media
 * frames, title and body text, an icon image, a call-to-action button, a LinearLayout title row
 * and a nested RelativeLayout. inflate creates the tree and gives it to bind, which looks up each
 * child by ID in field order and stores the results in final fields for callers to fill. It has
 * the same children as the horizontal binding except that rlAdCard, a RelativeLayout, replaces
 * llAdCard. The first missing ID aborts binding with a NullPointerException naming that view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class LayoutAdPagePatchVerticalBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adOptionsView;

    @NonNull
    public final TextView bodyTextView;

    @NonNull
    public final AppCompatButton ctaButton;

    /**
     * Must be a ShapeableImageView in the layout, since bind casts icon_image_view to that class.
     */
    @NonNull
    public final ShapeableImageView iconImageView;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final FrameLayout mediaViewContainer;

    /**
     * A RelativeLayout nested inside the RelativeLayout root. Changing its class in the layout
     * would break the cast in bind.
     */
    @NonNull
    public final RelativeLayout rlAdCard;

    @NonNull
    public final TextView titleTextView;

    public LayoutAdPagePatchVerticalBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout adOptionsView,
            @NonNull TextView bodyTextView,
            @NonNull AppCompatButton ctaButton,
            @NonNull ShapeableImageView iconImageView,
            @NonNull LinearLayout llTitle,
            @NonNull FrameLayout mediaViewContainer,
            @NonNull RelativeLayout rlAdCard,
            @NonNull TextView titleTextView
    ) {
        this.rootView = rootView;
        this.adOptionsView = adOptionsView;
        this.bodyTextView = bodyTextView;
        this.ctaButton = ctaButton;
        this.iconImageView = iconImageView;
        this.llTitle = llTitle;
        this.mediaViewContainer = mediaViewContainer;
        this.rlAdCard = rlAdCard;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdPagePatchVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdPagePatchVerticalBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false means inflation only borrows the parent's layout parameters. Attaching happens
        // below on request and needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_ad_page_patch_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdPagePatchVerticalBinding bind(@NonNull View rootView) {
        // Name of the view being looked up; reported if it is missing.
        String missingId;
        // Setting missingId just before each lookup lets the single throw after the block name the
        // right view. For example, if rl_ad_card is missing the message ends with rlAdCard, and
        // title_text_view is never looked up.
        missingView: {
            missingId = "adOptionsView";
            FrameLayout adOptionsView = (FrameLayout) rootView.findViewById(com.torbedor.read.R.id.ad_options_view);
            if (adOptionsView == null) {
                break missingView;
            }

            missingId = "bodyTextView";
            TextView bodyTextView = (TextView) rootView.findViewById(com.torbedor.read.R.id.body_text_view);
            if (bodyTextView == null) {
                break missingView;
            }

            missingId = "ctaButton";
            // A ClassCastException, not a null, results if cta_button exists but is not an
            // AppCompatButton.
            AppCompatButton ctaButton = (AppCompatButton) rootView.findViewById(com.torbedor.read.R.id.cta_button);
            if (ctaButton == null) {
                break missingView;
            }

            missingId = "iconImageView";
            ShapeableImageView iconImageView = (ShapeableImageView) rootView.findViewById(com.torbedor.read.R.id.icon_image_view);
            if (iconImageView == null) {
                break missingView;
            }

            missingId = "llTitle";
            LinearLayout llTitle = (LinearLayout) rootView.findViewById(com.torbedor.read.R.id.ll_title);
            if (llTitle == null) {
                break missingView;
            }

            missingId = "mediaViewContainer";
            FrameLayout mediaViewContainer = (FrameLayout) rootView.findViewById(com.torbedor.read.R.id.media_view_container);
            if (mediaViewContainer == null) {
                break missingView;
            }

            missingId = "rlAdCard";
            // This lookup is the one that differs from the horizontal binding, which fetches
            // ll_ad_card as a LinearLayout at this point.
            RelativeLayout rlAdCard = (RelativeLayout) rootView.findViewById(com.torbedor.read.R.id.rl_ad_card);
            if (rlAdCard == null) {
                break missingView;
            }

            missingId = "titleTextView";
            TextView titleTextView = (TextView) rootView.findViewById(com.torbedor.read.R.id.title_text_view);
            if (titleTextView == null) {
                break missingView;
            }

            // Reached only when none of the eight lookups returned null. The root cast requires a
            // RelativeLayout.
            return new LayoutAdPagePatchVerticalBinding((RelativeLayout) rootView, adOptionsView,
                    bodyTextView, ctaButton, iconImageView, llTitle, mediaViewContainer, rlAdCard,
                    titleTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

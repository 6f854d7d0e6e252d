/*
 * Binds the layout_ad_page_patch_horizontal card: a RelativeLayout root and eight children. The
 * children are frames for ad options and media, title and body text, an icon image, a
 * call-to-action button and two LinearLayouts. inflate builds the view tree and passes it to bind,
 * which resolves every child by ID in the order the fields are declared and keeps the results in
 * final fields. Callers then fill the card through those fields without further lookups. A missing
 * child stops binding with a NullPointerException that names the first absent view.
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

public final class LayoutAdPagePatchHorizontalBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adOptionsView;

    @NonNull
    public final TextView bodyTextView;

    @NonNull
    public final AppCompatButton ctaButton;

    /**
     * Typed as ShapeableImageView, so the icon_image_view element must be that class for the cast
     * in bind to succeed.
     */
    @NonNull
    public final ShapeableImageView iconImageView;

    /**
     * llAdCard and llTitle are both LinearLayouts. The vertical layout uses a RelativeLayout
     * called rlAdCard in place of llAdCard, so the two bindings are not interchangeable.
     */
    @NonNull
    public final LinearLayout llAdCard;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * Only found by bind and stored; nothing in this class adds views to this frame or to
     * adOptionsView.
     */
    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final TextView titleTextView;

    public LayoutAdPagePatchHorizontalBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout adOptionsView,
            @NonNull TextView bodyTextView,
            @NonNull AppCompatButton ctaButton,
            @NonNull ShapeableImageView iconImageView,
            @NonNull LinearLayout llAdCard,
            @NonNull LinearLayout llTitle,
            @NonNull FrameLayout mediaViewContainer,
            @NonNull TextView titleTextView
    ) {
        this.rootView = rootView;
        this.adOptionsView = adOptionsView;
        this.bodyTextView = bodyTextView;
        this.ctaButton = ctaButton;
        this.iconImageView = iconImageView;
        this.llAdCard = llAdCard;
        this.llTitle = llTitle;
        this.mediaViewContainer = mediaViewContainer;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdPagePatchHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdPagePatchHorizontalBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, if any, only provides layout parameters during inflation. The root is
        // attached below only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_ad_page_patch_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdPagePatchHorizontalBinding bind(@NonNull View rootView) {
        // Name of the view being looked up; reported if it is missing.
        String missingId;
        // missingId is reassigned before every lookup, so a break reports the failing view. For
        // example, if cta_button is missing the message ends with ctaButton, and icon_image_view
        // and the later IDs are skipped.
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
            // A cast here throws ClassCastException, not a null result, when an ID exists but
            // belongs to a view of another class.
            AppCompatButton ctaButton = (AppCompatButton) rootView.findViewById(com.torbedor.read.R.id.cta_button);
            if (ctaButton == null) {
                break missingView;
            }

            missingId = "iconImageView";
            ShapeableImageView iconImageView = (ShapeableImageView) rootView.findViewById(com.torbedor.read.R.id.icon_image_view);
            if (iconImageView == null) {
                break missingView;
            }

            missingId = "llAdCard";
            LinearLayout llAdCard = (LinearLayout) rootView.findViewById(com.torbedor.read.R.id.ll_ad_card);
            if (llAdCard == null) {
                break missingView;
            }

            missingId = "llTitle";
            LinearLayout llTitle = (LinearLayout) rootView.findViewById(com.torbedor.read.R.id.ll_title);
            if (llTitle == null) {
                break missingView;
            }

            missingId = "mediaViewContainer";
            // All of these IDs come from com.torbedor.read.R and are searched within rootView and
            // its descendants.
            FrameLayout mediaViewContainer = (FrameLayout) rootView.findViewById(com.torbedor.read.R.id.media_view_container);
            if (mediaViewContainer == null) {
                break missingView;
            }

            missingId = "titleTextView";
            TextView titleTextView = (TextView) rootView.findViewById(com.torbedor.read.R.id.title_text_view);
            if (titleTextView == null) {
                break missingView;
            }

            // Reached only after all eight lookups succeed, and the root itself must be a
            // RelativeLayout or the cast throws.
            return new LayoutAdPagePatchHorizontalBinding((RelativeLayout) rootView, adOptionsView,
                    bodyTextView, ctaButton, iconImageView, llAdCard, llTitle, mediaViewContainer,
                    titleTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

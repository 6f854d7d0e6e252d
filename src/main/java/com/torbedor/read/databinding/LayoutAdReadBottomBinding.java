/*
 * Binds the layout_ad_read_bottom view: a ConstraintLayout root holding ad option and media
 * frames, title and body text, a call-to-action button, a close ImageView, a LinearLayout and a
 * nested ConstraintLayout. inflate produces the tree, and bind resolves the eight children by ID,
 * one after another, into final fields that callers use to fill and control the ad. The IDs come
 * from two R classes, and the first missing child ends binding with a NullPointerException naming
 * it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutAdReadBottomBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adOptionsView;

    @NonNull
    public final TextView bodyTextView;

    /**
     * Typed as AppCompatButton, so a plain Button at cta_button would fail the cast in bind.
     */
    @NonNull
    public final AppCompatButton ctaButton;

    @NonNull
    public final ImageView ivClose;

    /**
     * The field name differs from its ID. It is bound from linearLayout5, and that ID name is what
     * a failed lookup reports.
     */
    @NonNull
    public final LinearLayout adLinearLayout;

    /**
     * Despite the ll prefix this is a ConstraintLayout, and bind casts it as one, so changing its
     * class in the layout requires changing this type.
     */
    @NonNull
    public final ConstraintLayout llAdParent;

    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final TextView titleTextView;

    public LayoutAdReadBottomBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adOptionsView,
            @NonNull TextView bodyTextView,
            @NonNull AppCompatButton ctaButton,
            @NonNull ImageView ivClose,
            @NonNull LinearLayout adLinearLayout,
            @NonNull ConstraintLayout llAdParent,
            @NonNull FrameLayout mediaViewContainer,
            @NonNull TextView titleTextView
    ) {
        this.rootView = rootView;
        this.adOptionsView = adOptionsView;
        this.bodyTextView = bodyTextView;
        this.ctaButton = ctaButton;
        this.ivClose = ivClose;
        this.adLinearLayout = adLinearLayout;
        this.llAdParent = llAdParent;
        this.mediaViewContainer = mediaViewContainer;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the outer ConstraintLayout, not the nested llAdParent, so attaching the root
        // adds the whole tree.
        return rootView;
    }

    @NonNull
    public static LayoutAdReadBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdReadBottomBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, if given, only shapes layout parameters here. The root is added below only
        // when attachToParent is true, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_ad_read_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdReadBottomBinding bind(@NonNull View rootView) {
        // Name of the view being looked up; reported if it is missing.
        String missingId;
        // Each lookup first records its name in missingId, so a break reports the view that
        // failed. For example, if the close icon is absent the message ends with ivClose, and
        // linearLayout5 and the later IDs are not looked up.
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
            AppCompatButton ctaButton = (AppCompatButton) rootView.findViewById(com.torbedor.read.R.id.cta_button);
            if (ctaButton == null) {
                break missingView;
            }

            missingId = "ivClose";
            // This ID comes from another library's R class, not com.torbedor.read.R. The lookup
            // succeeds only if the layout's close icon uses that same ID value.
            ImageView ivClose = (ImageView) rootView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
            if (ivClose == null) {
                break missingView;
            }

            missingId = "linearLayout5";
            LinearLayout adLinearLayout = (LinearLayout) rootView.findViewById(com.torbedor.read.R.id.linearLayout5);
            if (adLinearLayout == null) {
                break missingView;
            }

            missingId = "llAdParent";
            // Finds the nested ConstraintLayout by its own ID. It is a different object from
            // rootView, even though both share a type.
            ConstraintLayout llAdParent = (ConstraintLayout) rootView.findViewById(com.torbedor.read.R.id.ll_ad_parent);
            if (llAdParent == null) {
                break missingView;
            }

            missingId = "mediaViewContainer";
            FrameLayout mediaViewContainer = (FrameLayout) rootView.findViewById(com.torbedor.read.R.id.media_view_container);
            if (mediaViewContainer == null) {
                break missingView;
            }

            missingId = "titleTextView";
            TextView titleTextView = (TextView) rootView.findViewById(com.torbedor.read.R.id.title_text_view);
            if (titleTextView == null) {
                break missingView;
            }

            // Only reached once all eight lookups return non-null. The outer cast needs the
            // inflated root to be a ConstraintLayout.
            return new LayoutAdReadBottomBinding((ConstraintLayout) rootView, adOptionsView,
                    bodyTextView, ctaButton, ivClose, adLinearLayout, llAdParent, mediaViewContainer,
                    titleTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the applovin_max_native_manual_layout layout, covering the
 * advertiser, body, call-to-action, icon, media, options and title views plus one plain text view.
 * The inflate overloads load the layout and pass its root to bind. bind resolves eight IDs in a
 * fixed order and passes them to the constructor, whose parameter order differs from the field
 * order. getRoot returns the root the binding was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Once bind succeeds, all fields are non-null; rootView is the bound view itself, and the other
 * fields are views found under it.
 */
public final class ApplovinMaxNativeManualLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView advertiserTextView;
    @NonNull
    public final TextView bodyTextView;
    @NonNull
    public final Button ctaButton;
    @NonNull
    public final ImageView iconImageView;
    @NonNull
    public final FrameLayout mediaViewContainer;
    @NonNull
    public final FrameLayout adOptionsView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleTextView;
    /**
     * Bound to the text_view ID, which, unlike the other seven, has no max_view_id_ prefix.
     */
    @NonNull
    public final TextView textView;

    /**
     * Parameters map by position: textView becomes advertiserTextView, plainTextView becomes
     * textView, and optionsLayout becomes adOptionsView. Swapping two arguments of the same type
     * would compile but bind the wrong views.
     */
    public ApplovinMaxNativeManualLayoutBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView, @NonNull TextView bodyView,
            @NonNull Button button,
            @NonNull ImageView imageView,
            @NonNull FrameLayout frameLayout, @NonNull FrameLayout optionsLayout,
            @NonNull TextView titleView,
            @NonNull TextView plainTextView) {
        this.rootView = constraintLayout;
        this.advertiserTextView = textView;
        this.bodyTextView = bodyView;
        this.ctaButton = button;
        this.iconImageView = imageView;
        this.mediaViewContainer = frameLayout;
        this.adOptionsView = optionsLayout;
        this.titleTextView = titleView;
        this.textView = plainTextView;
    }

    @NonNull
    public static ApplovinMaxNativeManualLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ApplovinMaxNativeManualLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's root, never
        // viewGroup, which is what bind expects.
        View inflate = layoutInflater.inflate(R.layout.applovin_max_native_manual_layout, viewGroup, false);
        // Attaching calls addView on viewGroup, so it works only when a parent was supplied.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ApplovinMaxNativeManualLayoutBinding bind(@NonNull View view) {
        String str;
        TextView textView = view.findViewById(R.id.max_view_id_advertiser_text_view);
        if (textView != null) {
            TextView bodyView = view.findViewById(R.id.max_view_id_body_text_view);
            if (bodyView != null) {
                Button button = view.findViewById(R.id.max_view_id_cta_button);
                if (button != null) {
                    ImageView imageView = view.findViewById(R.id.max_view_id_icon_image_view);
                    if (imageView != null) {
                        FrameLayout frameLayout = view.findViewById(R.id.max_view_id_media_view_container);
                        if (frameLayout != null) {
                            FrameLayout optionsLayout = view.findViewById(R.id.max_view_id_options_view);
                            if (optionsLayout != null) {
                                TextView titleView = view.findViewById(R.id.max_view_id_title_text_view);
                                if (titleView != null) {
                                    TextView plainTextView = view.findViewById(R.id.text_view);
                                    if (plainTextView != null) {
                                        // The root must be a ConstraintLayout, or this cast throws
                                        // ClassCastException after all eight lookups succeed.
                                        return new ApplovinMaxNativeManualLayoutBinding((ConstraintLayout) view, textView, bodyView, button, imageView, frameLayout, optionsLayout, titleView, plainTextView);
                                    }
                                    str = "textView";
                                } else {
                                    str = "maxViewIdTitleTextView";
                                }
                            } else {
                                str = "maxViewIdOptionsView";
                            }
                        } else {
                            str = "maxViewIdMediaViewContainer";
                        }
                    } else {
                        str = "maxViewIdIconImageView";
                    }
                } else {
                    str = "maxViewIdCtaButton";
                }
            } else {
                str = "maxViewIdBodyTextView";
            }
        } else {
            str = "maxViewIdAdvertiserTextView";
        }
        // For example, a tree that has every max_view_id_ view but no text_view fails here with
        // "Missing required view with ID: textView".
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

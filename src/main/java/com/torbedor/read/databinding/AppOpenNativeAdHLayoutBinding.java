/*
 * Gives typed access to the views of the app_open_native_ad_h_layout layout, so callers can fill
 * an ad view without looking each view up by ID. Both inflate overloads load the layout and pass
 * its root to bind. bind finds nine views by ID in a fixed order and hands them, with the root, to
 * the constructor. getRoot returns that root, and every field is final, so a binding stays tied to
 * one inflated view tree.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * After bind succeeds, every field holds a view found in the tree; rootView is the view bind was
 * given, not one of its children.
 */
public final class AppOpenNativeAdHLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adOptionsView;
    @NonNull
    public final AppCompatTextView bodyTextView;
    @NonNull
    public final Space bottomBottomSpace;
    @NonNull
    public final Space bottomTopSpace;
    @NonNull
    public final AppCompatButton ctaButton;
    @NonNull
    public final ShapeableImageView iconImageView;
    @NonNull
    public final FrameLayout mediaViewContainer;
    @NonNull
    public final ConstraintLayout nativeAdH;
    /**
     * This is the object getRoot returns, cast to ConstraintLayout in bind.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView titleTextView;

    public AppOpenNativeAdHLayoutBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView appCompatTextView,
            @NonNull Space space, @NonNull Space topSpace,
            @NonNull AppCompatButton appCompatButton,
            @NonNull ShapeableImageView shapeableImageView,
            @NonNull FrameLayout mediaContainerLayout, @NonNull ConstraintLayout nativeAdLayout,
            @NonNull AppCompatTextView titleView) {
        this.rootView = constraintLayout;
        this.adOptionsView = frameLayout;
        this.bodyTextView = appCompatTextView;
        this.bottomBottomSpace = space;
        this.bottomTopSpace = topSpace;
        this.ctaButton = appCompatButton;
        this.iconImageView = shapeableImageView;
        this.mediaViewContainer = mediaContainerLayout;
        this.nativeAdH = nativeAdLayout;
        this.titleTextView = titleView;
    }

    @NonNull
    public static AppOpenNativeAdHLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AppOpenNativeAdHLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps LayoutInflater from returning the parent, so bind always receives
        // the layout's own root; the parent still supplies LayoutParams, and attaching is done by
        // hand below.
        View inflate = layoutInflater.inflate(R.layout.app_open_native_ad_h_layout, viewGroup, false);
        // Attaching needs viewGroup to be non-null, because addView is called on it directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AppOpenNativeAdHLayoutBinding bind(@NonNull View view) {
        String str;
        // findViewById searches this view and all of its descendants, so the required views may
        // sit at any depth below the root.
        FrameLayout frameLayout = view.findViewById(R.id.ad_options_view);
        if (frameLayout != null) {
            AppCompatTextView appCompatTextView = view.findViewById(R.id.body_text_view);
            if (appCompatTextView != null) {
                Space space = view.findViewById(R.id.bottom_bottom_id);
                if (space != null) {
                    Space topSpace = view.findViewById(R.id.bottom_top_id);
                    if (topSpace != null) {
                        AppCompatButton appCompatButton = view.findViewById(R.id.cta_button);
                        if (appCompatButton != null) {
                            ShapeableImageView shapeableImageView = view.findViewById(R.id.icon_image_view);
                            if (shapeableImageView != null) {
                                FrameLayout mediaContainerLayout = view.findViewById(R.id.media_view_container);
                                if (mediaContainerLayout != null) {
                                    ConstraintLayout constraintLayout = view.findViewById(R.id.native_ad_h);
                                    if (constraintLayout != null) {
                                        AppCompatTextView titleView = view.findViewById(R.id.title_text_view);
                                        if (titleView != null) {
                                            // The root is cast to ConstraintLayout, so a root of
                                            // any other type throws ClassCastException even when
                                            // all nine IDs are present.
                                            return new AppOpenNativeAdHLayoutBinding((ConstraintLayout) view, frameLayout, appCompatTextView, space, topSpace, appCompatButton, shapeableImageView, mediaContainerLayout, constraintLayout, titleView);
                                        }
                                        str = "titleTextView";
                                    } else {
                                        str = "nativeAdH";
                                    }
                                } else {
                                    str = "mediaViewContainer";
                                }
                            } else {
                                str = "iconImageView";
                            }
                        } else {
                            str = "ctaButton";
                        }
                    } else {
                        str = "bottomTopId";
                    }
                } else {
                    str = "bottomBottomId";
                }
            } else {
                str = "bodyTextView";
            }
        } else {
            str = "adOptionsView";
        }
        // Only the first missing view is reported. For example, if body_text_view and cta_button
        // are both absent, str becomes "bodyTextView" and the message reads "Missing required view
        // with ID: bodyTextView".
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

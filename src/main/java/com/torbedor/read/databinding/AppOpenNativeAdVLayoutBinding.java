/*
 * Gives typed access to the views of the app_open_native_ad_v_layout layout, with the same
 * structure as the _h binding but a different layout resource and inner container ID. Either
 * inflate overload loads the layout and hands its root to bind. bind looks up nine views by ID in
 * a fixed order, and the constructor stores them alongside the root. getRoot returns that root,
 * and because every field is final, each binding refers to one inflated tree.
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
 * A successful bind leaves every field set to a view found under the root; rootView is the root
 * itself.
 */
public final class AppOpenNativeAdVLayoutBinding implements ViewBinding {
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
    /**
     * Holds the native_ad_v view, a ConstraintLayout nested under the root rather than the root.
     */
    @NonNull
    public final ConstraintLayout nativeAdV;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Assigns the references without validating them; callers that skip bind must make sure each
     * one is non-null themselves.
     */
    public AppOpenNativeAdVLayoutBinding(@NonNull ConstraintLayout constraintLayout,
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
        this.nativeAdV = nativeAdLayout;
        this.titleTextView = titleView;
    }

    @NonNull
    public static AppOpenNativeAdVLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AppOpenNativeAdVLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's root rather than
        // viewGroup; this lets bind cast that root, and the parent is only used here to build
        // LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.app_open_native_ad_v_layout, viewGroup, false);
        // addView is called on viewGroup directly, so attaching requires a non-null parent.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AppOpenNativeAdVLayoutBinding bind(@NonNull View view) {
        String str;
        // findViewById covers the given view and every descendant, so each ID only has to exist
        // somewhere in the tree.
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
                                    // This lookup uses native_ad_v, so this binding fails with
                                    // "nativeAdV" on a tree that contains only native_ad_h.
                                    ConstraintLayout constraintLayout = view.findViewById(R.id.native_ad_v);
                                    if (constraintLayout != null) {
                                        AppCompatTextView titleView = view.findViewById(R.id.title_text_view);
                                        if (titleView != null) {
                                            // Casting the root to ConstraintLayout means a root of
                                            // any other type throws ClassCastException even after
                                            // all lookups succeed.
                                            return new AppOpenNativeAdVLayoutBinding((ConstraintLayout) view, frameLayout, appCompatTextView, space, topSpace, appCompatButton, shapeableImageView, mediaContainerLayout, constraintLayout, titleView);
                                        }
                                        str = "titleTextView";
                                    } else {
                                        str = "nativeAdV";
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
        // Failure is signalled by throwing instead of returning null. For example, if only
        // media_view_container is missing, every earlier check passes and the message ends in
        // "mediaViewContainer".
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

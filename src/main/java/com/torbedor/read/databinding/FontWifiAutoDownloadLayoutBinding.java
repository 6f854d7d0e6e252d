/*
 * Holds typed references to the root RelativeLayout and the two ImageViews of the
 * font_wifi_auto_download_layout resource. Either inflate overload builds the view tree and passes
 * it to bind, which looks up each child by ID and hands the results to the constructor. Callers
 * that already hold an inflated tree can call bind directly.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FontWifiAutoDownloadLayoutBinding implements ViewBinding {

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView wifiIcon;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * No checks happen here; bind is what ensures each argument was really found. The close-button
     * argument becomes closeButton and the icon argument becomes wifiIcon.
     */
    public FontWifiAutoDownloadLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView fontWifiAutoDownloadColseBotton, @NonNull ImageView fontWifiIcon) {
        this.rootView = rootView;
        this.closeButton = fontWifiAutoDownloadColseBotton;
        this.wifiIcon = fontWifiIcon;
    }

    @NonNull
    public static FontWifiAutoDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has nothing to build layout params from, so layout
        // attributes on the layout's root element are not applied yet.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontWifiAutoDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below. So
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.font_wifi_auto_download_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FontWifiAutoDownloadLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Name of the first required view that is missing.
        String missingId;
        // Each failed lookup records a name and breaks out of this block, which skips the return.
        // Checks run in order, so if the close button is found but the icon is not, the message
        // ends with fontWifiIcon.
        missingId: {
            id = R.id.font_wifi_auto_download_colse_botton;
            ImageView fontWifiAutoDownloadColseBotton = rootView.findViewById(id);
            if (fontWifiAutoDownloadColseBotton == null) {
                missingId = "fontWifiAutoDownloadColseBotton";
                break missingId;
            }

            id = R.id.font_wifi_icon;
            ImageView fontWifiIcon = rootView.findViewById(id);
            if (fontWifiIcon == null) {
                missingId = "fontWifiIcon";
                break missingId;
            }

            // The root must be a RelativeLayout; any other type throws ClassCastException here
            // even when both children exist.
            return new FontWifiAutoDownloadLayoutBinding((RelativeLayout) rootView,
                    fontWifiAutoDownloadColseBotton, fontWifiIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

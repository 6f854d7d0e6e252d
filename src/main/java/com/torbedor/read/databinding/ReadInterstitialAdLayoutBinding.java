/*
 * Binds the read_interstitial_ad_layout content, which can only be inflated into an existing
 * parent. inflate attaches the layout to that parent and then binds the parent itself, so getRoot
 * returns the caller's container. bind resolves one LinearLayout and two text views by ID and
 * throws at the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadInterstitialAdLayoutBinding implements ViewBinding {
    /**
     * This is the parent passed to inflate, or whatever view bind received. It is never cast, so
     * any View type works.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout adViewRoot;

    @NonNull
    public final TextView tvAdWatchVideo;

    @NonNull
    public final TextView tvDefault;

    public ReadInterstitialAdLayoutBinding(@NonNull View rootView, @NonNull LinearLayout adViewRoot, @NonNull TextView tvAdWatchVideo, @NonNull TextView tvDefault) {
        this.rootView = rootView;
        this.adViewRoot = adViewRoot;
        this.tvAdWatchVideo = tvAdWatchVideo;
        this.tvDefault = tvDefault;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadInterstitialAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Without a parent there is nowhere to attach the layout, so null is rejected up front
        // with the argument's name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument form of LayoutInflater.inflate attaches the inflated content to parent
        // right away.
        inflater.inflate(R.layout.read_interstitial_ad_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ReadInterstitialAdLayoutBinding bind(@NonNull View rootView) {

        String missingId;
        // Lookups search the whole subtree under rootView. If the parent already holds a view with
        // one of these IDs, findViewById may return that view instead of the newly inflated child.
        final LinearLayout adViewRoot = rootView.findViewById(R.id.ad_view_root);
        if (adViewRoot == null) {
            missingId = "adViewRoot";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final TextView tvAdWatchVideo = rootView.findViewById(R.id.tv_ad_watch_video);
        if (tvAdWatchVideo == null) {
            missingId = "tvAdWatchVideo";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final TextView tvDefault = rootView.findViewById(R.id.tv_default);
        if (tvDefault == null) {
            missingId = "tvDefault";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The binding keeps the uncast root alongside the three children it found.
        return new ReadInterstitialAdLayoutBinding(rootView, adViewRoot, tvAdWatchVideo, tvDefault);
    }
}

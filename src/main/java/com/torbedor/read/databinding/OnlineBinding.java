/*
 * Wraps the online layout, whose root is an OnlineCoverViewContainer holding a second
 * OnlineCoverViewContainer with id online_external_frame. inflate builds the tree and hands it to
 * bind, which finds that child, casts the root and keeps both in final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.OnlineCoverViewContainer;
import com.torbedor.read.R;

public final class OnlineBinding implements ViewBinding {
    @NonNull
    public final OnlineCoverViewContainer root;

    @NonNull
    public final OnlineCoverViewContainer externalFrame;

    public OnlineBinding(@NonNull OnlineCoverViewContainer root,
            @NonNull OnlineCoverViewContainer externalFrame) {
        this.root = root;
        this.externalFrame = externalFrame;
    }

    @Override
    @NonNull
    public OnlineCoverViewContainer getRoot() {
        return root;
    }

    @NonNull
    public static OnlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; with attachToParent true, a null parent fails
        // in addView.
        View root = inflater.inflate(R.layout.online, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineBinding bind(@NonNull View rootView) {
        // Records the binding name of the first required view that is missing
        String missingId;
        // A missing online_external_frame breaks to the throw and reports onlineExternalFrame; the
        // return runs only after the lookup succeeds.
        missingId: {
            OnlineCoverViewContainer externalFrame = rootView.findViewById(R.id.online_external_frame);
            if (externalFrame == null) {
                missingId = "onlineExternalFrame";
                break missingId;
            }

            // Throws ClassCastException if rootView is not an OnlineCoverViewContainer.
            return new OnlineBinding((OnlineCoverViewContainer) rootView, externalFrame);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Builds a typed handle on one inflated loading_anim_layout view: a LinearLayout root plus four
 * required children, among them a nested LinearLayout and the progress bar. inflate creates the
 * view and hands it to bind, which resolves each child by ID under the root. bind either returns a
 * complete binding or throws, and the final fields are never reassigned.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class LoadingAnimLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutLoadingAnim;

    @NonNull
    public final ImageView loadingAnimImage;

    @NonNull
    public final TextView loadingAnimTxt;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    /**
     * Stores the views without checks; bind is the path that has already rejected nulls.
     */
    public LoadingAnimLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutLoadingAnim, @NonNull ImageView loadingAnimImage,
            @NonNull TextView loadingAnimTxt, @NonNull MaterialProgressBar loadingProgress) {
        this.rootView = rootView;
        this.layoutLoadingAnim = layoutLoadingAnim;
        this.loadingAnimImage = loadingAnimImage;
        this.loadingAnimTxt = loadingAnimTxt;
        this.loadingProgress = loadingProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root with no parent layout params; add getRoot() to a container
        // before it can show.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater uses the parent only for layout params and the
        // explicit addView attaches it; that needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.loading_anim_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingAnimLayoutBinding bind(@NonNull View rootView) {
        // Names the first required child view that is missing.
        int id;
        String missingName;
        // A break from this labeled block skips the return and lands on the throw after it.
        missingId: {
            id = R.id.layout_loading_anim;
            LinearLayout layoutLoadingAnim = (LinearLayout) rootView.findViewById(id);
            if (layoutLoadingAnim == null) {
                missingName = "layoutLoadingAnim";
                break missingId;
            }

            id = R.id.loading_anim_image;
            ImageView loadingAnimImage = (ImageView) rootView.findViewById(id);
            if (loadingAnimImage == null) {
                missingName = "loadingAnimImage";
                break missingId;
            }

            id = R.id.loading_anim_txt;
            TextView loadingAnimTxt = (TextView) rootView.findViewById(id);
            if (loadingAnimTxt == null) {
                missingName = "loadingAnimTxt";
                break missingId;
            }

            // findViewById searches the root's whole subtree, so the progress bar need not be a
            // direct child of the root.
            id = R.id.loading_progress;
            MaterialProgressBar loadingProgress = (MaterialProgressBar) rootView.findViewById(id);
            if (loadingProgress == null) {
                missingName = "loadingProgress";
                break missingId;
            }

            // Casting the root requires the layout's top element to be a LinearLayout; otherwise a
            // ClassCastException is thrown.
            return new LoadingAnimLayoutBinding((LinearLayout) rootView, layoutLoadingAnim,
                    loadingAnimImage, loadingAnimTxt, loadingProgress);
        }
        // Example: with loading_anim_txt missing, the message is "Missing required view with ID:
        // loadingAnimTxt", which names the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

/*
 * Binds online_gesture_back_guide: a RelativeLayout root with an ImageView and a TextView. Both
 * inflate overloads end in bind, which finds the image and then the text. The binding is built
 * only when both exist; otherwise bind throws with the id-based name of the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class OnlineGestureBackGuideBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView guideText;

    public OnlineGestureBackGuideBinding(@NonNull RelativeLayout root, @NonNull ImageView image,
            @NonNull TextView guideText) {
        this.root = root;
        this.image = image;
        this.guideText = guideText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root is inflated without parent layout params and left
     * unattached.
     */
    @NonNull
    public static OnlineGestureBackGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineGestureBackGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails in addView; parent otherwise only supplies
        // layout params.
        View root = inflater.inflate(R.layout.online_gesture_back_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineGestureBackGuideBinding bind(@NonNull View rootView) {
        // Records the binding name of the first required view that is missing
        String missingId;
        missingId: {
            ImageView image = rootView.findViewById(R.id.online_gesture_back_guide_img);
            if (image == null) {
                missingId = "onlineGestureBackGuideImg";
                break missingId;
            }

            // Runs only when the image was found, so a missing image hides whether the text is
            // missing too.
            TextView guideText = rootView.findViewById(R.id.online_gesture_back_guide_text);
            if (guideText == null) {
                missingId = "onlineGestureBackGuideText";
                break missingId;
            }

            // The root cast throws ClassCastException for any view that is not a RelativeLayout.
            return new OnlineGestureBackGuideBinding((RelativeLayout) rootView, image, guideText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

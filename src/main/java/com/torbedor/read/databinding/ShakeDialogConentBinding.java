/*
 * Binds the shake_dialog_conent layout, a LinearLayout root holding a Line_SwitchButton and a
 * TextView; bind finds both by ID in order and throws naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

public final class ShakeDialogConentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Line_SwitchButton shakeSwitch;

    @NonNull
    public final TextView shakeText;

    public ShakeDialogConentBinding(@NonNull LinearLayout rootView,
                                     @NonNull Line_SwitchButton shakeSwitch, @NonNull TextView shakeText) {
        this.rootView = rootView;
        this.shakeSwitch = shakeSwitch;
        this.shakeText = shakeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShakeDialogConentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShakeDialogConentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the new root, not parent; a true attachToParent then needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.shake_dialog_conent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShakeDialogConentBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // A break reaches the throw; if shake_switch is absent, the message ends with shakeSwitch
        // and shake_tv is never looked up.
        missingId:
        {
            missingId = "shakeSwitch";
            Line_SwitchButton shakeSwitch = rootView.findViewById(R.id.shake_switch);
            if (shakeSwitch == null) {
                break missingId;
            }

            missingId = "shakeTv";
            // A view with this ID that is neither a TextView nor a subclass of it fails the cast
            // with ClassCastException.
            TextView shakeText = rootView.findViewById(R.id.shake_tv);
            if (shakeText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's top element must be one.
            return new ShakeDialogConentBinding((LinearLayout) rootView, shakeSwitch, shakeText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the act_recharge_pack_desc layout, exposing its ConstraintLayout root and one close
 * button. inflate builds the tree from R.layout.act_recharge_pack_desc and calls bind. bind finds
 * the button, throws NullPointerException if it is absent, and stores both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ActRechargePackDescBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;

    public ActRechargePackDescBinding(
                                       @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                       @NonNull androidx.appcompat.widget.AppCompatImageButton closeButton) {
        this.rootView = rootView;

        this.closeButton = closeButton;
    }

    @NonNull
    public static ActRechargePackDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActRechargePackDescBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams, since inflation never attaches. attachToParent
        // true needs a non-null parent for the addView call, and bind still runs after the root is
        // added.
        View root = inflater.inflate(R.layout.act_recharge_pack_desc, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActRechargePackDescBinding bind(@NonNull View view) {
        // The id comes from the storyaholic module's R.id, not this module's. The message names "mIbClose",
        // not the field closeButton.
        androidx.appcompat.widget.AppCompatImageButton closeButton = view.findViewById(com.torbedor.read.storyaholic.R.id.mIbClose);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + "mIbClose");
        }
        // The cast fails with ClassCastException unless the layout's top element is a
        // ConstraintLayout, even when the button was found.
        return new ActRechargePackDescBinding((androidx.constraintlayout.widget.ConstraintLayout) view, closeButton);
    }
}

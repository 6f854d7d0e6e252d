/*
 * Gives typed access to the sign_tocharge_layout resource, a LinearLayout root with a close image
 * and a text view. The inflate overloads inflate it and pass the root to bind, which finds both
 * children or throws naming the first absent one.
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

import com.torbedor.read.R;

public final class SignTochargeLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView signGiftClose;

    @NonNull
    public final TextView signToCharge;

    public SignTochargeLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView signGiftClose, @NonNull TextView signToCharge) {
        this.rootView = rootView;
        this.signGiftClose = signGiftClose;
        this.signToCharge = signToCharge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignTochargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignTochargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout's own root reaches bind. The parent is added
        // to only afterwards and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.sign_tocharge_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignTochargeLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it needs; a failed lookup breaks out to the throw.
        int id;
        String missingId;
        missingId: {
            // The close image is looked up first, so if both children are absent the error names
            // signGiftClose.
            id = R.id.sign_gift_close;
            missingId = "signGiftClose";
            ImageView signGiftClose = rootView.findViewById(id);
            if (signGiftClose == null) {
                break missingId;
            }

            id = R.id.sign_to_charge;
            missingId = "signToCharge";
            TextView signToCharge = rootView.findViewById(id);
            if (signToCharge == null) {
                break missingId;
            }

            // The LinearLayout cast of the root runs only after both children were found.
            return new SignTochargeLayoutBinding((LinearLayout) rootView, signGiftClose,
                signToCharge);
        }
        // Reached only through a break, for example "Missing required view with ID: signToCharge"
        // when only the text view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

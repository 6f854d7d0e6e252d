/*
 * Gives typed access to the forget_password layout: a RelativeLayout root holding a GridView, a
 * back ImageView, a LinearLayout and two TextViews. inflate builds the tree and delegates to bind,
 * which finds all five children by ID before the constructor stores them in final fields. The
 * fields are fixed once built, so a screen that re-inflates needs a new instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ForgetPasswordBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout passwordLayout;

    @NonNull
    public final TextView passwordText;

    @NonNull
    public final TextView remindText;

    /**
     * Arguments map to fields by position, not by name: the grid argument becomes gridView, the
     * back image becomes backButton, the LinearLayout becomes passwordLayout, and the two
     * TextViews become passwordText and remindText, in that order. Because both TextViews share a
     * type, swapping their arguments would compile and silently swap the fields.
     */
    public ForgetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull GridView forgetPasswordGridview,
            @NonNull ImageView ivBackForgetPassword, @NonNull LinearLayout llForgetPassword,
            @NonNull TextView tvForgetPassword, @NonNull TextView tvForgetRemind) {
        this.rootView = rootView;
        this.gridView = forgetPasswordGridview;
        this.backButton = ivBackForgetPassword;
        this.passwordLayout = llForgetPassword;
        this.passwordText = tvForgetPassword;
        this.remindText = tvForgetRemind;
    }

    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the layout params of the root element are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed here only so the inflater can build matching layout params;
        // attaching is left to the check below. That check needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.forget_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForgetPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Name of the first required view that is missing.
        String missingId;
        // The five lookups run in a fixed order, and the first missing one ends the block with its
        // name. For example, if the GridView and back image are found but ll_forget_password is
        // absent, the exception message ends with llForgetPassword and the later IDs are never
        // checked.
        missingId: {
            id = R.id.forget_password_gridview;
            GridView forgetPasswordGridview = rootView.findViewById(id);
            if (forgetPasswordGridview == null) {
                missingId = "forgetPasswordGridview";
                break missingId;
            }

            id = R.id.iv_back_forget_password;
            ImageView ivBackForgetPassword = rootView.findViewById(id);
            if (ivBackForgetPassword == null) {
                missingId = "ivBackForgetPassword";
                break missingId;
            }

            id = R.id.ll_forget_password;
            LinearLayout llForgetPassword = rootView.findViewById(id);
            if (llForgetPassword == null) {
                missingId = "llForgetPassword";
                break missingId;
            }

            id = R.id.tv_forget_password;
            TextView tvForgetPassword = rootView.findViewById(id);
            if (tvForgetPassword == null) {
                missingId = "tvForgetPassword";
                break missingId;
            }

            id = R.id.tv_forget_remind;
            TextView tvForgetRemind = rootView.findViewById(id);
            if (tvForgetRemind == null) {
                missingId = "tvForgetRemind";
                break missingId;
            }

            // This is reached only after every lookup succeeded. The cast then requires the root
            // to be a RelativeLayout, or ClassCastException is thrown.
            return new ForgetPasswordBinding((RelativeLayout) rootView, forgetPasswordGridview,
                    ivBackForgetPassword, llForgetPassword, tvForgetPassword,
                    tvForgetRemind);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

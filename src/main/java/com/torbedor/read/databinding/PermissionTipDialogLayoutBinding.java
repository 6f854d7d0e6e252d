package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * 权限提示框
 */
public final class PermissionTipDialogLayoutBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * 不再提醒复选框
     */
    @NonNull
    public final AppCompatCheckBox notRemindCheckBox;

    /**
     * 提示
     */
    @NonNull
    public final TextView tipText;

    /**
     * Instantiates a new Permission tip dialog layout binding.
     *
     * @param rootView             the root view
     * @param notRemindCheckBox    the not remind
     * @param tipText              the tip text
     */
    public PermissionTipDialogLayoutBinding(@NonNull LinearLayout rootView,
                                            @NonNull AppCompatCheckBox notRemindCheckBox,
                                            @NonNull TextView tipText) {
        // Stored as given; only bind() verifies that the views exist.
        this.rootLayout = rootView;
        this.notRemindCheckBox = notRemindCheckBox;
        this.tipText = tipText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate permission tip dialog layout binding.
     *
     * @param layoutInflater the layout inflater
     * @return the permission tip dialog layout binding
     */
    @NonNull
    public static PermissionTipDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent means no layout params for the root and nothing attached; the caller must add
        // the view itself.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate permission tip dialog layout binding.
     *
     * @param layoutInflater the layout inflater
     * @param parent         the parent
     * @param attachToParent the attach to parent
     * @return the permission tip dialog layout binding
     */
    @NonNull
    public static PermissionTipDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // parent is used here only for layout params. It becomes required when attachToParent is
        // true, since addView is called on it.
        View root = layoutInflater.inflate(R.layout.permission_tip_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind permission tip dialog layout binding.
     *
     * @param rootView the root view
     * @return the permission tip dialog layout binding
     */
    @NonNull
    public static PermissionTipDialogLayoutBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String missingId;
        missingId:
        {
            // notRemind is the view stored in notRemindCheckBox; this name, not the field name, is
            // what the exception reports.
            missingId = "notRemind";
            AppCompatCheckBox notRemind = rootView.findViewById(R.id.not_remind);
            if (notRemind == null) {
                break missingId;
            }

            missingId = "tipText";
            TextView tipText = rootView.findViewById(R.id.tip_text);
            if (tipText == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root of permission_tip_dialog_layout is a
            // LinearLayout.
            return new PermissionTipDialogLayoutBinding((LinearLayout) rootView, notRemind, tipText);
        }
        // Only reached via break, after the name of the missing view was stored.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

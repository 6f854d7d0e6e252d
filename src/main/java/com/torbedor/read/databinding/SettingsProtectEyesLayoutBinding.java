/*
 * Binds the settings_protect_eyes_layout layout, whose root is a SettingGroupLinearLayout, to a
 * nested SettingGroupLinearLayout and three Line_SlideText rows. inflate creates the tree, and
 * bind looks up the four IDs in order. bind builds the binding if all exist, otherwise it throws a
 * NullPointerException that names the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.read.R;

public final class SettingsProtectEyesLayoutBinding implements ViewBinding {
    @NonNull
    public final SettingGroupLinearLayout rootView;

    /**
     * A second SettingGroupLinearLayout, found by group_title_id_protect_eyes and held apart from
     * rootView even though both have the same type.
     */
    @NonNull
    public final SettingGroupLinearLayout groupTitleLayout;

    @NonNull
    public final Line_SlideText lightHideText;

    @NonNull
    public final Line_SlideText protectEyesText;

    @NonNull
    public final Line_SlideText sleepText;

    /**
     * The two SettingGroupLinearLayout parameters and the three Line_SlideText parameters can be
     * swapped without a compile error, so the order must match bind's call.
     */
    public SettingsProtectEyesLayoutBinding(@NonNull SettingGroupLinearLayout rootView,
                                             @NonNull SettingGroupLinearLayout groupTitleLayout,
                                             @NonNull Line_SlideText lightHideText, @NonNull Line_SlideText protectEyesText,
                                             @NonNull Line_SlideText sleepText) {
        this.rootView = rootView;
        this.groupTitleLayout = groupTitleLayout;
        this.lightHideText = lightHideText;
        this.protectEyesText = protectEyesText;
        this.sleepText = sleepText;
    }

    @Override
    @NonNull
    public SettingGroupLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsProtectEyesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsProtectEyesLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the new root instead of parent; attaching is left to addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.settings_protect_eyes_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsProtectEyesLayoutBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // A break jumps to the throw. With only setting_sleep_id absent, three lookups succeed and
        // the fourth breaks, giving a message ending in settingSleepId.
        missingId:
        {
            missingId = "groupTitleIdProtectEyes";
            SettingGroupLinearLayout groupTitleLayout = rootView.findViewById(R.id.group_title_id_protect_eyes);
            if (groupTitleLayout == null) {
                break missingId;
            }

            missingId = "settingLightIdHide";
            Line_SlideText lightHideText = rootView.findViewById(R.id.setting_light_id_hide);
            if (lightHideText == null) {
                break missingId;
            }

            missingId = "settingProtectEyesId";
            Line_SlideText protectEyesText = rootView.findViewById(R.id.setting_protect_eyes_id);
            if (protectEyesText == null) {
                break missingId;
            }

            missingId = "settingSleepId";
            Line_SlideText sleepText = rootView.findViewById(R.id.setting_sleep_id);
            if (sleepText == null) {
                break missingId;
            }

            // Casts the root to SettingGroupLinearLayout; any other top element type throws
            // ClassCastException here.
            return new SettingsProtectEyesLayoutBinding((SettingGroupLinearLayout) rootView,
                    groupTitleLayout, lightHideText, protectEyesText, sleepText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

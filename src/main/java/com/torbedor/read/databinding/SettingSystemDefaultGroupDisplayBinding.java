/*
 * Wraps the view tree of the setting_system_default_group_display layout in typed references to a
 * title bar, a switch, five check boxes and a scroll view. Both inflate overloads build the tree
 * and pass its root to bind. bind looks each child up by ID in a fixed order, then either
 * constructs the binding or throws naming the first child it could not find. Callers reach the
 * children through the public fields and the top view through getRoot.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemDefaultGroupDisplayBinding implements ViewBinding {
    /**
     * The exact view handed to bind, which casts it to LinearLayout, so a layout whose top element
     * is another type fails with ClassCastException before any field is set.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up by setting_read_show_battarytype_id; the check-box fields below map likewise to
     * their setting_read_show_* IDs.
     */
    @NonNull
    public final Line_SwitchButton batteryTypeSwitch;

    @NonNull
    public final Line_CheckBox bottomInfoBar;

    @NonNull
    public final Line_CheckBox immersive;

    @NonNull
    public final Line_CheckBox orientation;

    @NonNull
    public final Line_CheckBox state;

    @NonNull
    public final Line_CheckBox topInfoBar;

    @NonNull
    public final NestedScrollView svSettingShowinfoRootview;

    @NonNull
    public final ZYTitleBar titleBar;

    public SettingSystemDefaultGroupDisplayBinding(@NonNull LinearLayout rootView,
                                                    @NonNull ZYTitleBar titleBar, @NonNull Line_SwitchButton batteryTypeSwitch,
                                                    @NonNull Line_CheckBox bottomInfoBar, @NonNull Line_CheckBox immersive,
                                                    @NonNull Line_CheckBox orientation, @NonNull Line_CheckBox state,
                                                    @NonNull Line_CheckBox topInfoBar, @NonNull NestedScrollView svSettingShowinfoRootview) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.batteryTypeSwitch = batteryTypeSwitch;
        this.bottomInfoBar = bottomInfoBar;
        this.immersive = immersive;
        this.orientation = orientation;
        this.state = state;
        this.topInfoBar = topInfoBar;
        this.svSettingShowinfoRootview = svSettingShowinfoRootview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingSystemDefaultGroupDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSystemDefaultGroupDisplayBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's root rather than parent, while
        // a non-null parent still supplies its LayoutParams; attaching is done afterwards by
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.setting_system_default_group_display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingSystemDefaultGroupDisplayBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // Any break skips the return and lands on the throw, with missingId naming the failed
        // lookup. If only setting_read_show_state_id were absent, five lookups pass, the sixth
        // breaks and the message ends with settingReadShowStateId; a second absent view later in
        // the order goes unreported.
        missingId:
        {
            missingId = "ZYTitleBar";
            // The generic findViewById casts to the declared type, so a view with this ID but
            // another class throws ClassCastException instead of taking the missing-view path.
            com.torbedor.iReader.ui.extension.view.ZYTitleBar titleBar = rootView.findViewById(R.id.ZYTitleBar);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "settingReadShowBattarytypeId";
            Line_SwitchButton batteryTypeSwitch = rootView.findViewById(R.id.setting_read_show_battarytype_id);
            if (batteryTypeSwitch == null) {
                break missingId;
            }

            missingId = "settingReadShowBottominfobarId";
            Line_CheckBox bottomInfoBar = rootView.findViewById(R.id.setting_read_show_bottominfobar_id);
            if (bottomInfoBar == null) {
                break missingId;
            }

            missingId = "settingReadShowImmersiveId";
            Line_CheckBox immersive = rootView.findViewById(R.id.setting_read_show_immersive_id);
            if (immersive == null) {
                break missingId;
            }

            missingId = "settingReadShowOrientation";
            Line_CheckBox orientation = rootView.findViewById(R.id.setting_read_show_orientation);
            if (orientation == null) {
                break missingId;
            }

            missingId = "settingReadShowStateId";
            Line_CheckBox state = rootView.findViewById(R.id.setting_read_show_state_id);
            if (state == null) {
                break missingId;
            }

            missingId = "settingReadShowTopinfobarId";
            Line_CheckBox topInfoBar = rootView.findViewById(R.id.setting_read_show_topinfobar_id);
            if (topInfoBar == null) {
                break missingId;
            }

            missingId = "svSettingShowinfoRootview";
            NestedScrollView svSettingShowinfoRootview = rootView.findViewById(R.id.sv_setting_showinfo_rootview);
            if (svSettingShowinfoRootview == null) {
                break missingId;
            }

            return new SettingSystemDefaultGroupDisplayBinding((LinearLayout) rootView, titleBar,
                    batteryTypeSwitch, bottomInfoBar,
                    immersive, orientation,
                    state, topInfoBar,
                    svSettingShowinfoRootview);
        }
        // The message carries the camel-case name recorded before the failed lookup, not the
        // numeric resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

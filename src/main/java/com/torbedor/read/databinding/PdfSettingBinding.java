package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Binding for pdf_setting: a title bar, a group layout, one switch row and one slide text row
 * under a ZYShadowLinearLayout root.
 */
public final class PdfSettingBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    /**
     * The Group title layout.
     */
    @NonNull
    public final SettingGroupLinearLayout groupTitleLayout;

    /**
     * The Title bar.
     */
    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * The Read show state switch.
     */
    @NonNull
    public final Line_SwitchButton readShowStateSwitch;

    /**
     * The Version slide text.
     */
    @NonNull
    public final Line_SlideText versionSlideText;

    /**
     * No checks here; the non-null promise of the fields comes from bind(), which is the path both
     * inflate methods take.
     */
    public PdfSettingBinding(@NonNull ZYShadowLinearLayout rootView,
                             @NonNull SettingGroupLinearLayout groupTitleLayout,
                             @NonNull ZYTitleBar titleBar,
                             @NonNull Line_SwitchButton readShowStateSwitch,
                             @NonNull Line_SlideText versionSlideText) {
        this.rootView = rootView;
        this.groupTitleLayout = groupTitleLayout;
        this.titleBar = titleBar;
        this.readShowStateSwitch = readShowStateSwitch;
        this.versionSlideText = versionSlideText;
    }

    @NonNull
    @Override
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate pdf setting binding.
     *
     * @param inflater the inflater
     * @return the pdf setting binding
     */
    @NonNull
    public static PdfSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers without a container; the result is not attached anywhere and its root gets
        // no layout params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate pdf setting binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the pdf setting binding
     */
    @NonNull
    public static PdfSettingBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflate unattached, then add, so bind() receives the layout's own root and not the
        // parent.
        View root = inflater.inflate(R.layout.pdf_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind pdf setting binding.
     *
     * @param rootView the root view
     * @return the pdf setting binding
     */
    @NonNull
    public static PdfSettingBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String missingId;
        missingId:
        {
            // Lookups run in a fixed order; only the first missing ID is reported, and nothing is
            // built if any one is absent.
            missingId = "groupTitleIdStyle";
            SettingGroupLinearLayout groupTitleLayout = rootView.findViewById(R.id.group_title_id_style);
            if (groupTitleLayout == null) {
                break missingId;
            }

            // public_top is also used by other layouts; the lookup only searches under this root,
            // so that does not clash.
            missingId = "publicTop";
            ZYTitleBar titleBar = rootView.findViewById(R.id.public_top);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "settingReadShowStateId";
            Line_SwitchButton readShowStateSwitch = rootView.findViewById(R.id.setting_read_show_state_id);
            if (readShowStateSwitch == null) {
                break missingId;
            }

            missingId = "settingVersionId";
            Line_SlideText versionSlideText = rootView.findViewById(R.id.setting_version_id);
            if (versionSlideText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is some other type.
            return new PdfSettingBinding((ZYShadowLinearLayout) rootView, groupTitleLayout, titleBar,
                    readShowStateSwitch, versionSlideText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

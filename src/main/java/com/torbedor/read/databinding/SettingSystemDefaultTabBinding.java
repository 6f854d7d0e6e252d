/*
 * Binds the setting_system_default_tab layout: two ImageViews, a title bar, two LinearLayouts, a
 * plain View, a TextView and six switches become final public fields. The inflate overloads create
 * the tree and hand its root to bind, which checks thirteen IDs in order and throws on the first
 * one absent. getRoot returns that root as a LinearLayout. Two IDs here also occur in
 * SettingSystemReadBinding, but each lookup searches only the tree passed to bind, so the two
 * layouts do not interfere.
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

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemDefaultTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView alignJustifiedIcon;

    @NonNull
    public final ImageView alignRightIcon;

    /**
     * Typed as plain View, so any view class under setting_consume_id_bottom_divider passes the
     * cast.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * Bound from public_top, not from an ID named after the title bar.
     */
    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final LinearLayout consumeLayout;

    @NonNull
    public final Line_SwitchButton pullUpBackSwitch;

    @NonNull
    public final LinearLayout lightLayout;

    @NonNull
    public final TextView lightContent;

    @NonNull
    public final Line_SwitchButton progressShowModeSwitch;

    @NonNull
    public final Line_SwitchButton progressShowModePerSwitch;

    /**
     * SettingSystemDefaultGroupDisplayBinding reads this same ID,
     * setting_read_show_bottominfobar_id, as a Line_CheckBox. Here the layout must hold a
     * Line_SwitchButton under it, or bind throws ClassCastException.
     */
    @NonNull
    public final Line_SwitchButton bottomInfoBarSwitch;

    @NonNull
    public final Line_SwitchButton simplifiedComplexKeySwitch;

    @NonNull
    public final Line_SwitchButton soundKeySwitch;

    /**
     * Stores references without checks. Six parameters share Line_SwitchButton, two share
     * ImageView and two share LinearLayout, so swapping neighbours still compiles and silently
     * binds the wrong view; keep the order matching bind's call.
     */
    public SettingSystemDefaultTabBinding(@NonNull LinearLayout rootView,
                                           @NonNull ImageView alignJustifiedIcon, @NonNull ImageView alignRightIcon,
                                           @NonNull ZYTitleBar titleBar,
                                           @NonNull LinearLayout consumeLayout, @NonNull View bottomDivider,
                                           @NonNull Line_SwitchButton pullUpBackSwitch,
                                           @NonNull LinearLayout lightLayout, @NonNull TextView lightContent,
                                           @NonNull Line_SwitchButton progressShowModeSwitch,
                                           @NonNull Line_SwitchButton progressShowModePerSwitch,
                                           @NonNull Line_SwitchButton bottomInfoBarSwitch,
                                           @NonNull Line_SwitchButton simplifiedComplexKeySwitch,
                                           @NonNull Line_SwitchButton soundKeySwitch) {
        this.rootView = rootView;
        this.alignJustifiedIcon = alignJustifiedIcon;
        this.alignRightIcon = alignRightIcon;
        this.titleBar = titleBar;
        this.consumeLayout = consumeLayout;
        this.bottomDivider = bottomDivider;
        this.pullUpBackSwitch = pullUpBackSwitch;
        this.lightLayout = lightLayout;
        this.lightContent = lightContent;
        this.progressShowModeSwitch = progressShowModeSwitch;
        this.progressShowModePerSwitch = progressShowModePerSwitch;
        this.bottomInfoBarSwitch = bottomInfoBarSwitch;
        this.simplifiedComplexKeySwitch = simplifiedComplexKeySwitch;
        this.soundKeySwitch = soundKeySwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingSystemDefaultTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_width and layout_height have no container to turn
        // into LayoutParams, so they are dropped until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSystemDefaultTabBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root instead of parent. The
        // optional addView then attaches it, and needs parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.setting_system_default_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingSystemDefaultTabBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // A break anywhere inside jumps past the return to the throw, carrying the name assigned
        // just before the failed lookup. With all views present except setting_light_id_content,
        // seven lookups succeed, the eighth breaks, and the message ends with
        // settingLightIdContent.
        missingId:
        {
            missingId = "ivAlignJustified";
            ImageView alignJustifiedIcon = rootView.findViewById(R.id.iv_align_justified);
            if (alignJustifiedIcon == null) {
                break missingId;
            }

            missingId = "ivAlignRight";
            ImageView alignRightIcon = rootView.findViewById(R.id.iv_align_right);
            if (alignRightIcon == null) {
                break missingId;
            }

            missingId = "publicTop";
            ZYTitleBar titleBar = rootView.findViewById(R.id.public_top);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "settingConsumeId";
            LinearLayout consumeLayout = rootView.findViewById(R.id.setting_consume_id);
            if (consumeLayout == null) {
                break missingId;
            }

            missingId = "settingConsumeIdBottomDivider";
            View bottomDivider = rootView.findViewById(R.id.setting_consume_id_bottom_divider);
            if (bottomDivider == null) {
                break missingId;
            }

            missingId = "settingEnbalePullUpBack";
            Line_SwitchButton pullUpBackSwitch = rootView.findViewById(R.id.setting_enbale_pull_up_back);
            if (pullUpBackSwitch == null) {
                break missingId;
            }

            missingId = "settingLightId";
            LinearLayout lightLayout = rootView.findViewById(R.id.setting_light_id);
            if (lightLayout == null) {
                break missingId;
            }

            missingId = "settingLightIdContent";
            TextView lightContent = rootView.findViewById(R.id.setting_light_id_content);
            if (lightContent == null) {
                break missingId;
            }

            missingId = "settingProgressShowMode";
            Line_SwitchButton progressShowModeSwitch = rootView.findViewById(R.id.setting_progress_show_mode);
            if (progressShowModeSwitch == null) {
                break missingId;
            }

            missingId = "settingProgressShowModePer";
            Line_SwitchButton progressShowModePerSwitch = rootView.findViewById(R.id.setting_progress_show_mode_per);
            if (progressShowModePerSwitch == null) {
                break missingId;
            }

            missingId = "settingReadShowBottominfobarId";
            Line_SwitchButton bottomInfoBarSwitch = rootView.findViewById(R.id.setting_read_show_bottominfobar_id);
            if (bottomInfoBarSwitch == null) {
                break missingId;
            }

            missingId = "settingReadSimplifiedComplexKeyId";
            Line_SwitchButton simplifiedComplexKeySwitch = rootView.findViewById(R.id.setting_read_simplified_complex_key_id);
            if (simplifiedComplexKeySwitch == null) {
                break missingId;
            }

            missingId = "settingReadSoundKeyId";
            Line_SwitchButton soundKeySwitch = rootView.findViewById(R.id.setting_read_sound_key_id);
            if (soundKeySwitch == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned non-null, so every field of the new
            // binding refers to a found view.
            return new SettingSystemDefaultTabBinding((LinearLayout) rootView, alignJustifiedIcon,
                    alignRightIcon, titleBar, consumeLayout, bottomDivider, pullUpBackSwitch,
                    lightLayout, lightContent, progressShowModeSwitch, progressShowModePerSwitch,
                    bottomInfoBarSwitch, simplifiedComplexKeySwitch, soundKeySwitch);
        }
        // Only the first absent view is named; fixing it and rerunning may reveal the next one
        // further down the order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

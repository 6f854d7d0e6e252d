/*
 * Binds the setting_system_read layout, rooted in a ZYShadowLinearLayout, to four switches and a
 * title bar. inflate produces the tree, and bind resolves the five IDs in order, constructing the
 * binding only when all are found and otherwise throwing with the first missing name.
 * SettingSystemDefaultTabBinding also uses the pull-up and sound-key IDs. Lookups stay within the
 * root passed in, so the two layouts do not clash.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 设置 阅读
 */
public final class SettingSystemReadBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final Line_SwitchButton pullUpBackSwitch;

    @NonNull
    public final Line_SwitchButton fullscreenNextPageSwitch;

    @NonNull
    public final Line_SwitchButton soundKeySwitch;

    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final Line_SwitchButton softOpenBookEffectSwitch;

    /**
     * The four Line_SwitchButton parameters are interchangeable to the compiler, so keep the
     * argument order in step with bind.
     */
    public SettingSystemReadBinding(@NonNull ZYShadowLinearLayout rootView,
                                     @NonNull Line_SwitchButton pullUpBackSwitch, @NonNull Line_SwitchButton fullscreenNextPageSwitch,
                                     @NonNull Line_SwitchButton soundKeySwitch, @NonNull ZYTitleBar titleBar,
                                     @NonNull Line_SwitchButton softOpenBookEffectSwitch) {
        this.rootView = rootView;
        this.pullUpBackSwitch = pullUpBackSwitch;
        this.fullscreenNextPageSwitch = fullscreenNextPageSwitch;
        this.soundKeySwitch = soundKeySwitch;
        this.titleBar = titleBar;
        this.softOpenBookEffectSwitch = softOpenBookEffectSwitch;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingSystemReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSystemReadBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root rather than parent because attachToRoot is false; with
        // attachToParent true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.setting_system_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingSystemReadBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // Any break reaches the throw with the name set just before it. If only setting_read_title
        // were absent, three lookups pass, the fourth breaks, and the message ends with
        // settingReadTitle.
        missingId:
        {
            missingId = "settingEnbalePullUpBack";
            Line_SwitchButton pullUpBackSwitch = rootView.findViewById(R.id.setting_enbale_pull_up_back);
            if (pullUpBackSwitch == null) {
                break missingId;
            }

            missingId = "settingFullscreenNextpageId";
            Line_SwitchButton fullscreenNextPageSwitch = rootView.findViewById(R.id.setting_fullscreen_nextpage_id);
            if (fullscreenNextPageSwitch == null) {
                break missingId;
            }

            missingId = "settingReadSoundKeyId";
            Line_SwitchButton soundKeySwitch = rootView.findViewById(R.id.setting_read_sound_key_id);
            if (soundKeySwitch == null) {
                break missingId;
            }

            missingId = "settingReadTitle";
            ZYTitleBar titleBar = rootView.findViewById(R.id.setting_read_title);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "settingSoftOpenBookEffect";
            Line_SwitchButton softOpenBookEffectSwitch = rootView.findViewById(R.id.setting_soft_open_book_effect);
            if (softOpenBookEffectSwitch == null) {
                break missingId;
            }

            // The root is cast to ZYShadowLinearLayout here, so a different top element fails with
            // ClassCastException even after all five children were found.
            return new SettingSystemReadBinding((ZYShadowLinearLayout) rootView, pullUpBackSwitch,
                    fullscreenNextPageSwitch, soundKeySwitch, titleBar, softOpenBookEffectSwitch);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

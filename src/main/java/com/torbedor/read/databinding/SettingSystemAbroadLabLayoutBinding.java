/*
 * Holds typed references to eight child views of setting_system_abroad_lab_layout under a
 * ZYShadowLinearLayout root. Several field names differ from their ids: titleGroup is found by
 * group_title_id_style, titleIdBar by public_top, and the three switches and recoverModeText by
 * setting_shake_ ids. The missingId strings follow the ids, not the fields. Both inflate overloads
 * end in bind, which throws a NullPointerException naming the first absent view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemAbroadLabLayoutBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that root must be a ZYShadowLinearLayout.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView aboutTipText;

  @NonNull
  public final Line_SwitchButton openBookSwitch;

  @NonNull
  public final Line_SwitchButton recoverBookSwitch;

  @NonNull
  public final Line_SlideText recoverModeText;

  @NonNull
  public final Line_SwitchButton sortBookSwitch;

  @NonNull
  public final SettingGroupLinearLayout titleGroup;

  @NonNull
  public final ZYTitleBar titleIdBar;

  /**
   * titleGroup and titleIdBar come right after rootView to match bind's lookup order, not the
   * field order; three parameters are Line_SwitchButton, so reordering them would compile and
   * misbind.
   */
  public SettingSystemAbroadLabLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull SettingGroupLinearLayout titleGroup, @NonNull ZYTitleBar titleIdBar,
      @NonNull TextView aboutText, @NonNull TextView aboutTipText,
      @NonNull Line_SwitchButton openBookSwitch, @NonNull Line_SwitchButton recoverBookSwitch,
      @NonNull Line_SlideText recoverModeText, @NonNull Line_SwitchButton sortBookSwitch) {
    // Assignment order has no effect, since each field is independent and set once.
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.aboutTipText = aboutTipText;
    this.openBookSwitch = openBookSwitch;
    this.recoverBookSwitch = recoverBookSwitch;
    this.recoverModeText = recoverModeText;
    this.sortBookSwitch = sortBookSwitch;
    this.titleGroup = titleGroup;
    this.titleIdBar = titleIdBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSystemAbroadLabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemAbroadLabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; the root is added to it below, never by the inflater.
    View root = inflater.inflate(R.layout.setting_system_abroad_lab_layout, parent, false);
    // Needs a non-null parent here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSystemAbroadLabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // Eight lookups must all succeed before the return inside this block runs.
    missingId: {
      // The reported name follows the id, so a missing titleGroup shows up as "groupTitleIdStyle";
      // look for group_title_id_style in the layout, not for the field name.
      missingId = "groupTitleIdStyle";
      SettingGroupLinearLayout titleGroup = rootView.findViewById(R.id.group_title_id_style);
      if (titleGroup == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar titleIdBar = rootView.findViewById(R.id.public_top);
      if (titleIdBar == null) {
        break missingId;
      }

      missingId = "settingLabAbout";
      TextView aboutText = rootView.findViewById(R.id.setting_lab_about);
      if (aboutText == null) {
        break missingId;
      }

      missingId = "settingLabAboutTip";
      TextView aboutTipText = rootView.findViewById(R.id.setting_lab_about_tip);
      if (aboutTipText == null) {
        break missingId;
      }

      missingId = "settingShakeOpenBook";
      Line_SwitchButton openBookSwitch = rootView.findViewById(R.id.setting_shake_open_book);
      if (openBookSwitch == null) {
        break missingId;
      }

      missingId = "settingShakeRecoverBook";
      Line_SwitchButton recoverBookSwitch = rootView.findViewById(R.id.setting_shake_recover_book);
      if (recoverBookSwitch == null) {
        break missingId;
      }

      missingId = "settingShakeRecoverMode";
      Line_SlideText recoverModeText = rootView.findViewById(R.id.setting_shake_recover_mode);
      if (recoverModeText == null) {
        break missingId;
      }

      missingId = "settingShakeSortBook";
      Line_SwitchButton sortBookSwitch = rootView.findViewById(R.id.setting_shake_sort_book);
      if (sortBookSwitch == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a wrong root class only shows as ClassCastException
      // once every child was found.
      return new SettingSystemAbroadLabLayoutBinding((ZYShadowLinearLayout) rootView, titleGroup,
          titleIdBar, aboutText, aboutTipText, openBookSwitch, recoverBookSwitch, recoverModeText,
          sortBookSwitch);
    }
    // Example: if setting_shake_recover_mode is absent, the message ends with
    // "settingShakeRecoverMode", even though the field is named recoverModeText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

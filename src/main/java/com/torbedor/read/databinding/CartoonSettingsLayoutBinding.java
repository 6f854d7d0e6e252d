/*
 * Binds the cartoon settings layout to typed fields, so callers reach its title bar, setting
 * group, slider and two switches without repeated lookups. Both inflate overloads inflate
 * R.layout.cartoon_settings_layout and pass its root to bind. bind finds each child by ID, then
 * either builds the binding or throws with the name of the first view it could not find. All
 * references are final and set once.
 */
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

public final class CartoonSettingsLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Line_SlideText consumeSlider;

  @NonNull
  public final Line_SwitchButton coverSwitch;

  @NonNull
  public final Line_SwitchButton progressModeSwitch;

  @NonNull
  public final SettingGroupLinearLayout settingGroup;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Parameter order differs from field order, and coverSwitch and progressModeSwitch share a type,
   * so swapping those two arguments still compiles but points each field at the other switch.
   */
  public CartoonSettingsLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull SettingGroupLinearLayout settingGroup, @NonNull ZYTitleBar titleBar,
      @NonNull Line_SlideText consumeSlider, @NonNull Line_SwitchButton coverSwitch,
      @NonNull Line_SwitchButton progressModeSwitch) {
    this.rootView = rootView;
    this.consumeSlider = consumeSlider;
    this.coverSwitch = coverSwitch;
    this.progressModeSwitch = progressModeSwitch;
    this.settingGroup = settingGroup;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while adding is left
    // to the addView below; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.cartoon_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonSettingsLayoutBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingId;
    // Each step sets the name before its lookup so a break carries it to the throw; if several
    // views are absent, only the first in this order is reported.
    missingId: {
      missingId = "groupTitleIdStyle";
      SettingGroupLinearLayout settingGroup = rootView.findViewById(R.id.group_title_id_style);
      if (settingGroup == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_top);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "settingConsumeId";
      Line_SlideText consumeSlider = rootView.findViewById(R.id.setting_consume_id);
      if (consumeSlider == null) {
        break missingId;
      }

      missingId = "settingGroupItemReadHBookCover";
      Line_SwitchButton coverSwitch = rootView.findViewById(R.id.setting_groupItem_read_h_book_cover);
      if (coverSwitch == null) {
        break missingId;
      }

      missingId = "settingProgressShowMode";
      Line_SwitchButton progressModeSwitch = rootView.findViewById(R.id.setting_progress_show_mode);
      if (progressModeSwitch == null) {
        break missingId;
      }

      // The layout's root must be a ZYShadowLinearLayout, otherwise this cast throws
      // ClassCastException.
      return new CartoonSettingsLayoutBinding((ZYShadowLinearLayout) rootView, settingGroup,
          titleBar, consumeSlider, coverSwitch, progressModeSwitch);
    }
    // A missing R.id.public_top, for example, gives "Missing required view with ID: publicTop".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

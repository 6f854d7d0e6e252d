/*
 * Binds the brightness and theme section of the reading settings layout, exposing its LinearLayout
 * root and six child views as final fields. Both inflate overloads end in bind. bind resolves the
 * children by resource ID in a fixed order and either returns a fully populated binding or throws,
 * naming the first child it could not find.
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

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * 阅读设置中的布局
 * 亮度+主题icon
 * */
public final class WindowReadSettingLightBinding implements ViewBinding {

  @NonNull public final LinearLayout rootLayout;

  @Override
  @NonNull public final LinearLayout getRoot() { return rootLayout; }

  @NonNull public final ImageView brightLeftIcon;

  @NonNull public final ImageView brightRightIcon;

  /**
   * Typed as the project's Slider class. bind assigns it from the generic findViewById, so a
   * different view type under that ID surfaces as a ClassCastException in bind.
   */
  @NonNull public final Slider brightSlider;

  @NonNull public final LinearLayout themeLayout;

  @NonNull public final ImageView themeMoreIcon;

  @NonNull public final TextView moreInfoText;

  public WindowReadSettingLightBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull ImageView brightLeftIcon,
      @NonNull ImageView brightRightIcon,
      @NonNull Slider brightSlider,
      @NonNull LinearLayout themeLayout,
      @NonNull ImageView themeMoreIcon,
      @NonNull TextView moreInfoText) {
    this.rootLayout = rootLayout;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.brightSlider = brightSlider;
    this.themeLayout = themeLayout;
    this.themeMoreIcon = themeMoreIcon;
    this.moreInfoText = moreInfoText;
  }


  @NonNull
  public static WindowReadSettingLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is unattached, with no parent to
    // supply layout params.
    return inflate(inflater, null, false);
  }


  @NonNull
  public static WindowReadSettingLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind expects, and addView attaches it afterwards. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.window_read_setting_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static WindowReadSettingLightBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its name in missingId, so a break always reports the view that
    // failed. If read_Theme is absent, the message ends with "readTheme".
    missingId:
    {
      missingId = "brightLeftIcon";
      ImageView brightLeftIcon = rootView.findViewById(R.id.bright_left_icon);
      if (brightLeftIcon == null) {
        break missingId;
      }

      missingId = "brightRightIcon";
      ImageView brightRightIcon = rootView.findViewById(R.id.bright_right_icon);
      if (brightRightIcon == null) {
        break missingId;
      }

      missingId = "readBrightAdjustGroupId";
      Slider brightSlider = rootView.findViewById(R.id.read_bright_adjust_group_id);
      if (brightSlider == null) {
        break missingId;
      }

      missingId = "readTheme";
      LinearLayout themeLayout = rootView.findViewById(R.id.read_Theme);
      if (themeLayout == null) {
        break missingId;
      }

      missingId = "readThemeMore";
      ImageView themeMoreIcon = rootView.findViewById(R.id.read_Theme_more);
      if (themeMoreIcon == null) {
        break missingId;
      }

      missingId = "tvReadMoreInfo";
      TextView moreInfoText = rootView.findViewById(R.id.tv_read_more_info);
      if (moreInfoText == null) {
        break missingId;
      }

      return new WindowReadSettingLightBinding((LinearLayout) rootView, brightLeftIcon,
          brightRightIcon, brightSlider, themeLayout, themeMoreIcon, moreInfoText);
    }
    // Runs only after a break; when every view is found, the method returns before this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cartoon read-settings tab layout to typed fields: a LinearLayout root holding two
 * brightness icons, a brightness Slider, a double-scale check box with its container, and an info
 * text. inflate creates the view from R.layout.cartoon_tab_setting_read and defers to bind, which
 * resolves every child by ID in a fixed order and throws on the first one absent. Callers then use
 * the public final fields or getRoot.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class CartoonTabSettingReadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final Slider brightSlider;

  @NonNull
  public final ImageView brightRightIcon;

  @NonNull
  public final AppCompatCheckBox doubleScaleCheckBox;

  @NonNull
  public final LinearLayout doubleScaleContent;

  @NonNull
  public final TextView readMoreInfo;

  /**
   * The two ImageView parameters come first in left-then-right order, and brightSlider comes after
   * doubleScaleContent; since both icons share a type, passing them reversed compiles and silently
   * mirrors the icons.
   */
  public CartoonTabSettingReadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView brightLeftIcon, @NonNull ImageView brightRightIcon,
      @NonNull AppCompatCheckBox doubleScaleCheckBox, @NonNull LinearLayout doubleScaleContent,
      @NonNull Slider brightSlider, @NonNull TextView readMoreInfo) {
    this.rootView = rootView;
    this.brightLeftIcon = brightLeftIcon;
    this.brightSlider = brightSlider;
    this.brightRightIcon = brightRightIcon;
    this.doubleScaleCheckBox = doubleScaleCheckBox;
    this.doubleScaleContent = doubleScaleContent;
    this.readMoreInfo = readMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonTabSettingReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the returned root has no parent and is
    // left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonTabSettingReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the only add is the conditional addView below,
    // which with a null parent would throw NullPointerException.
    View root = inflater.inflate(R.layout.cartoon_tab_setting_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonTabSettingReadBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingId;
    // Breaking out of this labeled block skips the constructor call and lands on the throw with
    // missingId still holding the current view's name.
    missingId: {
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

      missingId = "cartoonSettingDoubleScaleCb";
      AppCompatCheckBox doubleScaleCheckBox = rootView.findViewById(R.id.cartoon_setting_double_scale_cb);
      if (doubleScaleCheckBox == null) {
        break missingId;
      }

      missingId = "cartoonSettingDoubleScaleContent";
      LinearLayout doubleScaleContent = rootView.findViewById(R.id.cartoon_setting_double_scale_content);
      if (doubleScaleContent == null) {
        break missingId;
      }

      missingId = "readBrightAdjustGroupId";
      Slider brightSlider = rootView.findViewById(R.id.read_bright_adjust_group_id);
      if (brightSlider == null) {
        break missingId;
      }

      missingId = "tvReadMoreInfo";
      TextView readMoreInfo = rootView.findViewById(R.id.tv_read_more_info);
      if (readMoreInfo == null) {
        break missingId;
      }

      // Reaching this line means all six lookups found a view; rootView must be a LinearLayout for
      // the cast to succeed.
      return new CartoonTabSettingReadBinding((LinearLayout) rootView, brightLeftIcon,
          brightRightIcon, doubleScaleCheckBox, doubleScaleContent, brightSlider, readMoreInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

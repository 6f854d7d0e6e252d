/*
 * Wraps the pop_adjust_bright layout, a LinearLayout root with two ImageViews and a Slider held in
 * final fields. The inflate overloads create the tree and pass it to bind, which finds the three
 * children in order. bind throws a NullPointerException naming the first one missing. The binding
 * itself only holds these references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopAdjustBrightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Slider readBrightAdjustGroupId;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  /**
   * The constructor takes the two icons before the Slider, while the fields list the Slider first,
   * so arguments must follow the parameter order.
   */
  public PopAdjustBrightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView brightLeftIcon, @NonNull ImageView brightRightIcon,
      @NonNull Slider readBrightAdjustGroupId) {
    this.rootView = rootView;
    this.readBrightAdjustGroupId = readBrightAdjustGroupId;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdjustBrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdjustBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root comes back unattached and
    // is added with addView afterwards.
    View root = inflater.inflate(R.layout.pop_adjust_bright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdjustBrightBinding bind(@NonNull View rootView) {
    ImageView brightLeftIcon = (ImageView) rootView.findViewById(R.id.bright_left_icon);
    String missingId;
    if (brightLeftIcon != null) {
      ImageView brightRightIcon = (ImageView) rootView.findViewById(R.id.bright_right_icon);
      if (brightRightIcon != null) {
        Slider readBrightAdjustGroupId =
            (Slider) rootView.findViewById(R.id.read_bright_adjust_group_id);
        if (readBrightAdjustGroupId != null) {
          // Reaching this point means all three lookups succeeded; the root must be a LinearLayout
          // or the cast throws ClassCastException.
          return new PopAdjustBrightBinding((LinearLayout) rootView, brightLeftIcon,
              brightRightIcon, readBrightAdjustGroupId);
        }
        missingId = "readBrightAdjustGroupId";
      } else {
        missingId = "brightRightIcon";
      }
    } else {
      missingId = "brightLeftIcon";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

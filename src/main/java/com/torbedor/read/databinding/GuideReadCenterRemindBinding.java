/*
 * Binds the guide_read_center_remind layout, a LinearLayout root with an image and a shadow view.
 * Inflation feeds bind, which resolves the image first and the shadow second. It returns the
 * holder once both are found and otherwise throws, naming the first one absent.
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

import com.torbedor.read.R;

public final class GuideReadCenterRemindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView guideReadCenterImage;

  @NonNull
  public final View guideShadow;

  public GuideReadCenterRemindBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideReadCenterImage, @NonNull View guideShadow) {
    this.rootView = rootView;
    this.guideReadCenterImage = guideReadCenterImage;
    this.guideShadow = guideShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideReadCenterRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideReadCenterRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_read_center_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideReadCenterRemindBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.guide_read_center_image_id;
      ImageView guideReadCenterImage = (ImageView) rootView.findViewById(id);
      if (guideReadCenterImage == null) {
        // The error text uses guideReadCenterImageId, following the id guide_read_center_image_id,
        // while the field is called guideReadCenterImage; the former is what appears in the
        // exception message.
        missingId = "guideReadCenterImageId";
        break missingId;
      }

      id = R.id.guide_shadow;
      // The shadow is kept as a plain View, so any view class under guide_shadow is accepted and
      // no cast can fail for it.
      View guideShadow = rootView.findViewById(id);
      if (guideShadow == null) {
        missingId = "guideShadow";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GuideReadCenterRemindBinding((LinearLayout) rootView, guideReadCenterImage,
          guideShadow);
    }
    // missingId is set on every path that reaches this line, since only a break leaves the block
    // without returning.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

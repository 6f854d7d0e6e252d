/*
 * Binds the vip_unsubscribe_right_view resource, a LinearLayout holding a Material
 * ShapeableImageView and a TextView. inflate builds the tree and passes its top view to bind. bind
 * finds the icon and then the text, and stores them with the cast root in an immutable binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class VipUnsubscribeRightViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivRightIcon;

  @NonNull
  public final TextView tvRightContent;

  public VipUnsubscribeRightViewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivRightIcon, @NonNull TextView tvRightContent) {
    this.rootView = rootView;
    this.ivRightIcon = ivRightIcon;
    this.tvRightContent = tvRightContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipUnsubscribeRightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent, but attachment happens after inflation so that bind gets the
   * layout's top view; parent must not be null when attachToParent is true.
   */
  @NonNull
  public static VipUnsubscribeRightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_unsubscribe_right_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is looked up first, so a tree missing both views reports "Missing required view with
   * ID: ivRightIcon". The icon must be a ShapeableImageView or a subclass, or its assignment
   * throws ClassCastException.
   */
  @NonNull
  public static VipUnsubscribeRightViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_right_icon;
      ShapeableImageView ivRightIcon = rootView.findViewById(id);
      if (ivRightIcon == null) {
        missingId = "ivRightIcon";
        break missingId;
      }

      id = R.id.tv_right_content;
      TextView tvRightContent = rootView.findViewById(id);
      if (tvRightContent == null) {
        missingId = "tvRightContent";
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new VipUnsubscribeRightViewBinding((LinearLayout) rootView, ivRightIcon,
          tvRightContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

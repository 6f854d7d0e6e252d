/*
 * Wraps the share_item_reader_optimize layout, a LinearLayout holding an icon and a platform
 * label, in typed final fields. Both inflate overloads build the view and pass its root to bind.
 * bind requires iv_share_icon and tv_share_platform and throws a NullPointerException naming the
 * first one it cannot find.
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

import com.torbedor.read.R;

public final class ShareItemReaderOptimizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView ivShareIcon;
  @NonNull
  public final TextView tvSharePlatform;

  /**
   * Keeps the given views unchecked; only bind verifies that none is null.
   */
  public ShareItemReaderOptimizeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShareIcon,
      @NonNull TextView tvSharePlatform) {
    this.rootView = rootView;
    this.ivShareIcon = ivShareIcon;
    this.tvSharePlatform = tvSharePlatform;
  }

  @NonNull
  public static ShareItemReaderOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemReaderOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added with addView, so the root rather than parent
    // reaches bind; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.share_item_reader_optimize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemReaderOptimizeBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String id;
    // id is set before each lookup; for example, if only tv_share_platform is absent, the icon
    // check passes and the message ends with tvSharePlatform.
    missingId: {
      id = "ivShareIcon";
      ImageView ivShareIcon = (ImageView) rootView.findViewById(R.id.iv_share_icon);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = "tvSharePlatform";
      TextView tvSharePlatform = (TextView) rootView.findViewById(R.id.tv_share_platform);
      if (tvSharePlatform == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a LinearLayout.
      return new ShareItemReaderOptimizeBinding((LinearLayout) rootView, ivShareIcon,
          tvSharePlatform);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}

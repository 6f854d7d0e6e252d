/*
 * Binds the welfare_item_head_layout tree, a FrameLayout root holding one image and two text
 * views, and keeps them as final fields. inflate creates the tree and defers to bind, which
 * resolves the three children in order and throws on the first one absent. A returned binding
 * therefore has every reference set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class WelfareItemHeadLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView headTv1;

  @NonNull
  public final TextView headTv2;

  public WelfareItemHeadLayoutBinding(@NonNull FrameLayout root, @NonNull ImageView headIv,
      @NonNull TextView headTv1, @NonNull TextView headTv2) {
    this.root = root;
    this.headIv = headIv;
    this.headTv1 = headTv1;
    this.headTv2 = headTv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelfareItemHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareItemHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching happens through addView below when
    // the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.welfare_item_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareItemHeadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingId;
    // Lookups run head_iv, head_tv_1, then head_tv_2. A layout lacking only head_tv_2 yields a
    // message ending in headTv2.
    missingId: {
      id = R.id.head_iv;
      missingId = "headIv";
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.head_tv_1;
      missingId = "headTv1";
      TextView headTv1 = rootView.findViewById(id);
      if (headTv1 == null) {
        break missingId;
      }

      id = R.id.head_tv_2;
      missingId = "headTv2";
      TextView headTv2 = rootView.findViewById(id);
      if (headTv2 == null) {
        break missingId;
      }

      // The root must be a FrameLayout, because it is cast without a check.
      return new WelfareItemHeadLayoutBinding((FrameLayout) rootView, headIv, headTv1, headTv2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

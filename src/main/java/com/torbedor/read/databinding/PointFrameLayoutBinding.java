/*
 * Wraps the point_frame_layout layout, a FrameLayout root holding an ImageView and a TextView
 * exposed as final fields. inflate builds the tree, and bind resolves both children, throwing if
 * either is absent. bind can also wrap a FrameLayout inflated elsewhere.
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

public final class PointFrameLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView pointIv;

  @NonNull
  public final TextView pointTv;

  public PointFrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView pointIv,
      @NonNull TextView pointTv) {
    this.rootView = rootView;
    this.pointIv = pointIv;
    this.pointTv = pointTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the root itself; addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.point_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointFrameLayoutBinding bind(@NonNull View rootView) {
    // The ImageView is looked up before the TextView; if it is absent, missingId is "pointIv" and
    // the TextView is never searched.
    ImageView pointIv = (ImageView) rootView.findViewById(R.id.point_iv);
    String missingId;
    if (pointIv != null) {
      TextView pointTv = (TextView) rootView.findViewById(R.id.point_tv);
      if (pointTv != null) {
        return new PointFrameLayoutBinding((FrameLayout) rootView, pointIv, pointTv);
      }
      missingId = "pointTv";
    } else {
      missingId = "pointIv";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

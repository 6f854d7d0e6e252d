/*
 * Binds the animation image and status text of a pull-to-refresh header to final fields, with the
 * RelativeLayout root. Both inflate overloads create the layout and call bind, which finds the two
 * ids in order and throws a NullPointerException naming the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PullToRefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView pullAnimPic;

  @NonNull
  public final TextView pullToRefreshText;

  public PullToRefreshHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pullAnimPic, @NonNull TextView pullToRefreshText) {
    this.rootView = rootView;
    this.pullAnimPic = pullAnimPic;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached header; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params, and attaching is done below; attachToParent true
    // with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of the view it needs, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "pullAnimPic";
      ImageView pullAnimPic = (ImageView) rootView.findViewById(R.id.pull_anim_pic);
      if (pullAnimPic == null) {
        break missingId;
      }

      missingId = "pullToRefreshText";
      // Checked after the image, so when both are absent the error reports pullAnimPic, not this
      // view.
      TextView pullToRefreshText = (TextView) rootView.findViewById(R.id.pull_to_refresh_text);
      if (pullToRefreshText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // after both children are found.
      return new PullToRefreshHeaderBinding((RelativeLayout) rootView, pullAnimPic,
          pullToRefreshText);
    }
    // Only reachable by a break, so missingId is either pullAnimPic or pullToRefreshText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the booklist_search_common_title_bar layout, exposing its two TextViews under a
 * RelativeLayout root. The inflate overloads create the tree and defer to bind, which finds both
 * children by ID and throws if either is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistSearchCommonTitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView leftTitleTv;

  @NonNull
  public final TextView rightContentTv;

  public BooklistSearchCommonTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView leftTitleTv, @NonNull TextView rightContentTv) {
    this.rootView = rootView;
    this.leftTitleTv = leftTitleTv;
    this.rightContentTv = rightContentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistSearchCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistSearchCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the inflated root is added to parent afterwards
    // only when attachToParent is true, and that add needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_search_common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistSearchCommonTitleBarBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      // Uses the same common_* IDs as BooklistDetailReplenishTitleBarBinding, but here the root
      // must be a RelativeLayout rather than a LinearLayout.
      TextView leftTitleTv = rootView.findViewById(R.id.common_left_title_tv);
      if (leftTitleTv == null) {
        missingId = "commonLeftTitleTv";
        break missingView;
      }

      TextView rightContentTv = rootView.findViewById(R.id.common_right_content_tv);
      if (rightContentTv == null) {
        missingId = "commonRightContentTv";
        break missingView;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new BooklistSearchCommonTitleBarBinding((RelativeLayout) rootView, leftTitleTv,
          rightContentTv);
    }
    // leftTitleTv is checked first, so a root with neither TextView reports commonLeftTitleTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

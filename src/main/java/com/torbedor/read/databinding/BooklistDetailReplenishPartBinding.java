/*
 * Gives typed access to the booklist_detail_replenish_part layout: a LinearLayout root holding a
 * divider view and a ViewCenterDrawableTV. The inflate overloads build the tree and delegate to
 * bind, which resolves both children and throws if either is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.read.R;

public final class BooklistDetailReplenishPartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ViewCenterDrawableTV defaultTv;

  public BooklistDetailReplenishPartBinding(@NonNull LinearLayout rootView,
      @NonNull View divideLine, @NonNull ViewCenterDrawableTV defaultTv) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.defaultTv = defaultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only contributes layout params here; the root joins parent in the next
    // step only when attachToParent is true.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishPartBinding bind(@NonNull View rootView) {
    String missingId;
    // divideLine is checked before defaultTv, so a root missing both reports divideLine.
    missingView: {
      View divideLine = rootView.findViewById(R.id.divide_line);
      if (divideLine == null) {
        missingId = "divideLine";
        break missingView;
      }

      ViewCenterDrawableTV defaultTv = rootView.findViewById(R.id.replenish_default_tv);
      if (defaultTv == null) {
        missingId = "replenishDefaultTv";
        break missingView;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new BooklistDetailReplenishPartBinding((LinearLayout) rootView, divideLine, defaultTv);
    }
    // Example: a root without R.id.replenish_default_tv throws with the message "Missing required
    // view with ID: replenishDefaultTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

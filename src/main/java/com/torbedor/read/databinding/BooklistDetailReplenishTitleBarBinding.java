/*
 * Binds the booklist_detail_replenish_title_bar layout, which has a LinearLayout root and four
 * required children. bind looks each one up in turn and either constructs the binding with all
 * four or throws a NullPointerException naming the first one missing. Both inflate overloads
 * create the view tree and then route through bind.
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

import com.torbedor.read.R;

public final class BooklistDetailReplenishTitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leftTitleTv;

  @NonNull
  public final TextView rightContentTv;

  @NonNull
  public final TextView hotTv;

  @NonNull
  public final LinearLayout titleLl;

  public BooklistDetailReplenishTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftTitleTv, @NonNull TextView rightContentTv, @NonNull TextView hotTv,
      @NonNull LinearLayout titleLl) {
    this.rootView = rootView;
    this.leftTitleTv = leftTitleTv;
    this.rightContentTv = rightContentTv;
    this.hotTv = hotTv;
    this.titleLl = titleLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent is passed only for layout params, and attaching is a
    // separate, optional step.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishTitleBarBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      // The resource ID common_left_title_tv is also resolved by
      // BooklistSearchCommonTitleBarBinding; the binding field drops the "common" prefix while
      // missingId keeps it.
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

      TextView hotTv = rootView.findViewById(R.id.hot_tv);
      if (hotTv == null) {
        missingId = "hotTv";
        break missingView;
      }

      LinearLayout titleLl = rootView.findViewById(R.id.replenish_title_ll);
      if (titleLl == null) {
        missingId = "replenishTitleLl";
        break missingView;
      }

      // Only reached after all four lookups succeed; the root must be a LinearLayout for the cast
      // to hold.
      return new BooklistDetailReplenishTitleBarBinding((LinearLayout) rootView, leftTitleTv,
          rightContentTv, hotTv, titleLl);
    }
    // Example: a root with the three TextViews but no R.id.replenish_title_ll throws with "Missing
    // required view with ID: replenishTitleLl".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

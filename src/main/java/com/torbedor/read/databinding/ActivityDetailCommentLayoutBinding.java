/*
 * Binds the detail-comment layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up the one required child by ID. The resulting object keeps both views
 * in final fields so callers can use them directly.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * 评论详情页
 */
public final class ActivityDetailCommentLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Resolved by R.id.detail_comment_container, searching the root and its descendants; it is never
   * null once bind has returned.
   */
  @NonNull
  public final FrameLayout detailCommentContainer;

  public ActivityDetailCommentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailCommentContainer) {
    this.rootView = rootView;
    this.detailCommentContainer = detailCommentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies LayoutParams. Attaching is done separately
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailCommentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.detail_comment_container;
      FrameLayout detailCommentContainer = rootView.findViewById(id);
      if (detailCommentContainer == null) {
        missingId = "detailCommentContainer";
        break missingId;
      }

      // The layout's top view must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityDetailCommentLayoutBinding((FrameLayout) rootView, detailCommentContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

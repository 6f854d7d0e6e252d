/*
 * Holds the three TextViews of the detail_comment_order_layout layout together with its
 * RelativeLayout root, so callers get them without their own lookups. inflate builds the layout
 * detached and forwards it to bind, which can also be called on an existing hierarchy. bind checks
 * each child in declared order and throws a NullPointerException naming the first one it does not
 * find.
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

public final class DetailCommentOrderLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView commentAuthorCondition;

  @NonNull
  public final TextView commentHotCondition;

  @NonNull
  public final TextView commentTimeCondition;

  public DetailCommentOrderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentAuthorCondition, @NonNull TextView commentHotCondition,
      @NonNull TextView commentTimeCondition) {
    this.rootView = rootView;
    this.commentAuthorCondition = commentAuthorCondition;
    this.commentHotCondition = commentHotCondition;
    this.commentTimeCondition = commentTimeCondition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCommentOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the layout root itself comes back. Attachment, if asked
    // for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_comment_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCommentOrderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so the exception can report which one is missing.
    String missingId;
    // Lookups stop at the first null, so only one missing view is ever reported. For example, the
    // message names commentHotCondition when comment_hot_condition is absent, even if
    // comment_time_condition is missing too.
    missingId: {
      missingId = "commentAuthorCondition";
      TextView commentAuthorCondition = rootView.findViewById(R.id.comment_author_condition);
      if (commentAuthorCondition == null) {
        break missingId;
      }

      missingId = "commentHotCondition";
      TextView commentHotCondition = rootView.findViewById(R.id.comment_hot_condition);
      if (commentHotCondition == null) {
        break missingId;
      }

      missingId = "commentTimeCondition";
      TextView commentTimeCondition = rootView.findViewById(R.id.comment_time_condition);
      if (commentTimeCondition == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new DetailCommentOrderLayoutBinding((RelativeLayout) rootView, commentAuthorCondition,
          commentHotCondition, commentTimeCondition);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout layout that holds one TextView for a reply time and exposes it as timeView.
 * With a single child, bind checks that one ID directly instead of tracking a missing name, and
 * inflate builds the tree from the layout resource before calling bind.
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

public final class FeedbackInfoTimeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView timeView;

  public FeedbackInfoTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_info_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoTimeLayoutBinding bind(@NonNull View rootView) {
    // feedback_reply_time_tv must resolve under the given root; if it is absent, the
    // NullPointerException below reports feedbackReplyTimeTv.
    TextView timeView = rootView.findViewById(R.id.feedback_reply_time_tv);
    if (timeView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("feedbackReplyTimeTv"));
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new FeedbackInfoTimeLayoutBinding((LinearLayout) rootView, timeView);
  }
}

/*
 * Wraps the feedback record item layout in an object holding its root LinearLayout and its two
 * text views, feedbackItemContent and feedbackItemTime. Both inflate overloads build the view tree
 * and end in bind, and bind can also be called directly on a view that is already inflated. bind
 * resolves each child by resource ID in a fixed order and throws on the first one it cannot find,
 * so a returned instance has every field set.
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

public final class FeedbackRecordItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView feedbackItemContent;

  @NonNull
  public final TextView feedbackItemTime;

  public FeedbackRecordItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackItemContent, @NonNull TextView feedbackItemTime) {
    this.rootView = rootView;
    this.feedbackItemContent = feedbackItemContent;
    this.feedbackItemTime = feedbackItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root, which bind needs,
    // rather than the parent; the parent, when given, only supplies layout params, and attaching
    // is done by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.feedback_record_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackRecordItemLayoutBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with
    // missingId still naming that view; if feedback_item_time is absent the message ends in
    // feedbackItemTime.
    missingId: {
      missingId = "feedbackItemContent";
      TextView feedbackItemContent = rootView.findViewById(R.id.feedback_item_content);
      if (feedbackItemContent == null) {
        break missingId;
      }

      missingId = "feedbackItemTime";
      TextView feedbackItemTime = rootView.findViewById(R.id.feedback_item_time);
      if (feedbackItemTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding any other root type fails
      // here with ClassCastException.
      return new FeedbackRecordItemLayoutBinding((LinearLayout) rootView, feedbackItemContent,
          feedbackItemTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

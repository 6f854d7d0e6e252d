/*
 * Binds the feedback detail screen layout, whose ZYShadowLinearLayout root holds a RecyclerView
 * list and a ZYTitleBar, and exposes both as final fields. inflate builds the tree from the layout
 * resource and passes it to bind. bind looks for the list first and then the title bar, and throws
 * a NullPointerException naming the first ID that is absent, so a list that was found is never
 * reported when only the title bar is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FeedbackDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  /**
   * Found under ID feedback_detail_record_list.
   */
  @NonNull
  public final RecyclerView recordList;

  /**
   * Found under ID public_title, an ID that the main layout binding also looks up.
   */
  @NonNull
  public final ZYTitleBar titleBar;

  public FeedbackDetailLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView recordList, @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.recordList = recordList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDetailLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last; it is reported when that view is absent.
    String missingId;
    missing: {
      missingId = "feedbackDetailRecordList";
      RecyclerView feedbackDetailRecordList = rootView.findViewById(R.id.feedback_detail_record_list);
      if (feedbackDetailRecordList == null) {
        break missing;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missing;
      }

      // The cast runs only after both lookups succeed, so a root that is not a
      // ZYShadowLinearLayout fails with ClassCastException rather than with the missing-view
      // error.
      return new FeedbackDetailLayoutBinding((ZYShadowLinearLayout) rootView,
          feedbackDetailRecordList, publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main feedback layout: a ZYShadowLinearLayout root holding a RecyclerView history list,
 * a ZYShadowLinearLayout found by ID, and a ZYTitleBar, all kept as final fields. inflate builds
 * the tree from the layout resource and passes it to bind. bind resolves the three IDs in a fixed
 * order and throws a NullPointerException naming the first absent one.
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

public final class FeedbackMainLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  /**
   * Found under ID feedback_history_list.
   */
  @NonNull
  public final RecyclerView historyList;

  /**
   * Found under ID feedback_main_root_layout; findViewById also checks the view it is called on,
   * so this may be the same object as rootView if the root has that ID.
   */
  @NonNull
  public final ZYShadowLinearLayout contentLayout;

  /**
   * Found under ID public_title, the ID the detail binding also uses for its title bar.
   */
  @NonNull
  public final ZYTitleBar titleBar;

  public FeedbackMainLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView historyList, @NonNull ZYShadowLinearLayout contentLayout,
      @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMainLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last; it is reported when that view is absent.
    String missingId;
    // Lookups run list, content layout, title bar; for example, with the list present and the
    // other two absent, the message names feedbackMainRootLayout, because the break comes before
    // publicTitle is set.
    missing: {
      missingId = "feedbackHistoryList";
      RecyclerView feedbackHistoryList = rootView.findViewById(R.id.feedback_history_list);
      if (feedbackHistoryList == null) {
        break missing;
      }

      missingId = "feedbackMainRootLayout";
      ZYShadowLinearLayout feedbackMainRootLayout = rootView.findViewById(R.id.feedback_main_root_layout);
      if (feedbackMainRootLayout == null) {
        break missing;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missing;
      }

      return new FeedbackMainLayoutBinding((ZYShadowLinearLayout) rootView, feedbackHistoryList,
          feedbackMainRootLayout, publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

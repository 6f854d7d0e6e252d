/*
 * Binds a layout with a FragmentFrameLayout root and takes the view with ID feedback_root_layout
 * from under that root, keeping it as contentLayout. inflate builds the tree from the layout
 * resource and passes it to bind, which does the single lookup and the root cast.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class FeedbackLayoutBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  /**
   * findViewById also matches the view it is called on, so if the root carries
   * feedback_root_layout, this field refers to the same object as rootView.
   */
  @NonNull
  public final FragmentFrameLayout contentLayout;

  public FeedbackLayoutBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutBinding bind(@NonNull View rootView) {
    FragmentFrameLayout feedbackRootLayout = rootView.findViewById(R.id.feedback_root_layout);
    if (feedbackRootLayout == null) {
      // Reports feedbackRootLayout when the lookup finds nothing under the root.
      throw new NullPointerException("Missing required view with ID: ".concat("feedbackRootLayout"));
    }

    // The cast of the root runs only once the lookup has succeeded.
    return new FeedbackLayoutBinding((FragmentFrameLayout) rootView, feedbackRootLayout);
  }
}

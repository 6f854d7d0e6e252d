/*
 * Inflates or wraps the file_browser_list_search layout and exposes its shadow-layout root and
 * five descendant views as final fields, so callers can reach them without their own lookups. Both
 * inflate overloads end in bind. bind looks up each required ID in a fixed order and builds the
 * holder only when all five are found; otherwise it throws NullPointerException naming the first
 * absent view. The constructor does no checks of its own, so bind is the path that guarantees the
 * non-null fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class FileBrowserListSearchBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYShadowLinearLayout layout;

  @NonNull
  public final TextView localBookNum;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final FrameLayout topContent;

  @NonNull
  public final ZYViewPager viewpager;

  public FileBrowserListSearchBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYShadowLinearLayout layout, @NonNull TextView localBookNum,
      @NonNull ZYTitleBar publicTop, @NonNull FrameLayout topContent,
      @NonNull ZYViewPager viewpager) {
    this.rootView = rootView;
    this.layout = layout;
    this.localBookNum = localBookNum;
    this.publicTop = publicTop;
    this.topContent = topContent;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    // Returns the same object bind cast from its argument, so this is the layout's top view and
    // not any of the child fields.
    return rootView;
  }

  @NonNull
  public static FileBrowserListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached, so
    // the caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately below
    // so that bind receives the layout's own root; with attachToRoot true, inflate would return
    // the parent instead.
    View root = inflater.inflate(R.layout.file_browser_list_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserListSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.layout;
      ZYShadowLinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        missingId = "layout";
        break missingId;
      }

      id = R.id.local_book_num;
      TextView localBookNum = rootView.findViewById(id);
      if (localBookNum == null) {
        missingId = "localBookNum";
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        missingId = "publicTop";
        break missingId;
      }

      id = R.id.top_content;
      FrameLayout topContent = rootView.findViewById(id);
      if (topContent == null) {
        missingId = "topContent";
        break missingId;
      }

      id = R.id.viewpager;
      ZYViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        missingId = "viewpager";
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast still requires the layout's top view
      // to be a ZYShadowLinearLayout and throws ClassCastException otherwise.
      return new FileBrowserListSearchBinding((ZYShadowLinearLayout) rootView, layout, localBookNum,
          publicTop, topContent, viewpager);
    }
    // The message names only the first failure: if local_book_num and viewpager are both absent,
    // it ends with "localBookNum" because the block exits at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the pop_read_search_list layout: the root plus margins, a
 * base container, a SearchListView, an empty-content container, a SearchTextView and an image.
 * Instances come from inflate, which inflates the layout and passes the root to bind, or from bind
 * on an existing view. bind checks the eight child ids one after another and throws on the first
 * that is absent, so every field of a built binding refers to a found view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.read.Search.SearchListView;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.read.R;

public final class PopReadSearchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View endMargin;

  @NonNull
  public final LinearLayout popBase;

  /**
   * bind assigns the lookup result to this SearchListView type, so the layout must declare this id
   * with a view of that class.
   */
  @NonNull
  public final SearchListView readingSearchTextViewResult;

  @NonNull
  public final LinearLayout searchKeycodeEmptyContent;

  @NonNull
  public final SearchTextView searchKeycodeStart;

  @NonNull
  public final ImageView searchResultImage;

  @NonNull
  public final View topMargin;

  @NonNull
  public final View vTopStatusBarView;

  public PopReadSearchListBinding(@NonNull LinearLayout root, @NonNull View endMargin,
      @NonNull LinearLayout popBase, @NonNull SearchListView readingSearchTextViewResult,
      @NonNull LinearLayout searchKeycodeEmptyContent, @NonNull SearchTextView searchKeycodeStart,
      @NonNull ImageView searchResultImage, @NonNull View topMargin,
      @NonNull View vTopStatusBarView) {
    this.root = root;
    this.endMargin = endMargin;
    this.popBase = popBase;
    this.readingSearchTextViewResult = readingSearchTextViewResult;
    this.searchKeycodeEmptyContent = searchKeycodeEmptyContent;
    this.searchKeycodeStart = searchKeycodeStart;
    this.searchResultImage = searchResultImage;
    this.topMargin = topMargin;
    this.vTopStatusBarView = vTopStatusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopReadSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean highLighter) {
    View root = inflater.inflate(R.layout.pop_read_search_list, parent, false);
    // A true flag adds the root to parent immediately, which needs parent to be non-null; with
    // false the caller attaches it later.
    if (highLighter) {
      parent.addView(root);
    }
    return PopReadSearchListBinding.bind(root);
  }

  @NonNull
  public static PopReadSearchListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in declaration order; the first null sets missingId and leaves the block,
    // skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.end_margin;
      View endMargin = rootView.findViewById(id);
      if (endMargin == null) {
        missingId = "endMargin";
        break missingId;
      }

      id = R.id.pop_base;
      LinearLayout popBase = rootView.findViewById(id);
      if (popBase == null) {
        missingId = "popBase";
        break missingId;
      }

      // The resource name has double underscores while the field and error name do not; the string
      // below is what the exception reports.
      id = R.id.reading__search_text_view__result;
      SearchListView readingSearchTextViewResult = rootView.findViewById(id);
      if (readingSearchTextViewResult == null) {
        missingId = "readingSearchTextViewResult";
        break missingId;
      }

      id = R.id.search_keycode_empty_content;
      LinearLayout searchKeycodeEmptyContent = rootView.findViewById(id);
      if (searchKeycodeEmptyContent == null) {
        missingId = "searchKeycodeEmptyContent";
        break missingId;
      }

      id = R.id.search_keycode_start;
      SearchTextView searchKeycodeStart = rootView.findViewById(id);
      if (searchKeycodeStart == null) {
        missingId = "searchKeycodeStart";
        break missingId;
      }

      id = R.id.search_result_image;
      ImageView searchResultImage = rootView.findViewById(id);
      if (searchResultImage == null) {
        missingId = "searchResultImage";
        break missingId;
      }

      id = R.id.top_margin;
      View topMargin = rootView.findViewById(id);
      if (topMargin == null) {
        missingId = "topMargin";
        break missingId;
      }

      id = R.id.v_top_status_bar_view;
      View vTopStatusBarView = rootView.findViewById(id);
      if (vTopStatusBarView == null) {
        missingId = "vTopStatusBarView";
        break missingId;
      }

      // All eight lookups succeeded here; the root itself is cast rather than looked up, so it
      // must be a LinearLayout.
      return new PopReadSearchListBinding((LinearLayout) rootView, endMargin, popBase,
          readingSearchTextViewResult, searchKeycodeEmptyContent, searchKeycodeStart,
          searchResultImage, topMargin, vTopStatusBarView);
    }
    // Example: a layout without top_margin passes the first six checks and fails here with a
    // message ending in topMargin.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

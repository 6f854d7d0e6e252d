/*
 * Binds the four views of bottom_webview_dialog_layout (a title, a divider, a delete icon and a
 * ProgressWebView under a ConstraintLayout) to final fields. It follows the same inflate-then-bind
 * path: inflate creates the tree, and bind resolves each ID once and builds the holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.read.R;

public final class BottomWebviewDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ProgressWebView textViewId;

  @NonNull
  public final AppCompatTextView titleId;

  public BottomWebviewDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLine, @NonNull ImageView imageDelete,
      @NonNull ProgressWebView textViewId, @NonNull AppCompatTextView titleId) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.imageDelete = imageDelete;
    this.textViewId = textViewId;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomWebviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Attaching here rather than through the
   * inflater keeps root as the inflated view, so bind searches the right tree.
   */
  @NonNull
  public static BottomWebviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_webview_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves divide_line, image_delete_id, text_view_id and title_id in that order, and the first
   * absent one ends the search. The root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static BottomWebviewDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.divide_line;
      View divideLine = rootView.findViewById(id);
      if (divideLine == null) {
        missingId = "divideLine";
        break missingId;
      }

      id = R.id.image_delete_id;
      ImageView imageDelete = rootView.findViewById(id);
      if (imageDelete == null) {
        missingId = "imageDeleteId";
        break missingId;
      }

      id = R.id.text_view_id;
      // A view with this ID that is not a ProgressWebView fails here with ClassCastException at
      // the assignment, rather than with the missing-view exception.
      ProgressWebView textViewId = rootView.findViewById(id);
      if (textViewId == null) {
        missingId = "textViewId";
        break missingId;
      }

      id = R.id.title_id;
      AppCompatTextView titleId = rootView.findViewById(id);
      if (titleId == null) {
        missingId = "titleId";
        break missingId;
      }

      return new BottomWebviewDialogLayoutBinding((ConstraintLayout) rootView, divideLine,
          imageDelete, textViewId, titleId);
    }
    // missingId holds the camel-cased ID name, so a missing image_delete_id reports
    // "imageDeleteId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

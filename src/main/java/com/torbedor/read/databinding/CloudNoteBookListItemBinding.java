/*
 * Maps a note list item to typed fields: two texts and four LinearLayout containers, one of them
 * found under the cloud_titleBar ID. bind resolves them in the order remark, summary, title bar,
 * edit, remove, share. The first failed lookup ends the search and becomes the exception message.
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

public final class CloudNoteBookListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView summary;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final LinearLayout remove;

  @NonNull
  public final LinearLayout share;

  /**
   * Stores the six references unchanged; callers other than bind are responsible for their being
   * non-null.
   */
  public CloudNoteBookListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remark, @NonNull TextView summary, @NonNull LinearLayout titleBar,
      @NonNull LinearLayout edit, @NonNull LinearLayout remove, @NonNull LinearLayout share) {
    this.rootView = rootView;
    this.remark = remark;
    this.summary = summary;
    this.titleBar = titleBar;
    this.edit = edit;
    this.remove = remove;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_note_book_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookListItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block stands in for a chain of early returns. Only a full pass reaches the
    // return inside it, and every break falls through to the throw below.
    missingId: {
      id = R.id.cloudRemark;
      missingId = "cloudRemark";
      TextView remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.cloudSummary;
      missingId = "cloudSummary";
      TextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      // findViewById searches only this rootView and its descendants, so reusing cloud_titleBar
      // across layouts does not mix them up. Here the view is expected to be a LinearLayout, and
      // another class would fail the assignment with ClassCastException.
      id = R.id.cloud_titleBar;
      missingId = "cloudTitleBar";
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.edit;
      missingId = "edit";
      LinearLayout edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.remove;
      missingId = "remove";
      LinearLayout remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.share;
      missingId = "share";
      LinearLayout share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // Built only after all six lookups succeed, so every field of the result is non-null.
      return new CloudNoteBookListItemBinding((LinearLayout) rootView, remark, summary, titleBar,
          edit, remove, share);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

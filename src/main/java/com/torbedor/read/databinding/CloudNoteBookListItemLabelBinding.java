/*
 * Binds a label row whose LinearLayout root holds a LinearLayout title bar and a date text.
 * inflate builds it from R.layout.cloud_note_book_list_item_label. bind checks the title bar and
 * then the date, throwing on the first that is absent.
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

public final class CloudNoteBookListItemLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView date;

  public CloudNoteBookListItemLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout titleBar, @NonNull TextView date) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookListItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookListItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps bind working on the inflated root itself, not on
    // parent.
    View root = inflater.inflate(R.layout.cloud_note_book_list_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookListItemLabelBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // If both children are missing, only "cloudTitleBar" is reported, since the search stops at
      // the first failure.
      id = R.id.cloud_titleBar;
      missingId = "cloudTitleBar";
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.cloudnoteDate;
      missingId = "cloudnoteDate";
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new CloudNoteBookListItemLabelBinding((LinearLayout) rootView, titleBar, date);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

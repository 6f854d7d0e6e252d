/*
 * Binds the cloud note book list layout, whose LinearLayout root contains a ListView, a title bar,
 * an inner LinearLayout and a no-data view. The inflate overloads produce an unattached tree,
 * optionally add it to a parent and pass it to bind. bind looks up the four children by id and
 * stops at the first absent one with a NullPointerException that names it. Otherwise it returns a
 * binding of final references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class CloudMyNoteBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView cloudNoteBookList;

  @NonNull
  public final ZYTitleBar cloudTitleBar;

  /**
   * A child LinearLayout found by R.id.layout in bind; rootView is the root itself, obtained by
   * casting.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final NoDataView noDataView;

  public CloudMyNoteBookBinding(@NonNull LinearLayout rootView,
      @NonNull ListView cloudNoteBookList, @NonNull ZYTitleBar cloudTitleBar,
      @NonNull LinearLayout layout, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.cloudNoteBookList = cloudNoteBookList;
    this.cloudTitleBar = cloudTitleBar;
    this.layout = layout;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudMyNoteBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, giving a detached root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudMyNoteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_my_note_book, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is added after
      // inflation so that bind still receives the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudMyNoteBookBinding bind(@NonNull View rootView) {
    // Each missing view records its name and breaks out to the throw below.
    String missingId;
    // The ids mix camelCase and underscore names, but the reported names are the field names. For
    // example, a missing R.id.cloud_titleBar is reported as "cloudTitleBar".
    missingId: {
      ListView cloudNoteBookList = rootView.findViewById(R.id.cloudNoteBookList);
      if (cloudNoteBookList == null) {
        missingId = "cloudNoteBookList";
        break missingId;
      }

      ZYTitleBar cloudTitleBar = rootView.findViewById(R.id.cloud_titleBar);
      if (cloudTitleBar == null) {
        missingId = "cloudTitleBar";
        break missingId;
      }

      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        missingId = "layout";
        break missingId;
      }

      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        missingId = "noDataView";
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CloudMyNoteBookBinding((LinearLayout) rootView, cloudNoteBookList, cloudTitleBar,
          layout, noDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

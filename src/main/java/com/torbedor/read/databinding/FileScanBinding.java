/*
 * Wraps the file_scan layout, exposing its LinearLayout root and a required ListView found under
 * file_checked_list as checkedList. inflate produces the tree and optionally attaches it, and bind
 * throws NullPointerException naming "fileCheckedList" when the list is absent.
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

import com.torbedor.read.R;

public final class FileScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView checkedList;

  public FileScanBinding(@NonNull LinearLayout rootView, @NonNull ListView checkedList) {
    this.rootView = rootView;
    this.checkedList = checkedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only contributes layout params; attachment happens below and requires the parent
    // to be non-null.
    View root = inflater.inflate(R.layout.file_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // The field name checkedList differs from the ID, and an error reports the ID-based name
      // "fileCheckedList".
      id = R.id.file_checked_list;
      ListView checkedList = rootView.findViewById(id);
      if (checkedList == null) {
        missingId = "fileCheckedList";
        break missingId;
      }

      return new FileScanBinding((LinearLayout) rootView, checkedList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

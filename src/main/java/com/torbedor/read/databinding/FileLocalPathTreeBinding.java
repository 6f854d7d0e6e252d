/*
 * Wraps file_local_path_tree, exposing its LinearLayout root and a ListView found under
 * file_local_path_list_id as pathList. With a single required child, bind either returns the
 * holder or throws NullPointerException naming "fileLocalPathListId".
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

public final class FileLocalPathTreeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView pathList;

  public FileLocalPathTreeBinding(@NonNull LinearLayout rootView, @NonNull ListView pathList) {
    this.rootView = rootView;
    this.pathList = pathList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileLocalPathTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileLocalPathTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root, not the parent, is what bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.file_local_path_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileLocalPathTreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.file_local_path_list_id;
      ListView pathList = rootView.findViewById(id);
      if (pathList == null) {
        missingId = "fileLocalPathListId";
        break missingId;
      }

      // The cast assumes the inflated top view is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FileLocalPathTreeBinding((LinearLayout) rootView, pathList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

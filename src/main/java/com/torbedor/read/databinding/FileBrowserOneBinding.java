/*
 * Binds the file_browser_one layout, whose LinearLayout root holds four required children: a
 * FileIndexListView, an inner LinearLayout and two text views. inflate builds the tree detached
 * and adds it to the parent only on request, then passes the root to bind. bind looks up the
 * children in declaration order and either builds the holder or throws NullPointerException for
 * the first ID it cannot find.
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

import com.torbedor.iReader.local.fileindex.FileIndexListView;
import com.torbedor.read.R;

public final class FileBrowserOneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FileIndexListView fileBrowserList;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView loading;

  @NonNull
  public final TextView notData;

  public FileBrowserOneBinding(@NonNull LinearLayout rootView,
      @NonNull FileIndexListView fileBrowserList, @NonNull LinearLayout layout,
      @NonNull TextView loading, @NonNull TextView notData) {
    this.rootView = rootView;
    this.fileBrowserList = fileBrowserList;
    this.layout = layout;
    this.loading = loading;
    this.notData = notData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_browser_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.file_browser_list_id;
      FileIndexListView fileBrowserList = rootView.findViewById(id);
      if (fileBrowserList == null) {
        // The reported name comes from the XML ID, so it reads "fileBrowserListId" while the field
        // is fileBrowserList; search the layout for that name.
        missingId = "fileBrowserListId";
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        missingId = "layout";
        break missingId;
      }

      // The IDs tvLoading and tvNotData are stored under the shorter field names loading and
      // notData, but error messages use the ID-based names.
      id = R.id.tvLoading;
      TextView loading = rootView.findViewById(id);
      if (loading == null) {
        missingId = "tvLoading";
        break missingId;
      }

      id = R.id.tvNotData;
      TextView notData = rootView.findViewById(id);
      if (notData == null) {
        missingId = "tvNotData";
        break missingId;
      }

      // Even when every child was found, this throws ClassCastException if the layout's top view
      // is not a LinearLayout.
      return new FileBrowserOneBinding((LinearLayout) rootView, fileBrowserList, layout, loading,
          notData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

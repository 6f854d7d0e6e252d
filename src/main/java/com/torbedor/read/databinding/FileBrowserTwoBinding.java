/*
 * Holds the file_browser_two LinearLayout root together with its FileLocalListView and an inner
 * LinearLayout. inflate creates the tree, optionally adds it to the parent, and hands it to bind.
 * bind checks the list first and the layout second, so a layout missing both views reports
 * "fileBrowserListId".
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.local.filelocal.FileLocalListView;
import com.torbedor.read.R;

public final class FileBrowserTwoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FileLocalListView fileBrowserList;

  @NonNull
  public final LinearLayout layout;

  public FileBrowserTwoBinding(@NonNull LinearLayout rootView,
      @NonNull FileLocalListView fileBrowserList, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.fileBrowserList = fileBrowserList;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; a null parent with attachToParent true
    // fails on the addView call below.
    View root = inflater.inflate(R.layout.file_browser_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.file_browser_list_id;
      FileLocalListView fileBrowserList = rootView.findViewById(id);
      if (fileBrowserList == null) {
        missingId = "fileBrowserListId";
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        missingId = "layout";
        break missingId;
      }

      // Both lookups succeeded; the root must still be a LinearLayout for the cast to pass.
      return new FileBrowserTwoBinding((LinearLayout) rootView, fileBrowserList, layout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

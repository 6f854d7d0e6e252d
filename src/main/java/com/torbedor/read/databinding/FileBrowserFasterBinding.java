/*
 * Binds the file_browser_faster layout: a LinearLayout root with a nested LinearLayout and two
 * text views held in localBack and localPath. inflate builds the tree detached and passes it to
 * bind, which resolves the three children by resource ID in order and throws NullPointerException
 * naming the first it cannot find, so every field of a built instance is set.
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

public final class FileBrowserFasterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileLocalHeadFast;

  @NonNull
  public final TextView localBack;

  @NonNull
  public final TextView localPath;

  public FileBrowserFasterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fileLocalHeadFast, @NonNull TextView localBack,
      @NonNull TextView localPath) {
    this.rootView = rootView;
    this.fileLocalHeadFast = fileLocalHeadFast;
    this.localBack = localBack;
    this.localPath = localPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserFasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserFasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.file_browser_faster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserFasterBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // A null lookup breaks to the throw with missingId naming that view; if local_back is absent
    // the message ends in localBack.
    missingId: {
      // The outer root and this nested layout are both LinearLayouts, but only this one is looked
      // up by ID; the root is the view passed in.
      missingId = "fileLocalHeadFast";
      LinearLayout fileLocalHeadFast = rootView.findViewById(R.id.file_local_head_fast);
      if (fileLocalHeadFast == null) {
        break missingId;
      }

      missingId = "localBack";
      TextView localBack = rootView.findViewById(R.id.local_back);
      if (localBack == null) {
        break missingId;
      }

      missingId = "localPath";
      TextView localPath = rootView.findViewById(R.id.local_path);
      if (localPath == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, else ClassCastException.
      return new FileBrowserFasterBinding((LinearLayout) rootView, fileLocalHeadFast, localBack,
          localPath);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

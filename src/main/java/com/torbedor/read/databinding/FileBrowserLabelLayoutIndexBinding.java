/*
 * Binds the file_browser_label_layout_index layout: a LinearLayout root with one text view held in
 * fileListLabelText. It looks up the same ID as FileBrowserLabelLayoutBinding, so either class can
 * bind a tree carrying it, while inflate here always loads the index layout. bind throws
 * NullPointerException naming the view if it is absent.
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

public final class FileBrowserLabelLayoutIndexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fileListLabelText;

  public FileBrowserLabelLayoutIndexBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fileListLabelText) {
    this.rootView = rootView;
    this.fileListLabelText = fileListLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserLabelLayoutIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserLabelLayoutIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; with
    // attachToParent true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.file_browser_label_layout_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserLabelLayoutIndexBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // The only lookup; a null result breaks to the throw with missingId set to fileListLabelText.
    missingId: {
      missingId = "fileListLabelText";
      TextView fileListLabelText = rootView.findViewById(R.id.file_list_label_text);
      if (fileListLabelText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, else ClassCastException.
      return new FileBrowserLabelLayoutIndexBinding((LinearLayout) rootView, fileListLabelText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

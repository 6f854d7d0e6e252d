/*
 * Binds one file_path_item view: a LinearLayout root holding an image and a text view. Calling
 * inflate with a parent and attachToParent false gives the view layout params from that parent
 * without adding it, which leaves attachment to whoever owns the parent. bind requires both
 * children and fails on the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FilePathItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView pathItemImg;

  @NonNull
  public final TextView pathItemText;

  public FilePathItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView pathItemImg,
      @NonNull TextView pathItemText) {
    this.rootView = rootView;
    this.pathItemImg = pathItemImg;
    this.pathItemText = pathItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePathItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePathItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_path_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePathItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // The image is checked before the text, so if both are absent the message reports
      // "pathItemImg".
      id = R.id.path_item_img;
      ImageView pathItemImg = rootView.findViewById(id);
      if (pathItemImg == null) {
        missingId = "pathItemImg";
        break missingId;
      }

      id = R.id.path_item_text;
      TextView pathItemText = rootView.findViewById(id);
      if (pathItemText == null) {
        missingId = "pathItemText";
        break missingId;
      }

      // Both children were found; the root must also be a LinearLayout or the cast throws.
      return new FilePathItemBinding((LinearLayout) rootView, pathItemImg, pathItemText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the bookshelf_class2 layout, whose root is a ClassLayout, to its Class_add TextView and
 * class_body LinearLayout. inflate builds the view tree and passes it to bind. bind finds both
 * children in a fixed order and builds the binding only after both are found, so every field of a
 * finished instance is non-null.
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

import com.torbedor.iReader.bookshelf.Class.ClassLayout;
import com.torbedor.read.R;

public final class BookshelfClass2Binding implements ViewBinding {
  @NonNull
  public final ClassLayout root;

  @NonNull
  public final TextView classAdd;

  @NonNull
  public final LinearLayout classBody;

  public BookshelfClass2Binding(@NonNull ClassLayout root, @NonNull TextView classAdd,
      @NonNull LinearLayout classBody) {
    this.root = root;
    this.classAdd = classAdd;
    this.classBody = classBody;
  }

  @Override
  @NonNull
  public ClassLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfClass2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfClass2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create layout params; the root is added by hand below. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bookshelf_class2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfClass2Binding bind(@NonNull View rootView) {
    String missingId;
    // The lookups run in order and the first failure breaks out, so if both views were absent the
    // message names only "ClassAdd".
    missingId: {
      missingId = "ClassAdd";
      TextView classAdd = rootView.findViewById(R.id.Class_add);
      if (classAdd == null) {
        break missingId;
      }

      missingId = "classBody";
      LinearLayout classBody = rootView.findViewById(R.id.class_body);
      if (classBody == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ClassLayout, even when both
      // children were found.
      return new BookshelfClass2Binding((ClassLayout) rootView, classAdd, classBody);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

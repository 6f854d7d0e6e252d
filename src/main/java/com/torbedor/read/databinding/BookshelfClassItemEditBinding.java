/*
 * Wraps the bookshelf_class_item_edit layout: a LinearLayout row holding an EditText and a Button.
 * Callers either inflate a fresh row or bind an existing view. Both paths end in bind, which
 * checks the class_edit_t and class_remove ids in that order before it builds the binding. A
 * missing child therefore raises an exception rather than leaving a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookshelfClassItemEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText classEditText;

  @NonNull
  public final Button classRemove;

  public BookshelfClassItemEditBinding(@NonNull LinearLayout root,
      @NonNull EditText classEditText, @NonNull Button classRemove) {
    this.root = root;
    this.classEditText = classEditText;
    this.classRemove = classRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfClassItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfClassItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below, not by the inflater, and that needs
    // a non-null parent; with the one-argument overload the row's layout params come from no
    // parent.
    View root = inflater.inflate(R.layout.bookshelf_class_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfClassItemEditBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId assignment comes before its lookup, so the exception text names the first id
    // that did not resolve, for example "classEditT" if the EditText is absent.
    missingId: {
      missingId = "classEditT";
      EditText classEditText = rootView.findViewById(R.id.class_edit_t);
      if (classEditText == null) {
        break missingId;
      }

      missingId = "classRemove";
      Button classRemove = rootView.findViewById(R.id.class_remove);
      if (classRemove == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type fails the cast with
      // ClassCastException.
      return new BookshelfClassItemEditBinding((LinearLayout) rootView, classEditText, classRemove);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the guid_bookshelf layout's LinearLayout root and its one bound child, linGuidBookShelf.
 * Both inflate overloads funnel into bind, which finds that child by id and either returns the
 * holder or throws a NullPointerException naming the child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuidBookshelfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linGuidBookShelf;

  public GuidBookshelfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linGuidBookShelf) {
    this.rootView = rootView;
    this.linGuidBookShelf = linGuidBookShelf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. With attachToParent true the
    // root is added afterwards, so a non-null parent is required in that case.
    View root = inflater.inflate(R.layout.guid_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidBookshelfBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.linGuidBookShelf;
      LinearLayout linGuidBookShelf = (LinearLayout) rootView.findViewById(id);
      if (linGuidBookShelf == null) {
        missingId = "linGuidBookShelf";
        break missingId;
      }

      // The root and the child are both LinearLayout; the root cast throws ClassCastException if
      // the layout's root changes to another class.
      return new GuidBookshelfBinding((LinearLayout) rootView, linGuidBookShelf);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

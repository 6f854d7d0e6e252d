/*
 * Binds the bookview_menu resource: a RelativeLayout root holding image, text and LinearLayout
 * children plus one ReadCloseAnimView. Control flows from either inflate overload into bind, which
 * resolves the eight children one by one in a fixed order. Only when all of them are present does
 * bind call the constructor, which stores them as final fields that getRoot and callers read. When
 * any child is missing, binding ends in a NullPointerException whose message names that child's
 * field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ReadCloseAnimView;
import com.torbedor.read.R;

/**
 * View binding for layout file {@code bookview_menu.xml}.
 */
public final class BookviewMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bookReadSlogan;

  /**
   * This is the view with ID read_back_anim_view. If it is not a ReadCloseAnimView, the implicit
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final ReadCloseAnimView readBackAnimView;

  @NonNull
  public final LinearLayout readBackBookshelfLl;

  @NonNull
  public final TextView readBackBookshelfText;

  @NonNull
  public final ImageView readMark1;

  @NonNull
  public final ImageView readMarkArrow;

  @NonNull
  public final LinearLayout readMarkLl;

  @NonNull
  public final TextView readMarkText;

  /**
   * The constructor assigns without validation, so non-null views are guaranteed only for
   * instances built through bind.
   */
  public BookviewMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bookReadSlogan,
      @NonNull ReadCloseAnimView readBackAnimView, @NonNull LinearLayout readBackBookshelfLl,
      @NonNull TextView readBackBookshelfText, @NonNull ImageView readMark1,
      @NonNull ImageView readMarkArrow, @NonNull LinearLayout readMarkLl,
      @NonNull TextView readMarkText) {
    this.rootView = rootView;
    this.bookReadSlogan = bookReadSlogan;
    this.readBackAnimView = readBackAnimView;
    this.readBackBookshelfLl = readBackBookshelfLl;
    this.readBackBookshelfText = readBackBookshelfText;
    this.readMark1 = readMark1;
    this.readMarkArrow = readMarkArrow;
    this.readMarkLl = readMarkLl;
    this.readMarkText = readMarkText;
  }

  /**
   * This returns the RelativeLayout given to bind, typed narrower than ViewBinding's View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so bind gets the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.bookview_menu, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookviewMenuBinding bind(@NonNull View rootView) {
    // Name of the first child view that could not be found
    String missingId;
    missing: {
      // Each name is stored before its lookup, so a failing check breaks out with that name in
      // place; children after the first missing one are never searched.
      missingId = "bookReadSlogan";
      ImageView bookReadSlogan = rootView.findViewById(R.id.book_read_slogan);
      if (bookReadSlogan == null) {
        break missing;
      }

      missingId = "readBackAnimView";
      ReadCloseAnimView readBackAnimView = rootView.findViewById(R.id.read_back_anim_view);
      if (readBackAnimView == null) {
        break missing;
      }

      missingId = "readBackBookshelfLl";
      LinearLayout readBackBookshelfLl = rootView.findViewById(R.id.read_back_bookshelf_ll);
      if (readBackBookshelfLl == null) {
        break missing;
      }

      missingId = "readBackBookshelfText";
      TextView readBackBookshelfText = rootView.findViewById(R.id.read_back_bookshelf_text);
      if (readBackBookshelfText == null) {
        break missing;
      }

      missingId = "readMark1";
      ImageView readMark1 = rootView.findViewById(R.id.read_mark1);
      if (readMark1 == null) {
        break missing;
      }

      missingId = "readMarkArrow";
      ImageView readMarkArrow = rootView.findViewById(R.id.read_mark_arrow);
      if (readMarkArrow == null) {
        break missing;
      }

      missingId = "readMarkLl";
      LinearLayout readMarkLl = rootView.findViewById(R.id.read_mark_ll);
      if (readMarkLl == null) {
        break missing;
      }

      missingId = "readMarkText";
      TextView readMarkText = rootView.findViewById(R.id.read_mark_text);
      if (readMarkText == null) {
        break missing;
      }

      // This is reached only when all eight children are found. The cast needs the root to be a
      // RelativeLayout.
      return new BookviewMenuBinding((RelativeLayout) rootView, bookReadSlogan, readBackAnimView,
          readBackBookshelfLl, readBackBookshelfText, readMark1, readMarkArrow, readMarkLl,
          readMarkText);
    }
    // Reached only through a break. A layout without read_mark_arrow, for example, gives a message
    // ending in readMarkArrow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

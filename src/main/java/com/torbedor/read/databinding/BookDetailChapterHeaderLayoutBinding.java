/*
 * Binds the chapter header of the book detail page: a BottomLineLinearLayout root holding a
 * division LinearLayout, a division text view and a name text view. inflate creates the layout
 * detached, adds it to a parent only when asked and passes the root to bind. bind looks up the
 * three ids in order, throws on the first missing one naming its camel-case id, and casts the root
 * before building the binding.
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

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailChapterHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final LinearLayout divisionLayout;

  @NonNull
  public final TextView divisionText;

  @NonNull
  public final TextView nameText;

  public BookDetailChapterHeaderLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull LinearLayout divisionLayout, @NonNull TextView divisionText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.divisionLayout = divisionLayout;
    this.divisionText = divisionText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by addView instead, so parent has to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.book_detail_chapter_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view and reports the first one that is missing.
    int id;
    String missingId;
    // The order of checks decides the message: with both the division layout and the name text
    // missing, only bookDetailChapterHeaderDivision is reported.
    missingId: {
      id = R.id.book_detail_chapter_header_division;
      LinearLayout divisionLayout = rootView.findViewById(id);
      if (divisionLayout == null) {
        missingId = "bookDetailChapterHeaderDivision";
        break missingId;
      }

      // Reported names are the full camel-case ids, which are longer than the field names, for
      // example bookDetailChapterHeaderDivisionText for divisionText.
      id = R.id.book_detail_chapter_header_division_text;
      TextView divisionText = rootView.findViewById(id);
      if (divisionText == null) {
        missingId = "bookDetailChapterHeaderDivisionText";
        break missingId;
      }

      id = R.id.book_detail_chapter_header_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        missingId = "bookDetailChapterHeaderName";
        break missingId;
      }

      // The cast to BottomLineLinearLayout runs after all three lookups, so a root of another type
      // fails with ClassCastException only once every child has been found.
      return new BookDetailChapterHeaderLayoutBinding((BottomLineLinearLayout) rootView,
          divisionLayout, divisionText, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

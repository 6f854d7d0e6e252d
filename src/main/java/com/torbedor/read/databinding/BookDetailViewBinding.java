/*
 * Binds the book_detail_view layout: a LinearLayout root with a SelectedView, a plain View and six
 * TextViews. inflate builds the tree and passes the root to bind. bind resolves the eight children
 * one after another, recording each name in missingId before its lookup, and returns a binding
 * only when all are present. Any absent child ends the search and raises NullPointerException with
 * that child's name, so the caller gets either every reference or none.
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

import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.read.R;

public final class BookDetailViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectedView CoverDetailImage;

  @NonNull
  public final TextView bookdetaildAuthor;

  @NonNull
  public final TextView bookdetaildFilelength;

  /**
   * Typed as plain View because bind takes it from findViewById without a cast, so any widget
   * class with that ID is accepted.
   */
  @NonNull
  public final View bookdetaildLine;

  @NonNull
  public final TextView bookdetaildLocation;

  @NonNull
  public final TextView bookdetaildName;

  @NonNull
  public final TextView bookdetaildSummary;

  @NonNull
  public final TextView bookdetaildType;

  public BookDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedView CoverDetailImage, @NonNull TextView bookdetaildAuthor,
      @NonNull TextView bookdetaildFilelength, @NonNull View bookdetaildLine,
      @NonNull TextView bookdetaildLocation, @NonNull TextView bookdetaildName,
      @NonNull TextView bookdetaildSummary, @NonNull TextView bookdetaildType) {
    this.rootView = rootView;
    this.CoverDetailImage = CoverDetailImage;
    this.bookdetaildAuthor = bookdetaildAuthor;
    this.bookdetaildFilelength = bookdetaildFilelength;
    this.bookdetaildLine = bookdetaildLine;
    this.bookdetaildLocation = bookdetaildLocation;
    this.bookdetaildName = bookdetaildName;
    this.bookdetaildSummary = bookdetaildSummary;
    this.bookdetaildType = bookdetaildType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached root with no layout parameters from a parent; use the three-argument
   * form to get them.
   */
  @NonNull
  public static BookDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_view, parent, false);
    // attachToParent true with a null parent makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    String missingId;
    // The labeled block lets each failed lookup break out to the single throw below rather than
    // repeating it eight times. For example, if bookdetaild_location is missing, lookups stop
    // there and the message ends in bookdetaildLocation; name, summary and type are never
    // searched.
    missingId: {
      missingId = "CoverDetailImage";
      SelectedView CoverDetailImage = (SelectedView) rootView.findViewById(R.id.Cover_detail_image);
      if (CoverDetailImage == null) {
        break missingId;
      }

      missingId = "bookdetaildAuthor";
      TextView bookdetaildAuthor = (TextView) rootView.findViewById(R.id.bookdetaild_author);
      if (bookdetaildAuthor == null) {
        break missingId;
      }

      missingId = "bookdetaildFilelength";
      TextView bookdetaildFilelength = (TextView) rootView.findViewById(R.id.bookdetaild_filelength);
      if (bookdetaildFilelength == null) {
        break missingId;
      }

      missingId = "bookdetaildLine";
      View bookdetaildLine = rootView.findViewById(R.id.bookdetaild_line);
      if (bookdetaildLine == null) {
        break missingId;
      }

      missingId = "bookdetaildLocation";
      TextView bookdetaildLocation = (TextView) rootView.findViewById(R.id.bookdetaild_location);
      if (bookdetaildLocation == null) {
        break missingId;
      }

      missingId = "bookdetaildName";
      TextView bookdetaildName = (TextView) rootView.findViewById(R.id.bookdetaild_name);
      if (bookdetaildName == null) {
        break missingId;
      }

      missingId = "bookdetaildSummary";
      TextView bookdetaildSummary = (TextView) rootView.findViewById(R.id.bookdetaild_summary);
      if (bookdetaildSummary == null) {
        break missingId;
      }

      missingId = "bookdetaildType";
      TextView bookdetaildType = (TextView) rootView.findViewById(R.id.bookdetaild_type);
      if (bookdetaildType == null) {
        break missingId;
      }

      // Every child is non-null at this point; the LinearLayout cast throws ClassCastException if
      // the inflated root is another type.
      return new BookDetailViewBinding((LinearLayout) rootView, CoverDetailImage, bookdetaildAuthor,
          bookdetaildFilelength, bookdetaildLine, bookdetaildLocation, bookdetaildName,
          bookdetaildSummary, bookdetaildType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the bookshelf_top_genres resource: a ConstraintLayout root, three divider views, four
 * ShapeableImageView tiles and a title TextView. Callers get an instance from either inflate
 * overload or by calling bind on a view that is already inflated. All paths meet in bind, which
 * finds the eight children by ID and throws NullPointerException with the field name of the first
 * one missing. The constructor only stores the references it is given.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * View binding for layout file {@code bookshelf_top_genres.xml}.
 */
public final class BookshelfTopGenresBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is typed as plain View, so any view class under divide_1 binds, and only its absence
   * fails. The same holds for divide2 and divide3.
   */
  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final View divide3;

  /**
   * genres1 to genres4 map to IDs genres_1 to genres_4. A class other than ShapeableImageView
   * under those IDs makes bind throw ClassCastException instead of NullPointerException.
   */
  @NonNull
  public final ShapeableImageView genres1;

  @NonNull
  public final ShapeableImageView genres2;

  @NonNull
  public final ShapeableImageView genres3;

  @NonNull
  public final ShapeableImageView genres4;

  @NonNull
  public final TextView topGenresTitle;

  public BookshelfTopGenresBinding(@NonNull ConstraintLayout rootView, @NonNull View divide1,
      @NonNull View divide2, @NonNull View divide3, @NonNull ShapeableImageView genres1,
      @NonNull ShapeableImageView genres2, @NonNull ShapeableImageView genres3,
      @NonNull ShapeableImageView genres4, @NonNull TextView topGenresTitle) {
    this.rootView = rootView;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.divide3 = divide3;
    this.genres1 = genres1;
    this.genres2 = genres2;
    this.genres3 = genres3;
    this.genres4 = genres4;
    this.topGenresTitle = topGenresTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfTopGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any ViewGroup, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfTopGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookshelf_top_genres, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfTopGenresBinding bind(@NonNull View rootView) {
    // Name of the first child view that could not be found
    String missingId;
    missing: {
      // Lookups run in field order and stop at the first miss. missingId is set beforehand so the
      // throw below names it.
      missingId = "divide1";
      View divide1 = rootView.findViewById(R.id.divide_1);
      if (divide1 == null) {
        break missing;
      }

      missingId = "divide2";
      View divide2 = rootView.findViewById(R.id.divide_2);
      if (divide2 == null) {
        break missing;
      }

      missingId = "divide3";
      View divide3 = rootView.findViewById(R.id.divide_3);
      if (divide3 == null) {
        break missing;
      }

      missingId = "genres1";
      ShapeableImageView genres1 = rootView.findViewById(R.id.genres_1);
      if (genres1 == null) {
        break missing;
      }

      missingId = "genres2";
      ShapeableImageView genres2 = rootView.findViewById(R.id.genres_2);
      if (genres2 == null) {
        break missing;
      }

      missingId = "genres3";
      ShapeableImageView genres3 = rootView.findViewById(R.id.genres_3);
      if (genres3 == null) {
        break missing;
      }

      missingId = "genres4";
      ShapeableImageView genres4 = rootView.findViewById(R.id.genres_4);
      if (genres4 == null) {
        break missing;
      }

      missingId = "topGenresTitle";
      TextView topGenresTitle = rootView.findViewById(R.id.top_genres_title);
      if (topGenresTitle == null) {
        break missing;
      }

      // The cast requires the bound root to be a ConstraintLayout, or a ClassCastException
      // follows.
      return new BookshelfTopGenresBinding((ConstraintLayout) rootView, divide1, divide2, divide3,
          genres1, genres2, genres3, genres4, topGenresTitle);
    }
    // Only a break reaches this line. For example, a layout lacking divide_2 yields a message
    // ending in divide2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the two views of the reader_book_detail_land layout, the cover image and the book name, to
 * typed fields using the same inflate-then-bind pattern as ReaderBookDetailBinding. inflate
 * attaches the layout to a parent and binds against that parent. bind throws a
 * NullPointerException naming the first view it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class ReaderBookDetailLandBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvBookName;

  public ReaderBookDetailLandBinding(@NonNull View rootView, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * As in ReaderBookDetailBinding.inflate, the returned binding's root is parent itself, so
   * getRoot never returns a view created here.
   */
  @NonNull
  public static ReaderBookDetailLandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.reader_book_detail_land, parent);
    return bind(parent);
  }

  @NonNull
  public static ReaderBookDetailLandBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Both IDs come from the com.torbedor.read.storyaholic package's R, the same IDs
      // ReaderBookDetailBinding uses for its ivCover and tvBookName fields.
      id = com.torbedor.read.storyaholic.R.id.iv_cover;
      ShapeableImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        missingId = "ivCover";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_book_name;
      AppCompatTextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        missingId = "tvBookName";
        break missingId;
      }

      return new ReaderBookDetailLandBinding(rootView, ivCover, tvBookName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the delay_unlock_book_list_item layout: a ConstraintLayout root with four TextViews, a
 * CardView and an ImageView. The inflate overloads create the views and pass the root to bind.
 * bind resolves six IDs in a fixed order, drawing them from two R classes, and constructs the
 * binding only once every lookup returns a view. getRoot hands back the root that was bound.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DalvaRoBookListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView unlockTime;

  public DalvaRoBookListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookName, @NonNull TextView chapterName, @NonNull CardView cvCover,
      @NonNull ImageView ivCover, @NonNull TextView tvStatus, @NonNull TextView unlockTime) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.chapterName = chapterName;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvStatus = tvStatus;
    this.unlockTime = unlockTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalvaRoBookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument overload: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalvaRoBookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the layout's own root rather than parent, so bind
    // receives the layout root. Attaching with addView afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.delay_unlock_book_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalvaRoBookListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // A null result from any lookup breaks out carrying that view's id and idName. For example,
      // a layout lacking cv_cover gets past bookName and chapterName and then throws "Missing
      // required view with ID: cvCover".
      id = R.id.book_name;
      idName = "bookName";
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.chapter_name;
      idName = "chapterName";
      TextView chapterName = rootView.findViewById(id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.cv_cover;
      idName = "cvCover";
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
        break missingId;
      }

      // ivCover and tvStatus use IDs from the storyaholic R class while the others use
      // com.torbedor.read.R; each must match the ID in the inflated layout or bind throws.
      id = com.torbedor.read.storyaholic.R.id.iv_cover;
      idName = "ivCover";
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_status;
      idName = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.unlock_time;
      idName = "unlockTime";
      TextView unlockTime = rootView.findViewById(id);
      if (unlockTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other types throw ClassCastException.
      return new DalvaRoBookListItemBinding((ConstraintLayout) rootView, bookName, chapterName,
          cvCover, ivCover, tvStatus, unlockTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}

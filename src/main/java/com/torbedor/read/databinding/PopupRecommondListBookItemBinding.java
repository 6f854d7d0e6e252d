/*
 * Holds typed references to the cover card, cover image, description and name views of one popup
 * list item layout, so callers can use fields instead of looking the views up again. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up each child by id in a fixed
 * order, then either builds the holder or throws a NullPointerException naming the first view it
 * could not find. The fields are final and set once in the constructor, so a holder keeps pointing
 * at the views of one tree.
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

public final class PopupRecommondListBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  public PopupRecommondListBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover, @NonNull ImageView ivCover, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommondListBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommondListBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be made for the root, and attaching is done
    // below instead; a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.popup_recommond_list_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommondListBookItemBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of the view it needs, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "cvCover";
      CardView cvCover = (CardView) rootView.findViewById(R.id.cv_cover);
      if (cvCover == null) {
        break missingId;
      }

      missingId = "ivCover";
      // This id comes from com.torbedor.read.storyaholic.R, not this package's R, so the lookup
      // relies on that class holding the id the layout uses.
      ImageView ivCover = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is another type throws
      // ClassCastException even when all four children are found.
      return new PopupRecommondListBookItemBinding((ConstraintLayout) rootView, cvCover, ivCover,
          tvDesc, tvName);
    }
    // Reached only through a break; with ivCover and tvName both missing, the message names
    // ivCover because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

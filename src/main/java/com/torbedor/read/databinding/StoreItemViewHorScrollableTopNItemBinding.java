/*
 * Holds typed references to the views of one top-N list item: a card around a cover image, plus
 * rank, name, author and hot text. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an already inflated view straight to bind.
 * bind looks up each child in a fixed order and stops at the first one it cannot find, throwing
 * with that view's name. Otherwise it builds the binding, whose fields are final and set once by
 * the constructor.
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

import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class StoreItemViewHorScrollableTopNItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final MaterialTextView authorText;

  @NonNull
  public final MaterialTextView hotText;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final TextView rankText;

  public StoreItemViewHorScrollableTopNItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCover, @NonNull ImageView coverImage,
      @NonNull MaterialTextView authorText, @NonNull MaterialTextView hotText,
      @NonNull MaterialTextView nameText, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.coverImage = coverImage;
    this.authorText = authorText;
    this.hotText = hotText;
    this.nameText = nameText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewHorScrollableTopNItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached, and its layout_
    // attributes get no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewHorScrollableTopNItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because attaching is done by addView below. Passing parent
    // only lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.store_item_view_hor_scrollable_top_n_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorScrollableTopNItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception can report which one is missing.
    String missingId;
    // A break leaves this block and skips the return, so the constructor is reached only when all
    // six lookups succeed.
    missing: {
      missingId = "cvCover";
      CardView cardCover = (CardView) rootView.findViewById(R.id.cv_cover);
      if (cardCover == null) {
        break missing;
      }

      missingId = "ivCover";
      // Unlike the other lookups, this cover id is taken from the com.torbedor.read.storyaholic R
      // class.
      ImageView coverImage = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      if (coverImage == null) {
        break missing;
      }

      missingId = "tvAuthor";
      MaterialTextView authorText = (MaterialTextView) rootView.findViewById(R.id.tv_author);
      if (authorText == null) {
        break missing;
      }

      missingId = "tvHot";
      MaterialTextView hotText = (MaterialTextView) rootView.findViewById(R.id.tv_hot);
      if (hotText == null) {
        break missing;
      }

      missingId = "tvName";
      MaterialTextView nameText = (MaterialTextView) rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missing;
      }

      missingId = "tvRank";
      TextView rankText = (TextView) rootView.findViewById(R.id.tv_rank);
      if (rankText == null) {
        break missing;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException.
      return new StoreItemViewHorScrollableTopNItemBinding((ConstraintLayout) rootView, cardCover,
          coverImage, authorText, hotText, nameText, rankText);
    }
    // Example: if tv_hot is absent, missingId still holds "tvHot" from the assignment just before
    // that lookup. The message then ends with tvHot, and tv_name and tv_rank are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_author_books layout to a holder exposing a cover card, its image and five text
 * views (author, desc, dot, hot and name), all under a root ConstraintLayout. Both inflate
 * overloads produce the root and pass it to bind. bind resolves the seven children in field order,
 * mixing R.id and storyaholic R ids, and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class ItemAuthorBooksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * coverCard and coverImage are separate lookups. The image is found by searching the whole root,
   * so it need not sit inside the card.
   */
  @NonNull
  public final CardView coverCard;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView hot;

  @NonNull
  public final TextView name;

  public ItemAuthorBooksBinding(@NonNull ConstraintLayout rootView, @NonNull CardView coverCard,
      @NonNull ImageView coverImage, @NonNull TextView author, @NonNull TextView desc,
      @NonNull TextView dot, @NonNull TextView hot, @NonNull TextView name) {
    this.rootView = rootView;
    this.coverCard = coverCard;
    this.coverImage = coverImage;
    this.author = author;
    this.desc = desc;
    this.dot = dot;
    this.hot = hot;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back for bind. The explicit addView then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_author_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorBooksBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      // Seven checks in sequence mean a layout missing several views reports only the earliest
      // one. For example, with both cv_cover and tv_hot absent, the message names cvCover.
      CardView coverCard = (CardView) rootView.findViewById(R.id.cv_cover);
      if (coverCard == null) {
        missingId = "cvCover";
        break missingId;
      }

      ImageView coverImage = (ImageView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.iv_cover);
      if (coverImage == null) {
        missingId = "ivCover";
        break missingId;
      }

      TextView author = (TextView) rootView.findViewById(R.id.tv_author);
      if (author == null) {
        missingId = "tvAuthor";
        break missingId;
      }

      // tv_desc and iv_cover come from the storyaholic R class, and the rest come from R.id.
      TextView desc = (TextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.tv_desc);
      if (desc == null) {
        missingId = "tvDesc";
        break missingId;
      }

      TextView dot = (TextView) rootView.findViewById(R.id.tv_dot);
      if (dot == null) {
        missingId = "tvDot";
        break missingId;
      }

      TextView hot = (TextView) rootView.findViewById(R.id.tv_hot);
      if (hot == null) {
        missingId = "tvHot";
        break missingId;
      }

      TextView name = (TextView) rootView.findViewById(R.id.tv_name);
      if (name == null) {
        missingId = "tvName";
        break missingId;
      }

      // The constructor arguments follow field order, and all seven are non-null here because each
      // null case broke out above.
      return new ItemAuthorBooksBinding((ConstraintLayout) rootView, coverCard, coverImage, author,
          desc, dot, hot, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

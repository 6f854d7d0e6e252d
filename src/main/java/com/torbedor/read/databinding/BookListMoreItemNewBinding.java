/*
 * Holds the root ConstraintLayout and seven child views of the book_list_more_item_new layout.
 * inflate builds that layout and passes its root to bind, which looks up each child by id and
 * builds the binding only when all seven are present, otherwise throwing with the missing view's
 * name.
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

public final class BookListMoreItemNewBinding implements ViewBinding {
/**
 * Returned by getRoot; bind obtains it by casting, so the layout's root must be a
 * ConstraintLayout.
 */
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final CardView coverCard;

@NonNull
public final ImageView coverImage;

@NonNull
public final TextView authorText;

@NonNull
public final TextView descText;

@NonNull
public final TextView hotText;

@NonNull
public final TextView nameText;

@NonNull
public final TextView rankText;

/**
 * Stores the arguments as given, without checks; bind is the caller here and passes only views it
 * found.
 */
public BookListMoreItemNewBinding(@NonNull ConstraintLayout rootView,
    @NonNull CardView coverCard, @NonNull ImageView coverImage, @NonNull TextView authorText,
    @NonNull TextView descText, @NonNull TextView hotText, @NonNull TextView nameText,
    @NonNull TextView rankText) {
  this.rootView = rootView;
  this.coverCard = coverCard;
  this.coverImage = coverImage;
  this.authorText = authorText;
  this.descText = descText;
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
public static BookListMoreItemNewBinding inflate(@NonNull LayoutInflater inflater) {
  // Same as the three-argument form with no parent and no attaching.
  return inflate(inflater, null, false);
}

@NonNull
public static BookListMoreItemNewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToParent is never passed to the inflater; when it is true, parent must be non-null or
  // addView below throws NullPointerException.
  View root = inflater.inflate(R.layout.book_list_more_item_new, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static BookListMoreItemNewBinding bind(@NonNull View rootView) {
  // Looks up each required view in turn; the first one missing is reported by name.
  int id;
  String missingId;
  missingId: {
    id = R.id.cv_cover;
    missingId = "cvCover";
    CardView coverCard = rootView.findViewById(id);
    if (coverCard == null) {
      break missingId;
    }

    // The ids for iv_cover and, below, tv_desc are read from com.torbedor.read.storyaholic.R,
    // while the other lookups use com.torbedor.read.R; both kinds must resolve to views inside
    // rootView.
    id = com.torbedor.read.storyaholic.R.id.iv_cover;
    missingId = "ivCover";
    ImageView coverImage = rootView.findViewById(id);
    if (coverImage == null) {
      break missingId;
    }

    id = R.id.tv_author;
    missingId = "tvAuthor";
    TextView authorText = rootView.findViewById(id);
    if (authorText == null) {
      break missingId;
    }

    id = com.torbedor.read.storyaholic.R.id.tv_desc;
    missingId = "tvDesc";
    TextView descText = rootView.findViewById(id);
    if (descText == null) {
      break missingId;
    }

    id = R.id.tv_hot;
    missingId = "tvHot";
    TextView hotText = rootView.findViewById(id);
    if (hotText == null) {
      break missingId;
    }

    id = R.id.tv_name;
    missingId = "tvName";
    TextView nameText = rootView.findViewById(id);
    if (nameText == null) {
      break missingId;
    }

    id = R.id.tv_rank;
    missingId = "tvRank";
    TextView rankText = rootView.findViewById(id);
    if (rankText == null) {
      break missingId;
    }

    // Reached only when all seven lookups succeed; a root of any other type makes this cast throw
    // ClassCastException.
    return new BookListMoreItemNewBinding((ConstraintLayout) rootView, coverCard, coverImage,
        authorText, descText, hotText, nameText, rankText);
  }
  // For example, with no tv_hot view, the cvCover, ivCover, tvAuthor and tvDesc lookups pass and
  // the message ends in tvHot.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

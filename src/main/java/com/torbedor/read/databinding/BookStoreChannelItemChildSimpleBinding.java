/*
 * Binds the book_store_channel_item_child_simple layout by inflating it straight into a container
 * the caller supplies. The root this binding keeps is that container itself: inflate adds the
 * layout's views to parent and then binds parent. As a result, every lookup searches everything
 * inside parent, not just the newly added views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreChannelItemChildSimpleBinding implements ViewBinding {
/**
 * A plain View, because it is whatever container was bound; getRoot returns it with no narrowing.
 */
@NonNull
public final View rootView;

@NonNull
public final CardView coverCard;

@NonNull
public final ImageView coverImage;

@NonNull
public final TextView hotText;

@NonNull
public final TextView nameText;

public BookStoreChannelItemChildSimpleBinding(@NonNull View rootView,
    @NonNull CardView coverCard, @NonNull ImageView coverImage, @NonNull TextView hotText,
    @NonNull TextView nameText) {
  this.rootView = rootView;
  this.coverCard = coverCard;
  this.coverImage = coverImage;
  this.hotText = hotText;
  this.nameText = nameText;
}

@Override
@NonNull
public View getRoot() {
  return rootView;
}

@NonNull
public static BookStoreChannelItemChildSimpleBinding inflate(@NonNull LayoutInflater inflater,
    @NonNull ViewGroup parent) {
  // Checks at run time what @NonNull only declares, failing with the message parent before any
  // inflation happens.
  if (parent == null) {
    throw new NullPointerException("parent");
  }
  // The two-argument inflate attaches the new views to parent because parent is non-null; its
  // return value is not needed, since bind works on parent.
  inflater.inflate(R.layout.book_store_channel_item_child_simple, parent);
  return bind(parent);
}

@NonNull
public static BookStoreChannelItemChildSimpleBinding bind(@NonNull View rootView) {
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

    id = com.torbedor.read.storyaholic.R.id.iv_cover;
    missingId = "ivCover";
    ImageView coverImage = rootView.findViewById(id);
    if (coverImage == null) {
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

    // No cast is needed here, because rootView is stored as a plain View.
    return new BookStoreChannelItemChildSimpleBinding(rootView, coverCard, coverImage, hotText,
        nameText);
  }
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

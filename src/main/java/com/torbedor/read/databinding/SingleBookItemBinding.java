/*
 * Binds the single_book_item layout: a LinearLayout root holding a TextView, a CardView and an
 * ImageView, resolved by ID in bind. inflate creates the view tree and hands it to bind. bind
 * either returns a fully populated instance or throws a NullPointerException naming the first view
 * not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SingleBookItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView searchResultBookIcon;

  public SingleBookItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bookName,
      @NonNull CardView cvCover, @NonNull ImageView searchResultBookIcon) {
    this.root = rootView;
    this.bookName = bookName;
    this.cvCover = cvCover;
    this.searchResultBookIcon = searchResultBookIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the inflation and is not attached here; attaching is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.single_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleBookItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The first null lookup exits this labeled block, skipping construction and reaching the throw
    // with that view's name.
    missingId: {
      missingId = "bookName";
      TextView bookName = rootView.findViewById(R.id.book_name);
      if (bookName == null) {
        break missingId;
      }

      missingId = "cvCover";
      CardView cvCover = rootView.findViewById(R.id.cv_cover);
      if (cvCover == null) {
        break missingId;
      }

      // The message uses searchResultBookItemViewIcon, which comes from the ID, while the field is
      // named searchResultBookIcon.
      missingId = "searchResultBookItemViewIcon";
      ImageView searchResultBookIcon = rootView.findViewById(R.id.search_result_book_item_view__icon);
      if (searchResultBookIcon == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, otherwise it throws ClassCastException.
      return new SingleBookItemBinding((LinearLayout) rootView, bookName, cvCover,
          searchResultBookIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references for a store item: four texts and two images under a LinearLayout root,
 * built from R.layout.cloud_store_item. bind resolves author, cover, name, shelf item view, status
 * and time in that order. It throws a NullPointerException naming the first view not found, or
 * returns a binding with all six set.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CloudStoreItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView shelfItemView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  /**
   * The arguments are assigned as passed, without lookup or null check; bind is where their
   * existence is verified.
   */
  public CloudStoreItemBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull ImageView cover, @NonNull TextView name, @NonNull ImageView shelfItemView,
      @NonNull TextView status, @NonNull TextView time) {
    this.rootView = rootView;
    this.author = author;
    this.cover = cover;
    this.name = name;
    this.shelfItemView = shelfItemView;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent-based layout params but stays detached unless attachToParent is true.
    // In that case parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.cloud_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudStoreItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Five of the six names match their IDs directly. Only the shelf item ID is rewritten.
    missingId: {
      id = R.id.cloudBookAuthor;
      missingId = "cloudBookAuthor";
      TextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.cloudBookCover;
      missingId = "cloudBookCover";
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cloudBookName;
      missingId = "cloudBookName";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The name in the message is derived from the ID by dropping underscores and capitalising
      // the following letter. A double underscore counts once, so
      // cloud_book_shelf__item_view__clound_note becomes "cloudBookShelfItemViewCloundNote".
      id = R.id.cloud_book_shelf__item_view__clound_note;
      missingId = "cloudBookShelfItemViewCloundNote";
      ImageView shelfItemView = rootView.findViewById(id);
      if (shelfItemView == null) {
        break missingId;
      }

      id = R.id.cloudBookStatus;
      missingId = "cloudBookStatus";
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.cloudBookTime;
      missingId = "cloudBookTime";
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new CloudStoreItemBinding((LinearLayout) rootView, author, cover, name, shelfItemView,
          status, time);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

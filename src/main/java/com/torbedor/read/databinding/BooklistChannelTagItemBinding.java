/*
 * Binds a LinearLayout-rooted layout to its LimitGridView and TextView children so callers can
 * fill them without repeated lookups. inflate creates the view tree and passes it to bind. bind
 * can also wrap a tree inflated elsewhere, and it either returns a complete binding or throws a
 * NullPointerException naming the first missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

public final class BooklistChannelTagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LimitGridView tagsLimit;

  @NonNull
  public final TextView tagsName;

  public BooklistChannelTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull LimitGridView tagsLimit, @NonNull TextView tagsName) {
    this.rootView = rootView;
    this.tagsLimit = tagsLimit;
    this.tagsName = tagsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the root is added to parent at most once. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.booklist_channel_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelTagItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      missingId = "booklistTagsLimit";
      LimitGridView tagsLimit = rootView.findViewById(R.id.booklist_tags_limit);
      if (tagsLimit == null) {
        break missingId;
      }

      missingId = "booklistTagsName";
      // This runs only after booklist_tags_limit was found. If both views are absent, the message
      // names booklistTagsLimit, since that check runs first.
      TextView tagsName = rootView.findViewById(R.id.booklist_tags_name);
      if (tagsName == null) {
        break missingId;
      }

      return new BooklistChannelTagItemBinding((LinearLayout) rootView, tagsLimit, tagsName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

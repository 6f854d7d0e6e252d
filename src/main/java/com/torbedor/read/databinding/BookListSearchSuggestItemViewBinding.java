/*
 * Wraps one row of the book_list__search_suggest_item_view layout, a LinearLayout root with a
 * single title TextView. inflate builds the row, and bind finds the title by id, creating the
 * binding only if the title exists.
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

import com.torbedor.read.R;

public final class BookListSearchSuggestItemViewBinding implements ViewBinding {
@NonNull
public final LinearLayout rootView;

@NonNull
public final TextView titleText;

public BookListSearchSuggestItemViewBinding(@NonNull LinearLayout rootView,
    @NonNull TextView titleText) {
  this.rootView = rootView;
  this.titleText = titleText;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static BookListSearchSuggestItemViewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static BookListSearchSuggestItemViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent, when given, only supplies layout params; with attachToParent true it must be non-null,
  // since addView is called on it directly.
  View root = inflater.inflate(R.layout.book_list__search_suggest_item_view, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static BookListSearchSuggestItemViewBinding bind(@NonNull View rootView) {
  // Looks up each required view in turn; the first one missing is reported by name.
  int id;
  String missingId;
  missingId: {
    id = R.id.searching_view__content_item_view__title;
    missingId = "searchingViewContentItemViewTitle";
    TextView titleText = rootView.findViewById(id);
    if (titleText == null) {
      break missingId;
    }

    // rootView must be a LinearLayout for this cast to succeed.
    return new BookListSearchSuggestItemViewBinding((LinearLayout) rootView, titleText);
  }
  // Reached only when the title lookup breaks, so the message always ends with
  // searchingViewContentItemViewTitle.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

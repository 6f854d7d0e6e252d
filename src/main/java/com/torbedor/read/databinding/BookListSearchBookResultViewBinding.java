/*
 * Binds the book_list__search_book_result_view layout: seven plain child views plus two sections
 * that are wrapped in their own binding objects. inflate builds the layout and passes its root to
 * bind, which resolves views in a fixed order. For the error and search-title sections, bind finds
 * the section's root view, passes it to that section type's bind and stores the returned binding.
 * The binding is created only when every lookup succeeds.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListSearchBookResultViewBinding implements ViewBinding {
@NonNull
public final LinearLayout rootView;

@NonNull
public final ImageView clearView;

@NonNull
public final TextView emptyView;

/**
 * Holds the object returned by OnlineGeneralErrorViewBinding.bind for the error section, not that
 * section's view.
 */
@NonNull
public final OnlineGeneralErrorViewBinding errorBinding;

@NonNull
public final EditText inputView;

@NonNull
public final ListView resultList;

@NonNull
public final RelativeLayout resultRoot;

/**
 * Likewise holds the object returned by BooklistSearchCommonTitleBarBinding.bind for the search
 * title section.
 */
@NonNull
public final BooklistSearchCommonTitleBarBinding searchTitleBinding;

@NonNull
public final TextView searchView;

@NonNull
public final ListView suggestList;

public BookListSearchBookResultViewBinding(@NonNull LinearLayout rootView,
    @NonNull ImageView clearView, @NonNull TextView emptyView,
    @NonNull OnlineGeneralErrorViewBinding errorBinding, @NonNull EditText inputView,
    @NonNull ListView resultList, @NonNull RelativeLayout resultRoot,
    @NonNull BooklistSearchCommonTitleBarBinding searchTitleBinding, @NonNull TextView searchView,
    @NonNull ListView suggestList) {
  this.rootView = rootView;
  this.clearView = clearView;
  this.emptyView = emptyView;
  this.errorBinding = errorBinding;
  this.inputView = inputView;
  this.resultList = resultList;
  this.resultRoot = resultRoot;
  this.searchTitleBinding = searchTitleBinding;
  this.searchView = searchView;
  this.suggestList = suggestList;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static BookListSearchBookResultViewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static BookListSearchBookResultViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attaching is left to the code below; parent must be non-null when attachToParent is true, or
  // addView throws NullPointerException.
  View root = inflater.inflate(R.layout.book_list__search_book_result_view, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static BookListSearchBookResultViewBinding bind(@NonNull View rootView) {
  // Looks up each required view in turn; the first one missing is reported by name.
  int id;
  String missingId;
  missingId: {
    id = R.id.book_list__search_book_result_view__clear_view;
    missingId = "bookListSearchBookResultViewClearView";
    ImageView clearView = rootView.findViewById(id);
    if (clearView == null) {
      break missingId;
    }

    id = R.id.book_list__search_book_result_view__empty;
    missingId = "bookListSearchBookResultViewEmpty";
    TextView emptyView = rootView.findViewById(id);
    if (emptyView == null) {
      break missingId;
    }

    id = R.id.book_list__search_book_result_view__error;
    missingId = "bookListSearchBookResultViewError";
    // This local is the raw section view; it is only checked for null before being handed to the
    // nested bind.
    View errorBinding = rootView.findViewById(id);
    if (errorBinding == null) {
      break missingId;
    }
    // Runs before the later lookups, so the nested bind has already been called even if a view
    // further down turns out to be missing; any exception it throws is not caught here.
    OnlineGeneralErrorViewBinding binding__error = OnlineGeneralErrorViewBinding.bind(errorBinding);

    id = R.id.book_list__search_book_result_view__input_view;
    missingId = "bookListSearchBookResultViewInputView";
    EditText inputView = rootView.findViewById(id);
    if (inputView == null) {
      break missingId;
    }

    id = R.id.book_list__search_book_result_view__list;
    missingId = "bookListSearchBookResultViewList";
    ListView resultList = rootView.findViewById(id);
    if (resultList == null) {
      break missingId;
    }

    id = R.id.book_list__search_book_result_view__result_root;
    missingId = "bookListSearchBookResultViewResultRoot";
    RelativeLayout resultRoot = rootView.findViewById(id);
    if (resultRoot == null) {
      break missingId;
    }

    id = R.id.book_list__search_book_result_view__search_title;
    missingId = "bookListSearchBookResultViewSearchTitle";
    View searchTitleBinding = rootView.findViewById(id);
    if (searchTitleBinding == null) {
      break missingId;
    }
    // Same pattern as the error section: the title section's view goes to its own bind, and the
    // result, not the view, goes to the constructor.
    BooklistSearchCommonTitleBarBinding binding__searchTitle = BooklistSearchCommonTitleBarBinding.bind(searchTitleBinding);

    id = R.id.book_list__search_book_result_view__search_view;
    missingId = "bookListSearchBookResultViewSearchView";
    TextView searchView = rootView.findViewById(id);
    if (searchView == null) {
      break missingId;
    }

    id = R.id.book_list__search_book_result_view__suggest_list;
    missingId = "bookListSearchBookResultViewSuggestList";
    ListView suggestList = rootView.findViewById(id);
    if (suggestList == null) {
      break missingId;
    }

    // Reached only after all nine lookups succeed and both nested binds return; the root must be a
    // LinearLayout for this cast.
    return new BookListSearchBookResultViewBinding((LinearLayout) rootView, clearView, emptyView,
        binding__error, inputView, resultList, resultRoot, binding__searchTitle, searchView,
        suggestList);
  }
  // For example, a layout lacking the suggest list passes eight lookups and reports
  // bookListSearchBookResultViewSuggestList.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

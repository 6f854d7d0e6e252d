/*
 * Binds the channel search screen: a LinearLayout root with an input EditText, a clear icon,
 * search and clear-history TextViews, result and suggestion ListViews, an empty-state TextView, a
 * RelativeLayout result area, a ZYTitleBar, and two sub-views wrapped in their own binding
 * classes. bind checks each view in a fixed order and wraps the error and searchTitle views with
 * OnlineGeneralErrorViewBinding and BooklistSearchCommonTitleBarBinding. It either returns a
 * complete binding or throws, naming the first absent view. inflate always ends in bind.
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

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookListChannelSearchViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView clearView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final OnlineGeneralErrorViewBinding error;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout resultRoot;

  @NonNull
  public final BooklistSearchCommonTitleBarBinding searchTitle;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final ListView suggestList;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final TextView clearHistoryView;

  public BookListChannelSearchViewBinding(@NonNull LinearLayout root, @NonNull ImageView clearView,
      @NonNull TextView empty, @NonNull OnlineGeneralErrorViewBinding error,
      @NonNull EditText inputView, @NonNull ListView list, @NonNull RelativeLayout resultRoot,
      @NonNull BooklistSearchCommonTitleBarBinding searchTitle, @NonNull TextView searchView,
      @NonNull ListView suggestList, @NonNull ZYTitleBar titleBar,
      @NonNull TextView clearHistoryView) {
    this.root = root;
    this.clearView = clearView;
    this.empty = empty;
    this.error = error;
    this.inputView = inputView;
    this.list = list;
    this.resultRoot = resultRoot;
    this.searchTitle = searchTitle;
    this.searchView = searchView;
    this.suggestList = suggestList;
    this.titleBar = titleBar;
    this.clearHistoryView = clearHistoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookListChannelSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListChannelSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's own root, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.book_list_channel_search_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListChannelSearchViewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout.
    String missingId;
    // Lookup order decides which name is reported: clearView is checked first and clearHistoryView
    // last, so if both are missing the message names only bookListSearchBookResultViewClearView.
    missingId: {
      missingId = "bookListSearchBookResultViewClearView";
      ImageView clearView = (ImageView) rootView.findViewById(R.id.book_list__search_book_result_view__clear_view);
      if (clearView == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewEmpty";
      TextView empty = (TextView) rootView.findViewById(R.id.book_list__search_book_result_view__empty);
      if (empty == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewError";
      // Fetched as a plain View and handed to OnlineGeneralErrorViewBinding.bind, so the error
      // field holds that binding rather than the View.
      View error = rootView.findViewById(R.id.book_list__search_book_result_view__error);
      if (error == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here before the remaining lookups run,
      // and it is not reported through missingId.
      OnlineGeneralErrorViewBinding binding_error = OnlineGeneralErrorViewBinding.bind(error);

      missingId = "bookListSearchBookResultViewInputView";
      EditText inputView = (EditText) rootView.findViewById(R.id.book_list__search_book_result_view__input_view);
      if (inputView == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewList";
      ListView list = (ListView) rootView.findViewById(R.id.book_list__search_book_result_view__list);
      if (list == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewResultRoot";
      RelativeLayout resultRoot = (RelativeLayout) rootView.findViewById(R.id.book_list__search_book_result_view__result_root);
      if (resultRoot == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewSearchTitle";
      // Same pattern as the error view: the searchTitle field stores a
      // BooklistSearchCommonTitleBarBinding built from this View, not the View itself.
      View searchTitle = rootView.findViewById(R.id.book_list__search_book_result_view__search_title);
      if (searchTitle == null) {
        break missingId;
      }
      BooklistSearchCommonTitleBarBinding binding_searchTitle = BooklistSearchCommonTitleBarBinding.bind(searchTitle);

      missingId = "bookListSearchBookResultViewSearchView";
      TextView searchView = (TextView) rootView.findViewById(R.id.book_list__search_book_result_view__search_view);
      if (searchView == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewSuggestList";
      ListView suggestList = (ListView) rootView.findViewById(R.id.book_list__search_book_result_view__suggest_list);
      if (suggestList == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewTitleBar";
      // Cast to ZYTitleBar, so the layout must declare that class or a subclass at this ID.
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.book_list__search_book_result_view__titleBar);
      if (titleBar == null) {
        break missingId;
      }

      // This ID and its reported name use the searching_view prefix, not the
      // book_list__search_book_result_view prefix of the other lookups.
      missingId = "searchingViewClearHistoryView";
      TextView clearHistoryView = (TextView) rootView.findViewById(R.id.searching_view__clear_history_view);
      if (clearHistoryView == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order, with the nested bindings passed in place of
      // their raw Views.
      return new BookListChannelSearchViewBinding((LinearLayout) rootView, clearView, empty,
          binding_error, inputView, list, resultRoot, binding_searchTitle, searchView, suggestList,
          titleBar, clearHistoryView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps direct references to the sixteen child views of the book_list__create_book_list_view
 * layout and to its root LinearLayout, so callers reach them without repeated lookups. inflate
 * builds the view tree from that layout and hands its root to bind. bind finds every child by id
 * and calls the constructor only when all of them were found. The fields are final and set once,
 * so a binding always mirrors the tree it was built from and never follows later changes to that
 * tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookListCreateBookListViewBinding implements ViewBinding {
/**
 * Root of the bound tree; bind gets it by casting the view it was given, and getRoot returns it.
 */
@NonNull
public final LinearLayout rootView;

@NonNull
public final LinearLayout createAutoLayout;

@NonNull
public final LinearLayout createAutoEmptyLayout;

@NonNull
public final LinearLayout createBookListLayout;

@NonNull
public final ListView folderList;

@NonNull
public final LinearLayout requestBookListLayout;

@NonNull
public final ZYTitleBar titleBar;

/**
 * This and the next three fields are found under ids in the book_list__create_manipulative__ group
 * rather than the create_book_list_view group.
 */
@NonNull
public final ImageView clearView;

@NonNull
public final EditText inputView;

@NonNull
public final TextView labelView;

@NonNull
public final TextView submitView;

/**
 * This and the next three fields come from ids in the book_list__request_book_list_view__ group.
 */
@NonNull
public final TextView cancelView;

@NonNull
public final EditText descriptionInputView;

@NonNull
public final EditText nameInputView;

@NonNull
public final TextView requestSubmitView;

@NonNull
public final LinearLayout booklistCreateLayout;

@NonNull
public final TextView filterPromptView;

public BookListCreateBookListViewBinding(@NonNull LinearLayout rootView,
    @NonNull LinearLayout createAutoLayout, @NonNull LinearLayout createAutoEmptyLayout,
    @NonNull LinearLayout createBookListLayout, @NonNull ListView folderList,
    @NonNull LinearLayout requestBookListLayout, @NonNull ZYTitleBar titleBar,
    @NonNull ImageView clearView, @NonNull EditText inputView, @NonNull TextView labelView,
    @NonNull TextView submitView, @NonNull TextView cancelView,
    @NonNull EditText descriptionInputView, @NonNull EditText nameInputView,
    @NonNull TextView requestSubmitView, @NonNull LinearLayout booklistCreateLayout,
    @NonNull TextView filterPromptView) {
  this.rootView = rootView;
  this.createAutoLayout = createAutoLayout;
  this.createAutoEmptyLayout = createAutoEmptyLayout;
  this.createBookListLayout = createBookListLayout;
  this.folderList = folderList;
  this.requestBookListLayout = requestBookListLayout;
  this.titleBar = titleBar;
  this.clearView = clearView;
  this.inputView = inputView;
  this.labelView = labelView;
  this.submitView = submitView;
  this.cancelView = cancelView;
  this.descriptionInputView = descriptionInputView;
  this.nameInputView = nameInputView;
  this.requestSubmitView = requestSubmitView;
  this.booklistCreateLayout = booklistCreateLayout;
  this.filterPromptView = filterPromptView;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static BookListCreateBookListViewBinding inflate(@NonNull LayoutInflater inflater) {
  // Passes no parent and false, so the tree is built detached and has no container to take layout
  // params from.
  return inflate(inflater, null, false);
}

@NonNull
public static BookListCreateBookListViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater is never asked to attach; parent, when given, only supplies layout params for the
  // root, and attaching is done below by hand.
  View root = inflater.inflate(R.layout.book_list__create_book_list_view, parent, false);
  if (attachToParent) {
    // Needs a non-null parent whenever attachToParent is true, otherwise this call throws
    // NullPointerException; the view is added before bind runs, so if bind then throws, the view
    // stays in parent.
    parent.addView(root);
  }
  return bind(root);
}

/**
 * rootView must be a LinearLayout that holds all sixteen ids; findViewById searches only rootView
 * and its descendants, so views outside that subtree do not count.
 */
@NonNull
public static BookListCreateBookListViewBinding bind(@NonNull View rootView) {
  // Looks up each required view in turn; the first one missing is reported by name.
  int id;
  String missingId;
  // Breaking this label skips to the throw below, with id and missingId still naming the failed
  // step; the only other exit is the return, so the throw runs only when a view is absent.
  missingId: {
    id = R.id.book_list__create_book_list_view__create_auto;
    missingId = "bookListCreateBookListViewCreateAuto";
    LinearLayout createAutoLayout = rootView.findViewById(id);
    if (createAutoLayout == null) {
      break missingId;
    }

    id = R.id.book_list__create_book_list_view__create_auto_empty;
    missingId = "bookListCreateBookListViewCreateAutoEmpty";
    LinearLayout createAutoEmptyLayout = rootView.findViewById(id);
    if (createAutoEmptyLayout == null) {
      break missingId;
    }

    id = R.id.book_list__create_book_list_view__create_book_list;
    missingId = "bookListCreateBookListViewCreateBookList";
    LinearLayout createBookListLayout = rootView.findViewById(id);
    if (createBookListLayout == null) {
      break missingId;
    }

    id = R.id.book_list__create_book_list_view__folder_list;
    missingId = "bookListCreateBookListViewFolderList";
    ListView folderList = rootView.findViewById(id);
    if (folderList == null) {
      break missingId;
    }

    id = R.id.book_list__create_book_list_view__request_book_list;
    missingId = "bookListCreateBookListViewRequestBookList";
    LinearLayout requestBookListLayout = rootView.findViewById(id);
    if (requestBookListLayout == null) {
      break missingId;
    }

    id = R.id.book_list__create_book_list_view__titleBar;
    missingId = "bookListCreateBookListViewTitleBar";
    ZYTitleBar titleBar = rootView.findViewById(id);
    if (titleBar == null) {
      break missingId;
    }

    id = R.id.book_list__create_manipulative__clear_view;
    missingId = "bookListCreateManipulativeClearView";
    ImageView clearView = rootView.findViewById(id);
    if (clearView == null) {
      break missingId;
    }

    id = R.id.book_list__create_manipulative__input_view;
    missingId = "bookListCreateManipulativeInputView";
    EditText inputView = rootView.findViewById(id);
    if (inputView == null) {
      break missingId;
    }

    id = R.id.book_list__create_manipulative__label_view;
    missingId = "bookListCreateManipulativeLabelView";
    TextView labelView = rootView.findViewById(id);
    if (labelView == null) {
      break missingId;
    }

    id = R.id.book_list__create_manipulative__submit_view;
    missingId = "bookListCreateManipulativeSubmitView";
    TextView submitView = rootView.findViewById(id);
    if (submitView == null) {
      break missingId;
    }

    id = R.id.book_list__request_book_list_view__cancel;
    missingId = "bookListRequestBookListViewCancel";
    TextView cancelView = rootView.findViewById(id);
    if (cancelView == null) {
      break missingId;
    }

    id = R.id.book_list__request_book_list_view__description_input_view;
    missingId = "bookListRequestBookListViewDescriptionInputView";
    EditText descriptionInputView = rootView.findViewById(id);
    if (descriptionInputView == null) {
      break missingId;
    }

    id = R.id.book_list__request_book_list_view__name_input_view;
    missingId = "bookListRequestBookListViewNameInputView";
    EditText nameInputView = rootView.findViewById(id);
    if (nameInputView == null) {
      break missingId;
    }

    id = R.id.book_list__request_book_list_view__submit;
    missingId = "bookListRequestBookListViewSubmit";
    TextView requestSubmitView = rootView.findViewById(id);
    if (requestSubmitView == null) {
      break missingId;
    }

    id = R.id.booklist_create_ll;
    missingId = "booklistCreateLl";
    LinearLayout booklistCreateLayout = rootView.findViewById(id);
    if (booklistCreateLayout == null) {
      break missingId;
    }

    id = R.id.booklist_filter_prompt_create_booklist;
    missingId = "booklistFilterPromptCreateBooklist";
    TextView filterPromptView = rootView.findViewById(id);
    if (filterPromptView == null) {
      break missingId;
    }

    // Runs only after all sixteen lookups succeed; if rootView is not a LinearLayout, the cast
    // throws ClassCastException here rather than a missing-view error.
    return new BookListCreateBookListViewBinding((LinearLayout) rootView, createAutoLayout,
        createAutoEmptyLayout, createBookListLayout, folderList, requestBookListLayout, titleBar,
        clearView, inputView, labelView, submitView, cancelView, descriptionInputView,
        nameInputView, requestSubmitView, booklistCreateLayout, filterPromptView);
  }
  // For example, if folder_list is absent, the first three lookups pass, the fourth breaks, and
  // the message ends with bookListCreateBookListViewFolderList; the numeric id is not included.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

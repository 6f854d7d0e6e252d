/*
 * Binds the book_list__update_book_list_name_dialog layout, a LinearLayout root with five child
 * views. inflate builds the layout and passes its root to bind, which finds the children by id and
 * constructs the binding only when all five are present. The ids looked up come from the
 * book_list__create_book_list_dialog__ group plus two booklist_ ids, and the field names differ
 * from those ids.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListUpdateBookListNameDialogBinding implements ViewBinding {
@NonNull
public final LinearLayout rootView;

@NonNull
public final TextView cancelView;

@NonNull
public final EditText inputView;

@NonNull
public final TextView submitView;

@NonNull
public final TextView filterPromptView;

/**
 * Found under the id booklist_overplus_description_number.
 */
@NonNull
public final TextView overplusNumberView;

public BookListUpdateBookListNameDialogBinding(@NonNull LinearLayout rootView,
    @NonNull TextView cancelView, @NonNull EditText inputView, @NonNull TextView submitView,
    @NonNull TextView filterPromptView, @NonNull TextView overplusNumberView) {
  this.rootView = rootView;
  this.cancelView = cancelView;
  this.inputView = inputView;
  this.submitView = submitView;
  this.filterPromptView = filterPromptView;
  this.overplusNumberView = overplusNumberView;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static BookListUpdateBookListNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
  // Builds the tree with no parent and does not attach it.
  return inflate(inflater, null, false);
}

@NonNull
public static BookListUpdateBookListNameDialogBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent must be non-null whenever attachToParent is true, since addView below is called on it
  // directly.
  View root = inflater.inflate(R.layout.book_list__update_book_list_name_dialog, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static BookListUpdateBookListNameDialogBinding bind(@NonNull View rootView) {
  // Looks up each required view in turn; the first one missing is reported by name.
  int id;
  String missingId;
  missingId: {
    // The message for this step names bookListCreateBookListDialogCancle, not the field name
    // cancelView.
    id = R.id.book_list__create_book_list_dialog__cancle;
    missingId = "bookListCreateBookListDialogCancle";
    TextView cancelView = rootView.findViewById(id);
    if (cancelView == null) {
      break missingId;
    }

    id = R.id.book_list__create_book_list_dialog__input_view;
    missingId = "bookListCreateBookListDialogInputView";
    EditText inputView = rootView.findViewById(id);
    if (inputView == null) {
      break missingId;
    }

    id = R.id.book_list__create_book_list_dialog__submit;
    missingId = "bookListCreateBookListDialogSubmit";
    TextView submitView = rootView.findViewById(id);
    if (submitView == null) {
      break missingId;
    }

    id = R.id.booklist_filter_prompt_create_booklist_dialog;
    missingId = "booklistFilterPromptCreateBooklistDialog";
    TextView filterPromptView = rootView.findViewById(id);
    if (filterPromptView == null) {
      break missingId;
    }

    id = R.id.booklist_overplus_description_number;
    missingId = "booklistOverplusDescriptionNumber";
    TextView overplusNumberView = rootView.findViewById(id);
    if (overplusNumberView == null) {
      break missingId;
    }

    // Reached only when all five lookups succeed; the root must be a LinearLayout for the cast.
    return new BookListUpdateBookListNameDialogBinding((LinearLayout) rootView, cancelView,
        inputView, submitView, filterPromptView, overplusNumberView);
  }
  // For example, when only the submit view is missing, the cancel and input lookups pass and the
  // message ends in bookListCreateBookListDialogSubmit.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

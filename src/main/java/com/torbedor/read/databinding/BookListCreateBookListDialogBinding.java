/*
 * Binds the create-book-list dialog layout: a LinearLayout root with a close ImageView, an
 * EditText for input, a submit TextView and a prompt TextView. bind resolves the four children in
 * that order and returns a binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing one. inflate always ends in bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListCreateBookListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView dialogPrompt;

  public BookListCreateBookListDialogBinding(@NonNull LinearLayout root, @NonNull ImageView close,
      @NonNull EditText inputView, @NonNull TextView submit, @NonNull TextView dialogPrompt) {
    this.root = root;
    this.close = close;
    this.inputView = inputView;
    this.submit = submit;
    this.dialogPrompt = dialogPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookListCreateBookListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListCreateBookListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below so the inflater hands back the dialog root rather than
    // the parent.
    View root = inflater.inflate(R.layout.book_list__create_book_list_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListCreateBookListDialogBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout.
    String missingId;
    // Each step sets missingId before its lookup and breaks on null, so the message names the
    // first absent view; with close and inputView found but submit absent, it ends in
    // bookListCreateBookListDialogSubmit.
    missingId: {
      missingId = "bookListCreateBookListDialogClose";
      ImageView close = (ImageView) rootView.findViewById(R.id.book_list__create_book_list_dialog__close);
      if (close == null) {
        break missingId;
      }

      missingId = "bookListCreateBookListDialogInputView";
      // Cast to EditText, so the layout must place an EditText or a subclass at this ID.
      EditText inputView = (EditText) rootView.findViewById(R.id.book_list__create_book_list_dialog__input_view);
      if (inputView == null) {
        break missingId;
      }

      missingId = "bookListCreateBookListDialogSubmit";
      TextView submit = (TextView) rootView.findViewById(R.id.book_list__create_book_list_dialog__submit);
      if (submit == null) {
        break missingId;
      }

      missingId = "booklistFilterPromptCreateBooklistDialog";
      // The prompt is looked up under a booklist_filter_prompt ID, outside the dialog's own ID
      // prefix.
      TextView dialogPrompt = (TextView) rootView.findViewById(R.id.booklist_filter_prompt_create_booklist_dialog);
      if (dialogPrompt == null) {
        break missingId;
      }

      return new BookListCreateBookListDialogBinding((LinearLayout) rootView, close, inputView,
          submit, dialogPrompt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

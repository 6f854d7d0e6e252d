/*
 * Binds the auto-create item of the create-book-list flow: a RelativeLayout root with a create
 * button, a title and a folder prompt, all TextViews. bind resolves the three children by ID in
 * that order and either returns a complete binding or throws, naming the first absent view. Both
 * inflate overloads end in bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListCreateBookListAutoCreateItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView createFolderPrompt;

  public BookListCreateBookListAutoCreateItemViewBinding(@NonNull RelativeLayout root,
      @NonNull TextView createButton, @NonNull TextView titleText,
      @NonNull TextView createFolderPrompt) {
    this.root = root;
    this.createButton = createButton;
    this.titleText = titleText;
    this.createFolderPrompt = createFolderPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookListCreateBookListAutoCreateItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListCreateBookListAutoCreateItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is this layout's RelativeLayout root, which bind expects.
    View root = inflater.inflate(R.layout.book_list__create_book_list__auto_create_item_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListCreateBookListAutoCreateItemViewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout.
    String missingId;
    // missingId names the pending lookup before each findViewById, so a break leaves it naming the
    // view that was null; a missing title gives a message ending in
    // bookListCreateBookListAutoCreateItemTitleText.
    missingId: {
      missingId = "bookListCreateBookListAutoCreateItemCreateButton";
      TextView createButton = (TextView) rootView.findViewById(R.id.book_list__create_book_list__auto_create_item_create_button);
      if (createButton == null) {
        break missingId;
      }

      missingId = "bookListCreateBookListAutoCreateItemTitleText";
      TextView titleText = (TextView) rootView.findViewById(R.id.book_list__create_book_list__auto_create_item_title_text);
      if (titleText == null) {
        break missingId;
      }

      // This ID and its reported name use the booklist_filter_prompt prefix, unlike the other two
      // lookups.
      missingId = "booklistFilterPromptCreateBooklistFolder";
      TextView createFolderPrompt = (TextView) rootView.findViewById(R.id.booklist_filter_prompt_create_booklist_folder);
      if (createFolderPrompt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching the return type of getRoot.
      return new BookListCreateBookListAutoCreateItemViewBinding((RelativeLayout) rootView,
          createButton, titleText, createFolderPrompt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the booklist_detail layout: a FrameLayout root plus a
 * back image, an edit button, a name text, three LinearLayouts, a ViewLoadMore list and a
 * ViewReplenishContainer. Both inflate overloads build the tree from the layout resource and hand
 * it to bind, which can also be used on its own for a tree inflated elsewhere. bind looks up every
 * child by ID in a fixed order and returns an instance only when all eight are found, so every
 * field of a constructed binding is set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewLoadMore;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.read.R;

public final class BooklistDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout addBookLayout;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final ViewLoadMore listView;

  @NonNull
  public final ViewReplenishContainer replenishContainer;

  public BooklistDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImageView,
      @NonNull Button editButton, @NonNull TextView nameTextView,
      @NonNull LinearLayout addBookLayout, @NonNull LinearLayout editContainer,
      @NonNull LinearLayout titleBarLayout, @NonNull ViewLoadMore listView,
      @NonNull ViewReplenishContainer replenishContainer) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.editButton = editButton;
    this.nameTextView = nameTextView;
    this.addBookLayout = addBookLayout;
    this.editContainer = editContainer;
    this.titleBarLayout = titleBarLayout;
    this.listView = listView;
    this.replenishContainer = replenishContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to that parent
    // without adding it. The addView that follows attaches it only when asked, and it throws if
    // parent is null.
    View root = inflater.inflate(R.layout.booklist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below, skipping the
    // constructor. The reported name is the camel-cased resource ID, not the field name, so a
    // missing back image is reported as booklistDetailBackIv rather than backImageView.
    missing: {
      missingId = "booklistDetailBackIv";
      ImageView backImageView = rootView.findViewById(R.id.booklist_detail_back_iv);
      if (backImageView == null) {
        break missing;
      }

      missingId = "booklistEditBt";
      Button editButton = rootView.findViewById(R.id.booklist_edit_bt);
      if (editButton == null) {
        break missing;
      }

      missingId = "booklistNameTv";
      TextView nameTextView = rootView.findViewById(R.id.booklist_name_tv);
      if (nameTextView == null) {
        break missing;
      }

      missingId = "detailEditAddBook";
      LinearLayout addBookLayout = rootView.findViewById(R.id.detail_edit_add_book);
      if (addBookLayout == null) {
        break missing;
      }

      missingId = "detailEditContainer";
      LinearLayout editContainer = rootView.findViewById(R.id.detail_edit_container);
      if (editContainer == null) {
        break missing;
      }

      missingId = "detailTitleBar";
      LinearLayout titleBarLayout = rootView.findViewById(R.id.detail_title_bar);
      if (titleBarLayout == null) {
        break missing;
      }

      missingId = "listViewLv";
      // ViewLoadMore and ViewReplenishContainer are assigned straight from findViewById. The views
      // under these IDs must be of those classes, or the assignment fails with a
      // ClassCastException.
      ViewLoadMore listView = rootView.findViewById(R.id.listView_lv);
      if (listView == null) {
        break missing;
      }

      missingId = "replenishContainerLl";
      ViewReplenishContainer replenishContainer = rootView.findViewById(R.id.replenish_container_ll);
      if (replenishContainer == null) {
        break missing;
      }

      // The root is cast to FrameLayout only after all eight children are found. A layout whose
      // top view is another type therefore passes every lookup and then fails here with a
      // ClassCastException.
      return new BooklistDetailBinding((FrameLayout) rootView, backImageView, editButton,
          nameTextView, addBookLayout, editContainer, titleBarLayout, listView, replenishContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

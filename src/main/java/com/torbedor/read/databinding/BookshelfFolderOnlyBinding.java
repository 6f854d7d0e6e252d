/*
 * Binds the bookshelf_folder_only layout: a BookShelfFrameLayout root with two RelativeLayouts, a
 * ViewGridMoveToFolder grid and a TextView. The inflate overloads create the view tree and pass it
 * to bind. bind checks the four child ids in sequence and constructs the binding only if every one
 * is found, so callers can use each field without null checks.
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

import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;
import com.torbedor.iReader.bookshelf.ui.ViewGridMoveToFolder;
import com.torbedor.read.R;

public final class BookshelfFolderOnlyBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to BookShelfFrameLayout; it is not looked up by id.
   */
  @NonNull
  public final BookShelfFrameLayout root;

  @NonNull
  public final RelativeLayout folderOnlyLayout;

  @NonNull
  public final ViewGridMoveToFolder folderGrid;

  @NonNull
  public final RelativeLayout folderTopBar;

  @NonNull
  public final TextView newCategory;

  public BookshelfFolderOnlyBinding(@NonNull BookShelfFrameLayout root,
      @NonNull RelativeLayout folderOnlyLayout, @NonNull ViewGridMoveToFolder folderGrid,
      @NonNull RelativeLayout folderTopBar, @NonNull TextView newCategory) {
    this.root = root;
    this.folderOnlyLayout = folderOnlyLayout;
    this.folderGrid = folderGrid;
    this.folderTopBar = folderTopBar;
    this.newCategory = newCategory;
  }

  @Override
  @NonNull
  public BookShelfFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfFolderOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfFolderOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added by hand only when attachToParent is true; in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.bookshelf_folder_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfFolderOnlyBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is assigned before each lookup, so the first null result breaks straight to the
    // throw with that id, for example "bookshelfFolderOnlyLl" if the outer RelativeLayout is
    // absent.
    missingId: {
      missingId = "bookshelfFolderOnlyLl";
      RelativeLayout folderOnlyLayout = rootView.findViewById(R.id.bookshelf_folder_only_ll);
      if (folderOnlyLayout == null) {
        break missingId;
      }

      // The missingId string and the resource id use the floder spelling, so an error message for
      // this view carries that spelling too.
      missingId = "floderOnlyGridView";
      ViewGridMoveToFolder folderGrid = rootView.findViewById(R.id.floder_only_grid_view);
      if (folderGrid == null) {
        break missingId;
      }

      missingId = "folderOnlyTopBar";
      RelativeLayout folderTopBar = rootView.findViewById(R.id.folder_only_top_bar);
      if (folderTopBar == null) {
        break missingId;
      }

      missingId = "newCategory";
      TextView newCategory = rootView.findViewById(R.id.new_category);
      if (newCategory == null) {
        break missingId;
      }

      // rootView must be a BookShelfFrameLayout or a subclass; any other root fails the cast after
      // the lookups succeed.
      return new BookshelfFolderOnlyBinding((BookShelfFrameLayout) rootView, folderOnlyLayout,
          folderGrid, folderTopBar, newCategory);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

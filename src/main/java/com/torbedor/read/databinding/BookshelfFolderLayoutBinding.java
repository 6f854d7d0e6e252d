/*
 * Binds the bookshelf_folder_layout tree, whose root is a BookShelfFrameLayout, to eight child
 * views: a second BookShelfFrameLayout, two LinearLayouts, an EditText, a FolderViewPager, an
 * ImageView and two TextViews. inflate creates the tree and hands it to bind. bind resolves each
 * id in a fixed sequence and, at the first miss, throws with that id in the message. A
 * successfully returned binding therefore holds no null fields.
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

import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;
import com.torbedor.iReader.bookshelf.ui.FolderViewPager;
import com.torbedor.read.R;

public final class BookshelfFolderLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to BookShelfFrameLayout.
   */
  @NonNull
  public final BookShelfFrameLayout root;

  /**
   * Found by the bookshelf_folder id. findViewById also checks rootView itself, so this is the
   * same object as root if the root carries that id.
   */
  @NonNull
  public final BookShelfFrameLayout folder;

  @NonNull
  public final LinearLayout folderLayout;

  @NonNull
  public final EditText folderNameEdit;

  @NonNull
  public final FolderViewPager folderViewPager;

  @NonNull
  public final ImageView folderNameIcon;

  @NonNull
  public final LinearLayout folderNameLayout;

  @NonNull
  public final TextView folderNameText;

  @NonNull
  public final TextView folderSelectAll;

  public BookshelfFolderLayoutBinding(@NonNull BookShelfFrameLayout root,
      @NonNull BookShelfFrameLayout folder, @NonNull LinearLayout folderLayout,
      @NonNull EditText folderNameEdit, @NonNull FolderViewPager folderViewPager,
      @NonNull ImageView folderNameIcon, @NonNull LinearLayout folderNameLayout,
      @NonNull TextView folderNameText, @NonNull TextView folderSelectAll) {
    this.root = root;
    this.folder = folder;
    this.folderLayout = folderLayout;
    this.folderNameEdit = folderNameEdit;
    this.folderViewPager = folderViewPager;
    this.folderNameIcon = folderNameIcon;
    this.folderNameLayout = folderNameLayout;
    this.folderNameText = folderNameText;
    this.folderSelectAll = folderSelectAll;
  }

  @Override
  @NonNull
  public BookShelfFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfFolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from it while attaching
    // later. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.bookshelf_folder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfFolderLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // The eight lookups run in declaration order, starting with bookshelfFolder and ending with
    // tvFolderSelectAll. Each overwrites missingId first, so the message names the earliest id
    // that did not resolve.
    missingId: {
      missingId = "bookshelfFolder";
      BookShelfFrameLayout folder = rootView.findViewById(R.id.bookshelf_folder);
      if (folder == null) {
        break missingId;
      }

      missingId = "bookshelfFolderLl";
      LinearLayout folderLayout = rootView.findViewById(R.id.bookshelf_folder_ll);
      if (folderLayout == null) {
        break missingId;
      }

      // The folder name has both an editable field here and a read-only text found later as
      // tvFolderName; each must be present.
      missingId = "etvFolderName";
      EditText folderNameEdit = rootView.findViewById(R.id.etv_folder_name);
      if (folderNameEdit == null) {
        break missingId;
      }

      missingId = "folderViewPager";
      FolderViewPager folderViewPager = rootView.findViewById(R.id.folder_view_pager);
      if (folderViewPager == null) {
        break missingId;
      }

      missingId = "ivFolderName";
      ImageView folderNameIcon = rootView.findViewById(R.id.iv_folder_name);
      if (folderNameIcon == null) {
        break missingId;
      }

      missingId = "llFolderName";
      LinearLayout folderNameLayout = rootView.findViewById(R.id.ll_folder_name);
      if (folderNameLayout == null) {
        break missingId;
      }

      missingId = "tvFolderName";
      TextView folderNameText = rootView.findViewById(R.id.tv_folder_name);
      if (folderNameText == null) {
        break missingId;
      }

      missingId = "tvFolderSelectAll";
      TextView folderSelectAll = rootView.findViewById(R.id.tv_folder_select_all);
      if (folderSelectAll == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a BookShelfFrameLayout. It runs only after all
      // eight children were found, so a wrong root type shows up as a ClassCastException, not as a
      // missing-id error.
      return new BookshelfFolderLayoutBinding((BookShelfFrameLayout) rootView, folder, folderLayout,
          folderNameEdit, folderViewPager, folderNameIcon, folderNameLayout, folderNameText,
          folderSelectAll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

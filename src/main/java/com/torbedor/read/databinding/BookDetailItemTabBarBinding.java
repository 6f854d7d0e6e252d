/*
 * Binds the tab bar layout, whose root is a ZYFrameLayout holding one TabLayout. inflate builds
 * the tree, optionally attaches it to a parent, and passes the root to bind. bind looks up the
 * TabLayout by ID and returns a holder with both views in final fields, or throws
 * NullPointerException naming the missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ZYFrameLayout;

/**
 * A view binding class for the layout book_detail_item_tab_bar.xml.
 *
 * <p>This class holds a reference to every view binding connection in the layout.</p>
 *
 * <p>All view binding connections are immutable.</p>
 */
public final class BookDetailItemTabBarBinding implements ViewBinding {
  @NonNull
  @Override
  public ZYFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public final ZYFrameLayout root;

  @NonNull
  public final TabLayout tabLayout;

  public BookDetailItemTabBarBinding(@NonNull ZYFrameLayout root, @NonNull TabLayout tabLayout) {
    this.root = root;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static BookDetailItemTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params suit the parent but the return
    // value stays the layout's own root.
    View root = inflater.inflate(R.layout.book_detail_item_tab_bar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTabBarBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // This ID is taken from the second R class. findViewById searches the root and all of its
      // descendants, so the TabLayout may sit at any depth in the tree.
      id = com.torbedor.read.storyaholic.R.id.tab_layout;
      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ZYFrameLayout; any other type throws
      // ClassCastException.
      return new BookDetailItemTabBarBinding((ZYFrameLayout) rootView, tabLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

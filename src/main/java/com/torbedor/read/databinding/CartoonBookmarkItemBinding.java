/*
 * Holds typed references to a bookmark row's root LinearLayout and its two text views. inflate
 * builds the row detached, optionally adds it to a parent, and then hands it to bind. bind looks
 * both text views up by id and fails with the label of the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonBookmarkItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cartoonBookmarkChap;

  @NonNull
  public final TextView cartoonBookmarkPage;

  public CartoonBookmarkItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartoonBookmarkChap, @NonNull TextView cartoonBookmarkPage) {
    this.rootView = rootView;
    this.cartoonBookmarkChap = cartoonBookmarkChap;
    this.cartoonBookmarkPage = cartoonBookmarkPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout parameters for the root while leaving
    // the add to the branch below. A true flag therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.cartoon_bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonBookmarkItemBinding bind(@NonNull View rootView) {
    String missingName;
    // The chapter view is checked before the page view, so if both are absent the exception names
    // cartoonBookmarkChap.
    missingId: {
      missingName = "cartoonBookmarkChap";
      TextView cartoonBookmarkChap = rootView.findViewById(R.id.cartoon_bookmark_chap);
      if (cartoonBookmarkChap == null) {
        break missingId;
      }

      missingName = "cartoonBookmarkPage";
      TextView cartoonBookmarkPage = rootView.findViewById(R.id.cartoon_bookmark_page);
      if (cartoonBookmarkPage == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Any other view type fails
      // with ClassCastException after both lookups succeed.
      return new CartoonBookmarkItemBinding((LinearLayout) rootView, cartoonBookmarkChap,
          cartoonBookmarkPage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

/*
 * Binds the bookshelf_empty_layout tree, a LinearLayout that holds two plain views, a TextView, an
 * AppCompatImageView and an AppCompatTextView. bind looks up all five children in a fixed order
 * and stops at the first that is absent. The binding is built only after every lookup succeeds.
 * Both inflate overloads route through bind, so the same checks apply whether the tree is new or
 * was inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookshelfEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as a plain View, so any view class carrying the bottom_margin id satisfies the lookup;
   * the same holds for topMargin.
   */
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final TextView btnToStore;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView textTip;

  @NonNull
  public final View topMargin;

  public BookshelfEmptyLayoutBinding(@NonNull LinearLayout root, @NonNull View bottomMargin,
      @NonNull TextView btnToStore, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView textTip, @NonNull View topMargin) {
    this.root = root;
    this.bottomMargin = bottomMargin;
    this.btnToStore = btnToStore;
    this.image = image;
    this.textTip = textTip;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params for the root come from parent when one is given; the root is attached only
    // by the addView call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bookshelf_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfEmptyLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookup order is bottomMargin, btnToStore, image, textTipId, topMargin. Because missingId is
    // overwritten before each lookup, a layout lacking both image and topMargin reports only
    // "image".
    missingId: {
      missingId = "bottomMargin";
      View bottomMargin = rootView.findViewById(R.id.bottom_margin);
      if (bottomMargin == null) {
        break missingId;
      }

      missingId = "btnToStore";
      TextView btnToStore = rootView.findViewById(R.id.btn_to_store);
      if (btnToStore == null) {
        break missingId;
      }

      missingId = "image";
      AppCompatImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "textTipId";
      AppCompatTextView textTip = rootView.findViewById(R.id.text_tip_id);
      if (textTip == null) {
        break missingId;
      }

      missingId = "topMargin";
      View topMargin = rootView.findViewById(R.id.top_margin);
      if (topMargin == null) {
        break missingId;
      }

      // The root cast succeeds only if the inflated root is a LinearLayout; otherwise a
      // ClassCastException is thrown after all five lookups have passed.
      return new BookshelfEmptyLayoutBinding((LinearLayout) rootView, bottomMargin, btnToStore,
          image, textTip, topMargin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

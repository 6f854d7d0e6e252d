/*
 * Binds the read_menu_head layout, whose root is a ConstraintLayout, to typed fields for its eight
 * named child views. The inflate overloads create the tree and pass its root to bind; bind can
 * also wrap a root built elsewhere. Lookups run in a fixed order and the first absent view aborts
 * construction with a NullPointerException, so a returned instance always has every field filled.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadMenuHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class under guide_packageOrder_discount is accepted without
   * a cast failure.
   */
  @NonNull
  public final View guidePackageOrderDiscount;

  /**
   * Looked up separately from rootView; because findViewById also tests the view it is called on,
   * this is the root itself if the root carries the layoutRoot ID.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView menuHeadItemAddToBookshelf;

  @NonNull
  public final AppCompatTextView menuHeadItemPackageOrder;

  @NonNull
  public final AppCompatTextView menuHeadItemPackageOrderDiscount;

  @NonNull
  public final ImageView menuHeadItemTts;

  @NonNull
  public final ImageView readBack;

  @NonNull
  public final ImageView titleMoreId;

  /**
   * Stores the arguments unchecked; the non-null promise comes from bind, not from this
   * constructor.
   */
  public ReadMenuHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guidePackageOrderDiscount, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView menuHeadItemAddToBookshelf,
      @NonNull AppCompatTextView menuHeadItemPackageOrder,
      @NonNull AppCompatTextView menuHeadItemPackageOrderDiscount,
      @NonNull ImageView menuHeadItemTts, @NonNull ImageView readBack,
      @NonNull ImageView titleMoreId) {
    this.rootView = rootView;
    this.guidePackageOrderDiscount = guidePackageOrderDiscount;
    this.layoutRoot = layoutRoot;
    this.menuHeadItemAddToBookshelf = menuHeadItemAddToBookshelf;
    this.menuHeadItemPackageOrder = menuHeadItemPackageOrder;
    this.menuHeadItemPackageOrderDiscount = menuHeadItemPackageOrderDiscount;
    this.menuHeadItemTts = menuHeadItemTts;
    this.readBack = readBack;
    this.titleMoreId = titleMoreId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root view itself; attaching is handled next,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.read_menu_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMenuHeadBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; a missing view breaks out to the throw.
    String missingId;
    missingId: {
      missingId = "guidePackageOrderDiscount";
      View guidePackageOrderDiscount = rootView.findViewById(R.id.guide_packageOrder_discount);
      if (guidePackageOrderDiscount == null) {
        break missingId;
      }

      missingId = "layoutRoot";
      ConstraintLayout layoutRoot = rootView.findViewById(R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      missingId = "menuHeadItemAddToBookshelf";
      // The assignment casts to AppCompatTextView, so a view under this ID that is not one raises
      // ClassCastException rather than the missing-view error.
      AppCompatTextView menuHeadItemAddToBookshelf =
          rootView.findViewById(R.id.menu_head_item_add_to_bookshelf);
      if (menuHeadItemAddToBookshelf == null) {
        break missingId;
      }

      missingId = "menuHeadItemPackageOrder";
      AppCompatTextView menuHeadItemPackageOrder =
          rootView.findViewById(R.id.menu_head_item_packageOrder);
      if (menuHeadItemPackageOrder == null) {
        break missingId;
      }

      missingId = "menuHeadItemPackageOrderDiscount";
      AppCompatTextView menuHeadItemPackageOrderDiscount =
          rootView.findViewById(R.id.menu_head_item_packageOrder_discount);
      if (menuHeadItemPackageOrderDiscount == null) {
        break missingId;
      }

      missingId = "menuHeadItemTts";
      ImageView menuHeadItemTts = rootView.findViewById(R.id.menu_head_item_tts);
      if (menuHeadItemTts == null) {
        break missingId;
      }

      missingId = "readBack";
      ImageView readBack = rootView.findViewById(R.id.read_back);
      if (readBack == null) {
        break missingId;
      }

      missingId = "titleMoreId";
      ImageView titleMoreId = rootView.findViewById(R.id.title_more_id);
      if (titleMoreId == null) {
        break missingId;
      }

      // Reached once all eight lookups succeed; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new ReadMenuHeadBinding((ConstraintLayout) rootView, guidePackageOrderDiscount,
          layoutRoot, menuHeadItemAddToBookshelf, menuHeadItemPackageOrder,
          menuHeadItemPackageOrderDiscount, menuHeadItemTts, readBack, titleMoreId);
    }
    // The text uses the field name, not the resource name: a missing menu_head_item_packageOrder
    // yields "Missing required view with ID: menuHeadItemPackageOrder".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

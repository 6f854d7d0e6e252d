/*
 * Holds typed references to the horizontal single-book item: its cover, book name, author,
 * description, corner text and tag, plus a hot icon, count and divider. The inflate overloads both
 * funnel into bind, either with no parent or with a parent that supplies layout params and, when
 * asked, receives the root through addView. bind finds the nine children in a fixed order, setting
 * each view's name before its lookup. It either constructs the binding or throws at the first view
 * it cannot find. All fields are final and set once by the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewSingleBookHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatImageView hotIcon;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final TextView cornerText;

  @NonNull
  public final TextView desText;

  @NonNull
  public final AppCompatTextView hotCountText;

  @NonNull
  public final AppCompatTextView tagText;

  /**
   * This field is typed as a plain View, so the layout may use any view class for this id without
   * a cast failing in bind.
   */
  @NonNull
  public final View hotDivider;

  public StoreItemViewSingleBookHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView hotIcon,
      @NonNull TextView authorText, @NonNull TextView bookNameText, @NonNull TextView cornerText,
      @NonNull TextView desText, @NonNull AppCompatTextView hotCountText,
      @NonNull AppCompatTextView tagText, @NonNull View hotDivider) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.hotIcon = hotIcon;
    this.authorText = authorText;
    this.bookNameText = bookNameText;
    this.cornerText = cornerText;
    this.desText = desText;
    this.hotCountText = hotCountText;
    this.tagText = tagText;
    this.hotDivider = hotDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewSingleBookHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and its layout_
    // attributes get no params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewSingleBookHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching happens only through addView below. A non-null
    // parent just lets the inflater create layout params for the root.
    View root = inflater.inflate(R.layout.store_item_view_single_book_horizontal, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewSingleBookHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception can report which one is missing.
    String missingId;
    missing: {
      missingId = "ivItemCover";
      ShapeableImageView coverImage = (ShapeableImageView) rootView.findViewById(R.id.iv_item_cover);
      if (coverImage == null) {
        break missing;
      }

      missingId = "ivItemHotIcon";
      AppCompatImageView hotIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_item_hot_icon);
      if (hotIcon == null) {
        break missing;
      }

      missingId = "tvItemAuthor";
      TextView authorText = (TextView) rootView.findViewById(R.id.tv_item_author);
      if (authorText == null) {
        break missing;
      }

      missingId = "tvItemBookName";
      // The id keeps its mixed-case segment, tv_item_bookName, while the name reported on failure
      // is tvItemBookName.
      TextView bookNameText = (TextView) rootView.findViewById(R.id.tv_item_bookName);
      if (bookNameText == null) {
        break missing;
      }

      missingId = "tvItemCorner";
      TextView cornerText = (TextView) rootView.findViewById(R.id.tv_item_corner);
      if (cornerText == null) {
        break missing;
      }

      missingId = "tvItemDes";
      TextView desText = (TextView) rootView.findViewById(R.id.tv_item_des);
      if (desText == null) {
        break missing;
      }

      missingId = "tvItemHotCount";
      AppCompatTextView hotCountText = (AppCompatTextView) rootView.findViewById(R.id.tv_item_hot_count);
      if (hotCountText == null) {
        break missing;
      }

      missingId = "tvItemTag";
      AppCompatTextView tagText = (AppCompatTextView) rootView.findViewById(R.id.tv_item_tag);
      if (tagText == null) {
        break missing;
      }

      missingId = "viewItemHotDiv";
      // No cast is needed because the field type is View itself.
      View hotDivider = rootView.findViewById(R.id.view_item_hot_div);
      if (hotDivider == null) {
        break missing;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException.
      return new StoreItemViewSingleBookHorizontalBinding((ConstraintLayout) rootView, coverImage,
          hotIcon, authorText, bookNameText, cornerText, desText, hotCountText, tagText, hotDivider);
    }
    // Example: if both tv_item_tag and view_item_hot_div are absent, the break at tvItemTag comes
    // first. The message then names tvItemTag, and the divider is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

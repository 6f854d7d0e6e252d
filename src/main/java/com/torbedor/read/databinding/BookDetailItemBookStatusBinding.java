/*
 * Gives typed access to the book status row: a ConstraintLayout root with five TextViews for add
 * time, end time, label, status and word count, plus a DiscountPriceTextView for the price. bind
 * looks up the six children in a fixed order and throws on the first one that is absent. The field
 * names drop the tv prefix that the ids and the reported names keep.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.read.R;

/**
 * View Binding object for res/layout/book_detail_item_book_status.xml.
 */
public final class BookDetailItemBookStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final DiscountPriceTextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView wordCountText;

  public BookDetailItemBookStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTimeText, @NonNull TextView endTimeText, @NonNull TextView labelText,
      @NonNull DiscountPriceTextView priceText, @NonNull TextView statusText,
      @NonNull TextView wordCountText) {
    this.rootView = rootView;
    this.addTimeText = addTimeText;
    this.endTimeText = endTimeText;
    this.labelText = labelText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.wordCountText = wordCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemBookStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemBookStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a given parent set layout parameters, and the addView call
    // alone decides whether the row joins that parent.
    View root = inflater.inflate(R.layout.book_detail_item_book_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemBookStatusBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // For example, if tv_price is absent, the three earlier lookups succeed, missingId is tvPrice
    // at the break, and the last two lookups are skipped.
    missingId: {
      missingId = "tvAddTime";
      TextView addTimeText = (TextView) rootView.findViewById(R.id.tv_add_time);
      if (addTimeText == null) {
        break missingId;
      }

      missingId = "tvEndTime";
      TextView endTimeText = (TextView) rootView.findViewById(R.id.tv_end_time);
      if (endTimeText == null) {
        break missingId;
      }

      missingId = "tvLabel";
      TextView labelText = (TextView) rootView.findViewById(R.id.tv_label);
      if (labelText == null) {
        break missingId;
      }

      missingId = "tvPrice";
      // The view under tv_price must be a DiscountPriceTextView. A plain TextView there would
      // throw ClassCastException here instead of being reported as missing.
      DiscountPriceTextView priceText = (DiscountPriceTextView) rootView.findViewById(R.id.tv_price);
      if (priceText == null) {
        break missingId;
      }

      missingId = "tvStatus";
      // This is the only id in this binding taken from com.torbedor.read.storyaholic.R.id;
      // the rest come from this module's R.id.
      TextView statusText =
          (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_status);
      if (statusText == null) {
        break missingId;
      }

      missingId = "tvWordCount";
      TextView wordCountText = (TextView) rootView.findViewById(R.id.tv_word_count);
      if (wordCountText == null) {
        break missingId;
      }

      // The arguments match the constructor's parameter order: root, add time, end time, label,
      // price, status, then word count.
      return new BookDetailItemBookStatusBinding((ConstraintLayout) rootView, addTimeText,
          endTimeText, labelText, priceText, statusText, wordCountText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

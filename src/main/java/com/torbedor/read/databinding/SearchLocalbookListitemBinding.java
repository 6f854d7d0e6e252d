/*
 * Gives typed access to the image and two text views of the search_localbook_listitem layout,
 * under a LinearLayout root. inflate creates the row and hands its root to bind. bind finds the
 * three children in order and returns a holder, or throws naming the first one missing. A holder's
 * fields are final, so it refers to the same row views for its whole life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SearchLocalbookListitemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchBookId;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookReadpercent;

  public SearchLocalbookListitemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearchBookId, @NonNull TextView tvBookName,
      @NonNull TextView tvBookReadpercent) {
    this.rootView = rootView;
    this.ivSearchBookId = ivSearchBookId;
    this.tvBookName = tvBookName;
    this.tvBookReadpercent = tvBookReadpercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocalbookListitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving the row without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocalbookListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so the root passed to bind is the row itself, whatever
    // the parent.
    View root = inflater.inflate(R.layout.search_localbook_listitem, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocalbookListitemBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is named in the exception.
    String missingId;
    // missingId is set before each lookup; a null result breaks out of the block and skips the
    // return.
    missingView: {
      missingId = "ivSearchBookId";
      ImageView ivSearchBookId = (ImageView) rootView.findViewById(R.id.iv_search_book_id);
      if (ivSearchBookId == null) {
        break missingView;
      }

      missingId = "tvBookName";
      TextView tvBookName = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_book_name);
      if (tvBookName == null) {
        break missingView;
      }

      missingId = "tvBookReadpercent";
      TextView tvBookReadpercent = (TextView) rootView.findViewById(R.id.tv_book_readpercent);
      if (tvBookReadpercent == null) {
        break missingView;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here.
      return new SearchLocalbookListitemBinding((LinearLayout) rootView, ivSearchBookId, tvBookName,
          tvBookReadpercent);
    }
    // For example, if the first two lookups succeed but tv_book_readpercent is absent, the message
    // ends with tvBookReadpercent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

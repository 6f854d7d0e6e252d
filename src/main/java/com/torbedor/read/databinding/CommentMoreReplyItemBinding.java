/*
 * Wraps the comment_more_reply_item layout, whose root is a BottomLineLinearLayout holding one
 * TextView, so callers reach both without repeated lookups. Both inflate overloads end in bind,
 * which finds the child once, fails fast if it is absent, and keeps both views in final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class CommentMoreReplyItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView moreReplyText;

  public CommentMoreReplyItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView moreReplyText) {
    this.rootView = rootView;
    this.moreReplyText = moreReplyText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root instead of the parent,
    // which is what bind needs. The parent is still passed so the root receives layout params from
    // it. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.comment_more_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentMoreReplyItemBinding bind(@NonNull View rootView) {
    TextView moreReplyText = rootView.findViewById(R.id.more_reply_text);
    if (moreReplyText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("moreReplyText"));
    }

    // The cast throws ClassCastException if the view passed in is not a BottomLineLinearLayout.
    return new CommentMoreReplyItemBinding((BottomLineLinearLayout) rootView, moreReplyText);
  }
}

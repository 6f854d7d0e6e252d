/*
 * Holds the binding for booklist_detail_item_load_more, whose RelativeLayout root contains one
 * required TextView. The inflate overloads inflate the layout and end in bind, which fails with a
 * NullPointerException if that TextView is absent.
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

import com.torbedor.read.R;

/** Binding class for layout R.layout.booklist_detail_item_load_more. */
public final class BooklistDetailItemLoadMoreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView clickLoadMoreTv;

  public BooklistDetailItemLoadMoreBinding(@NonNull RelativeLayout root,
      @NonNull TextView clickLoadMoreTv) {
    this.root = root;
    this.clickLoadMoreTv = clickLoadMoreTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BooklistDetailItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; if attachToParent is true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.booklist_detail_item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailItemLoadMoreBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block; the null check throws immediately with the
    // name clickLoadMoreTv.
    int id = R.id.click_load_more_tv;
    TextView clickLoadMoreTv = rootView.findViewById(id);
    if (clickLoadMoreTv == null) {
      String missingId = "clickLoadMoreTv";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException even though the
    // child was found.
    return new BooklistDetailItemLoadMoreBinding((RelativeLayout) rootView, clickLoadMoreTv);
  }
}

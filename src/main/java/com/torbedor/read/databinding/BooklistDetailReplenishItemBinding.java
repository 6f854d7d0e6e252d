/*
 * Binds the booklist_detail_replenish_item layout to typed fields, resolving seven child views
 * under a LinearLayout root. Callers either use one of the two inflate overloads or pass an
 * existing root to bind. Both paths end in bind, which checks every ID in order and throws on the
 * first one not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailReplenishItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final TextView likeNumberCommentTv;

  @NonNull
  public final TextView readCommentTv;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final RelativeLayout bookLl;

  @NonNull
  public final TextView bookTv;

  /**
   * Held as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Stores references only; no lookup or validation happens here, so direct callers must pass
   * views already resolved.
   */
  public BooklistDetailReplenishItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTv, @NonNull TextView likeNumberCommentTv,
      @NonNull TextView readCommentTv, @NonNull TextView authorTv, @NonNull RelativeLayout bookLl,
      @NonNull TextView bookTv, @NonNull View vLine) {
    this.rootView = rootView;
    this.accountTv = accountTv;
    this.likeNumberCommentTv = likeNumberCommentTv;
    this.readCommentTv = readCommentTv;
    this.authorTv = authorTv;
    this.bookLl = bookLl;
    this.bookTv = bookTv;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up parent's layout params while it
    // stays detached until the optional add below.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order, accountTv through vLine; the first null sets missingId and jumps
    // past the return to the throw.
    missingView: {
      TextView accountTv = rootView.findViewById(R.id.account_tv);
      if (accountTv == null) {
        missingId = "accountTv";
        break missingView;
      }

      TextView likeNumberCommentTv = rootView.findViewById(R.id.like_number_comment_tv);
      if (likeNumberCommentTv == null) {
        missingId = "likeNumberCommentTv";
        break missingView;
      }

      TextView readCommentTv = rootView.findViewById(R.id.read_comment_tv);
      if (readCommentTv == null) {
        missingId = "readCommentTv";
        break missingView;
      }

      TextView authorTv = rootView.findViewById(R.id.replenish_author_tv);
      if (authorTv == null) {
        missingId = "replenishAuthorTv";
        break missingView;
      }

      RelativeLayout bookLl = rootView.findViewById(R.id.replenish_book_ll);
      if (bookLl == null) {
        missingId = "replenishBookLl";
        break missingView;
      }

      TextView bookTv = rootView.findViewById(R.id.replenish_book_tv);
      if (bookTv == null) {
        missingId = "replenishBookTv";
        break missingView;
      }

      View vLine = rootView.findViewById(R.id.replenish_v_line);
      if (vLine == null) {
        missingId = "replenishVLine";
        break missingView;
      }

      // The root cast requires the layout's top view to be a LinearLayout; getRoot later returns
      // this same object.
      return new BooklistDetailReplenishItemBinding((LinearLayout) rootView, accountTv,
          likeNumberCommentTv, readCommentTv, authorTv, bookLl, bookTv, vLine);
    }
    // For a root missing only R.id.replenish_v_line, the message ends in replenishVLine, the
    // field-style name rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

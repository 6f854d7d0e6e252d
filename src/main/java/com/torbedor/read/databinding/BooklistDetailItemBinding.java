/*
 * Holds typed references to the views of one booklist_detail_item row, which has a LinearLayout
 * root and twelve child views. The inflate overloads inflate that layout, optionally add the root
 * to a parent, and delegate to bind. bind searches the tree for each ID in a fixed order and
 * builds the binding only when every child is present. Otherwise it throws a NullPointerException
 * that names the first missing one.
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

import com.torbedor.iReader.online.ui.booklist.detail.ExpandableTextView;
import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewEditText;
import com.torbedor.read.R;

/** Binding class for layout R.layout.booklist_detail_item. */
public final class BooklistDetailItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout addBookLl;

  @NonNull
  public final ViewCenterDrawableTV addToBooklistTv;

  @NonNull
  public final ViewCenterDrawableTV addToBookshelfTv;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final ImageView coverIv;

  /**
   * A ViewEditText bound from R.id.book_intruduce_etv. Its ID differs from intruduceTv's only in
   * the suffix, so the two are distinguished solely by their IDs.
   */
  @NonNull
  public final ViewEditText intruduceEtv;

  @NonNull
  public final ExpandableTextView intruduceTv;

  /**
   * Bound from R.id.book_like_number; the name reported when it is absent is bookLikeNumber, not
   * likeNumber.
   */
  @NonNull
  public final TextView likeNumber;

  @NonNull
  public final LinearLayout bookLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView refereeTv;

  @NonNull
  public final TextView expandGatherTv;

  /**
   * Assigns the thirteen references unchanged and checks none of them; bind supplies arguments it
   * has already found to be non-null.
   */
  public BooklistDetailItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout addBookLl,
      @NonNull ViewCenterDrawableTV addToBooklistTv,
      @NonNull ViewCenterDrawableTV addToBookshelfTv, @NonNull TextView authorTv,
      @NonNull ImageView coverIv, @NonNull ViewEditText intruduceEtv,
      @NonNull ExpandableTextView intruduceTv, @NonNull TextView likeNumber,
      @NonNull LinearLayout bookLl, @NonNull TextView nameTv, @NonNull TextView refereeTv,
      @NonNull TextView expandGatherTv) {
    this.root = root;
    this.addBookLl = addBookLl;
    this.addToBooklistTv = addToBooklistTv;
    this.addToBookshelfTv = addToBookshelfTv;
    this.authorTv = authorTv;
    this.coverIv = coverIv;
    this.intruduceEtv = intruduceEtv;
    this.intruduceTv = intruduceTv;
    this.likeNumber = likeNumber;
    this.bookLl = bookLl;
    this.nameTv = nameTv;
    this.refereeTv = refereeTv;
    this.expandGatherTv = expandGatherTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BooklistDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; when requested, addView does it afterwards, which
    // needs a non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.booklist_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailItemBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with the name of its binding field.
    int id;
    String missingId;
    // The first null lookup breaks out of this block, skipping the constructor. If book_cover_iv
    // and expand_gather_tv are both absent, only bookCoverIv is reported.
    missingId: {
      id = R.id.add_book_ll;
      LinearLayout addBookLl = rootView.findViewById(id);
      if (addBookLl == null) {
        missingId = "addBookLl";
        break missingId;
      }

      id = R.id.book_add_to_booklist_tv;
      // Both of these fields are ViewCenterDrawableTV, so swapping their IDs in the layout would
      // still bind without error but point each field at the other view.
      ViewCenterDrawableTV addToBooklistTv = rootView.findViewById(id);
      if (addToBooklistTv == null) {
        missingId = "bookAddToBooklistTv";
        break missingId;
      }

      id = R.id.book_add_to_bookshelf_tv;
      ViewCenterDrawableTV addToBookshelfTv = rootView.findViewById(id);
      if (addToBookshelfTv == null) {
        missingId = "bookAddToBookshelfTv";
        break missingId;
      }

      id = R.id.book_author_tv;
      TextView authorTv = rootView.findViewById(id);
      if (authorTv == null) {
        missingId = "bookAuthorTv";
        break missingId;
      }

      id = R.id.book_cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        missingId = "bookCoverIv";
        break missingId;
      }

      id = R.id.book_intruduce_etv;
      ViewEditText intruduceEtv = rootView.findViewById(id);
      if (intruduceEtv == null) {
        missingId = "bookIntruduceEtv";
        break missingId;
      }

      id = R.id.book_intruduce_tv;
      // Assigning to an ExpandableTextView local means that a plain TextView under
      // book_intruduce_tv throws ClassCastException here.
      ExpandableTextView intruduceTv = rootView.findViewById(id);
      if (intruduceTv == null) {
        missingId = "bookIntruduceTv";
        break missingId;
      }

      id = R.id.book_like_number;
      TextView likeNumber = rootView.findViewById(id);
      if (likeNumber == null) {
        missingId = "bookLikeNumber";
        break missingId;
      }

      id = R.id.book_ll;
      LinearLayout bookLl = rootView.findViewById(id);
      if (bookLl == null) {
        missingId = "bookLl";
        break missingId;
      }

      id = R.id.book_name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        missingId = "bookNameTv";
        break missingId;
      }

      id = R.id.book_referee_tv;
      TextView refereeTv = rootView.findViewById(id);
      if (refereeTv == null) {
        missingId = "bookRefereeTv";
        break missingId;
      }

      id = R.id.expand_gather_tv;
      TextView expandGatherTv = rootView.findViewById(id);
      if (expandGatherTv == null) {
        missingId = "expandGatherTv";
        break missingId;
      }

      // The row root must be a LinearLayout; any other root type fails this cast after all the
      // lookups have passed.
      return new BooklistDetailItemBinding((LinearLayout) rootView, addBookLl, addToBooklistTv,
          addToBookshelfTv, authorTv, coverIv, intruduceEtv, intruduceTv, likeNumber, bookLl,
          nameTv, refereeTv, expandGatherTv);
    }
    // Reached only by a break from the block above, which sets missingId every time; the message
    // carries that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

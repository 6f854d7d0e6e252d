/*
 * Holds direct references to the views of the booklist_detail_replenish_item2 layout, so callers
 * avoid repeated findViewById lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by ID in a fixed order and fails fast if one is
 * absent. Once constructed, every field is final and non-null, and getRoot returns the same
 * LinearLayout that bind received.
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

public final class BooklistDetailReplenishItem2Binding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView fromName;

  @NonNull
  public final TextView likeNumTv;

  @NonNull
  public final LinearLayout centerLl;

  @NonNull
  public final LinearLayout authorAndRecommend;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout doLikeLl;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView tagTv;

  /**
   * Only stores its arguments; bind is the usual entry point, since it confirms each view was
   * found before calling this constructor.
   */
  public BooklistDetailReplenishItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView authorName,
      @NonNull TextView fromName, @NonNull TextView likeNumTv,
      @NonNull LinearLayout centerLl, @NonNull LinearLayout authorAndRecommend,
      @NonNull TextView bookname, @NonNull ImageView iv, @NonNull LinearLayout doLikeLl,
      @NonNull TextView commentTv, @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.fromName = fromName;
    this.likeNumTv = likeNumTv;
    this.centerLl = centerLl;
    this.authorAndRecommend = authorAndRecommend;
    this.bookname = bookname;
    this.iv = iv;
    this.doLikeLl = doLikeLl;
    this.commentTv = commentTv;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; use the
   * three-argument overload when the view will live inside a known ViewGroup.
   */
  @NonNull
  public static BooklistDetailReplenishItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching happens
    // separately below, which keeps the returned root the layout's own top view rather than the
    // parent.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_item2, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since the add goes straight through it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishItem2Binding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup records a name and breaks out of this labeled block, skipping the return
    // and reaching the throw; only the first missing view in this order is reported, e.g. if both
    // from_name and tag_tv are absent the message names booklistFromName.
    missingView: {
      TextView authorName = rootView.findViewById(R.id.booklist_author_name);
      if (authorName == null) {
        missingId = "booklistAuthorName";
        break missingView;
      }

      TextView fromName = rootView.findViewById(R.id.booklist_from_name);
      if (fromName == null) {
        missingId = "booklistFromName";
        break missingView;
      }

      TextView likeNumTv = rootView.findViewById(R.id.booklist_like_num_tv);
      if (likeNumTv == null) {
        missingId = "booklistLikeNumTv";
        break missingView;
      }

      LinearLayout centerLl = rootView.findViewById(R.id.booklist_repelenish_center_ll);
      if (centerLl == null) {
        missingId = "booklistRepelenishCenterLl";
        break missingView;
      }

      LinearLayout authorAndRecommend =
          rootView.findViewById(R.id.booklist_replenish_author_and_recommend);
      if (authorAndRecommend == null) {
        missingId = "booklistReplenishAuthorAndRecommend";
        break missingView;
      }

      TextView bookname = rootView.findViewById(R.id.booklist_replenish_bookname);
      if (bookname == null) {
        missingId = "booklistReplenishBookname";
        break missingView;
      }

      ImageView iv = rootView.findViewById(R.id.booklist_replenish_iv);
      if (iv == null) {
        missingId = "booklistReplenishIv";
        break missingView;
      }

      LinearLayout doLikeLl = rootView.findViewById(R.id.do_like_ll);
      if (doLikeLl == null) {
        missingId = "doLikeLl";
        break missingView;
      }

      TextView commentTv = rootView.findViewById(R.id.replenish_comment_tv);
      if (commentTv == null) {
        missingId = "replenishCommentTv";
        break missingView;
      }

      TextView tagTv = rootView.findViewById(R.id.tag_tv);
      if (tagTv == null) {
        missingId = "tagTv";
        break missingView;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BooklistDetailReplenishItem2Binding((LinearLayout) rootView, authorName,
          fromName, likeNumTv, centerLl, authorAndRecommend, bookname, iv, doLikeLl, commentTv,
          tagTv);
    }
    // Example: a root lacking R.id.booklist_replenish_iv yields "Missing required view with ID:
    // booklistReplenishIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

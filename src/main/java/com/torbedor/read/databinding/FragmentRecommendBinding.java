/*
 * Gives typed access to the fragment_recommend layout, a LinearLayout root holding two buttons, a
 * card, two ConstraintLayout blocks, an image, a title bar, a rating bar, a nested scroll view,
 * thirteen text views and a background view. inflate turns the layout into views and passes the
 * root to bind, which resolves the twenty-three children in a fixed order and builds the binding
 * only when every one is found. The binding does nothing beyond holding these references, so every
 * later update happens through its final fields.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentRecommendBinding implements ViewBinding {
  /**
   * The root itself; bind casts the view it receives to LinearLayout before it is stored here, and
   * getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnRead;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clDiscountCoupon;

  @NonNull
  public final ConstraintLayout clRecommendContent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ZYTitleBar zyTitleBar;

  @NonNull
  public final AppCompatRatingBar rbBook;

  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookStatus;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvChapterCount;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGuess;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvStatus;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBg;

  /**
   * Arguments follow field order, root first; since thirteen of them share the TextView type,
   * swapping two would still compile but wire the wrong views, so direct callers must keep this
   * order.
   */
  public FragmentRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAdd, @NonNull MaterialButton btnRead,
      @NonNull CardView cardView, @NonNull ConstraintLayout clDiscountCoupon,
      @NonNull ConstraintLayout clRecommendContent, @NonNull ImageView ivCover,
      @NonNull ZYTitleBar zyTitleBar, @NonNull AppCompatRatingBar rbBook,
      @NonNull NestedScrollView svContainer, @NonNull TextView tvBookName,
      @NonNull TextView tvBookStatus, @NonNull TextView tvChange, @NonNull TextView tvChapterCount,
      @NonNull TextView tvClaim, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvDiscount, @NonNull TextView tvGuess,
      @NonNull TextView tvLabel, @NonNull TextView tvOff, @NonNull TextView tvStatus,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnRead = btnRead;
    this.cardView = cardView;
    this.clDiscountCoupon = clDiscountCoupon;
    this.clRecommendContent = clRecommendContent;
    this.ivCover = ivCover;
    this.zyTitleBar = zyTitleBar;
    this.rbBook = rbBook;
    this.svContainer = svContainer;
    this.tvBookName = tvBookName;
    this.tvBookStatus = tvBookStatus;
    this.tvChange = tvChange;
    this.tvChapterCount = tvChapterCount;
    this.tvClaim = tvClaim;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDiscount = tvDiscount;
    this.tvGuess = tvGuess;
    this.tvLabel = tvLabel;
    this.tvOff = tvOff;
    this.tvStatus = tvStatus;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to decide where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because the inflater would otherwise return the parent; this way bind
    // always receives the layout's own root, and a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first one missing is reported by name.
    String missingId;
    // Each step sets missingId before its lookup, so a break out of this labelled block lands on
    // the throw with the name of the view that failed, skipping the constructor.
    missingId: {
      missingId = "btnAdd";
      // Ids from here down to tvGuess come from the com.torbedor.read.storyaholic R class, so the
      // inflated tree must contain views carrying exactly those ids for bind to succeed.
      MaterialButton btnAdd = rootView.findViewById(com.torbedor.read.storyaholic.R.id.btn_add);
      if (btnAdd == null) {
        break missingId;
      }

      missingId = "btnRead";
      MaterialButton btnRead = rootView.findViewById(com.torbedor.read.storyaholic.R.id.btn_read);
      if (btnRead == null) {
        break missingId;
      }

      missingId = "cardView";
      CardView cardView = rootView.findViewById(com.torbedor.read.storyaholic.R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      missingId = "clDiscountCoupon";
      ConstraintLayout clDiscountCoupon =
          rootView.findViewById(com.torbedor.read.storyaholic.R.id.cl_discount_coupon);
      if (clDiscountCoupon == null) {
        break missingId;
      }

      missingId = "clRecommendContent";
      ConstraintLayout clRecommendContent =
          rootView.findViewById(com.torbedor.read.storyaholic.R.id.cl_recommend_content);
      if (clRecommendContent == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      // The name reported here is the id name mZYTitleBar, not the field name zyTitleBar; every
      // other step reports its field name.
      missingId = "mZYTitleBar";
      ZYTitleBar zyTitleBar = rootView.findViewById(com.torbedor.read.storyaholic.R.id.mZYTitleBar);
      if (zyTitleBar == null) {
        break missingId;
      }

      missingId = "rbBook";
      AppCompatRatingBar rbBook = rootView.findViewById(com.torbedor.read.storyaholic.R.id.rb_book);
      if (rbBook == null) {
        break missingId;
      }

      missingId = "svContainer";
      NestedScrollView svContainer =
          rootView.findViewById(com.torbedor.read.storyaholic.R.id.sv_container);
      if (svContainer == null) {
        break missingId;
      }

      missingId = "tvBookName";
      TextView tvBookName = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      missingId = "tvBookStatus";
      TextView tvBookStatus =
          rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_book_status);
      if (tvBookStatus == null) {
        break missingId;
      }

      missingId = "tvChange";
      TextView tvChange = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_change);
      if (tvChange == null) {
        break missingId;
      }

      missingId = "tvChapterCount";
      TextView tvChapterCount =
          rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_chapter_count);
      if (tvChapterCount == null) {
        break missingId;
      }

      missingId = "tvClaim";
      TextView tvClaim = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_claim);
      if (tvClaim == null) {
        break missingId;
      }

      missingId = "tvComment";
      TextView tvComment = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvDiscount";
      TextView tvDiscount = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_discount);
      if (tvDiscount == null) {
        break missingId;
      }

      missingId = "tvGuess";
      TextView tvGuess = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_guess);
      if (tvGuess == null) {
        break missingId;
      }

      missingId = "tvLabel";
      // tvLabel, tvOff and vBg resolve through com.torbedor.read.R rather than the storyaholic R
      // class used for the other views.
      TextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        break missingId;
      }

      missingId = "tvOff";
      TextView tvOff = rootView.findViewById(R.id.tv_off);
      if (tvOff == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "vBg";
      View vBg = rootView.findViewById(R.id.v_bg);
      if (vBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all
      // twenty-three children are found.
      return new FragmentRecommendBinding((LinearLayout) rootView, btnAdd, btnRead, cardView,
          clDiscountCoupon, clRecommendContent, ivCover, zyTitleBar, rbBook, svContainer, tvBookName,
          tvBookStatus, tvChange, tvChapterCount, tvClaim, tvComment, tvContent, tvDate, tvDiscount,
          tvGuess, tvLabel, tvOff, tvStatus, vBg);
    }
    // If, say, tv_claim is absent while the thirteen views before it exist, the message ends in
    // "tvClaim" and the nine lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

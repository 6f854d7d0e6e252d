/*
 * Gives typed access to the eight child views of R.layout.layout_book_end_force_recommend, whose
 * root is a ConstraintLayout. The inflate methods build the tree and hand its root to bind. bind
 * looks up each child by id in declaration order and then calls the constructor. On the first
 * lookup that returns null, bind throws, naming that view in the message, so no binding exists
 * with an unset field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutBookEndForceRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRecommendBtnArrow;

  /**
   * Declared as plain View, so any widget class under R.id.line_below_end_text satisfies the
   * lookup in bind.
   */
  @NonNull
  public final View lineBelowEndText;

  @NonNull
  public final AppCompatTextView tvBookEndText;

  @NonNull
  public final AppCompatTextView tvBookRecommendBtn;

  @NonNull
  public final AppCompatTextView tvBookRecommendContent;

  @NonNull
  public final AppCompatTextView tvBookRecommendContentFake;

  @NonNull
  public final AppCompatTextView tvBookRecommendName;

  @NonNull
  public final AppCompatTextView tvBookRecommendTitle;

  /**
   * Only assigns fields and checks nothing; bind is the path that guarantees each argument is
   * non-null.
   */
  public LayoutBookEndForceRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRecommendBtnArrow, @NonNull View lineBelowEndText,
      @NonNull AppCompatTextView tvBookEndText, @NonNull AppCompatTextView tvBookRecommendBtn,
      @NonNull AppCompatTextView tvBookRecommendContent,
      @NonNull AppCompatTextView tvBookRecommendContentFake,
      @NonNull AppCompatTextView tvBookRecommendName,
      @NonNull AppCompatTextView tvBookRecommendTitle) {
    this.rootView = rootView;
    this.ivRecommendBtnArrow = ivRecommendBtnArrow;
    this.lineBelowEndText = lineBelowEndText;
    this.tvBookEndText = tvBookEndText;
    this.tvBookRecommendBtn = tvBookRecommendBtn;
    this.tvBookRecommendContent = tvBookRecommendContent;
    this.tvBookRecommendContentFake = tvBookRecommendContentFake;
    this.tvBookRecommendName = tvBookRecommendName;
    this.tvBookRecommendTitle = tvBookRecommendTitle;
  }

  /**
   * Returns the ConstraintLayout type instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookEndForceRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookEndForceRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's root instead of parent, while parent can
    // still supply layout params for it.
    View root = inflater.inflate(R.layout.layout_book_end_force_recommend, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookEndForceRecommendBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the first view that was not found.
    String missingId;
    missingId: {
      missingId = "ivRecommendBtnArrow";
      // findViewById infers its type from the variable; a different widget class under this id
      // raises ClassCastException rather than returning null.
      AppCompatImageView ivRecommendBtnArrow = rootView.findViewById(R.id.iv_recommend_btn_arrow);
      if (ivRecommendBtnArrow == null) {
        break missingId;
      }

      missingId = "lineBelowEndText";
      View lineBelowEndText = rootView.findViewById(R.id.line_below_end_text);
      if (lineBelowEndText == null) {
        break missingId;
      }

      missingId = "tvBookEndText";
      AppCompatTextView tvBookEndText = rootView.findViewById(R.id.tv_book_end_text);
      if (tvBookEndText == null) {
        break missingId;
      }

      missingId = "tvBookRecommendBtn";
      AppCompatTextView tvBookRecommendBtn = rootView.findViewById(R.id.tv_book_recommend_btn);
      if (tvBookRecommendBtn == null) {
        break missingId;
      }

      missingId = "tvBookRecommendContent";
      AppCompatTextView tvBookRecommendContent = rootView.findViewById(R.id.tv_book_recommend_content);
      if (tvBookRecommendContent == null) {
        break missingId;
      }

      missingId = "tvBookRecommendContentFake";
      AppCompatTextView tvBookRecommendContentFake = rootView.findViewById(R.id.tv_book_recommend_content_fake);
      if (tvBookRecommendContentFake == null) {
        break missingId;
      }

      missingId = "tvBookRecommendName";
      AppCompatTextView tvBookRecommendName = rootView.findViewById(R.id.tv_book_recommend_name);
      if (tvBookRecommendName == null) {
        break missingId;
      }

      missingId = "tvBookRecommendTitle";
      AppCompatTextView tvBookRecommendTitle = rootView.findViewById(R.id.tv_book_recommend_title);
      if (tvBookRecommendTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new LayoutBookEndForceRecommendBinding((ConstraintLayout) rootView, ivRecommendBtnArrow,
          lineBelowEndText, tvBookEndText, tvBookRecommendBtn, tvBookRecommendContent,
          tvBookRecommendContentFake, tvBookRecommendName, tvBookRecommendTitle);
    }
    // Only a break reaches this line. For example, a layout lacking tv_book_end_text fails with
    // "Missing required view with ID: tvBookEndText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

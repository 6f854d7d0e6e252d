/*
 * Binds the layout batch_buy_item_view, exposing two AppCompatTextViews, a plain View under
 * mask_id and a TextView under tv_tag. Unlike the other bindings here, the class name does not
 * follow the layout name, so this class is the one that must track changes to that layout. inflate
 * builds the tree, and bind checks the four children before wrapping them with the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GaldeLixItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chapterTxt;

  /**
   * Typed as View, so bind checks only that something exists under mask_id.
   */
  @NonNull
  public final View maskId;

  @NonNull
  public final AppCompatTextView nextChapterCount;

  /**
   * Typed as plain TextView, so any TextView subclass under tv_tag, AppCompat or not, is accepted.
   */
  @NonNull
  public final TextView tvTag;

  public GaldeLixItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chapterTxt, @NonNull View maskId,
      @NonNull AppCompatTextView nextChapterCount, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.chapterTxt = chapterTxt;
    this.maskId = maskId;
    this.nextChapterCount = nextChapterCount;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GaldeLixItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GaldeLixItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates batch_buy_item_view; attachToParent true needs a non-null parent, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.batch_buy_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GaldeLixItemViewBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, which is reported if the view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.chapter_txt;
      missingId = "chapterTxt";
      AppCompatTextView chapterTxt = rootView.findViewById(id);
      if (chapterTxt == null) {
        break missingId;
      }

      id = R.id.mask_id;
      missingId = "maskId";
      View maskId = rootView.findViewById(id);
      if (maskId == null) {
        break missingId;
      }

      id = R.id.next_chapter_count;
      missingId = "nextChapterCount";
      AppCompatTextView nextChapterCount = rootView.findViewById(id);
      if (nextChapterCount == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, whatever
      // children it holds.
      return new GaldeLixItemViewBinding((ConstraintLayout) rootView, chapterTxt, maskId,
          nextChapterCount, tvTag);
    }
    // For example, a tree missing next_chapter_count fails with "Missing required view with ID:
    // nextChapterCount". If tv_tag is also absent, it is not reported, because checking stops at
    // the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pop_detail_chapter_list layout to a header ConstraintLayout, a CardView, two
 * ImageViews, a RecyclerView and two TextViews beneath a LinearLayout root. bind resolves each
 * child by id in declaration order. It stops at the first null and throws a NullPointerException
 * with that id's name; otherwise it builds the binding with all seven views. Four of the ids are
 * read from com.torbedor.read.storyaholic.R, while the layout and the first three ids come from
 * com.torbedor.read.R.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopDetailChapterListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Found under the cv_cover id; the error message uses cvCover, not the field name coverCard.
   */
  @NonNull
  public final CardView coverCard;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView coverImage;

  /**
   * Found under rv_container; this binding only exposes the RecyclerView and sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView chapterList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  public PopDetailChapterListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull CardView coverCard, @NonNull ImageView arrowIcon,
      @NonNull ImageView coverImage, @NonNull RecyclerView chapterList,
      @NonNull TextView statusText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.coverCard = coverCard;
    this.arrowIcon = arrowIcon;
    this.coverImage = coverImage;
    this.chapterList = chapterList;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDetailChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDetailChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater creates the root for parent but does not attach it; if attaching is requested,
    // addView below does it.
    View root = inflater.inflate(R.layout.pop_detail_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDetailChapterListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        missingId = "clTop";
        break missingId;
      }

      id = R.id.cv_cover;
      CardView coverCard = rootView.findViewById(id);
      if (coverCard == null) {
        missingId = "cvCover";
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        missingId = "ivArrow";
        break missingId;
      }

      // From here on, ids resolve through com.torbedor.read.storyaholic.R. Each lookup succeeds
      // only if the inflated tree holds a view whose id equals the value in that class.
      id = com.torbedor.read.storyaholic.R.id.iv_cover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        missingId = "ivCover";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.rv_container;
      RecyclerView chapterList = rootView.findViewById(id);
      if (chapterList == null) {
        missingId = "rvContainer";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        missingId = "tvStatus";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The root cast assumes a LinearLayout; the seven children are passed in the same order as
      // the constructor parameters.
      return new PopDetailChapterListBinding((LinearLayout) rootView, clTop, coverCard, arrowIcon,
          coverImage, chapterList, statusText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

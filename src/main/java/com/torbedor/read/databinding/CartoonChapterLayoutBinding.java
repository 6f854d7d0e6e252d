/*
 * Holds typed references for a chapter screen with a title bar, a pager, two labels each paired
 * with an indicator view, and a LinearLayout. inflate builds the screen detached under an optional
 * parent and passes the root to bind. bind looks up seven children by id in a fixed order. The
 * first lookup that returns null ends the sequence and throws with that child's label, so every
 * field of a returned binding is non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class CartoonChapterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bookmarkLabel;

  @NonNull
  public final TextView chaptersLabel;

  @NonNull
  public final View indicatorBookmark;

  @NonNull
  public final View indicatorChapters;

  @NonNull
  public final ZYViewPager pager;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  public CartoonChapterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookmarkLabel, @NonNull TextView chaptersLabel,
      @NonNull View indicatorBookmark, @NonNull View indicatorChapters,
      @NonNull ZYViewPager pager, @NonNull ZYTitleBar publicTitle,
      @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.bookmarkLabel = bookmarkLabel;
    this.chaptersLabel = chaptersLabel;
    this.indicatorBookmark = indicatorBookmark;
    this.indicatorChapters = indicatorChapters;
    this.pager = pager;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonChapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling inflate without a parent leaves the root without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonChapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attach flag needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.cartoon_chapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonChapterLayoutBinding bind(@NonNull View rootView) {
    String missingName;
    missingId: {
      // The label reported for this view is cartDownBookmarkLabel while the field is
      // bookmarkLabel. Failure messages carry these labels, not field names.
      missingName = "cartDownBookmarkLabel";
      TextView bookmarkLabel = rootView.findViewById(R.id.cart_down_bookmark_label);
      if (bookmarkLabel == null) {
        break missingId;
      }

      missingName = "cartDownChaptersLabel";
      TextView chaptersLabel = rootView.findViewById(R.id.cart_down_chapters_label);
      if (chaptersLabel == null) {
        break missingId;
      }

      missingName = "cartDownIndicatorBookmark";
      // The two indicators are typed only as View, so any view class with these ids is accepted.
      View indicatorBookmark = rootView.findViewById(R.id.cart_down_indicator_bookmark);
      if (indicatorBookmark == null) {
        break missingId;
      }

      missingName = "cartDownIndicatorChapters";
      View indicatorChapters = rootView.findViewById(R.id.cart_down_indicator_chapters);
      if (indicatorChapters == null) {
        break missingId;
      }

      missingName = "cartDownViewPager";
      // The pager field takes the view with id cart_down_view_pager, and a failure here reports
      // cartDownViewPager.
      ZYViewPager pager = rootView.findViewById(R.id.cart_down_view_pager);
      if (pager == null) {
        break missingId;
      }

      missingName = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      missingName = "themellSkinAndFont";
      // This view is looked up last. If it alone is missing, six successful lookups are discarded
      // and the message ends in themellSkinAndFont.
      LinearLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed.
      return new CartoonChapterLayoutBinding((LinearLayout) rootView, bookmarkLabel, chaptersLabel,
          indicatorBookmark, indicatorChapters, pager, publicTitle, themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

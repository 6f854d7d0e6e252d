/*
 * Binds the store_item_cartoon_update_weekly layout, whose root is a ConstraintLayout, to six
 * typed child views. Both inflate overloads inflate that layout and route its root through bind.
 * bind checks the children in a fixed order and throws a NullPointerException carrying the name of
 * the first one not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemCartoonUpdateWeeklyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final TextView updateTo;

  @NonNull
  public final TextView zanNum;

  /**
   * Kept as a plain View because bind applies no cast to this lookup, so any view type with the
   * v_click ID is accepted.
   */
  @NonNull
  public final View click;

  public StoreItemCartoonUpdateWeeklyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cover, @NonNull TextView bookName, @NonNull TextView seeAll,
      @NonNull TextView updateTo, @NonNull TextView zanNum, @NonNull View click) {
    this.rootView = rootView;
    this.cover = cover;
    this.bookName = bookName;
    this.seeAll = seeAll;
    this.updateTo = updateTo;
    this.zanNum = zanNum;
    this.click = click;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemCartoonUpdateWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemCartoonUpdateWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the layout's own root always comes back; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.store_item_cartoon_update_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemCartoonUpdateWeeklyBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "ivCover";
      // The cover and book-name IDs come from the storyaholic R class, while the others use
      // com.torbedor.read.R. Both kinds must resolve inside this layout.
      ImageView cover = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      // Example: if the layout lacks iv_cover, missingId is still ivCover at this point, so the
      // exception reads "Missing required view with ID: ivCover".
      if (cover == null) {
        break missingId;
      }

      missingId = "tvBookName";
      TextView bookName = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_book_name);
      if (bookName == null) {
        break missingId;
      }

      missingId = "tvBtnSeeAll";
      TextView seeAll = (TextView) rootView.findViewById(R.id.tv_btn_see_all);
      if (seeAll == null) {
        break missingId;
      }

      missingId = "tvUpdateTo";
      TextView updateTo = (TextView) rootView.findViewById(R.id.tv_update_to);
      if (updateTo == null) {
        break missingId;
      }

      missingId = "tvZanNum";
      TextView zanNum = (TextView) rootView.findViewById(R.id.tv_zan_num);
      if (zanNum == null) {
        break missingId;
      }

      missingId = "vClick";
      View click = rootView.findViewById(R.id.v_click);
      if (click == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another type fails here with
      // ClassCastException even though every child was found.
      return new StoreItemCartoonUpdateWeeklyBinding((ConstraintLayout) rootView, cover, bookName,
          seeAll, updateTo, zanNum, click);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

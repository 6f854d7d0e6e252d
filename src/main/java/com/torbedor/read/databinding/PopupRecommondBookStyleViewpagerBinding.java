/*
 * Binds the popup_recommond_book_style_viewpager layout: a RelativeLayout root holding an add
 * button, a ViewPager2, a close image, a LinearLayout content area and two text views. Both
 * inflate overloads finish in bind, which finds the six children by ID under the root in a fixed
 * order. bind constructs the binding only when all six exist, and otherwise throws
 * NullPointerException with the first absent name. The fields are final and set once, so the
 * binding stays tied to the tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class PopupRecommondBookStyleViewpagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton recommondAddtobookshelfId;

  @NonNull
  public final ViewPager2 recommondBookViewpagerId;

  @NonNull
  public final ImageView recommondCloseId;

  @NonNull
  public final LinearLayout recommondContentId;

  @NonNull
  public final TextView titleId;

  @NonNull
  public final TextView tvName;

  /**
   * Assigns the views unchecked; the non-null guarantee comes from bind.
   */
  public PopupRecommondBookStyleViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton recommondAddtobookshelfId,
      @NonNull ViewPager2 recommondBookViewpagerId, @NonNull ImageView recommondCloseId,
      @NonNull LinearLayout recommondContentId, @NonNull TextView titleId,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.recommondAddtobookshelfId = recommondAddtobookshelfId;
    this.recommondBookViewpagerId = recommondBookViewpagerId;
    this.recommondCloseId = recommondCloseId;
    this.recommondContentId = recommondContentId;
    this.titleId = titleId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommondBookStyleViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommondBookStyleViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the call returns the layout root; when attachToParent is true the
    // root is added to parent afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.popup_recommond_book_style_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommondBookStyleViewpagerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its name.
    String missingId;
    // Example: if only tv_name is absent, the five earlier lookups succeed and the message names
    // tvName.
    missingView: {
      missingId = "recommondAddtobookshelfId";
      MaterialButton recommondAddtobookshelfId = rootView.findViewById(R.id.recommond_addtobookshelf_id);
      if (recommondAddtobookshelfId == null) {
        break missingView;
      }

      missingId = "recommondBookViewpagerId";
      ViewPager2 recommondBookViewpagerId = rootView.findViewById(R.id.recommond_book_viewpager_id);
      if (recommondBookViewpagerId == null) {
        break missingView;
      }

      missingId = "recommondCloseId";
      ImageView recommondCloseId = rootView.findViewById(R.id.recommond_close_id);
      if (recommondCloseId == null) {
        break missingView;
      }

      missingId = "recommondContentId";
      // The type must match the layout: a view under this ID that is not a LinearLayout throws
      // ClassCastException on assignment.
      LinearLayout recommondContentId = rootView.findViewById(R.id.recommond_content_id);
      if (recommondContentId == null) {
        break missingView;
      }

      missingId = "titleId";
      TextView titleId = rootView.findViewById(R.id.title_id);
      if (titleId == null) {
        break missingView;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingView;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new PopupRecommondBookStyleViewpagerBinding((RelativeLayout) rootView,
          recommondAddtobookshelfId, recommondBookViewpagerId, recommondCloseId,
          recommondContentId, titleId, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

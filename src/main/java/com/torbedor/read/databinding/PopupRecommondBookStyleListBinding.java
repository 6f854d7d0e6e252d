/*
 * Binds the popup_recommond_book_style_list layout: a RelativeLayout root with a book list, a
 * close image, a FrameLayout content area and two AppCompatTextView fields. inflate loads the
 * layout and passes the tree to bind. bind looks up each child by ID in field order and either
 * builds the binding or throws NullPointerException naming the first view it could not find. Once
 * built, the fields are final and point into that one tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopupRecommondBookStyleListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView recommondBookListId;

  @NonNull
  public final ImageView recommondCloseId;

  @NonNull
  public final FrameLayout recommondContentId;

  @NonNull
  public final AppCompatTextView recommondRefreshId;

  @NonNull
  public final AppCompatTextView titleTxt;

  /**
   * Stores the given views as they are; no lookup or check happens here.
   */
  public PopupRecommondBookStyleListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView recommondBookListId, @NonNull ImageView recommondCloseId,
      @NonNull FrameLayout recommondContentId, @NonNull AppCompatTextView recommondRefreshId,
      @NonNull AppCompatTextView titleTxt) {
    this.rootView = rootView;
    this.recommondBookListId = recommondBookListId;
    this.recommondCloseId = recommondCloseId;
    this.recommondContentId = recommondContentId;
    this.recommondRefreshId = recommondRefreshId;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommondBookStyleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout attributes on the root are not applied as layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommondBookStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the inflated root, so bind sees the popup and not parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_recommond_book_style_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommondBookStyleListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its name.
    String missingId;
    missingView: {
      missingId = "recommondBookListId";
      ListView recommondBookListId = rootView.findViewById(R.id.recommond_book_list_id);
      if (recommondBookListId == null) {
        break missingView;
      }

      missingId = "recommondCloseId";
      ImageView recommondCloseId = rootView.findViewById(R.id.recommond_close_id);
      if (recommondCloseId == null) {
        break missingView;
      }

      missingId = "recommondContentId";
      // The content view must be a FrameLayout; a view of another type under this ID throws
      // ClassCastException on assignment.
      FrameLayout recommondContentId = rootView.findViewById(R.id.recommond_content_id);
      if (recommondContentId == null) {
        break missingView;
      }

      missingId = "recommondRefreshId";
      AppCompatTextView recommondRefreshId = rootView.findViewById(R.id.recommond_refresh_id);
      if (recommondRefreshId == null) {
        break missingView;
      }

      missingId = "titleTxt";
      AppCompatTextView titleTxt = rootView.findViewById(R.id.title_txt);
      if (titleTxt == null) {
        break missingView;
      }

      // Throws ClassCastException when rootView is not a RelativeLayout.
      return new PopupRecommondBookStyleListBinding((RelativeLayout) rootView, recommondBookListId,
          recommondCloseId, recommondContentId, recommondRefreshId, titleTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

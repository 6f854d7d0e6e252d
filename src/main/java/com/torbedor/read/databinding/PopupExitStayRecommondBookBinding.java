/*
 * Binds the popup_exit_stay_recommond_book layout, whose RelativeLayout root holds a list, a close
 * image, a content RelativeLayout and two AppCompatTextView fields. inflate builds the tree from
 * the layout resource and passes it to bind. bind looks up the five views in a fixed order and
 * throws NullPointerException naming the first one that is absent. The resulting object only
 * stores references and keeps no other state, so one can be built for each inflated tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopupExitStayRecommondBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView recommondBookListId;

  @NonNull
  public final ImageView recommondCloseId;

  @NonNull
  public final RelativeLayout recommondContentId;

  @NonNull
  public final AppCompatTextView recommondRefreshId;

  @NonNull
  public final AppCompatTextView titleTxt;

  /**
   * Accepts the views without checks; bind is the path that confirms they were found.
   */
  public PopupExitStayRecommondBookBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView recommondBookListId, @NonNull ImageView recommondCloseId,
      @NonNull RelativeLayout recommondContentId, @NonNull AppCompatTextView recommondRefreshId,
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
  public static PopupExitStayRecommondBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExitStayRecommondBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned View is the layout root, not parent; when a parent is given,
    // the root still gets layout parameters built against it.
    View root = inflater.inflate(R.layout.popup_exit_stay_recommond_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExitStayRecommondBookBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its name.
    String missingId;
    // The order of lookups decides which name is reported: if the list and the title are both
    // missing, recommondBookListId is named.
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
      RelativeLayout recommondContentId = rootView.findViewById(R.id.recommond_content_id);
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

      // Casting to RelativeLayout means bind rejects any other root type with ClassCastException.
      return new PopupExitStayRecommondBookBinding((RelativeLayout) rootView, recommondBookListId,
          recommondCloseId, recommondContentId, recommondRefreshId, titleTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the search_localindex_dialog layout, whose root is a ZYShadowLinearLayout, and exposes
 * nine of its child views. inflate creates the view tree and passes the root to bind. bind looks
 * up the children in a fixed order and throws with the first absent id's name, or passes all nine
 * with the cast root to the constructor. llSearchBar has the same type as the root, but it is
 * found separately by its own id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

public final class SearchLocalindexDialogBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Button btSearchToBookcity;

  @NonNull
  public final LinearLayout llNotResult;

  @NonNull
  public final ZYShadowLinearLayout llSearchBar;

  @NonNull
  public final ListView lvSearchBooks;

  @NonNull
  public final ThemeRelativeLayout publicTitleLayout;

  @NonNull
  public final ImageView_EX_TH publicTopBtnR;

  @NonNull
  public final LinearLayout publicTopRight;

  @NonNull
  public final RelativeLayout searchBookTopContent;

  @NonNull
  public final SearchTextView tvPrompt;

  /**
   * Stores each argument in the field of the same name, without checks.
   */
  public SearchLocalindexDialogBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull Button btSearchToBookcity, @NonNull LinearLayout llNotResult,
      @NonNull ZYShadowLinearLayout llSearchBar, @NonNull ListView lvSearchBooks,
      @NonNull ThemeRelativeLayout publicTitleLayout, @NonNull ImageView_EX_TH publicTopBtnR,
      @NonNull LinearLayout publicTopRight, @NonNull RelativeLayout searchBookTopContent,
      @NonNull SearchTextView tvPrompt) {
    this.rootView = rootView;
    this.btSearchToBookcity = btSearchToBookcity;
    this.llNotResult = llNotResult;
    this.llSearchBar = llSearchBar;
    this.lvSearchBooks = lvSearchBooks;
    this.publicTitleLayout = publicTitleLayout;
    this.publicTopBtnR = publicTopBtnR;
    this.publicTopRight = publicTopRight;
    this.searchBookTopContent = searchBookTopContent;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocalindexDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocalindexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return this layout's root, which the cast in
    // bind depends on.
    View root = inflater.inflate(R.layout.search_localindex_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocalindexDialogBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is named in the exception.
    String missingId;
    // The block is left only by a break after a failed lookup, or by the return once all nine
    // lookups have succeeded.
    missingView: {
      missingId = "btSearchToBookcity";
      Button btSearchToBookcity = (Button) rootView.findViewById(R.id.bt_search_to_bookcity);
      if (btSearchToBookcity == null) {
        break missingView;
      }

      missingId = "llNotResult";
      LinearLayout llNotResult = (LinearLayout) rootView.findViewById(R.id.llNotResult);
      if (llNotResult == null) {
        break missingView;
      }

      missingId = "llSearchBar";
      // The view under ll_search_bar must be a ZYShadowLinearLayout, or the cast throws
      // ClassCastException.
      ZYShadowLinearLayout llSearchBar = (ZYShadowLinearLayout) rootView.findViewById(R.id.ll_search_bar);
      if (llSearchBar == null) {
        break missingView;
      }

      missingId = "lvSearchBooks";
      ListView lvSearchBooks = (ListView) rootView.findViewById(R.id.lv_search_books);
      if (lvSearchBooks == null) {
        break missingView;
      }

      // The name reported is publicTitleLayoutID, taken from the layout id, while the field is
      // publicTitleLayout.
      missingId = "publicTitleLayoutID";
      ThemeRelativeLayout publicTitleLayout = (ThemeRelativeLayout) rootView.findViewById(R.id.public_title_layout_ID);
      if (publicTitleLayout == null) {
        break missingView;
      }

      missingId = "publicTopBtnR";
      ImageView_EX_TH publicTopBtnR = (ImageView_EX_TH) rootView.findViewById(R.id.public_top_btn_r);
      if (publicTopBtnR == null) {
        break missingView;
      }

      missingId = "publicTopRight";
      LinearLayout publicTopRight = (LinearLayout) rootView.findViewById(R.id.public_top_right);
      if (publicTopRight == null) {
        break missingView;
      }

      missingId = "searchBookTopContent";
      RelativeLayout searchBookTopContent = (RelativeLayout) rootView.findViewById(R.id.search_book_top_content);
      if (searchBookTopContent == null) {
        break missingView;
      }

      missingId = "tvPrompt";
      // tv_prompt must hold a SearchTextView here; a plain TextView with that id throws
      // ClassCastException.
      SearchTextView tvPrompt = (SearchTextView) rootView.findViewById(R.id.tv_prompt);
      if (tvPrompt == null) {
        break missingView;
      }

      // The root is cast to ZYShadowLinearLayout, so a root of another type fails with
      // ClassCastException.
      return new SearchLocalindexDialogBinding((ZYShadowLinearLayout) rootView, btSearchToBookcity,
          llNotResult, llSearchBar, lvSearchBooks, publicTitleLayout, publicTopBtnR, publicTopRight,
          searchBookTopContent, tvPrompt);
    }
    // missingId holds the last name assigned before the failed lookup; for example,
    // searchBookTopContent when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the search_localbook_dialog layout: a LinearLayout root plus thirteen child views,
 * including buttons, a search field, image views, a list, layouts and a prompt text. inflate
 * creates the view tree and passes its root to bind. bind looks up each child in declaration
 * order, stops at the first one that is absent, and throws with that id's name. On success, all
 * thirteen views and the root go to the constructor, which stores them in final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.read.R;

public final class SearchLocalbookDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btDismiss;

  @NonNull
  public final Button btSearchToBookcity;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView_EX_TH ibtnBack;

  @NonNull
  public final ImageView ibtnScan;

  @NonNull
  public final ImageView ibtnSearchIcon;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final ListView lvSearchBooks;

  @NonNull
  public final RelativeLayout rlSearchNomatch;

  @NonNull
  public final ThemeRelativeLayout searchBgId;

  @NonNull
  public final ThemeLinearLayout searchTitlebar;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Parameters follow the same order as the lookups in bind, and each one is assigned unchanged to
   * the field of the same name.
   */
  public SearchLocalbookDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btDismiss,
      @NonNull Button btSearchToBookcity, @NonNull EditText etSearch,
      @NonNull ImageView_EX_TH ibtnBack, @NonNull ImageView ibtnScan,
      @NonNull ImageView ibtnSearchIcon, @NonNull View line, @NonNull LinearLayout llSearchBar,
      @NonNull ListView lvSearchBooks, @NonNull RelativeLayout rlSearchNomatch,
      @NonNull ThemeRelativeLayout searchBgId, @NonNull ThemeLinearLayout searchTitlebar,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.btDismiss = btDismiss;
    this.btSearchToBookcity = btSearchToBookcity;
    this.etSearch = etSearch;
    this.ibtnBack = ibtnBack;
    this.ibtnScan = ibtnScan;
    this.ibtnSearchIcon = ibtnSearchIcon;
    this.line = line;
    this.llSearchBar = llSearchBar;
    this.lvSearchBooks = lvSearchBooks;
    this.rlSearchNomatch = rlSearchNomatch;
    this.searchBgId = searchBgId;
    this.searchTitlebar = searchTitlebar;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocalbookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so it has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocalbookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog layout's root; with true, the
    // inflater would return the parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.search_localbook_dialog, parent, false);
    // Callers asking to attach must pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocalbookDialogBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is named in the exception.
    String missingId;
    // Lookups run in field order, and missingId is reassigned before each one, so breaking out
    // leaves the name of the first view not found.
    missingView: {
      missingId = "btDismiss";
      Button btDismiss = (Button) rootView.findViewById(R.id.bt_dismiss);
      if (btDismiss == null) {
        break missingView;
      }

      missingId = "btSearchToBookcity";
      Button btSearchToBookcity = (Button) rootView.findViewById(R.id.bt_search_to_bookcity);
      if (btSearchToBookcity == null) {
        break missingView;
      }

      missingId = "etSearch";
      EditText etSearch = (EditText) rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingView;
      }

      missingId = "ibtnBack";
      // The view under ibtn_back must be an ImageView_EX_TH; a plain ImageView there throws
      // ClassCastException.
      ImageView_EX_TH ibtnBack = (ImageView_EX_TH) rootView.findViewById(R.id.ibtn_back);
      if (ibtnBack == null) {
        break missingView;
      }

      missingId = "ibtnScan";
      ImageView ibtnScan = (ImageView) rootView.findViewById(R.id.ibtn_scan);
      if (ibtnScan == null) {
        break missingView;
      }

      missingId = "ibtnSearchIcon";
      ImageView ibtnSearchIcon = (ImageView) rootView.findViewById(R.id.ibtn_search_icon);
      if (ibtnSearchIcon == null) {
        break missingView;
      }

      missingId = "line";
      // Only this lookup uses an id constant from a resource class outside this package's R;
      // findViewById matches only on the integer value.
      View line = rootView.findViewById(com.ironsource.sdk.mediation.R.id.line);
      if (line == null) {
        break missingView;
      }

      missingId = "llSearchBar";
      LinearLayout llSearchBar = (LinearLayout) rootView.findViewById(R.id.ll_search_bar);
      if (llSearchBar == null) {
        break missingView;
      }

      missingId = "lvSearchBooks";
      ListView lvSearchBooks = (ListView) rootView.findViewById(R.id.lv_search_books);
      if (lvSearchBooks == null) {
        break missingView;
      }

      missingId = "rlSearchNomatch";
      RelativeLayout rlSearchNomatch = (RelativeLayout) rootView.findViewById(R.id.rl_search_nomatch);
      if (rlSearchNomatch == null) {
        break missingView;
      }

      // The reported name is searchBgID, matching the layout id search_bg_ID, while the field is
      // spelled searchBgId.
      missingId = "searchBgID";
      ThemeRelativeLayout searchBgId = (ThemeRelativeLayout) rootView.findViewById(R.id.search_bg_ID);
      if (searchBgId == null) {
        break missingView;
      }

      missingId = "searchTitlebar";
      ThemeLinearLayout searchTitlebar = (ThemeLinearLayout) rootView.findViewById(R.id.search_titlebar);
      if (searchTitlebar == null) {
        break missingView;
      }

      missingId = "tvPrompt";
      TextView tvPrompt = (TextView) rootView.findViewById(R.id.tv_prompt);
      if (tvPrompt == null) {
        break missingView;
      }

      // The root is cast to LinearLayout, so bind accepts only a view of that type as the root.
      return new SearchLocalbookDialogBinding((LinearLayout) rootView, btDismiss,
          btSearchToBookcity, etSearch, ibtnBack, ibtnScan, ibtnSearchIcon, line, llSearchBar,
          lvSearchBooks, rlSearchNomatch, searchBgId, searchTitlebar, tvPrompt);
    }
    // Only a break reaches this line, so missingId always holds one of the thirteen names set
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

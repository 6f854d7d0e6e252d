/*
 * Gives typed access to a download list screen: an ExpandableListView, three text views and a
 * LinearLayout under a LinearLayout root. inflate builds it detached, adds it to the parent only
 * when asked, and passes the root to bind. bind finds the five children by id in order and throws
 * naming the first one that is absent, so a returned binding never has a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonDownloadDeleteLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cartoonDownloadEdit;

  @NonNull
  public final ExpandableListView cartoonDownloadLv;

  @NonNull
  public final TextView cartoonDownloadPauseAll;

  @NonNull
  public final TextView cartoonDownloadStartAll;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  public CartoonDownloadDeleteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartoonDownloadEdit, @NonNull ExpandableListView cartoonDownloadLv,
      @NonNull TextView cartoonDownloadPauseAll, @NonNull TextView cartoonDownloadStartAll,
      @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartoonDownloadEdit = cartoonDownloadEdit;
    this.cartoonDownloadLv = cartoonDownloadLv;
    this.cartoonDownloadPauseAll = cartoonDownloadPauseAll;
    this.cartoonDownloadStartAll = cartoonDownloadStartAll;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so the inflated root itself is returned rather
    // than the parent, and bind searches from it. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cartoon_download_delete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadDeleteLayoutBinding bind(@NonNull View rootView) {
    String missingName;
    // Lookups run edit, list, pause-all, start-all, then the LinearLayout. If the list and both
    // buttons are absent, only cartoonDownloadLv is reported, because the first failure breaks
    // out.
    missingId: {
      missingName = "cartoonDownloadEdit";
      TextView cartoonDownloadEdit = rootView.findViewById(R.id.cartoon_download_edit);
      if (cartoonDownloadEdit == null) {
        break missingId;
      }

      missingName = "cartoonDownloadLv";
      // The ExpandableListView type is enforced at assignment, so a view of another class with
      // this id fails with ClassCastException, not with the missing-view message.
      ExpandableListView cartoonDownloadLv = rootView.findViewById(R.id.cartoon_download_lv);
      if (cartoonDownloadLv == null) {
        break missingId;
      }

      missingName = "cartoonDownloadPauseAll";
      TextView cartoonDownloadPauseAll =
          rootView.findViewById(R.id.cartoon_download_pause_all);
      if (cartoonDownloadPauseAll == null) {
        break missingId;
      }

      missingName = "cartoonDownloadStartAll";
      TextView cartoonDownloadStartAll =
          rootView.findViewById(R.id.cartoon_download_start_all);
      if (cartoonDownloadStartAll == null) {
        break missingId;
      }

      missingName = "themellSkinAndFont";
      // The same id is also looked up by the chapter layout binding. Each lookup searches only the
      // subtree of the root passed in.
      LinearLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last and throws ClassCastException for any other
      // root type.
      return new CartoonDownloadDeleteLayoutBinding((LinearLayout) rootView, cartoonDownloadEdit,
          cartoonDownloadLv, cartoonDownloadPauseAll, cartoonDownloadStartAll, themellSkinAndFont);
    }
    // This is reached only through a break, with missingName holding the label set just before the
    // failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

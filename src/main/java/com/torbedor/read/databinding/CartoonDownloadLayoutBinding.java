/*
 * Holds typed references into the cartoon_download_layout view tree: its LinearLayout root plus
 * five required children, each kept in a final field so callers do not repeat lookups. Both
 * inflate overloads build the tree and end in bind, and bind can also take a tree inflated
 * elsewhere. bind resolves the children by id in a fixed order and throws on the first one it
 * cannot find, so a returned binding never holds a null view.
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

import com.torbedor.iReader.cartoon.view.CartoonGridView;
import com.torbedor.read.R;

public final class CartoonDownloadLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a tree whose top element is another type
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CartoonGridView downloadGrid;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView startSize;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  public CartoonDownloadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CartoonGridView downloadGrid, @NonNull TextView startButton,
      @NonNull LinearLayout startLayout, @NonNull TextView startSize,
      @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.downloadGrid = downloadGrid;
    this.startButton = startButton;
    this.startLayout = startLayout;
    this.startSize = startSize;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root, but the inflater is told
   * not to attach it. When attachToParent is true, the root is added afterwards with addView, so
   * parent must then be non-null.
   */
  @NonNull
  public static CartoonDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup records a field name and breaks to the throw below this block. Only when
    // all five lookups succeed does the return inside the block run. For example, if the grid is
    // found but cartoon_download_start is absent, the message reads "Missing required view with
    // ID: cartoonDownloadStart", and the later ids are never checked.
    missingId: {
      id = R.id.cartoon_download_gv;
      CartoonGridView downloadGrid = rootView.findViewById(id);
      if (downloadGrid == null) {
        missingId = "cartoonDownloadGv";
        break missingId;
      }

      id = R.id.cartoon_download_start;
      TextView startButton = rootView.findViewById(id);
      if (startButton == null) {
        missingId = "cartoonDownloadStart";
        break missingId;
      }

      id = R.id.cartoon_download_start_layout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        missingId = "cartoonDownloadStartLayout";
        break missingId;
      }

      id = R.id.cartoon_download_start_size;
      TextView startSize = rootView.findViewById(id);
      if (startSize == null) {
        missingId = "cartoonDownloadStartSize";
        break missingId;
      }

      id = R.id.themell_skin_and_font;
      LinearLayout themellSkinAndFont = rootView.findViewById(id);
      if (themellSkinAndFont == null) {
        missingId = "themellSkinAndFont";
        break missingId;
      }

      return new CartoonDownloadLayoutBinding((LinearLayout) rootView, downloadGrid, startButton,
          startLayout, startSize, themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cartoon_read_menu_head tree: a LinearLayout root with four ImageViews and one
 * TextView, each held in a final field. The inflate overloads create the tree and pass it to bind,
 * which callers may also use directly on an existing tree. bind resolves the five children one by
 * one and throws at the first one absent, so it never returns a partly filled binding.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonReadMenuHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView menuHeadItemBbs;

  @NonNull
  public final ImageView menuHeadItemDownload;

  @NonNull
  public final TextView menuPaintTitle;

  @NonNull
  public final ImageView readBack;

  @NonNull
  public final ImageView readMore;

  public CartoonReadMenuHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuHeadItemBbs, @NonNull ImageView menuHeadItemDownload,
      @NonNull TextView menuPaintTitle, @NonNull ImageView readBack, @NonNull ImageView readMore) {
    this.rootView = rootView;
    this.menuHeadItemBbs = menuHeadItemBbs;
    this.menuHeadItemDownload = menuHeadItemDownload;
    this.menuPaintTitle = menuPaintTitle;
    this.readBack = readBack;
    this.readMore = readMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root and nothing is attached.
   * The caller must place the returned root into a hierarchy itself.
   */
  @NonNull
  public static CartoonReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with addView
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static CartoonReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_read_menu_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonReadMenuHeadBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup stores its field name in missingId before breaking out. For example, if
    // menu_head_item_bbs resolves but menu_head_item_download does not, the exception reads
    // "Missing required view with ID: menuHeadItemDownload", and the title, back and more views
    // are not searched.
    missingId: {
      id = R.id.menu_head_item_bbs;
      ImageView menuHeadItemBbs = rootView.findViewById(id);
      if (menuHeadItemBbs == null) {
        missingId = "menuHeadItemBbs";
        break missingId;
      }

      id = R.id.menu_head_item_download;
      ImageView menuHeadItemDownload = rootView.findViewById(id);
      if (menuHeadItemDownload == null) {
        missingId = "menuHeadItemDownload";
        break missingId;
      }

      id = R.id.menu_paint_title;
      TextView menuPaintTitle = rootView.findViewById(id);
      if (menuPaintTitle == null) {
        missingId = "menuPaintTitle";
        break missingId;
      }

      id = R.id.read_back;
      ImageView readBack = rootView.findViewById(id);
      if (readBack == null) {
        missingId = "readBack";
        break missingId;
      }

      id = R.id.read_more;
      ImageView readMore = rootView.findViewById(id);
      if (readMore == null) {
        missingId = "readMore";
        break missingId;
      }

      // This is reached only after all five lookups succeed. The cast still requires the root to
      // be a LinearLayout.
      return new CartoonReadMenuHeadBinding((LinearLayout) rootView, menuHeadItemBbs,
          menuHeadItemDownload, menuPaintTitle, readBack, readMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the my_booklist layout, so callers can reach its title
 * bar, view pager, two LinearLayout indicators and two TextViews without repeated lookups. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up each required
 * child ID in a fixed order and either builds the binding or throws, naming the first absent ID.
 * All references are final and set once in the constructor, so a binding stays tied to the view
 * tree it was built from.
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

public final class MyBooklistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final LinearLayout indicatorCollect;

  @NonNull
  public final LinearLayout indicatorMy;

  @NonNull
  public final ZYViewPager myBooklistViewPager;

  @NonNull
  public final TextView myText;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  public MyBooklistBinding(@NonNull LinearLayout rootView, @NonNull TextView collectText,
      @NonNull LinearLayout indicatorCollect, @NonNull LinearLayout indicatorMy,
      @NonNull ZYViewPager myBooklistViewPager, @NonNull TextView myText,
      @NonNull ZYTitleBar publicTitle, @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.collectText = collectText;
    this.indicatorCollect = indicatorCollect;
    this.indicatorMy = indicatorMy;
    this.myBooklistViewPager = myBooklistViewPager;
    this.myText = myText;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBooklistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without container-derived LayoutParams and is not
    // attached anywhere; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply LayoutParams while inflate
    // still returns the layout's own root rather than the parent. Attaching is done separately
    // below, so bind always receives that root.
    View root = inflater.inflate(R.layout.my_booklist, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBooklistBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned before each lookup, so a break out of this labeled block carries the
    // name of the view just missed. Checks stop at the first absent view: if both collect_text and
    // my_text are missing, the message ends in "collectText".
    missingId: {
      missingId = "collectText";
      TextView collectText = rootView.findViewById(R.id.collect_text);
      if (collectText == null) {
        break missingId;
      }

      missingId = "indicatorCollect";
      LinearLayout indicatorCollect = rootView.findViewById(R.id.indicator_collect);
      if (indicatorCollect == null) {
        break missingId;
      }

      missingId = "indicatorMy";
      LinearLayout indicatorMy = rootView.findViewById(R.id.indicator_my);
      if (indicatorMy == null) {
        break missingId;
      }

      missingId = "myBooklistViewPager";
      ZYViewPager myBooklistViewPager = rootView.findViewById(R.id.my_booklist_view_pager);
      if (myBooklistViewPager == null) {
        break missingId;
      }

      missingId = "myText";
      TextView myText = rootView.findViewById(R.id.my_text);
      if (myText == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      LinearLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      // The view passed in must itself be a LinearLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new MyBooklistBinding((LinearLayout) rootView, collectText, indicatorCollect,
          indicatorMy, myBooklistViewPager, myText, publicTitle, themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

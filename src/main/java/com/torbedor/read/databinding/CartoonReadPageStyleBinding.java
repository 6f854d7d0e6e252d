/*
 * Binds the cartoon_read_page_style tree: three AppCompatCheckBox views and three LinearLayout
 * containers under a LinearLayout root, kept as final fields in the order bind resolves them. The
 * inflate overloads produce the tree and delegate to bind, which may also be called directly on a
 * tree inflated elsewhere. bind looks up all six children and stops at the first missing one with
 * a NullPointerException naming its field, so callers never receive a partly filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonReadPageStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox adjustScreenCheck;

  @NonNull
  public final LinearLayout adjustScreenRl;

  @NonNull
  public final AppCompatCheckBox cartoonImmersiveCheck;

  @NonNull
  public final LinearLayout cartoonImmersiveContent;

  @NonNull
  public final AppCompatCheckBox cartoonMenuPageCheck;

  @NonNull
  public final LinearLayout cartoonMenuPageH;

  /**
   * Stores the references as given, without checks. Only bind performs the null checks, so code
   * that calls this constructor directly must supply non-null views itself.
   */
  public CartoonReadPageStyleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox adjustScreenCheck, @NonNull LinearLayout adjustScreenRl,
      @NonNull AppCompatCheckBox cartoonImmersiveCheck,
      @NonNull LinearLayout cartoonImmersiveContent,
      @NonNull AppCompatCheckBox cartoonMenuPageCheck, @NonNull LinearLayout cartoonMenuPageH) {
    this.rootView = rootView;
    this.adjustScreenCheck = adjustScreenCheck;
    this.adjustScreenRl = adjustScreenRl;
    this.cartoonImmersiveCheck = cartoonImmersiveCheck;
    this.cartoonImmersiveContent = cartoonImmersiveContent;
    this.cartoonMenuPageCheck = cartoonMenuPageCheck;
    this.cartoonMenuPageH = cartoonMenuPageH;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonReadPageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to build layout params. Attaching is done afterwards through
   * addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static CartoonReadPageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_read_page_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonReadPageStyleBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The six lookups alternate check box and container: adjust_screen, cartoon_immersive, then
    // cartoon_menu_page. If adjust_screen_check and adjust_screen_rl resolve but
    // cartoon_immersive_check does not, missingId is "cartoonImmersiveCheck" and the remaining
    // three ids are skipped. findViewById searches the root itself and then its descendants.
    missingId: {
      id = R.id.adjust_screen_check;
      AppCompatCheckBox adjustScreenCheck = rootView.findViewById(id);
      if (adjustScreenCheck == null) {
        missingId = "adjustScreenCheck";
        break missingId;
      }

      id = R.id.adjust_screen_rl;
      LinearLayout adjustScreenRl = rootView.findViewById(id);
      if (adjustScreenRl == null) {
        missingId = "adjustScreenRl";
        break missingId;
      }

      id = R.id.cartoon_immersive_check;
      AppCompatCheckBox cartoonImmersiveCheck = rootView.findViewById(id);
      if (cartoonImmersiveCheck == null) {
        missingId = "cartoonImmersiveCheck";
        break missingId;
      }

      id = R.id.cartoon_immersive_content;
      LinearLayout cartoonImmersiveContent = rootView.findViewById(id);
      if (cartoonImmersiveContent == null) {
        missingId = "cartoonImmersiveContent";
        break missingId;
      }

      id = R.id.cartoon_menu_page_check;
      AppCompatCheckBox cartoonMenuPageCheck = rootView.findViewById(id);
      if (cartoonMenuPageCheck == null) {
        missingId = "cartoonMenuPageCheck";
        break missingId;
      }

      id = R.id.cartoon_menu_page_h;
      LinearLayout cartoonMenuPageH = rootView.findViewById(id);
      if (cartoonMenuPageH == null) {
        missingId = "cartoonMenuPageH";
        break missingId;
      }

      // This return inside the labelled block is the only way out without throwing. The root must
      // be a LinearLayout, or the cast fails.
      return new CartoonReadPageStyleBinding((LinearLayout) rootView, adjustScreenCheck,
          adjustScreenRl, cartoonImmersiveCheck, cartoonImmersiveContent, cartoonMenuPageCheck,
          cartoonMenuPageH);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pop_auto_scroll layout, whose root is a LinearLayout, to seven typed child views: a
 * nested LinearLayout, three ImageViews, two TextViews and a Slider. Callers can inflate, which
 * builds the layout and optionally appends it to a parent. They can also call bind directly on a
 * root that is already inflated. bind searches the root's tree for each id in declaration order
 * and hands the results to the constructor, so every field is set once and is non-null after a
 * successful bind.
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

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopAutoScrollBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoScrollRoot;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  @NonNull
  public final TextView coverPage;

  @NonNull
  public final Slider runScrollSpeed;

  @NonNull
  public final ImageView runScrollState;

  @NonNull
  public final TextView scrollPage;

  public PopAutoScrollBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoScrollRoot, @NonNull ImageView brightLeftIcon,
      @NonNull ImageView brightRightIcon, @NonNull TextView coverPage,
      @NonNull Slider runScrollSpeed, @NonNull ImageView runScrollState,
      @NonNull TextView scrollPage) {
    this.rootView = rootView;
    this.autoScrollRoot = autoScrollRoot;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.coverPage = coverPage;
    this.runScrollSpeed = runScrollSpeed;
    this.runScrollState = runScrollState;
    this.scrollPage = scrollPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAutoScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAutoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_auto_scroll, parent, false);
    // addView appends the root as the parent's last child; a null parent with attachToParent true
    // throws here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAutoScrollBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order and stop at the first null, so if both cover_page and scroll_page
    // are absent, only coverPage is reported.
    missingId: {
      id = R.id.auto_scroll_root;
      LinearLayout autoScrollRoot = rootView.findViewById(id);
      if (autoScrollRoot == null) {
        missingId = "autoScrollRoot";
        break missingId;
      }

      id = R.id.bright_left_icon;
      ImageView brightLeftIcon = rootView.findViewById(id);
      if (brightLeftIcon == null) {
        missingId = "brightLeftIcon";
        break missingId;
      }

      id = R.id.bright_right_icon;
      ImageView brightRightIcon = rootView.findViewById(id);
      if (brightRightIcon == null) {
        missingId = "brightRightIcon";
        break missingId;
      }

      id = R.id.cover_page;
      TextView coverPage = rootView.findViewById(id);
      if (coverPage == null) {
        missingId = "coverPage";
        break missingId;
      }

      id = R.id.run_scroll_speed;
      Slider runScrollSpeed = rootView.findViewById(id);
      if (runScrollSpeed == null) {
        missingId = "runScrollSpeed";
        break missingId;
      }

      id = R.id.run_scroll_state;
      ImageView runScrollState = rootView.findViewById(id);
      if (runScrollState == null) {
        missingId = "runScrollState";
        break missingId;
      }

      id = R.id.scroll_page;
      TextView scrollPage = rootView.findViewById(id);
      if (scrollPage == null) {
        missingId = "scrollPage";
        break missingId;
      }

      return new PopAutoScrollBinding((LinearLayout) rootView, autoScrollRoot, brightLeftIcon,
          brightRightIcon, coverPage, runScrollSpeed, runScrollState, scrollPage);
    }
    // Reached only through a break, since the block's last statement returns; missingId has
    // therefore always been assigned when this runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

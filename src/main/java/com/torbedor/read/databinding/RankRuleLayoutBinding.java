/*
 * Wraps the rank_rule_layout view, a LinearLayout holding a rule text and a type image, and gives
 * callers typed access to both. Every inflation path goes through bind, which finds the two
 * children and throws a NullPointerException naming whichever one is absent first.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RankRuleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView rankRuleText;

  @NonNull
  public final AppCompatImageView rankTypeImage;

  public RankRuleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView rankRuleText,
      @NonNull AppCompatImageView rankTypeImage) {
    this.rootView = rootView;
    this.rankRuleText = rankRuleText;
    this.rankTypeImage = rankTypeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankRuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with the parent only informing its layout params. An
    // attachToParent of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.rank_rule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankRuleLayoutBinding bind(@NonNull View rootView) {
    // Name of the view that was not found, reported in the exception.
    String missingId;
    // The text view is checked before the image, so with both missing the message names
    // rankRuleTxt.
    missingId: {
      missingId = "rankRuleTxt";
      TextView rankRuleText = (TextView) rootView.findViewById(R.id.rank_rule_txt);
      if (rankRuleText == null) {
        break missingId;
      }

      missingId = "rankTypeImage";
      // findViewById returns a plain View, so this cast throws ClassCastException if
      // rank_type_image is not an AppCompatImageView.
      AppCompatImageView rankTypeImage =
          (AppCompatImageView) rootView.findViewById(R.id.rank_type_image);
      if (rankTypeImage == null) {
        break missingId;
      }

      return new RankRuleLayoutBinding((LinearLayout) rootView, rankRuleText, rankTypeImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view tree holding one image view and two text views, so callers reach them through typed
 * final fields instead of repeated lookups. The layout is inflated straight into a given parent,
 * and that parent then serves as the root. bind resolves each child by id in a fixed order and
 * stops at the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BtnLayoutActivityViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatTextView rechargeFirstText;

  @NonNull
  public final AppCompatTextView rechargeNameText;

  public BtnLayoutActivityViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatTextView rechargeFirstText,
      @NonNull AppCompatTextView rechargeNameText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.rechargeFirstText = rechargeFirstText;
    this.rechargeNameText = rechargeNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnLayoutActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's content is added to it and it becomes the root
    // that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is not
    // kept, and parent itself is what bind receives.
    inflater.inflate(R.layout.btn_layout_activity_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BtnLayoutActivityViewBinding bind(@NonNull View rootView) {
    String missingName;
    // Each step records the label of the view about to be looked up before doing the lookup, so
    // breaking out of the block leaves missingName naming the first view not found. For example,
    // if iv_first exists but tv_recharege_first does not, the message ends with tvRecharegeFirst.
    missingId: {
      missingName = "ivFirst";
      AppCompatImageView firstImage = rootView.findViewById(R.id.iv_first);
      if (firstImage == null) {
        break missingId;
      }

      missingName = "tvRecharegeFirst";
      AppCompatTextView rechargeFirstText = rootView.findViewById(R.id.tv_recharege_first);
      if (rechargeFirstText == null) {
        break missingId;
      }

      missingName = "tvRecharegeName";
      AppCompatTextView rechargeNameText = rootView.findViewById(R.id.tv_recharege_name);
      if (rechargeNameText == null) {
        break missingId;
      }

      return new BtnLayoutActivityViewBinding(rootView, firstImage, rechargeFirstText,
          rechargeNameText);
    }
    // This is reached only through a break, and the message joins a fixed prefix with the recorded
    // label.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

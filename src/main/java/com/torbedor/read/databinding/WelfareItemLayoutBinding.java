/*
 * Binds the welfare_item_layout tree: a FrameLayout root with a LinearLayout, an image and three
 * text views, each held as a final field. The inflate overloads build the view tree from the
 * resource and route the root through bind. bind searches each id in turn and constructs the
 * binding only when all five are found, so callers never see a null field; a missing view raises a
 * NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class WelfareItemLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView headTv1;

  @NonNull
  public final TextView headTv2;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tag;

  public WelfareItemLayoutBinding(@NonNull FrameLayout root, @NonNull LinearLayout content,
      @NonNull TextView headTv1, @NonNull TextView headTv2, @NonNull ImageView iv,
      @NonNull TextView tag) {
    this.root = root;
    this.content = content;
    this.headTv1 = headTv1;
    this.headTv2 = headTv2;
    this.iv = iv;
    this.tag = tag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelfareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root, and attaching is done by addView
    // below. The method thus returns the item root whether or not it was attached.
    View root = inflater.inflate(R.layout.welfare_item_layout, parent, false);
    // Setting the flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingId;
    // The first null lookup jumps to the throw and skips the rest. If content and head_tv_1
    // resolve but head_tv_2 does not, the message ends in headTv2 and iv and tag are never looked
    // up.
    missingId: {
      id = R.id.content;
      missingId = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head_tv_1;
      missingId = "headTv1";
      TextView headTv1 = rootView.findViewById(id);
      if (headTv1 == null) {
        break missingId;
      }

      id = R.id.head_tv_2;
      missingId = "headTv2";
      TextView headTv2 = rootView.findViewById(id);
      if (headTv2 == null) {
        break missingId;
      }

      id = R.id.iv;
      missingId = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tag;
      missingId = "tag";
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // The cast is unchecked, so the layout's root must be a FrameLayout or ClassCastException
      // follows.
      return new WelfareItemLayoutBinding((FrameLayout) rootView, content, headTv1, headTv2, iv,
          tag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

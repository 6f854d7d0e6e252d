/*
 * Binds welfare_get_gift_layout to typed fields: a LinearLayout root holding the TextViews btn1
 * and btn2, a LinearLayout content and a TextView tv. inflate inflates the layout detached,
 * optionally attaches it to the parent, and passes the root to bind. bind looks up the four
 * children in declaration order and either builds the binding or throws naming the first missing
 * one.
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

import com.torbedor.read.R;

public final class WelfareGetGiftLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tv;

  public WelfareGetGiftLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull LinearLayout content, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.content = content;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareGetGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareGetGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself, which bind needs in order to cast it.
    View root = inflater.inflate(R.layout.welfare_get_gift_layout, parent, false);
    // If attachToParent is true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareGetGiftLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, missingId holds the name reported in the exception.
    int id;
    String missingId;
    // missingId tracks the current step. For example, if btn_2 and tv are both absent, the break
    // at btn_2 reports "btn2" and tv is never searched.
    missingId: {
      id = R.id.btn_1;
      missingId = "btn1";
      TextView btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      missingId = "btn2";
      TextView btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      // R.id.content is the same constant WelfareDayGiftLayoutBinding uses. Lookups are scoped to
      // rootView's subtree, so each binding finds its own view.
      id = R.id.content;
      missingId = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv;
      missingId = "tv";
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new WelfareGetGiftLayoutBinding((LinearLayout) rootView, btn1, btn2, content, tv);
    }
    // This is reached only through a break, with missingId set by the failing step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds welfare_day_gift_layout, a LinearLayout root with a nested LinearLayout content and a
 * TextView welfareText, to typed fields. inflate inflates the layout detached, optionally adds the
 * root to a parent, and then delegates to bind. bind resolves both children by id in order and
 * throws on the first one missing.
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

public final class WelfareDayGiftLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView welfareText;

  public WelfareDayGiftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView welfareText) {
    this.rootView = rootView;
    this.content = content;
    this.welfareText = welfareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareDayGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareDayGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself; the optional attach happens in the next step.
    View root = inflater.inflate(R.layout.welfare_day_gift_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareDayGiftLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, missingId holds the name reported in the exception.
    int id;
    String missingId;
    missingId: {
      // findViewById also checks the root, so if the root LinearLayout carried the id content,
      // this field would be the same object as rootView.
      id = R.id.content;
      missingId = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // This is reached only after content was found. For example, a tree without welfare_text
      // reports "welfareText".
      id = R.id.welfare_text;
      missingId = "welfareText";
      TextView welfareText = rootView.findViewById(id);
      if (welfareText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new WelfareDayGiftLayoutBinding((LinearLayout) rootView, content, welfareText);
    }
    // No binding is returned with a null field; the first missing view ends the call here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

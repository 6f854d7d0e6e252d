/*
 * Binds welfare_gift_item_layout to typed fields: a LinearLayout root, a nested LinearLayout
 * itemContent and the TextViews ivButton, text and tvTime. inflate inflates the layout detached,
 * optionally adds the root to a parent, then calls bind. bind resolves the four children by id in
 * order and throws on the first one absent, so every field of a returned binding is non-null.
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

public final class WelfareGiftItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final TextView ivButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvTime;

  public WelfareGiftItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContent, @NonNull TextView ivButton, @NonNull TextView text,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.ivButton = ivButton;
    this.text = text;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root rather than the parent.
    View root = inflater.inflate(R.layout.welfare_gift_item_layout, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareGiftItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, missingId holds the name reported in the exception.
    int id;
    String missingId;
    // Each step records its id and name before searching. For example, a tree missing only tv_time
    // passes the first three lookups and reports "tvTime".
    missingId: {
      id = R.id.item_content;
      missingId = "itemContent";
      LinearLayout itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      // ivButton is typed as a TextView. If the view with id iv_button is not a TextView, the
      // generic findViewById fails with ClassCastException at this assignment.
      id = R.id.iv_button;
      missingId = "ivButton";
      TextView ivButton = rootView.findViewById(id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.text;
      missingId = "text";
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new WelfareGiftItemLayoutBinding((LinearLayout) rootView, itemContent, ivButton, text,
          tvTime);
    }
    // No partially filled binding is returned; the first missing view ends the call here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

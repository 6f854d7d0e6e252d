/*
 * Binds the recharge_tab_item layout, whose root is a CardView, to an icon, a name label and a
 * second CardView found by the top_up_root ID. inflate creates the view tree and passes it to
 * bind, which checks the three IDs in the order icon, name, root and throws on the first one not
 * found. Callers therefore get either every field non-null or no binding at all.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding represents a connection between a layout XML
 * file and associated views in code.
 */
public final class RechargeTabItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Kept apart from rootView because it is looked up by ID; findViewById also checks the root
   * itself, so this may be the same view if the root carries that ID.
   */
  @NonNull
  public final CardView topUpRoot;

  @NonNull
  public final ImageView topUpIcon;

  @NonNull
  public final TextView topUpName;

  public RechargeTabItemBinding(@NonNull CardView rootView, @NonNull ImageView topUpIcon,
      @NonNull TextView topUpName, @NonNull CardView topUpRoot) {
    this.rootView = rootView;
    this.topUpIcon = topUpIcon;
    this.topUpName = topUpName;
    this.topUpRoot = topUpRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the addView below does it only on request and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.recharge_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeTabItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The first null lookup leaves the block with that view's name; e.g. if top_up_name is absent
    // the exception reads "Missing required view with ID: topUpName" and topUpRoot is never
    // searched.
    missingId: {
      ImageView topUpIcon = (ImageView) rootView.findViewById(R.id.top_up_icon);
      if (topUpIcon == null) {
        missingId = "topUpIcon";
        break missingId;
      }

      TextView topUpName = (TextView) rootView.findViewById(R.id.top_up_name);
      if (topUpName == null) {
        missingId = "topUpName";
        break missingId;
      }

      CardView topUpRoot = (CardView) rootView.findViewById(R.id.top_up_root);
      if (topUpRoot == null) {
        missingId = "topUpRoot";
        break missingId;
      }

      // The cast requires the layout root to be a CardView, otherwise ClassCastException.
      return new RechargeTabItemBinding((CardView) rootView, topUpIcon, topUpName, topUpRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

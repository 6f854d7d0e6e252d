/*
 * Holds the LinearLayout root of the read_restminder layout and its four named children in final
 * typed fields. Instances come from inflate, which builds the tree and calls bind, or from bind on
 * an existing root; bind looks up the children in order and throws on the first missing one, so no
 * field it fills is null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadRestminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgRemain;

  @NonNull
  public final ImageView restCup;

  @NonNull
  public final CheckBox restminderNoId;

  @NonNull
  public final ImageView yesBtnId;

  /**
   * No checks happen here; callers bypassing bind must pass non-null views themselves.
   */
  public ReadRestminderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgRemain,
      @NonNull ImageView restCup, @NonNull CheckBox restminderNoId, @NonNull ImageView yesBtnId) {
    this.rootView = rootView;
    this.bgRemain = bgRemain;
    this.restCup = restCup;
    this.restminderNoId = restminderNoId;
    this.yesBtnId = yesBtnId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadRestminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadRestminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; a true
    // attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.read_restminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadRestminderBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; a missing view breaks out to the throw.
    String missingId;
    missingId: {
      missingId = "bgRemain";
      LinearLayout bgRemain = rootView.findViewById(R.id.bg_remain);
      if (bgRemain == null) {
        break missingId;
      }

      missingId = "restCup";
      ImageView restCup = rootView.findViewById(R.id.rest_cup);
      if (restCup == null) {
        break missingId;
      }

      missingId = "restminderNoId";
      // A view under restminder_no_id of a class other than CheckBox makes this assignment throw
      // ClassCastException.
      CheckBox restminderNoId = rootView.findViewById(R.id.restminder_no_id);
      if (restminderNoId == null) {
        break missingId;
      }

      missingId = "yesBtnId";
      ImageView yesBtnId = rootView.findViewById(R.id.yes_btn_id);
      if (yesBtnId == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout for this cast to succeed.
      return new ReadRestminderBinding((LinearLayout) rootView, bgRemain, restCup, restminderNoId,
          yesBtnId);
    }
    // A missing rest_cup, for example, yields "Missing required view with ID: restCup".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

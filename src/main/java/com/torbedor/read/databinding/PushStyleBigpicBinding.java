/*
 * Binds the views of a large-picture push layout: a background image and a row of two action texts
 * on the left and right inside a LinearLayout. Both inflate overloads create the layout and call
 * bind. bind looks up four ids in order and either builds the holder or throws a
 * NullPointerException naming the first one not found. The holder's fields are final, so it always
 * refers to the views of the tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PushStyleBigpicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBigpicBg;

  @NonNull
  public final LinearLayout llBippicBtn;

  @NonNull
  public final TextView tvActionLeft;

  @NonNull
  public final TextView tvActionRight;

  public PushStyleBigpicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBigpicBg,
      @NonNull LinearLayout llBippicBtn, @NonNull TextView tvActionLeft,
      @NonNull TextView tvActionRight) {
    this.rootView = rootView;
    this.ivBigpicBg = ivBigpicBg;
    this.llBippicBtn = llBippicBtn;
    this.tvActionLeft = tvActionLeft;
    this.tvActionRight = tvActionRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushStyleBigpicBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushStyleBigpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params, and attaching is done on the next lines; a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.push_style_bigpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushStyleBigpicBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of the view it needs, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "ivBigpicBg";
      ImageView ivBigpicBg = (ImageView) rootView.findViewById(R.id.iv_bigpic_bg);
      if (ivBigpicBg == null) {
        break missingId;
      }

      // The field name and the id keep the spelling used in the layout, so renaming either breaks
      // the link between this lookup and the layout.
      missingId = "llBippicBtn";
      LinearLayout llBippicBtn = (LinearLayout) rootView.findViewById(R.id.ll_bippic_btn);
      if (llBippicBtn == null) {
        break missingId;
      }

      missingId = "tvActionLeft";
      // The left and right action texts are separate ids, and a missing left one is reported
      // before the right one is checked.
      TextView tvActionLeft = (TextView) rootView.findViewById(R.id.tv_action_left);
      if (tvActionLeft == null) {
        break missingId;
      }

      missingId = "tvActionRight";
      TextView tvActionRight = (TextView) rootView.findViewById(R.id.tv_action_right);
      if (tvActionRight == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, after all four
      // lookups succeed.
      return new PushStyleBigpicBinding((RelativeLayout) rootView, ivBigpicBg, llBippicBtn,
          tvActionLeft, tvActionRight);
    }
    // Reached only by a break; missingId then holds the name set just before the lookup that
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

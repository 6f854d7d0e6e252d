/*
 * Binds store_homepage_new_user_layout, whose root is a LinearLayout holding a title TextView, an
 * inner LinearLayout and a RecyclerView. It follows the same path as the other bindings: inflate
 * builds the tree, and bind finds the three children by id in order and throws on the first absent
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreHomepageNewUserLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView newUserTitle;

  @NonNull
  public final LinearLayout layoutNewUser;

  @NonNull
  public final RecyclerView rlNewUserBlock;

  public StoreHomepageNewUserLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newUserTitle, @NonNull LinearLayout layoutNewUser,
      @NonNull RecyclerView rlNewUserBlock) {
    this.rootView = rootView;
    this.newUserTitle = newUserTitle;
    this.layoutNewUser = layoutNewUser;
    this.rlNewUserBlock = rlNewUserBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHomepageNewUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHomepageNewUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards by hand so the call returns the layout's root rather than the
    // parent. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.store_homepage_new_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHomepageNewUserLayoutBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.id_new_user_title;
      TextView newUserTitle = rootView.findViewById(id);
      if (newUserTitle == null) {
        // Reported under the id-derived name idNewUserTitle, not the field name newUserTitle.
        missingName = "idNewUserTitle";
        break missingId;
      }

      id = R.id.layout_new_user;
      LinearLayout layoutNewUser = rootView.findViewById(id);
      if (layoutNewUser == null) {
        missingName = "layoutNewUser";
        break missingId;
      }

      id = R.id.rl_new_user_block;
      RecyclerView rlNewUserBlock = rootView.findViewById(id);
      if (rlNewUserBlock == null) {
        missingName = "rlNewUserBlock";
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a LinearLayout.
      return new StoreHomepageNewUserLayoutBinding((LinearLayout) rootView, newUserTitle,
          layoutNewUser, rlNewUserBlock);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

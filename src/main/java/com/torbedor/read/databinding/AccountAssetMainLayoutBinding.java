/*
 * Binds a layout whose root and only tracked child are both FragmentFrameLayout views. inflate
 * creates the tree and passes it to bind. bind throws a NullPointerException if the container ID
 * is absent, and otherwise returns a binding holding both references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class AccountAssetMainLayoutBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  /**
   * findViewById checks the root itself as well as its descendants, so a root carrying this ID
   * would also satisfy the lookup.
   */
  @NonNull
  public final FragmentFrameLayout accountAssetMainContainer;

  public AccountAssetMainLayoutBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout accountAssetMainContainer) {
    this.rootView = rootView;
    this.accountAssetMainContainer = accountAssetMainContainer;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAssetMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAssetMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_asset_main_layout, parent, false);
    // When attaching, parent must not be null. Otherwise the root stays detached for the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAssetMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.account_asset_main_container;
      FragmentFrameLayout accountAssetMainContainer = rootView.findViewById(id);
      if (accountAssetMainContainer == null) {
        missingId = "accountAssetMainContainer";
        break missingId;
      }

      // Requires the root itself to be a FragmentFrameLayout; any other type fails this cast.
      return new AccountAssetMainLayoutBinding((FragmentFrameLayout) rootView,
          accountAssetMainContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

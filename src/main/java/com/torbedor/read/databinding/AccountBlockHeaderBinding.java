/*
 * Binds a header layout whose RelativeLayout root holds two text views. inflate creates the tree
 * and passes it to bind. bind finds the left view, then the middle view, and throws a
 * NullPointerException naming the first one missing. Only when both are found does it build the
 * binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.account_block_header_left. The field name is also the text reported when that
   * view is absent.
   */
  @NonNull
  public final TextView accountBlockHeaderLeft;

  @NonNull
  public final TextView accountBlockHeaderMiddle;

  /**
   * Stores the three references as given, with no checks of its own.
   */
  public AccountBlockHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountBlockHeaderLeft, @NonNull TextView accountBlockHeaderMiddle) {
    this.rootView = rootView;
    this.accountBlockHeaderLeft = accountBlockHeaderLeft;
    this.accountBlockHeaderMiddle = accountBlockHeaderMiddle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_block_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockHeaderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Checked first, so if both text views are missing the error names accountBlockHeaderLeft.
      id = R.id.account_block_header_left;
      TextView accountBlockHeaderLeft = rootView.findViewById(id);
      if (accountBlockHeaderLeft == null) {
        missingId = "accountBlockHeaderLeft";
        break missingId;
      }

      id = R.id.account_block_header_middle;
      TextView accountBlockHeaderMiddle = rootView.findViewById(id);
      if (accountBlockHeaderMiddle == null) {
        missingId = "accountBlockHeaderMiddle";
        break missingId;
      }

      // Runs only after both lookups succeed. A root that is not a RelativeLayout fails this cast.
      return new AccountBlockHeaderBinding((RelativeLayout) rootView, accountBlockHeaderLeft,
          accountBlockHeaderMiddle);
    }
    // missingId always holds the name set just before the break that led here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the account author layout: a header, a submit button, four image views and
 * two text views. inflate builds the layout and passes the root to bind. bind finds each child by
 * resource ID in field order and throws a NullPointerException naming the first absent one. Only
 * when all eight are found does bind cast the root to LinearLayout and build the binding. The
 * binding's fields then stay fixed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.Login.ui.LoginViewHeader;
import com.torbedor.read.R;

public final class AccountAuthorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * LoginViewHeader is a custom view type. bind finds it under R.id.account_main_header like any
   * other child, with no further setup.
   */
  @NonNull
  public final LoginViewHeader accountMainHeader;

  @NonNull
  public final Button btnAuthorSubmit;

  @NonNull
  public final ImageView connect;

  @NonNull
  public final ImageView iconApp;

  @NonNull
  public final ImageView iconAvatar;

  @NonNull
  public final ImageView iconIreader;

  @NonNull
  public final TextView texAccountNick;

  @NonNull
  public final TextView texAuthorAppName;

  public AccountAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull LoginViewHeader accountMainHeader, @NonNull Button btnAuthorSubmit,
      @NonNull ImageView connect, @NonNull ImageView iconApp, @NonNull ImageView iconAvatar,
      @NonNull ImageView iconIreader, @NonNull TextView texAccountNick,
      @NonNull TextView texAuthorAppName) {
    this.rootView = rootView;
    this.accountMainHeader = accountMainHeader;
    this.btnAuthorSubmit = btnAuthorSubmit;
    this.connect = connect;
    this.iconApp = iconApp;
    this.iconAvatar = iconAvatar;
    this.iconIreader = iconIreader;
    this.texAccountNick = texAccountNick;
    this.texAuthorAppName = texAuthorAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the new root, even when parent is given,
    // which bind relies on to find the children.
    View root = inflater.inflate(R.layout.account_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAuthorBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Eight lookups run in a fixed order. For example, if connect and iconApp were both absent,
    // the error would name only connect, since the first break ends the block.
    missingId: {
      id = R.id.account_main_header;
      LoginViewHeader accountMainHeader = rootView.findViewById(id);
      if (accountMainHeader == null) {
        missingId = "accountMainHeader";
        break missingId;
      }

      id = R.id.btn_author_submit;
      Button btnAuthorSubmit = rootView.findViewById(id);
      if (btnAuthorSubmit == null) {
        missingId = "btnAuthorSubmit";
        break missingId;
      }

      id = R.id.connect;
      ImageView connect = rootView.findViewById(id);
      if (connect == null) {
        missingId = "connect";
        break missingId;
      }

      id = R.id.icon_app;
      ImageView iconApp = rootView.findViewById(id);
      if (iconApp == null) {
        missingId = "iconApp";
        break missingId;
      }

      id = R.id.icon_avatar;
      ImageView iconAvatar = rootView.findViewById(id);
      if (iconAvatar == null) {
        missingId = "iconAvatar";
        break missingId;
      }

      id = R.id.icon_ireader;
      ImageView iconIreader = rootView.findViewById(id);
      if (iconIreader == null) {
        missingId = "iconIreader";
        break missingId;
      }

      id = R.id.tex_account_nick;
      TextView texAccountNick = rootView.findViewById(id);
      if (texAccountNick == null) {
        missingId = "texAccountNick";
        break missingId;
      }

      id = R.id.tex_author_app_name;
      TextView texAuthorAppName = rootView.findViewById(id);
      if (texAuthorAppName == null) {
        missingId = "texAuthorAppName";
        break missingId;
      }

      // Reached only once all eight children are non-null. A root of another type than
      // LinearLayout fails here with ClassCastException.
      return new AccountAuthorBinding((LinearLayout) rootView, accountMainHeader, btnAuthorSubmit,
          connect, iconApp, iconAvatar, iconIreader, texAccountNick, texAuthorAppName);
    }
    // The message is the fixed prefix followed by the name stored before the break, for example
    // "Missing required view with ID: texAuthorAppName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

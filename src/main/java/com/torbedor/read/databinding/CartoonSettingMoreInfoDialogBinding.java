/*
 * Binds the cartoon_setting_more_info_dialog tree: a GroupLinearLayout root holding two TextViews,
 * a LinearLayout and two Line_CheckBox views, each kept in a final field. Callers get an instance
 * from an inflate overload, which inflates and then calls bind, or from bind on a tree they
 * already have. bind resolves the five children in order and throws NullPointerException naming
 * the first absent one, so every field of a returned binding is non-null.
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

import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.ui.extension.view.GroupLinearLayout;
import com.torbedor.read.R;

public final class CartoonSettingMoreInfoDialogBinding implements ViewBinding {
  @NonNull
  public final GroupLinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Because findViewById also tests the root, this field would be the same object as rootView if
   * the root carried the cartoon_rootview id.
   */
  @NonNull
  public final LinearLayout cartoonRootview;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final Line_CheckBox settingReadShowBottominfobarId;

  @NonNull
  public final Line_CheckBox settingReadShowTopinfobarId;

  public CartoonSettingMoreInfoDialogBinding(@NonNull GroupLinearLayout rootView,
      @NonNull TextView cancel, @NonNull LinearLayout cartoonRootview, @NonNull TextView confirm,
      @NonNull Line_CheckBox settingReadShowBottominfobarId,
      @NonNull Line_CheckBox settingReadShowTopinfobarId) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cartoonRootview = cartoonRootview;
    this.confirm = confirm;
    this.settingReadShowBottominfobarId = settingReadShowBottominfobarId;
    this.settingReadShowTopinfobarId = settingReadShowTopinfobarId;
  }

  @Override
  @NonNull
  public GroupLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonSettingMoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. parent only supplies layout params, and addView adds
   * the root when attachToParent is true, so parent must be non-null in that case.
   */
  @NonNull
  public static CartoonSettingMoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_setting_more_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonSettingMoreInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The lookup order is cancel, cartoon_rootview, confirm, bottom check box, then top check box.
    // If cancel alone is absent, missingId is "cancel", control jumps straight to the throw, and
    // none of the other four ids is searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        missingId = "cancel";
        break missingId;
      }

      id = R.id.cartoon_rootview;
      LinearLayout cartoonRootview = rootView.findViewById(id);
      if (cartoonRootview == null) {
        missingId = "cartoonRootview";
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        missingId = "confirm";
        break missingId;
      }

      id = R.id.setting_read_show_bottominfobar_id;
      Line_CheckBox settingReadShowBottominfobarId = rootView.findViewById(id);
      if (settingReadShowBottominfobarId == null) {
        missingId = "settingReadShowBottominfobarId";
        break missingId;
      }

      id = R.id.setting_read_show_topinfobar_id;
      Line_CheckBox settingReadShowTopinfobarId = rootView.findViewById(id);
      if (settingReadShowTopinfobarId == null) {
        missingId = "settingReadShowTopinfobarId";
        break missingId;
      }

      // The root is cast to GroupLinearLayout. A root of another type throws ClassCastException
      // here, even though every child was found.
      return new CartoonSettingMoreInfoDialogBinding((GroupLinearLayout) rootView, cancel,
          cartoonRootview, confirm, settingReadShowBottominfobarId, settingReadShowTopinfobarId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

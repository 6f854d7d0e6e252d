/*
 * Holds the views of the user_edit_layout layout: a FrameLayout root and twenty-one child views.
 * Among them are a SlideAccountView, a ZYSwipeRefreshLayout, a ViewStub, an EditText, several
 * TextViews for displayed values and LinearLayout or RelativeLayout containers around them. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up every child by ID
 * in a fixed sequence and stops at the first one missing. Only when all twenty-one are found does
 * it pass them, in that same sequence, to the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class UserEditLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SlideAccountView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final LinearLayout arrow;

  @NonNull
  public final LinearLayout arrowBirthday;

  @NonNull
  public final LinearLayout arrowEditName;

  @NonNull
  public final LinearLayout arrowSex;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final RelativeLayout loginOutLayout;

  @NonNull
  public final LinearLayout emailLayout;

  /**
   * Holds the stub as it was at bind time. An inflated ViewStub removes itself from the hierarchy,
   * so bind must run before the stub is inflated or this lookup returns null, and afterwards this
   * reference no longer sits in the layout.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ZYSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final RelativeLayout birthdayContent;

  /**
   * The only editable view among the fields; the other value fields are plain TextViews.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final TextView editR;

  @NonNull
  public final TextView sex;

  @NonNull
  public final RelativeLayout sexContent;

  /**
   * Takes the root plus all twenty-one children in the order bind passes them. Runs of same-typed
   * parameters, such as the five LinearLayouts from arrow to copyLayout and the TextViews email,
   * save and birthday, mean a swapped argument compiles and binds the wrong view.
   */
  public UserEditLayoutBinding(@NonNull FrameLayout root, @NonNull SlideAccountView avatar,
      @NonNull ImageView back, @NonNull ImageView copy, @NonNull LinearLayout arrow,
      @NonNull LinearLayout arrowBirthday, @NonNull LinearLayout arrowEditName,
      @NonNull LinearLayout arrowSex, @NonNull LinearLayout copyLayout,
      @NonNull RelativeLayout loginOutLayout, @NonNull LinearLayout emailLayout,
      @NonNull ViewStub loadingErrorViewStub, @NonNull TextView nickname,
      @NonNull ZYSwipeRefreshLayout refreshLayout, @NonNull TextView email, @NonNull TextView save,
      @NonNull TextView birthday, @NonNull RelativeLayout birthdayContent, @NonNull EditText name,
      @NonNull TextView editR, @NonNull TextView sex, @NonNull RelativeLayout sexContent) {
    this.root = root;
    this.avatar = avatar;
    this.back = back;
    this.copy = copy;
    this.arrow = arrow;
    this.arrowBirthday = arrowBirthday;
    this.arrowEditName = arrowEditName;
    this.arrowSex = arrowSex;
    this.copyLayout = copyLayout;
    this.loginOutLayout = loginOutLayout;
    this.emailLayout = emailLayout;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.nickname = nickname;
    this.refreshLayout = refreshLayout;
    this.email = email;
    this.save = save;
    this.birthday = birthday;
    this.birthdayContent = birthdayContent;
    this.name = name;
    this.editR = editR;
    this.sex = sex;
    this.sexContent = sexContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws on addView; with a non-null parent and false,
    // the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.user_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEditLayoutBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; reported if that view is missing.
    String missingId;
    // Each lookup sets missingId before calling findViewById, so a break always reports the view
    // just searched. Lookups stop at the first absent view, so a layout missing both nickname and
    // tv_email reports only "nickname".
    missingId: {
      missingId = "ivAvatar";
      SlideAccountView avatar = (SlideAccountView) rootView.findViewById(R.id.iv_avatar);
      if (avatar == null) {
        break missingId;
      }

      missingId = "ivBack";
      // This ID comes from com.torbedor.read.storyaholic.R, not this package's R. The layout's
      // back button must carry that ID, or the lookup returns null.
      ImageView back =
          (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_back);
      if (back == null) {
        break missingId;
      }

      missingId = "ivCopy";
      ImageView copy = (ImageView) rootView.findViewById(R.id.iv_copy);
      if (copy == null) {
        break missingId;
      }

      missingId = "layoutArrow";
      LinearLayout arrow = (LinearLayout) rootView.findViewById(R.id.layout_arrow);
      if (arrow == null) {
        break missingId;
      }

      // Field and reported name differ here: the field is arrowBirthday while the message says
      // layoutArrowBrithday, so error text for this view must be searched by the latter.
      missingId = "layoutArrowBrithday";
      LinearLayout arrowBirthday =
          (LinearLayout) rootView.findViewById(R.id.layout_arrow_brithday);
      if (arrowBirthday == null) {
        break missingId;
      }

      missingId = "layoutArrowEditName";
      LinearLayout arrowEditName =
          (LinearLayout) rootView.findViewById(R.id.layout_arrow_edit_name);
      if (arrowEditName == null) {
        break missingId;
      }

      missingId = "layoutArrowSex";
      LinearLayout arrowSex = (LinearLayout) rootView.findViewById(R.id.layout_arrow_sex);
      if (arrowSex == null) {
        break missingId;
      }

      missingId = "layoutCopy";
      LinearLayout copyLayout = (LinearLayout) rootView.findViewById(R.id.layout_copy);
      if (copyLayout == null) {
        break missingId;
      }

      missingId = "layoutLoginOut";
      RelativeLayout loginOutLayout =
          (RelativeLayout) rootView.findViewById(R.id.layout_login_out);
      if (loginOutLayout == null) {
        break missingId;
      }

      missingId = "llEmail";
      LinearLayout emailLayout = (LinearLayout) rootView.findViewById(R.id.ll_email);
      if (emailLayout == null) {
        break missingId;
      }

      missingId = "loadingErrorViewStub";
      ViewStub loadingErrorViewStub =
          (ViewStub) rootView.findViewById(R.id.loading_error_view_stub);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      missingId = "nickname";
      TextView nickname = (TextView) rootView.findViewById(R.id.nickname);
      if (nickname == null) {
        break missingId;
      }

      // The reported name is "refresh" while the field is refreshLayout, so a missing swipe layout
      // appears in the message as "refresh".
      missingId = "refresh";
      ZYSwipeRefreshLayout refreshLayout =
          (ZYSwipeRefreshLayout) rootView.findViewById(R.id.refresh);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "tvEmail";
      TextView email = (TextView) rootView.findViewById(R.id.tv_email);
      if (email == null) {
        break missingId;
      }

      missingId = "tvSave";
      TextView save = (TextView) rootView.findViewById(R.id.tv_save);
      if (save == null) {
        break missingId;
      }

      missingId = "userEditBrithday";
      TextView birthday = (TextView) rootView.findViewById(R.id.user_edit_brithday);
      if (birthday == null) {
        break missingId;
      }

      missingId = "userEditBrithdayContent";
      RelativeLayout birthdayContent =
          (RelativeLayout) rootView.findViewById(R.id.user_edit_brithday_content);
      if (birthdayContent == null) {
        break missingId;
      }

      // The view is cast to EditText; if user_edit_name is a view of another type, the cast throws
      // ClassCastException before the null check is reached.
      missingId = "userEditName";
      EditText name = (EditText) rootView.findViewById(R.id.user_edit_name);
      if (name == null) {
        break missingId;
      }

      missingId = "userEditR";
      TextView editR = (TextView) rootView.findViewById(R.id.user_edit_r);
      if (editR == null) {
        break missingId;
      }

      missingId = "userEditSex";
      TextView sex = (TextView) rootView.findViewById(R.id.user_edit_sex);
      if (sex == null) {
        break missingId;
      }

      missingId = "userEditSexContent";
      RelativeLayout sexContent =
          (RelativeLayout) rootView.findViewById(R.id.user_edit_sex_content);
      if (sexContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout, and the argument order
      // here must match the constructor's parameter list exactly.
      return new UserEditLayoutBinding((FrameLayout) rootView, avatar, back, copy, arrow,
          arrowBirthday, arrowEditName, arrowSex, copyLayout, loginOutLayout, emailLayout,
          loadingErrorViewStub, nickname, refreshLayout, email, save, birthday, birthdayContent,
          name, editR, sex, sexContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

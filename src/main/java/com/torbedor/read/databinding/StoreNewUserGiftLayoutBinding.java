/*
 * Holds direct references to the views of the store new-user gift layout, so callers can use them
 * without repeated lookups. inflate creates the layout and hands its root to bind, or a caller can
 * pass bind a view it already has. bind looks up every required child by id and passes all of
 * them, with the root, to the constructor. A missing child makes bind throw instead of returning a
 * partial binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.home.view.NewUserWelfareLayout;
import com.torbedor.read.R;

/**
 * The root is typed as NewUserWelfareLayout, so bind needs the layout's top-level view to be that
 * class. Each of the three day groups repeats the same five views: icon, desc, got, pic and unget.
 */
public final class StoreNewUserGiftLayoutBinding implements ViewBinding {
  @NonNull
  public final NewUserWelfareLayout rootView;

  @NonNull
  public final ImageView dayOneIcon;

  @NonNull
  public final TextView dayOneDesc;

  @NonNull
  public final ImageView dayOneGot;

  @NonNull
  public final ImageView dayOnePic;

  @NonNull
  public final TextView dayOneUnget;

  @NonNull
  public final ImageView dayThreeIcon;

  @NonNull
  public final TextView dayThreeDesc;

  @NonNull
  public final ImageView dayThreeGot;

  @NonNull
  public final ImageView dayThreePic;

  @NonNull
  public final TextView dayThreeUnget;

  @NonNull
  public final ImageView dayTwoIcon;

  @NonNull
  public final TextView dayTwoDesc;

  @NonNull
  public final ImageView dayTwoGot;

  @NonNull
  public final ImageView dayTwoPic;

  @NonNull
  public final TextView dayTwoUnget;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final LinearLayout dialogTitle;

  /**
   * Stores the views as given without checking them; only bind ensures that every view was
   * actually found.
   */
  public StoreNewUserGiftLayoutBinding(@NonNull NewUserWelfareLayout rootView,
      @NonNull ImageView dayOneIcon, @NonNull TextView dayOneDesc, @NonNull ImageView dayOneGot,
      @NonNull ImageView dayOnePic, @NonNull TextView dayOneUnget, @NonNull ImageView dayThreeIcon,
      @NonNull TextView dayThreeDesc, @NonNull ImageView dayThreeGot, @NonNull ImageView dayThreePic,
      @NonNull TextView dayThreeUnget, @NonNull ImageView dayTwoIcon, @NonNull TextView dayTwoDesc,
      @NonNull ImageView dayTwoGot, @NonNull ImageView dayTwoPic, @NonNull TextView dayTwoUnget,
      @NonNull ImageView dialogClose, @NonNull LinearLayout dialogContent,
      @NonNull LinearLayout dialogTitle) {
    this.rootView = rootView;
    this.dayOneIcon = dayOneIcon;
    this.dayOneDesc = dayOneDesc;
    this.dayOneGot = dayOneGot;
    this.dayOnePic = dayOnePic;
    this.dayOneUnget = dayOneUnget;
    this.dayThreeIcon = dayThreeIcon;
    this.dayThreeDesc = dayThreeDesc;
    this.dayThreeGot = dayThreeGot;
    this.dayThreePic = dayThreePic;
    this.dayThreeUnget = dayThreeUnget;
    this.dayTwoIcon = dayTwoIcon;
    this.dayTwoDesc = dayTwoDesc;
    this.dayTwoGot = dayTwoGot;
    this.dayTwoPic = dayTwoPic;
    this.dayTwoUnget = dayTwoUnget;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public NewUserWelfareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreNewUserGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreNewUserGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, since the third argument is false; the parent only supplies
    // the root's layout params. addView attaches afterwards, and passing attachToParent true with
    // a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.store_new_user_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreNewUserGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.new_user_gift_day_one;
      ImageView dayOneIcon = rootView.findViewById(id);
      if (dayOneIcon == null) {
        // The reported name is the camelCase form of the resource id, not the field name: a
        // missing dayOneIcon is reported as newUserGiftDayOne.
        missingId = "newUserGiftDayOne";
        break missingId;
      }

      id = R.id.new_user_gift_day_one_desc;
      TextView dayOneDesc = rootView.findViewById(id);
      if (dayOneDesc == null) {
        missingId = "newUserGiftDayOneDesc";
        break missingId;
      }

      id = R.id.new_user_gift_day_one_got;
      ImageView dayOneGot = rootView.findViewById(id);
      if (dayOneGot == null) {
        missingId = "newUserGiftDayOneGot";
        break missingId;
      }

      id = R.id.new_user_gift_day_one_pic;
      ImageView dayOnePic = rootView.findViewById(id);
      if (dayOnePic == null) {
        missingId = "newUserGiftDayOnePic";
        break missingId;
      }

      id = R.id.new_user_gift_day_one_unget;
      TextView dayOneUnget = rootView.findViewById(id);
      if (dayOneUnget == null) {
        missingId = "newUserGiftDayOneUnget";
        break missingId;
      }

      // Day three is looked up before day two, so when views of both days are missing, the day
      // three name is the one reported.
      id = R.id.new_user_gift_day_three;
      ImageView dayThreeIcon = rootView.findViewById(id);
      if (dayThreeIcon == null) {
        missingId = "newUserGiftDayThree";
        break missingId;
      }

      id = R.id.new_user_gift_day_three_desc;
      TextView dayThreeDesc = rootView.findViewById(id);
      if (dayThreeDesc == null) {
        missingId = "newUserGiftDayThreeDesc";
        break missingId;
      }

      id = R.id.new_user_gift_day_three_got;
      ImageView dayThreeGot = rootView.findViewById(id);
      if (dayThreeGot == null) {
        missingId = "newUserGiftDayThreeGot";
        break missingId;
      }

      id = R.id.new_user_gift_day_three_pic;
      ImageView dayThreePic = rootView.findViewById(id);
      if (dayThreePic == null) {
        missingId = "newUserGiftDayThreePic";
        break missingId;
      }

      id = R.id.new_user_gift_day_three_unget;
      TextView dayThreeUnget = rootView.findViewById(id);
      if (dayThreeUnget == null) {
        missingId = "newUserGiftDayThreeUnget";
        break missingId;
      }

      id = R.id.new_user_gift_day_two;
      ImageView dayTwoIcon = rootView.findViewById(id);
      if (dayTwoIcon == null) {
        missingId = "newUserGiftDayTwo";
        break missingId;
      }

      id = R.id.new_user_gift_day_two_desc;
      TextView dayTwoDesc = rootView.findViewById(id);
      if (dayTwoDesc == null) {
        missingId = "newUserGiftDayTwoDesc";
        break missingId;
      }

      id = R.id.new_user_gift_day_two_got;
      ImageView dayTwoGot = rootView.findViewById(id);
      if (dayTwoGot == null) {
        missingId = "newUserGiftDayTwoGot";
        break missingId;
      }

      id = R.id.new_user_gift_day_two_pic;
      ImageView dayTwoPic = rootView.findViewById(id);
      if (dayTwoPic == null) {
        missingId = "newUserGiftDayTwoPic";
        break missingId;
      }

      id = R.id.new_user_gift_day_two_unget;
      TextView dayTwoUnget = rootView.findViewById(id);
      if (dayTwoUnget == null) {
        missingId = "newUserGiftDayTwoUnget";
        break missingId;
      }

      // A missing close button is reported only after all fifteen day views have been found.
      id = R.id.new_user_gift_dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        missingId = "newUserGiftDialogClose";
        break missingId;
      }

      id = R.id.new_user_gift_dialog_content;
      LinearLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        missingId = "newUserGiftDialogContent";
        break missingId;
      }

      id = R.id.new_user_gift_dialog_title;
      LinearLayout dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        missingId = "newUserGiftDialogTitle";
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still throws ClassCastException if the
      // root is not a NewUserWelfareLayout.
      return new StoreNewUserGiftLayoutBinding((NewUserWelfareLayout) rootView, dayOneIcon,
          dayOneDesc, dayOneGot, dayOnePic, dayOneUnget, dayThreeIcon, dayThreeDesc, dayThreeGot,
          dayThreePic, dayThreeUnget, dayTwoIcon, dayTwoDesc, dayTwoGot, dayTwoPic, dayTwoUnget,
          dialogClose, dialogContent, dialogTitle);
    }
    // This line is reached only through a break, so missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds final references to the views of the dialog_test_config layout, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds seventeen child views by id in a fixed order. If all are present, it hands them
 * and the root to the constructor; otherwise it throws a NullPointerException naming the first
 * absent view. Every field is assigned once, in the constructor, and a binding returned by bind
 * has no null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogTestConfigBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button jumpButton;

  @NonNull
  public final Button startAdTestButton;

  @NonNull
  public final CheckBox adCheckBox;

  @NonNull
  public final CheckBox adInterstitialCheckBox;

  @NonNull
  public final CheckBox adMrecCheckBox;

  @NonNull
  public final CheckBox adNativeCheckBox;

  @NonNull
  public final CheckBox adRewardCheckBox;

  @NonNull
  public final EditText areaEditText;

  @NonNull
  public final EditText channelEditText;

  @NonNull
  public final EditText couponsEditText;

  @NonNull
  public final EditText innerVersionEditText;

  @NonNull
  public final EditText jumpEditText;

  @NonNull
  public final CheckBox queryGooglePayCheckBox;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton onlineRadioButton;

  @NonNull
  public final RadioButton testRadioButton;

  /**
   * Stores the given views as they are, with no null or type checks; bind is the path that
   * verifies each view before calling this.
   */
  public DialogTestConfigBinding(@NonNull NestedScrollView rootView, @NonNull Button saveButton,
      @NonNull Button jumpButton, @NonNull Button startAdTestButton, @NonNull CheckBox adCheckBox,
      @NonNull CheckBox adInterstitialCheckBox, @NonNull CheckBox adMrecCheckBox,
      @NonNull CheckBox adNativeCheckBox, @NonNull CheckBox adRewardCheckBox,
      @NonNull EditText areaEditText, @NonNull EditText channelEditText,
      @NonNull EditText couponsEditText, @NonNull EditText innerVersionEditText,
      @NonNull EditText jumpEditText, @NonNull CheckBox queryGooglePayCheckBox,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton onlineRadioButton,
      @NonNull RadioButton testRadioButton) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.jumpButton = jumpButton;
    this.startAdTestButton = startAdTestButton;
    this.adCheckBox = adCheckBox;
    this.adInterstitialCheckBox = adInterstitialCheckBox;
    this.adMrecCheckBox = adMrecCheckBox;
    this.adNativeCheckBox = adNativeCheckBox;
    this.adRewardCheckBox = adRewardCheckBox;
    this.areaEditText = areaEditText;
    this.channelEditText = channelEditText;
    this.couponsEditText = couponsEditText;
    this.innerVersionEditText = innerVersionEditText;
    this.jumpEditText = jumpEditText;
    this.queryGooglePayCheckBox = queryGooglePayCheckBox;
    this.radioGroup = radioGroup;
    this.onlineRadioButton = onlineRadioButton;
    this.testRadioButton = testRadioButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView passed to the constructor, a narrower type than the View that
    // the ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static DialogTestConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent, which
    // bind needs. The parent is passed only so the inflater can build layout params that fit it.
    View root = inflater.inflate(R.layout.dialog_test_config, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestConfigBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    // The labeled block lets a failed lookup jump straight to the throw below, with missingId
    // still holding that view's name. The return at the end of the block is the only way past the
    // throw.
    missingId: {
      // Lookups stop at the first miss, so only one absent view is reported. For example, with
      // bt_save found and btn_jump absent, the message ends in btnJump even if later views are
      // also absent.
      missingId = "btSave";
      // findViewById checks the root and its descendants. The assignment casts its generic result
      // to Button, so a view with this id but an incompatible class throws ClassCastException
      // instead of being reported missing.
      Button saveButton = rootView.findViewById(R.id.bt_save);
      if (saveButton == null) {
        break missingId;
      }

      missingId = "btnJump";
      Button jumpButton = rootView.findViewById(R.id.btn_jump);
      if (jumpButton == null) {
        break missingId;
      }

      missingId = "btnStartAdTest";
      Button startAdTestButton = rootView.findViewById(R.id.btn_start_ad_test);
      if (startAdTestButton == null) {
        break missingId;
      }

      missingId = "cbAd";
      CheckBox adCheckBox = rootView.findViewById(R.id.cb_ad);
      if (adCheckBox == null) {
        break missingId;
      }

      missingId = "cbAdInterstitial";
      CheckBox adInterstitialCheckBox = rootView.findViewById(R.id.cb_ad_interstitial);
      if (adInterstitialCheckBox == null) {
        break missingId;
      }

      missingId = "cbAdMrec";
      CheckBox adMrecCheckBox = rootView.findViewById(R.id.cb_ad_mrec);
      if (adMrecCheckBox == null) {
        break missingId;
      }

      missingId = "cbAdNative";
      CheckBox adNativeCheckBox = rootView.findViewById(R.id.cb_ad_native);
      if (adNativeCheckBox == null) {
        break missingId;
      }

      missingId = "cbAdReward";
      CheckBox adRewardCheckBox = rootView.findViewById(R.id.cb_ad_reward);
      if (adRewardCheckBox == null) {
        break missingId;
      }

      missingId = "etArea";
      EditText areaEditText = rootView.findViewById(R.id.et_area);
      if (areaEditText == null) {
        break missingId;
      }

      missingId = "etChannel";
      EditText channelEditText = rootView.findViewById(R.id.et_channel);
      if (channelEditText == null) {
        break missingId;
      }

      missingId = "etCoupons";
      EditText couponsEditText = rootView.findViewById(R.id.et_coupons);
      if (couponsEditText == null) {
        break missingId;
      }

      missingId = "etInnerVersion";
      EditText innerVersionEditText = rootView.findViewById(R.id.et_inner_version);
      if (innerVersionEditText == null) {
        break missingId;
      }

      missingId = "etJump";
      EditText jumpEditText = rootView.findViewById(R.id.et_jump);
      if (jumpEditText == null) {
        break missingId;
      }

      missingId = "queryGooglePay";
      CheckBox queryGooglePayCheckBox = rootView.findViewById(R.id.query_google_pay);
      if (queryGooglePayCheckBox == null) {
        break missingId;
      }

      missingId = "radioGroup";
      // The group and both radio buttons are looked up on their own by id, so these checks do not
      // require rb_online or rb_test to sit inside the group.
      RadioGroup radioGroup = rootView.findViewById(R.id.radio_group);
      if (radioGroup == null) {
        break missingId;
      }

      missingId = "rbOnline";
      RadioButton onlineRadioButton = rootView.findViewById(R.id.rb_online);
      if (onlineRadioButton == null) {
        break missingId;
      }

      missingId = "rbTest";
      RadioButton testRadioButton = rootView.findViewById(R.id.rb_test);
      if (testRadioButton == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type throws ClassCastException here,
      // after every lookup has succeeded.
      return new DialogTestConfigBinding((NestedScrollView) rootView, saveButton, jumpButton,
          startAdTestButton, adCheckBox, adInterstitialCheckBox, adMrecCheckBox, adNativeCheckBox,
          adRewardCheckBox, areaEditText, channelEditText, couponsEditText, innerVersionEditText,
          jumpEditText, queryGooglePayCheckBox, radioGroup, onlineRadioButton, testRadioButton);
    }
    // Reached only by a break. The message is the fixed prefix joined with the recorded name, such
    // as Missing required view with ID: etCoupons when et_coupons is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

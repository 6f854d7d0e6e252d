/*
 * Gives typed, ready-found references to every view of the about layout, so callers avoid repeated
 * lookups. Both inflate methods build the view tree and hand it to bind; bind can also be called
 * on a view that already holds this layout. bind searches for the twelve children by resource ID
 * in a fixed order. It stops with a NullPointerException naming the first one it can't find, and
 * only builds the binding when all are present. After that the public final fields never change.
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

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * getRoot meets the ViewBinding contract by returning the LinearLayout the layout was inflated
 * into.
 */
public final class AboutBinding implements ViewBinding {
  /**
   * Filled by bind, which casts the view it is given to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each view field is found by its own resource ID. When that view is absent, the field name is
   * the text bind reports.
   */
  @NonNull
  public final Line_SlideText aboutJoinOurBetaTestingGroup;

  @NonNull
  public final Line_SlideText aboutShareThisApp;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final Line_SlideText feedbackTextGroup;

  @NonNull
  public final Line_SlideText likeUsOnFacebook;

  @NonNull
  public final ImageView logoQrcodeIv;

  @NonNull
  public final Line_SlideText privateTextGroup;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_SlideText serviceTextGroup;

  @NonNull
  public final Line_SlideText settingSoftBackup;

  @NonNull
  public final Line_SlideText settingSoftRecovery;

  @NonNull
  public final TextView slogan;

  public AboutBinding(@NonNull LinearLayout rootView,
      @NonNull Line_SlideText aboutJoinOurBetaTestingGroup,
      @NonNull Line_SlideText aboutShareThisApp, @NonNull TextView aboutVersion,
      @NonNull Line_SlideText feedbackTextGroup, @NonNull Line_SlideText likeUsOnFacebook,
      @NonNull ImageView logoQrcodeIv, @NonNull Line_SlideText privateTextGroup,
      @NonNull ZYTitleBar publicTop, @NonNull Line_SlideText serviceTextGroup,
      @NonNull Line_SlideText settingSoftBackup, @NonNull Line_SlideText settingSoftRecovery,
      @NonNull TextView slogan) {
    this.rootView = rootView;
    this.aboutJoinOurBetaTestingGroup = aboutJoinOurBetaTestingGroup;
    this.aboutShareThisApp = aboutShareThisApp;
    this.aboutVersion = aboutVersion;
    this.feedbackTextGroup = feedbackTextGroup;
    this.likeUsOnFacebook = likeUsOnFacebook;
    this.logoQrcodeIv = logoQrcodeIv;
    this.privateTextGroup = privateTextGroup;
    this.publicTop = publicTop;
    this.serviceTextGroup = serviceTextGroup;
    this.settingSoftBackup = settingSoftBackup;
    this.settingSoftRecovery = settingSoftRecovery;
    this.slogan = slogan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the view is then added to it
   * directly.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for parent while
    // still returning the root itself, not parent, which is what bind expects.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out of this labelled block to the single throw after it, so the
    // return is reached only when every lookup succeeds.
    missingId: {
      // Lookups run in field order. If aboutJoinOurBetaTestingGroup and slogan were both missing,
      // the error would name only aboutJoinOurBetaTestingGroup.
      id = R.id.about_join_our_beta_testing_group;
      Line_SlideText aboutJoinOurBetaTestingGroup = rootView.findViewById(id);
      if (aboutJoinOurBetaTestingGroup == null) {
        missingId = "aboutJoinOurBetaTestingGroup";
        break missingId;
      }

      id = R.id.about_share_this_app;
      Line_SlideText aboutShareThisApp = rootView.findViewById(id);
      if (aboutShareThisApp == null) {
        missingId = "aboutShareThisApp";
        break missingId;
      }

      id = R.id.aboutVersion;
      TextView aboutVersion = rootView.findViewById(id);
      if (aboutVersion == null) {
        missingId = "aboutVersion";
        break missingId;
      }

      id = R.id.feedback_text_group;
      Line_SlideText feedbackTextGroup = rootView.findViewById(id);
      if (feedbackTextGroup == null) {
        missingId = "feedbackTextGroup";
        break missingId;
      }

      id = R.id.like_us_on_facebook;
      Line_SlideText likeUsOnFacebook = rootView.findViewById(id);
      if (likeUsOnFacebook == null) {
        missingId = "likeUsOnFacebook";
        break missingId;
      }

      id = R.id.logo_qrcode_iv;
      ImageView logoQrcodeIv = rootView.findViewById(id);
      if (logoQrcodeIv == null) {
        missingId = "logoQrcodeIv";
        break missingId;
      }

      id = R.id.private_text_group;
      Line_SlideText privateTextGroup = rootView.findViewById(id);
      if (privateTextGroup == null) {
        missingId = "privateTextGroup";
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        missingId = "publicTop";
        break missingId;
      }

      id = R.id.service_text_group;
      Line_SlideText serviceTextGroup = rootView.findViewById(id);
      if (serviceTextGroup == null) {
        missingId = "serviceTextGroup";
        break missingId;
      }

      id = R.id.setting_soft_backup;
      Line_SlideText settingSoftBackup = rootView.findViewById(id);
      if (settingSoftBackup == null) {
        missingId = "settingSoftBackup";
        break missingId;
      }

      id = R.id.setting_soft_recovery;
      Line_SlideText settingSoftRecovery = rootView.findViewById(id);
      if (settingSoftRecovery == null) {
        missingId = "settingSoftRecovery";
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = rootView.findViewById(id);
      if (slogan == null) {
        missingId = "slogan";
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, but only after every
      // child lookup has passed.
      return new AboutBinding((LinearLayout) rootView, aboutJoinOurBetaTestingGroup,
          aboutShareThisApp, aboutVersion, feedbackTextGroup, likeUsOnFacebook, logoQrcodeIv,
          privateTextGroup, publicTop, serviceTextGroup, settingSoftBackup, settingSoftRecovery,
          slogan);
    }
    // Reached only through a break, so missingId is set. For example, a layout lacking R.id.slogan
    // gives "Missing required view with ID: slogan".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

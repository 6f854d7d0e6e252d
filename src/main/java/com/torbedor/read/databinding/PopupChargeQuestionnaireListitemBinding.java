/*
 * Binds the popup_charge_questionnaire_listitem layout: inflate builds the view tree, and bind
 * finds its arrow image and text view by ID under the ConstraintLayout root. A binding is returned
 * only when both views exist. Its fields are final and never change after construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopupChargeQuestionnaireListitemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView questionArrowId;

  @NonNull
  public final TextView questionTxtId;

  public PopupChargeQuestionnaireListitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView questionArrowId, @NonNull TextView questionTxtId) {
    this.rootView = rootView;
    this.questionArrowId = questionArrowId;
    this.questionTxtId = questionTxtId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChargeQuestionnaireListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChargeQuestionnaireListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row itself; it is added to parent afterwards
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_charge_questionnaire_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChargeQuestionnaireListitemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its name.
    String missingId;
    // Checks run arrow first, then text, so if both are absent the message names questionArrowId.
    missingView: {
      missingId = "questionArrowId";
      ImageView questionArrowId = rootView.findViewById(R.id.question_arrow_id);
      if (questionArrowId == null) {
        break missingView;
      }

      missingId = "questionTxtId";
      TextView questionTxtId = rootView.findViewById(R.id.question_txt_id);
      if (questionTxtId == null) {
        break missingView;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new PopupChargeQuestionnaireListitemBinding((ConstraintLayout) rootView,
          questionArrowId, questionTxtId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

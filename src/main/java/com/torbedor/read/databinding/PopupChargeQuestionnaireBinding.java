/*
 * Holds typed references to the nine named views of the popup_charge_questionnaire layout and its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each view by ID
 * beneath the given root and passes the results to the constructor. A binding made through bind
 * therefore exists only when every view was found. getRoot returns the same view that was inflated
 * or passed to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class PopupChargeQuestionnaireBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backId;

  @NonNull
  public final ImageView closeId;

  @NonNull
  public final EditText feedBackInputId;

  @NonNull
  public final TextView questionItemTitleId;

  @NonNull
  public final ListView questionListId;

  @NonNull
  public final TextView subTitleId;

  @NonNull
  public final MaterialButton submitBtnId;

  @NonNull
  public final TextView textLimitTipId;

  @NonNull
  public final TextView titleId;

  /**
   * Stores the views as given and checks nothing, so the non-null fields depend on callers such as
   * bind passing views that were found.
   */
  public PopupChargeQuestionnaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backId, @NonNull ImageView closeId, @NonNull EditText feedBackInputId,
      @NonNull TextView questionItemTitleId, @NonNull ListView questionListId,
      @NonNull TextView subTitleId, @NonNull MaterialButton submitBtnId,
      @NonNull TextView textLimitTipId, @NonNull TextView titleId) {
    this.rootView = rootView;
    this.backId = backId;
    this.closeId = closeId;
    this.feedBackInputId = feedBackInputId;
    this.questionItemTitleId = questionItemTitleId;
    this.questionListId = questionListId;
    this.subTitleId = subTitleId;
    this.submitBtnId = submitBtnId;
    this.textLimitTipId = textLimitTipId;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChargeQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChargeQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the return value the inflated root rather than parent, which is what
    // bind needs, and attaching is done below instead. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_charge_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChargeQuestionnaireBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its name.
    String missingId;
    // Each break leaves this block with missingId naming the view just looked up. Checks run in
    // field order, so if close_id and title_id are both absent, the message reads "Missing
    // required view with ID: closeId".
    missingView: {
      missingId = "backId";
      ImageView backId = rootView.findViewById(R.id.back_id);
      if (backId == null) {
        break missingView;
      }

      missingId = "closeId";
      ImageView closeId = rootView.findViewById(R.id.close_id);
      if (closeId == null) {
        break missingView;
      }

      missingId = "feedBackInputId";
      EditText feedBackInputId = rootView.findViewById(R.id.feed_back_input_id);
      if (feedBackInputId == null) {
        break missingView;
      }

      missingId = "questionItemTitleId";
      TextView questionItemTitleId = rootView.findViewById(R.id.question_item_title_id);
      if (questionItemTitleId == null) {
        break missingView;
      }

      missingId = "questionListId";
      ListView questionListId = rootView.findViewById(R.id.question_list_id);
      if (questionListId == null) {
        break missingView;
      }

      missingId = "subTitleId";
      TextView subTitleId = rootView.findViewById(R.id.sub_title_id);
      if (subTitleId == null) {
        break missingView;
      }

      missingId = "submitBtnId";
      MaterialButton submitBtnId = rootView.findViewById(R.id.submit_btn_id);
      if (submitBtnId == null) {
        break missingView;
      }

      missingId = "textLimitTipId";
      TextView textLimitTipId = rootView.findViewById(R.id.text_limit_tip_id);
      if (textLimitTipId == null) {
        break missingView;
      }

      missingId = "titleId";
      TextView titleId = rootView.findViewById(R.id.title_id);
      if (titleId == null) {
        break missingView;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new PopupChargeQuestionnaireBinding((ConstraintLayout) rootView, backId, closeId,
          feedBackInputId, questionItemTitleId, questionListId, subTitleId, submitBtnId,
          textLimitTipId, titleId);
    }
    // Reached only through a break, so missingId is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the top item of the main feedback layout: a LinearLayout root with a
 * CustomTextInputEditText, a HorPhotoRecyclerView picture list, two title texts, a limit count
 * text and a send Button, each held as a final field. inflate builds the tree from the layout
 * resource and calls bind. bind resolves seven IDs one after another, stops at the first missing
 * one, and throws a NullPointerException that names it. The constructor parameters follow the same
 * order as the lookups, so a new child needs a lookup, a parameter and a matching slot in the
 * return call.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.feedback.view.CustomTextInputEditText;
import com.torbedor.iReader.feedback.view.HorPhotoRecyclerView;
import com.torbedor.read.R;

public final class FeedbackMainTopItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under ID feedback_edit_text.
   */
  @NonNull
  public final CustomTextInputEditText editText;

  /**
   * Found under ID feedback_main_top_root_layout; findViewById matches the view it is called on as
   * well, so this may be rootView itself if the root carries that ID.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Found under ID feedback_picture_list_layout.
   */
  @NonNull
  public final HorPhotoRecyclerView pictureList;

  /**
   * Found under ID feedback_record_title_text.
   */
  @NonNull
  public final TextView recordTitle;

  /**
   * Found under ID feedback_send_btn.
   */
  @NonNull
  public final Button sendButton;

  /**
   * Found under ID feedback_upload_limit_count_text.
   */
  @NonNull
  public final TextView uploadLimitCount;

  /**
   * Found under ID feedback_upload_photo_title.
   */
  @NonNull
  public final TextView uploadPhotoTitle;

  public FeedbackMainTopItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextInputEditText editText, @NonNull LinearLayout contentLayout,
      @NonNull HorPhotoRecyclerView pictureList, @NonNull TextView recordTitle,
      @NonNull Button sendButton, @NonNull TextView uploadLimitCount,
      @NonNull TextView uploadPhotoTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.contentLayout = contentLayout;
    this.pictureList = pictureList;
    this.recordTitle = recordTitle;
    this.sendButton = sendButton;
    this.uploadLimitCount = uploadLimitCount;
    this.uploadPhotoTitle = uploadPhotoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackMainTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMainTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_main_top_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMainTopItemLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last; it is reported when that view is absent.
    String missingId;
    // Each failed lookup breaks out of this block with missingId already set; for example, if only
    // the send button is missing, the four lookups before it succeed, missingId reads
    // feedbackSendBtn, and the two text lookups after it never run.
    missing: {
      missingId = "feedbackEditText";
      CustomTextInputEditText feedbackEditText = rootView.findViewById(R.id.feedback_edit_text);
      if (feedbackEditText == null) {
        break missing;
      }

      missingId = "feedbackMainTopRootLayout";
      LinearLayout feedbackMainTopRootLayout = rootView.findViewById(R.id.feedback_main_top_root_layout);
      if (feedbackMainTopRootLayout == null) {
        break missing;
      }

      missingId = "feedbackPictureListLayout";
      HorPhotoRecyclerView feedbackPictureListLayout = rootView.findViewById(R.id.feedback_picture_list_layout);
      if (feedbackPictureListLayout == null) {
        break missing;
      }

      missingId = "feedbackRecordTitleText";
      TextView feedbackRecordTitleText = rootView.findViewById(R.id.feedback_record_title_text);
      if (feedbackRecordTitleText == null) {
        break missing;
      }

      missingId = "feedbackSendBtn";
      Button feedbackSendBtn = rootView.findViewById(R.id.feedback_send_btn);
      if (feedbackSendBtn == null) {
        break missing;
      }

      missingId = "feedbackUploadLimitCountText";
      TextView feedbackUploadLimitCountText = rootView.findViewById(R.id.feedback_upload_limit_count_text);
      if (feedbackUploadLimitCountText == null) {
        break missing;
      }

      missingId = "feedbackUploadPhotoTitle";
      TextView feedbackUploadPhotoTitle = rootView.findViewById(R.id.feedback_upload_photo_title);
      if (feedbackUploadPhotoTitle == null) {
        break missing;
      }

      // The root is cast to LinearLayout only after all seven children have resolved.
      return new FeedbackMainTopItemLayoutBinding((LinearLayout) rootView, feedbackEditText,
          feedbackMainTopRootLayout, feedbackPictureListLayout, feedbackRecordTitleText,
          feedbackSendBtn, feedbackUploadLimitCountText, feedbackUploadPhotoTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the dialog_home_page_recommend layout to typed fields. inflate builds the
 * tree from that layout and hands its root to bind. bind resolves nine descendants by id in a
 * fixed order and returns them, with the root, in a holder whose fields are all final. Eight ids
 * come from this module's R class and the title id from another module's R class. A missing view
 * stops binding with a NullPointerException naming the field, and the root must be a LinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class DialogHomePageRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView bookImage;

  @NonNull
  public final LinearLayout bookLayout;

  @NonNull
  public final TextView bookText;

  @NonNull
  public final TextView btnStartReaqding;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  public DialogHomePageRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView bookImage, @NonNull LinearLayout bookLayout,
      @NonNull TextView bookText, @NonNull TextView btnStartReaqding, @NonNull ImageView imageClose,
      @NonNull LinearLayout layout, @NonNull RelativeLayout rewardedLayout,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.bookLayout = bookLayout;
    this.bookText = bookText;
    this.btnStartReaqding = btnStartReaqding;
    this.imageClose = imageClose;
    this.layout = layout;
    this.rewardedLayout = rewardedLayout;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePageRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the returned root detached and without layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind always gets the inflated root and never the parent.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_page_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageRecommendBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The first lookup to return null records its field name and breaks to the throw, skipping the
    // rest. With image_close and tv_name both absent, only imageClose is reported.
    missingId: {
      id = R.id.book_image;
      ShapeableImageView bookImage = rootView.findViewById(id);
      if (bookImage == null) {
        missingId = "bookImage";
        break missingId;
      }

      id = R.id.book_layout;
      LinearLayout bookLayout = rootView.findViewById(id);
      if (bookLayout == null) {
        missingId = "bookLayout";
        break missingId;
      }

      id = R.id.book_text;
      TextView bookText = rootView.findViewById(id);
      if (bookText == null) {
        missingId = "bookText";
        break missingId;
      }

      id = R.id.btn_start_reaqding;
      // If this element is not a TextView, the assignment throws ClassCastException instead of the
      // NullPointerException below.
      TextView btnStartReaqding = rootView.findViewById(id);
      if (btnStartReaqding == null) {
        missingId = "btnStartReaqding";
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        missingId = "imageClose";
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        missingId = "layout";
        break missingId;
      }

      id = R.id.rewarded_layout;
      RelativeLayout rewardedLayout = rootView.findViewById(id);
      if (rewardedLayout == null) {
        missingId = "rewardedLayout";
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      // Resolved through the storyaholic module's R.id rather than this module's.
      id = com.torbedor.read.storyaholic.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Reached only when all nine views were found. The cast requires the layout's root element
      // to be a LinearLayout.
      return new DialogHomePageRecommendBinding((LinearLayout) rootView, bookImage, bookLayout,
          bookText, btnStartReaqding, imageClose, layout, rewardedLayout, tvName, tvTitle);
    }
    // Reached only through a break, so missingId is always assigned. The message carries the field
    // name, for example btnStartReaqding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

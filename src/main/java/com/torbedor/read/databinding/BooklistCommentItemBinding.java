/*
 * Holds typed references to the nine child views of a LinearLayout-rooted layout, among them a
 * CircleImageView and two ViewCenterDrawableTV instances. The inflate methods inflate that layout
 * and delegate to bind, which checks the nine IDs in a fixed order and builds the binding only
 * once all are present. The fields are public and final, so callers read views straight from the
 * binding, and the constructor stores what it is given without checks.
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

import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class BooklistCommentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout detailHead;

  @NonNull
  public final LinearLayout detailHeadTop;

  @NonNull
  public final ViewCenterDrawableTV likeNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final ViewCenterDrawableTV num;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView fromBooklistName;

  public BooklistCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView contentTv,
      @NonNull LinearLayout detailHead, @NonNull LinearLayout detailHeadTop,
      @NonNull ViewCenterDrawableTV likeNum, @NonNull TextView name, @NonNull ViewCenterDrawableTV num,
      @NonNull TextView time, @NonNull TextView fromBooklistName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentTv = contentTv;
    this.detailHead = detailHead;
    this.detailHeadTop = detailHeadTop;
    this.likeNum = likeNum;
    this.name = name;
    this.num = num;
    this.time = time;
    this.fromBooklistName = fromBooklistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from the inflater and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater. Otherwise the inflater would return
    // parent instead of the inflated root and break bind's cast. attachToParent set to true with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.booklist_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommentItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    // Lookups run in the order of the fields, and each assigns missingId first, so a null result
    // breaks out with the current name. For example, if comment_avatar_iv and comment_content_tv
    // exist but comment_detail_head_ll does not, the exception reads "Missing required view with
    // ID: commentDetailHeadLl" and the later six IDs are never looked up.
    missingId: {
      missingId = "commentAvatarIv";
      CircleImageView avatar = rootView.findViewById(R.id.comment_avatar_iv);
      if (avatar == null) {
        break missingId;
      }

      missingId = "commentContentTv";
      TextView contentTv = rootView.findViewById(R.id.comment_content_tv);
      if (contentTv == null) {
        break missingId;
      }

      missingId = "commentDetailHeadLl";
      LinearLayout detailHead = rootView.findViewById(R.id.comment_detail_head_ll);
      if (detailHead == null) {
        break missingId;
      }

      missingId = "commentDetailHeadTopLl";
      LinearLayout detailHeadTop = rootView.findViewById(R.id.comment_detail_head_top_ll);
      if (detailHeadTop == null) {
        break missingId;
      }

      missingId = "commentLikeNumTv";
      // The field is declared as ViewCenterDrawableTV, so the view under this ID must be that
      // class or a subclass; a view of any other class fails with a ClassCastException on
      // assignment.
      ViewCenterDrawableTV likeNum = rootView.findViewById(R.id.comment_like_num_tv);
      if (likeNum == null) {
        break missingId;
      }

      missingId = "commentNameTv";
      TextView name = rootView.findViewById(R.id.comment_name_tv);
      if (name == null) {
        break missingId;
      }

      missingId = "commentNumTv";
      ViewCenterDrawableTV num = rootView.findViewById(R.id.comment_num_tv);
      if (num == null) {
        break missingId;
      }

      missingId = "commentTimeTv";
      TextView time = rootView.findViewById(R.id.comment_time_tv);
      if (time == null) {
        break missingId;
      }

      missingId = "fromBooklistNameTv";
      TextView fromBooklistName = rootView.findViewById(R.id.from_booklist_name_tv);
      if (fromBooklistName == null) {
        break missingId;
      }

      // This runs only when all nine lookups returned views, and the cast still requires rootView
      // to be a LinearLayout.
      return new BooklistCommentItemBinding((LinearLayout) rootView, avatar, contentTv, detailHead,
          detailHeadTop, likeNum, name, num, time, fromBooklistName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a LinearLayout-rooted layout holding a LinearLayout container, two TextViews and an
 * ImageView. The two inflate methods create the tree and pass its root to bind, which looks up the
 * four children in a fixed order and stops at the first one missing. A caller that already has an
 * inflated root can call bind directly and skip inflation.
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

import com.torbedor.read.R;

public final class BooklistCommentDetailItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout childCommentContainer;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final TextView commentTime;

  public BooklistCommentDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childCommentContainer, @NonNull TextView contentTv,
      @NonNull ImageView commentImage, @NonNull TextView commentTime) {
    this.rootView = rootView;
    this.childCommentContainer = childCommentContainer;
    this.contentTv = contentTv;
    this.commentImage = commentImage;
    this.commentTime = commentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent. The XML root's layout attributes are not turned into
    // LayoutParams because the inflater had no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than through the inflater keeps the return value as the
    // inflated root. Asking the inflater to attach would return parent instead, which bind could
    // not cast.
    View root = inflater.inflate(R.layout.booklist_comment_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommentDetailItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      // The reported name follows the ID, not the field name childCommentContainer, so an error
      // message is matched to the layout by its ID.
      missingId = "childComentContainerLl";
      LinearLayout childCommentContainer = rootView.findViewById(R.id.child_coment_container_ll);
      if (childCommentContainer == null) {
        break missingId;
      }

      missingId = "commentContentTv";
      TextView contentTv = rootView.findViewById(R.id.comment_content_tv);
      if (contentTv == null) {
        break missingId;
      }

      missingId = "commentIv";
      ImageView commentImage = rootView.findViewById(R.id.comment_iv);
      if (commentImage == null) {
        break missingId;
      }

      missingId = "commentTimeTv";
      TextView commentTime = rootView.findViewById(R.id.comment_time_tv);
      if (commentTime == null) {
        break missingId;
      }

      return new BooklistCommentDetailItemBinding((LinearLayout) rootView, childCommentContainer,
          contentTv, commentImage, commentTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

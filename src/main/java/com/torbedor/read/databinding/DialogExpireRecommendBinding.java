/*
 * Binds the views of the dialog_expire_recommend layout to typed fields. inflate builds the tree
 * from that layout and passes its root to bind. bind resolves ten child views by id in a fixed
 * order and stores them, with the root, in a holder whose fields are all final. Nine ids come from
 * this module's R class and the title id from another module's R class, so the layout must carry
 * all of them. A missing view aborts binding with a NullPointerException that names the field, and
 * the root must be a LinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class DialogExpireRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView bookImage;

  @NonNull
  public final LinearLayout bookLayout;

  @NonNull
  public final TextView bookText;

  @NonNull
  public final Button btnBrowser;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  public DialogExpireRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView bookImage, @NonNull LinearLayout bookLayout,
      @NonNull TextView bookText, @NonNull Button btnBrowser, @NonNull ImageView imageClose,
      @NonNull ImageView ivRecommend, @NonNull LinearLayout layout,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.bookLayout = bookLayout;
    this.bookText = bookText;
    this.btnBrowser = btnBrowser;
    this.imageClose = imageClose;
    this.ivRecommend = ivRecommend;
    this.layout = layout;
    this.rewardedLayout = rewardedLayout;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that bind stored, already typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogExpireRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and carries no layout params
    // generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpireRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means bind always gets the inflated root,
    // not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_expire_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpireRecommendBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup stores the field name and jumps past the return to the throw. Only the
    // first missing view in this order is reported: with book_text and tv_name both absent, the
    // message names bookText.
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

      id = R.id.btn_browser;
      Button btnBrowser = rootView.findViewById(id);
      if (btnBrowser == null) {
        missingId = "btnBrowser";
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        missingId = "imageClose";
        break missingId;
      }

      id = R.id.iv_recommend;
      ImageView ivRecommend = rootView.findViewById(id);
      if (ivRecommend == null) {
        missingId = "ivRecommend";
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

      // This id comes from the storyaholic module's R.id, not from this module's.
      // The layout must use that module's tv_title id.
      id = com.torbedor.read.storyaholic.R.id.tv_title;
      // A null here is reported under the field name tvTitle, like every other lookup, whichever R
      // class supplied the id.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Reached only when all ten lookups succeeded. A root element of any type other than
      // LinearLayout throws ClassCastException here.
      return new DialogExpireRecommendBinding((LinearLayout) rootView, bookImage, bookLayout,
          bookText, btnBrowser, imageClose, ivRecommend, layout, rewardedLayout, tvName, tvTitle);
    }
    // Reached only through a break, so missingId is always assigned. The message uses the Java
    // field name, for example bookImage, not the XML id book_image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

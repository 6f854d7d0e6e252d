/*
 * Binds a chapter row whose LinearLayout root holds an image view and a text view. The
 * single-argument inflate delegates with no parent and no attach. The full form inflates the row
 * detached, optionally adds it to the parent, and passes it to bind, which finds the image and
 * then the text by id.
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

public final class CartoonChapterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cartoonChapterIdImage;

  @NonNull
  public final TextView cartoonChapterIdTxt;

  public CartoonChapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cartoonChapterIdImage, @NonNull TextView cartoonChapterIdTxt) {
    this.rootView = rootView;
    this.cartoonChapterIdImage = cartoonChapterIdImage;
    this.cartoonChapterIdTxt = cartoonChapterIdTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters, so the root's layout attributes
    // are not applied until the row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflated root itself is returned and searched, not the
    // parent.
    View root = inflater.inflate(R.layout.cartoon_chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonChapterItemBinding bind(@NonNull View rootView) {
    String missingName;
    // The image is checked first, so if both views are absent the exception names
    // cartoonChapterIdImage.
    missingId: {
      missingName = "cartoonChapterIdImage";
      ImageView cartoonChapterIdImage = rootView.findViewById(R.id.cartoon_chapter_id_image);
      if (cartoonChapterIdImage == null) {
        break missingId;
      }

      missingName = "cartoonChapterIdTxt";
      TextView cartoonChapterIdTxt = rootView.findViewById(R.id.cartoon_chapter_id_txt);
      if (cartoonChapterIdTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, and the cast runs only after
      // both lookups pass.
      return new CartoonChapterItemBinding((LinearLayout) rootView, cartoonChapterIdImage,
          cartoonChapterIdTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

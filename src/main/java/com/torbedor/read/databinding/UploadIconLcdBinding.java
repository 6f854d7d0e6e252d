/*
 * Holds the views of the upload_icon_lcd layout: a FrameLayout root holding an
 * UploadIconImageView, two AliquotLinearLayout_EX containers and an AlbumBorderView. Both inflate
 * overloads end in bind, which finds the children in the order photo, enter container, exit
 * container, border view. It throws a NullPointerException naming the first one that is absent, so
 * the holder is built only when all four are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.uploadicon.AlbumBorderView;
import com.torbedor.iReader.uploadicon.UploadIconImageView;
import com.torbedor.read.R;

public final class UploadIconLcdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AliquotLinearLayout_EX aliquotEnter;

  @NonNull
  public final AliquotLinearLayout_EX aliquotExit;

  @NonNull
  public final UploadIconImageView photo;

  @NonNull
  public final AlbumBorderView viewfinder;

  /**
   * Parameter order puts photo before the two aliquot containers, unlike the field order, so
   * direct callers must follow this list. The two AliquotLinearLayout_EX parameters share a type,
   * so swapping them still compiles.
   */
  public UploadIconLcdBinding(@NonNull FrameLayout root, @NonNull UploadIconImageView photo,
      @NonNull AliquotLinearLayout_EX aliquotEnter, @NonNull AliquotLinearLayout_EX aliquotExit,
      @NonNull AlbumBorderView viewfinder) {
    this.root = root;
    this.aliquotEnter = aliquotEnter;
    this.aliquotExit = aliquotExit;
    this.photo = photo;
    this.viewfinder = viewfinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static UploadIconLcdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIconLcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_icon_lcd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconLcdBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; reported if that view is missing.
    String missingId;
    missingId: {
      // Reported names follow the resource IDs, not the field names, so a missing photo view
      // produces "Missing required view with ID: ivPhoto" even though the field is called photo.
      missingId = "ivPhoto";
      UploadIconImageView photo = (UploadIconImageView) rootView.findViewById(R.id.iv_photo);
      if (photo == null) {
        break missingId;
      }

      missingId = "uploadIconAliquotEnter";
      AliquotLinearLayout_EX aliquotEnter =
          (AliquotLinearLayout_EX) rootView.findViewById(R.id.upload_icon_aliquot_enter);
      if (aliquotEnter == null) {
        break missingId;
      }

      missingId = "uploadIconAliquotExit";
      AliquotLinearLayout_EX aliquotExit =
          (AliquotLinearLayout_EX) rootView.findViewById(R.id.upload_icon_aliquot_exit);
      if (aliquotExit == null) {
        break missingId;
      }

      missingId = "viewfinderView";
      AlbumBorderView viewfinder = (AlbumBorderView) rootView.findViewById(R.id.viewfinder_view);
      if (viewfinder == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout relies on the layout's top view being a FrameLayout; any
      // other root type throws ClassCastException here.
      return new UploadIconLcdBinding((FrameLayout) rootView, photo, aliquotEnter, aliquotExit,
          viewfinder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the bookshelf_pull_header_ad_layout resource: a ConstraintLayout root plus seven named
 * children, among them a close button, title and body text, a media FrameLayout, and views named
 * maxViewIdClose and maxViewIdOptionsView. Both inflate overloads route through bind. bind looks
 * up each child by ID in a set order and either returns a fully populated binding or throws a
 * NullPointerException that names the first absent child. The fields are final and set once in the
 * constructor, so a binding keeps pointing at the same view objects for its whole life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * View binding for layout file {@code bookshelf_pull_header_ad_layout.xml}.
 */
public final class BookshelfPullHeaderAdLayoutBinding implements ViewBinding {
  /**
   * findViewById also matches the view it is called on, so clBookshelfAd refers to this same root
   * only if the root itself carries the cl_bookshelf_ad ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnShelfAdClose;

  @NonNull
  public final ConstraintLayout clBookshelfAd;

  @NonNull
  public final AppCompatImageView maxViewIdClose;

  @NonNull
  public final LinearLayout maxViewIdOptionsView;

  @NonNull
  public final TextView tvShelfAdBody;

  @NonNull
  public final TextView tvShelfAdTitle;

  @NonNull
  public final FrameLayout viewShelfAdMedia;

  /**
   * The constructor does no null checks; going through bind is what ensures every field is set.
   */
  public BookshelfPullHeaderAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnShelfAdClose, @NonNull ConstraintLayout clBookshelfAd,
      @NonNull AppCompatImageView maxViewIdClose, @NonNull LinearLayout maxViewIdOptionsView,
      @NonNull TextView tvShelfAdBody, @NonNull TextView tvShelfAdTitle,
      @NonNull FrameLayout viewShelfAdMedia) {
    this.rootView = rootView;
    this.btnShelfAdClose = btnShelfAdClose;
    this.clBookshelfAd = clBookshelfAd;
    this.maxViewIdClose = maxViewIdClose;
    this.maxViewIdOptionsView = maxViewIdOptionsView;
    this.tvShelfAdBody = tvShelfAdBody;
    this.tvShelfAdTitle = tvShelfAdTitle;
    this.viewShelfAdMedia = viewShelfAdMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfPullHeaderAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This overload inflates without attaching and then attaches by hand only when asked, so bind
   * always receives the layout's own root rather than the parent.
   */
  @NonNull
  public static BookshelfPullHeaderAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookshelf_pull_header_ad_layout, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfPullHeaderAdLayoutBinding bind(@NonNull View rootView) {
    // Name of the first child view that could not be found
    String missingId;
    missing: {
      // The field name is recorded before each lookup, so a break carries the name of the check
      // that just failed. Lookups after the first miss never run.
      missingId = "btnShelfAdClose";
      Button btnShelfAdClose = rootView.findViewById(R.id.btn_shelf_ad_close);
      if (btnShelfAdClose == null) {
        break missing;
      }

      missingId = "clBookshelfAd";
      ConstraintLayout clBookshelfAd = rootView.findViewById(R.id.cl_bookshelf_ad);
      if (clBookshelfAd == null) {
        break missing;
      }

      missingId = "maxViewIdClose";
      AppCompatImageView maxViewIdClose = rootView.findViewById(R.id.max_view_id_close);
      if (maxViewIdClose == null) {
        break missing;
      }

      missingId = "maxViewIdOptionsView";
      LinearLayout maxViewIdOptionsView = rootView.findViewById(R.id.max_view_id_options_view);
      if (maxViewIdOptionsView == null) {
        break missing;
      }

      missingId = "tvShelfAdBody";
      TextView tvShelfAdBody = rootView.findViewById(R.id.tv_shelf_ad_body);
      if (tvShelfAdBody == null) {
        break missing;
      }

      missingId = "tvShelfAdTitle";
      TextView tvShelfAdTitle = rootView.findViewById(R.id.tv_shelf_ad_title);
      if (tvShelfAdTitle == null) {
        break missing;
      }

      missingId = "viewShelfAdMedia";
      FrameLayout viewShelfAdMedia = rootView.findViewById(R.id.view_shelf_ad_media);
      if (viewShelfAdMedia == null) {
        break missing;
      }

      // All seven children were found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new BookshelfPullHeaderAdLayoutBinding((ConstraintLayout) rootView, btnShelfAdClose,
          clBookshelfAd, maxViewIdClose, maxViewIdOptionsView, tvShelfAdBody, tvShelfAdTitle,
          viewShelfAdMedia);
    }
    // Only a break lands here. The message ends with the name recorded just before the failed
    // lookup, for example tvShelfAdTitle when tv_shelf_ad_title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
